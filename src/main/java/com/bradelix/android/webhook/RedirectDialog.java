/*
 * Carries a title, message and url from the page to the UI thread. run builds a yes/no alert on
 * the activity that the back key or a touch outside can dismiss, and PositiveClickListener reads
 * url when yes is pressed. Because it must run on the UI thread, redirct posts it with
 * runOnUiThread.
 */
package com.bradelix.android.webhook;

import android.app.AlertDialog;

class RedirectDialog implements Runnable {
    final JavaScriptInterface jsInterface;
    final String title;
    final String url;
    final String message;

    RedirectDialog(JavaScriptInterface jsInterface, String title, String message, String url) {
        this.jsInterface = jsInterface;
        this.title = title;
        this.message = message;
        this.url = url;
    }

    @Override public void run() {
        new AlertDialog.Builder(jsInterface.act)
                .setCancelable(true)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("はい", new PositiveClickListener(this))
                .setNegativeButton("いいえ", new CancelClickListener(this))
                .show()
                .setCanceledOnTouchOutside(true);
    }
}
