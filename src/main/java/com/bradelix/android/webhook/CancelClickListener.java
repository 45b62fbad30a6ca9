/*
 * Serves as the No button handler of the yes/no dialog that RedirectDialog builds, so clicking it
 * just closes the dialog.
 */
package com.bradelix.android.webhook;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final RedirectDialog redirectDialog;

    CancelClickListener(RedirectDialog redirectDialog) {
        this.redirectDialog = redirectDialog;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        // いいえ が押されたら呼ばれる
    }
}
