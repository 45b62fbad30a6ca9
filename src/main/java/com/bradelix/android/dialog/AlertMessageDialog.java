package com.bradelix.android.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

/**
 * Shows a title, a message and an OK button. The fields are read only in onCreateDialog, so set
 * them before the dialog is created. Title and message are kept in the arguments as well, so a
 * dialog recreated after a rotation shows them again.
 */
public class AlertMessageDialog extends DialogFragment {
    public String message;
    public String title;
    private DialogInterface.OnClickListener positiveListener = null;
    private Boolean dismissOnPositive = true;
    private View contentView;

    public static AlertMessageDialog newInstance() {

        AlertMessageDialog alertMessageDialog = new AlertMessageDialog();

        Bundle b = new Bundle();
        alertMessageDialog.setArguments(b);

        return alertMessageDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {


        title = getArguments().getString("title", title);
        message = getArguments().getString("message", message);
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(contentView);
        builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", positiveListener);

        final AlertDialog alertDialog = builder.create();

        // When false, the OK button's handler is replaced after showing. Tapping OK then neither
        // closes the dialog nor calls positiveListener.
        if (dismissOnPositive) {

            return alertDialog;

        } else {

            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {

                    // getButton returns null until the dialog is shown, so the swap has to happen
                    // in onShow.
                    Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    // Replaces the default handler so the dialog stays open
                    b.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                }
            });
        }
        return alertDialog;
    }

    public void setTitleAndMessage(String title, String message) {

        this.title = title;
        this.message = message;
        getArguments().putString("title", title);
        getArguments().putString("message", message);
    }

    public void setPositiveListener(DialogInterface.OnClickListener listener) {

        positiveListener = listener;
    }

}
