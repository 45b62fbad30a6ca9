/*
 * Launches StartActivity, SplashActivity and RebootActivity under Robolectric against the server
 * held by the base class and checks where each one leads. The checks cover the first-launch
 * explanation and the permission request, what ends up in ServiceLocator's prefs and in AppPrefs,
 * and which activity is started next. Server replies arrive asynchronously, so the tests wait for
 * the activity to finish before reading the next intent it started.
 */
package com.bradelix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.CookieManager;

import com.bradelix.android.activity.MainActivity;
import com.bradelix.android.activity.RebootActivity;
import com.bradelix.android.activity.RegistActivity;
import com.bradelix.android.activity.SplashActivity;
import com.bradelix.android.activity.StartActivity;
import com.bradelix.android.data.ServiceLocator;
import com.bradelix.android.web.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** Start-up, device registration check and re-login. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest extends AppTest {
    @Test
    public void firstLaunchExplainsAsksAndStoresTheUrls() throws Exception {
        // A stale session cookie for the service host; the launch is expected to clear it.
        CookieManager.getInstance().setCookie("https://android.service.example/", "PHPSESSID=old");
        StartActivity activity = Robolectric.setupActivity(StartActivity.class);
        assertNull(CookieManager.getInstance().getCookie("https://android.service.example/"));
        assertTrue(shownDialog().startsWith("当アプリをご利用になる前に"));

        // Accepting the explanation records init state 1, which later launches use to skip it, and
        // it requests the permissions, camera third among them.
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, AppPrefs.getInitState());
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[2]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // 0 is PERMISSION_GRANTED for all three, so start-up goes on to fetch the URL list and
        // open the splash screen.
        activity.onRequestPermissionsResult(0, PERMISSIONS, new int[]{0, 0, 0});
        waitFor(activity::isFinishing);
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Each PATHS pair holds a prefs key and a path, and the stored value is the server's base
        // URL followed by that path; the register key, for example, holds the base plus
        // api/register.php.
        for (String[] p : BackendServer.PATHS) {
            assertEquals("https://android.chat-app.example/" + p[1], ServiceLocator.getPrefs().getString(p[0]));
        }
    }

    @Test
    public void allDeniedShowsADialogWhoseOkFinishes() {
        StartActivity activity = Robolectric.setupActivity(StartActivity.class);
        press(AlertDialog.BUTTON_POSITIVE);
        // -1 is PERMISSION_DENIED for each of the three.
        activity.onRequestPermissionsResult(0, PERMISSIONS, new int[]{-1, -1, -1});
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shownDialog().startsWith("パーミッションの許可をお願いいたします"));
        // The dialog can't be cancelled, so OK is the only way out, and OK must finish the
        // activity.
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterLaunchAsksForPermissionsWithoutTheExplanation() {
        // Prefs exist and the init state is already 1, as after a first launch, so no explanation
        // dialog appears and the permission request comes at once.
        ServiceLocator.init(RuntimeEnvironment.getApplication());
        AppPrefs.setInitState(1);
        StartActivity activity = Robolectric.setupActivity(StartActivity.class);
        assertNull(shownDialog());
        assertEquals(3, shadowOf(activity).getLastRequestedPermission().requestedPermissions.length);
    }

    @Test
    public void preregisteredDeviceOpensRegistration() throws Exception {
        // The splash gets its server URLs from storeUrls, and no user is bound to this device, so
        // the server's register reply is preregist and registration opens.
        storeUrls();
        SplashActivity activity = Robolectric.setupActivity(SplashActivity.class);
        waitFor(activity::isFinishing);
        assertEquals(RegistActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registeredDeviceStoresIdAndPassAndOpensMainWithTheUrl() throws Exception {
        storeUrls();
        // register() gives back the new user's id and pass, which the register reply must then
        // carry to the splash.
        String[] user = register();
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).putExtra("url", "https://android.chat-app.example/pc/talk.php");
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        waitFor(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The url extra the splash was launched with must be passed on to MainActivity.
        assertEquals("https://android.chat-app.example/pc/talk.php", next.getStringExtra("url"));
        assertEquals(user[0], ServiceLocator.getPrefs().getString("id"));
        assertEquals(user[1], ServiceLocator.getPrefs().getString("pass"));
        assertEquals("", ServiceLocator.getPrefs().getString("adid"));
    }

    @Test
    public void splashStaysOnAnyOtherReply() throws Exception {
        // Only the register URL is stored, and it points at a page path; the reply that matters is
        // handed in by hand below.
        ServiceLocator.getPrefs().putString("register", "https://android.chat-app.example/pc/home.php");
        SplashActivity activity = Robolectric.setupActivity(SplashActivity.class);
        finishTasks();
        // A responce value other than preregist and registed, the two that the server's register
        // reply uses; the key is spelt as in those replies.
        activity.onRegisterResponse("{\"responce\":\"maintenance\"}");
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void reloginTapOpensSplash() {
        RebootActivity activity = Robolectric.setupActivity(RebootActivity.class);
        // A tap anywhere on the topscreen view must go back to the splash screen.
        activity.findViewById(R.id.topscreen).performClick();
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
