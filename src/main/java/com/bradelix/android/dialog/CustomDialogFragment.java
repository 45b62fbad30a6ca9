package com.bradelix.android.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bradelix.android.R;

/**
 * Dialog with its own layout, no title bar and a transparent window. Title, message and button
 * texts are read once in onCreateDialog, so set them before it runs. Title, message and close
 * text are kept in the arguments as well, so a dialog recreated after a rotation shows them again;
 * listeners are not, so there its positive button stays hidden and close only dismisses.
 */
public class CustomDialogFragment extends DialogFragment {
    public String title;
    public String message;
    public String closeButtonText;
    public String positiveButtonText;
    private View.OnClickListener positiveListener = null;
    private View.OnClickListener closeListener = null;

    private Boolean enabled = true;

    public static CustomDialogFragment newInstance() {

        CustomDialogFragment cdf = new CustomDialogFragment();

        Bundle b = new Bundle();
        cdf.setArguments(b);

        return cdf;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {

        title = getArguments().getString("title", title);
        message = getArguments().getString("message", message);
        closeButtonText = getArguments().getString("closeButtonText", closeButtonText);
        Dialog cda = new Dialog(getActivity());
        // requestFeature has to come before setContentView, or the window throws.
        cda.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        cda.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        cda.setContentView(R.layout.dialog_custom);
        // The transparent background lets the layout's own shape show instead of the default
        // dialog frame.
        cda.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //カスタマイズ
        TextView tvTitle = cda.findViewById(R.id.title);
        tvTitle.setText(title);

        TextView tvMes = cda.findViewById(R.id.message);
        tvMes.setText(message);

        // The positive button is made visible only when a text is given. Its listener may still be
        // null.
        if (positiveButtonText != null) {
            TextView tv = cda.findViewById(R.id.positive_button);
            tv.setText(positiveButtonText);
            tv.setVisibility(View.VISIBLE);
            cda.findViewById(R.id.positive_button).setOnClickListener(positiveListener);
        }
        // A null close text keeps the label from the layout. The close button always gets a
        // handler below.
        if (closeButtonText != null) {
            TextView tv = cda.findViewById(R.id.close_button);
            tv.setText(closeButtonText);
        }
        // Without a closeListener, the close button falls back to dismiss().
        if (closeListener == null) {
            cda.findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        } else {
            cda.findViewById(R.id.close_button).setOnClickListener(closeListener);
        }
        return cda;
    }

    /**
     * Passing null for either text leaves that button as the layout defines it.
     */
    public void setPositiveButton(String positive, String close) {
        this.positiveButtonText = positive;
        this.closeButtonText = close;
        getArguments().putString("closeButtonText", close);
    }

    public void setTitleAndMessage(String title, String message) {

        this.title = title;
        this.message = message;
        getArguments().putString("title", title);
        getArguments().putString("message", message);
    }

    public void setCloseListener(View.OnClickListener listener) {

        closeListener = listener;
    }

    public void setPositiveListener(View.OnClickListener listener) {

        positiveListener = listener;
    }

}
