/*
 * Saves any non-null "referrer" extra of the broadcast into the shared prefs under the same key,
 * initializing ServiceLocator first so getPrefs works. It then hands every intent, with or without
 * that extra, on to Adjust's referrer receiver.
 */
package com.bradelix.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.adjust.sdk.AdjustReferrerReceiver;
import com.bradelix.android.data.ServiceLocator;

public class MyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.hasExtra("referrer")) {
            String referrerValue = intent.getStringExtra("referrer");
            if (referrerValue != null) {
                ServiceLocator.init(context);
                ServiceLocator.getPrefs().putString("referrer", referrerValue);
            }
        }
        new AdjustReferrerReceiver().onReceive(context, intent);
    }
}
