/*
 * Handles the yes button of the redirect dialog. An empty url does nothing, and a url starting
 * with javascript goes to act.loadUrlOnUiThread. Any other value is treated as a path, appended to
 * a fixed web base address and opened with act.openUrl.
 */
package com.bradelix.android.webhook;

import android.content.DialogInterface;

class PositiveClickListener implements DialogInterface.OnClickListener {
    final RedirectDialog redirectDialog;

    PositiveClickListener(RedirectDialog redirectDialog) {
        this.redirectDialog = redirectDialog;
    }

    @Override public void onClick(DialogInterface dlg, int id) {
        if (!redirectDialog.url.equals("")) {
            if(redirectDialog.url.startsWith("javascript")){
                redirectDialog.jsInterface.act.loadUrlOnUiThread(redirectDialog.url);
            }else {
                redirectDialog.jsInterface.act.openUrl("https://android.service.example/web/"+redirectDialog.url);
            }
        }
    }
}
