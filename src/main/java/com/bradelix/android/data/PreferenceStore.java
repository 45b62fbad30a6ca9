/*
 * Wraps the app's default shared preferences for string reads and writes. getString returns an
 * empty string for a missing key, and putString writes synchronously with commit.
 */
package com.bradelix.android.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceStore {

    private SharedPreferences prefs;

    public PreferenceStore(Context context) {
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

}
