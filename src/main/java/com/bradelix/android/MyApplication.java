/*
 * Initializes the default FirebaseApp when the process starts, and holds process-wide state: a
 * static camera image Uri and a url string with plain accessors.
 */
package com.bradelix.android;

import android.app.Application;
import android.net.Uri;

import com.google.firebase.FirebaseApp;

public class MyApplication extends Application {
    /**
     * The MediaStore row that ImagePicker makes for the camera to write into.
     */
    public static Uri cameraImageUri;

    private String url;

    @Override
    public void onCreate() {
        super.onCreate();
        // FirebaseMessaging.getInstance() needs the default FirebaseApp.
        FirebaseApp.initializeApp(this);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
