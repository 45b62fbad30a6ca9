/*
 * Signs a user in with an ID and password typed into two fields. A tap on the login button
 * disables it, validateInput trims and checks both fields into userId and password, and startLogin
 * posts them with the stored adid to the login URL kept in prefs. onLoginResponse saves the
 * returned id and pass in prefs and, once the success dialog is closed, opens StartActivity and
 * finishes; otherwise it shows an error dialog. The button's enabled state is the guard against
 * duplicate requests and is restored on invalid input, on a failed request and on a rejected
 * login.
 */
package com.bradelix.android.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.bradelix.android.R;
import com.bradelix.android.data.ServiceLocator;
import com.bradelix.android.dialog.AlertMessageDialog;
import com.bradelix.android.dialog.CustomDialogFragment;
import com.bradelix.android.network.MultipartPostTask;
import com.bradelix.android.web.AppPrefs;

public class LoginActivity extends baseActivity {
    private final static String TAG = LoginActivity.class.getSimpleName();
    private InputMethodManager inputMethod;
    private LinearLayout rootLayout;
    private CustomDialogFragment messageDialog;
    private AlertMessageDialog alertDialog;
    private Button loginButton;
    private EditText userIdField, passwordField;
    private Boolean loggingIn = false;
    private String userId = "", password = "", cachedUserId = "", cachedPassword = "";
    private String pendingUserId = "", pendingPassword = "";
    private String lastError = "", lastMessage = "";

    /**
     * Trims both fields and marks each empty one with an error on that field. Returns false if
     * either field is empty; only then is the login button enabled again.
     */
    private boolean validateInput() {
        // Results go into the userId and password fields, which startLogin reads, so startLogin
        // must only run after this method has returned true.
        userId = AppPrefs.trimWhitespace(userIdField.getText().toString());
        password = AppPrefs.trimWhitespace(passwordField.getText().toString());
        boolean valid = true;
        String message = "";
        if (userId.length() == 0) {
            userIdField.setError("ユーザIDを入力してください");
            valid = false;
        }
        if (password.length() == 0) {
            message += "パスワードを入力してください\n";
            passwordField.setError("パスワードを入力してください");
            valid = false;
        }

        loginButton.setEnabled(!valid);
        return valid;
    }

    private void startLogin() {
        // The request goes to the URL stored under the prefs key userlogin and carries the device
        // adid, a fixed mode and site_code, and the trimmed credentials from validateInput.
        MultipartPostTask mpt = new MultipartPostTask(ServiceLocator.getPrefs().getString("userlogin"), this) {
            @Override
            protected void onPostExecute(byte[] bytes) {
                super.onPostExecute(bytes);
                // A failed request brings no reply, so the button is enabled again here.
                if (bytes == null) {
                    loginButton.setEnabled(true);
                }
            }
        };
        // This activity is registered as the callback that receives the server reply.
        mpt.setCallback(this);
        mpt.onStatus("認証しています...");
        mpt.addField("adid", ServiceLocator.getPrefs().getString("adid"));
        mpt.addField("mode", "login");
        mpt.addField("site_code", "jimofri");
        mpt.addField("userid", userId);
        mpt.addField("password", password);
        mpt.execute();
    }


    @Override
    public void onLoginResponse(byte[] b) {
        // A successful reply has the form prefix::id::pass; for example "login_complete::u1::p1"
        // splits on "::" into three parts, giving id "u1" and pass "p1". Any reply not starting
        // with login_complete takes the failure branch.
        String result = new String(b);
        if (result.startsWith("login_complete")) {
            String id = result.split("::")[1];
            String pass = result.split("::")[2];
            // Both values are saved before the dialog appears, so they are kept even if the user
            // never closes it.
            ServiceLocator.getPrefs().putString("id", id);
            ServiceLocator.getPrefs().putString("pass", pass);

            // 認証成功ダイアログ表示→START
            messageDialog = CustomDialogFragment.newInstance();
            // Only closing the success dialog moves on: StartActivity is started and this activity
            // finished, and until then the login button stays disabled.
            messageDialog.setCloseListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(LoginActivity.this, StartActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
            messageDialog.setTitleAndMessage("認証成功", "認証に成功しました。\nアプリにログインします。");
            messageDialog.show(getSupportFragmentManager(), "dialog_fragment");
        } else {

            // 認証失敗ダイアログ表示
            messageDialog = CustomDialogFragment.newInstance();
            messageDialog.setTitleAndMessage("認証失敗", "認証に失敗しました。\nID・パスワードをお確かめください");
            messageDialog.show(getSupportFragmentManager(), "dialog_fragment");
            // Only the failure path re-enables the button, so the user can correct the input and
            // try again.
            loginButton.setEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        inputMethod = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        rootLayout = findViewById(R.id.registtop);

        // Created once here and reused by onKeyDown; its OK button dismisses the dialog and
        // finishes the activity.
        alertDialog = AlertMessageDialog.newInstance();
        alertDialog.setPositiveListener(new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                alertDialog.dismiss();
                finish();
            }
        });
        userIdField = findViewById(R.id.userid);
        passwordField = findViewById(R.id.password);

        loginButton = findViewById(R.id.login_button);
        loginButton.setEnabled(true);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button is disabled before validation and stays so while a request runs, so
                // repeated taps can't start more than one request.
                loginButton.setEnabled(false);
                if (validateInput()) {
                    startLogin();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The discard dialog appears only when the back stack count is zero. The back key is
            // always consumed, so it never closes this activity directly. Other keys go on to the
            // system.
            int backStack = getSupportFragmentManager().getBackStackEntryCount();
            if (backStack == 0) {
                alertDialog.setTitleAndMessage("ログインを中断", "入力された内容を破棄し、新規登録に戻ります");
                alertDialog.show(getSupportFragmentManager(), "dialog_fragment");
                // The listener is set again on each back press, with the same effect as the one
                // from onCreate: dismiss, then finish.
                alertDialog.setPositiveListener(new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        alertDialog.dismiss();
                        finish();
                    }
                });
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Hides the soft keyboard and moves focus to the root layout, so the text fields lose
        // focus on a touch the views do not handle; returning false leaves the event unconsumed.
        inputMethod.hideSoftInputFromWindow(rootLayout.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        rootLayout.requestFocus();
        return false;
    }
}
