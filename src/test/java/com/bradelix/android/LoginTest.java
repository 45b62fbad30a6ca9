/*
 * Covers LoginActivity reached from RegistActivity's login button: field checks, a login against
 * BackendServer that saves "id" and "pass" in the preferences, the network failure path,
 * whitespace trimming in AppPrefs and the discard dialog shown on back.
 */
package com.bradelix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;

import com.bradelix.android.activity.LoginActivity;
import com.bradelix.android.activity.RegistActivity;
import com.bradelix.android.activity.StartActivity;
import com.bradelix.android.data.ServiceLocator;
import com.bradelix.android.web.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Login, opened from RegistActivity's login button. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTest {
    private LoginActivity activity;
    private EditText userId, password;

    @Before
    public void open() {
        storeUrls();
        // The login screen is built from the very intent RegistActivity started, so it receives
        // whatever that intent carries.
        RegistActivity regist = Robolectric.setupActivity(RegistActivity.class);
        regist.findViewById(R.id.login_button).performClick();
        activity = (LoginActivity) Robolectric.buildActivity(LoginActivity.class, shadowOf(regist).getNextStartedActivity()).setup().get();
        userId = activity.findViewById(R.id.userid);
        password = activity.findViewById(R.id.password);
    }

    @Test
    public void emptyFieldsAreMarkedAndNothingIsSent() {
        // An ASCII space plus an ideographic space trims to empty, so the field counts as blank.
        // Both fields get errors, the button stays enabled and no dialog appears, meaning no
        // request was sent.
        userId.setText(" \u3000");
        activity.findViewById(R.id.login_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ユーザIDを入力してください", userId.getError().toString());
        assertEquals("パスワードを入力してください", password.getError().toString());
        assertTrue(activity.findViewById(R.id.login_button).isEnabled());
        assertNull(shownDialog());
    }

    @Test
    public void matchingUserIsStoredAndStartOpens() throws Exception {
        String[] user = register();
        userId.setText(user[0]);
        // The trailing space is trimmed before sending, so login succeeds and the stored "pass"
        // equals the original password.
        password.setText(user[1] + " ");
        activity.findViewById(R.id.login_button).performClick();
        // The button is disabled as soon as the request starts, before any reply arrives.
        assertFalse(activity.findViewById(R.id.login_button).isEnabled());
        waitFor(() -> shownDialog() != null);
        assertEquals("認証成功 / 認証に成功しました。\nアプリにログインします。", shownDialog());
        assertEquals(user[0], ServiceLocator.getPrefs().getString("id"));
        assertEquals(user[1], ServiceLocator.getPrefs().getString("pass"));
        // Closing the success dialog is what starts StartActivity.
        pressCustom(R.id.close_button);
        assertEquals(StartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsFailureAndEnablesTheButton() throws Exception {
        String[] user = register();
        userId.setText(user[0]);
        password.setText("wrong");
        activity.findViewById(R.id.login_button).performClick();
        waitFor(() -> shownDialog() != null);
        assertTrue(shownDialog().startsWith("認証失敗"));
        assertTrue(activity.findViewById(R.id.login_button).isEnabled());
        // After a failed login "id" reads as the empty string, so nothing was saved.
        assertEquals("", ServiceLocator.getPrefs().getString("id"));
    }

    @Test
    public void unreachableServerShowsTheNetworkToastAndEnablesTheButton() throws Exception {
        // With the server stopped the request fails and only the network toast is shown.
        server.stop();
        userId.setText("u1");
        password.setText("p1");
        activity.findViewById(R.id.login_button).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("通信エラー。ネットワーク環境をお確かめください", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.login_button).isEnabled());
        // A new server is started so stopServer has a running one to stop.
        server = BackendServer.start();
    }

    @Test
    public void trimRemovesFullWidthAndNoBreakSpacesAtBothEnds() {
        assertEquals("ゆう 太郎", AppPrefs.trimWhitespace("\u3000\u00a0 ゆう 太郎\t\n\u3000"));
        assertEquals("", AppPrefs.trimWhitespace("\u3000\u00a0"));
        String clean = "ゆう";
        // Input with nothing to trim comes back as the same instance, not a copy.
        assertSame(clean, AppPrefs.trimWhitespace(clean));
        assertNull(AppPrefs.trimWhitespace(null));
    }

    @Test
    public void backShowsTheDiscardDialog() {
        // Back on the login screen asks before leaving, and the positive button finishes the
        // activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ログインを中断 / 入力された内容を破棄し、新規登録に戻ります", shownDialog());
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }
}
