/*
 * Holds the application context and one PreferenceStore as static singletons. init must run before
 * the getters, which return null until then. Later init calls are ignored, so the first context is
 * kept.
 */
package com.bradelix.android.data;

import android.content.Context;

public class ServiceLocator {

    private static Context appContext;
    private static PreferenceStore prefs;

    public static Context getContext() {
        return appContext;
    }

    public static PreferenceStore getPrefs() {
        return prefs;
    }

    public static void init(Context context) {
        if (appContext == null) {
            // Keeping the application context instead of the passed one avoids holding an activity
            // beyond its lifetime.
            appContext = context.getApplicationContext();
            prefs = new PreferenceStore(appContext);
        }
    }

}
