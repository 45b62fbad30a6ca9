/*
 * Drives the push-message service and the install-referrer receiver directly under Robolectric,
 * with the service locator forgotten before each test, and checks what they leave behind. The
 * results are read from notifications in the shadow NotificationManager, from the intent behind a
 * notification's tap, and from values in ServiceLocator's prefs. Each entry point is first looked
 * up through the package manager by its intent action, so the tests also cover the manifest
 * entries that route those intents to it.
 */
package com.bradelix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.bradelix.android.activity.SplashActivity;
import com.bradelix.android.data.ServiceLocator;
import com.bradelix.android.notification.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Push and install referrer: both start in a process that no screen has set up. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void noScreenRan() throws Exception {
        AppTest.forgetServiceLocator();
    }

    /**
     * Fails unless the manifest routes the messaging event action in this package to
     * MyFirebaseMessagingService, then builds the service and runs its create step; every call
     * gives a new instance, so the two messages in the first test reach different services.
     */
    private MyFirebaseMessagingService service() {
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        assertEquals(MyFirebaseMessagingService.class.getName(),
                app.getPackageManager().queryIntentServices(event, 0).get(0).serviceInfo.name);
        return Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    }

    private List<Notification> posted() {
        // Everything posted so far in this test, as the shadow NotificationManager records it.
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    @Test
    public void messageIsNotifiedAndOpensSplashWithItsUrl() {
        // A data-only message: the asserts expect the text from the message key and the tap target
        // from the url key.
        service().onMessageReceived(new RemoteMessage.Builder("1@fcm.googleapis.com")
                .addData("message", "新しいメッセージが届きました").addData("url", "https://android.chat-app.example/pc/talk.php").build());
        Notification n = posted().get(0);
        assertEquals("nxs001", n.getChannelId());
        // With no title key in the data, the title is expected to be the app name.
        assertEquals(app.getString(R.string.app_name), n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("新しいメッセージが届きました", n.extras.getString(Notification.EXTRA_TEXT));
        // Auto-cancel must be set, so a tap dismisses the notification.
        assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(R.drawable.small_icon, n.getSmallIcon().getResId());
        assertNotNull(n.getLargeIcon());
        // The content PendingIntent's saved intent must open SplashActivity rather than the page
        // itself, carrying the URL in the url extra.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("https://android.chat-app.example/pc/talk.php", open.getStringExtra("url"));

        // This message carries a title, which must replace the app name; position 0 is read again,
        // so it is expected to hold the newer notification.
        service().onMessageReceived(new RemoteMessage.Builder("1@fcm.googleapis.com").addData("title", "運営").addData("message", "お知らせ").build());
        assertEquals("運営", posted().get(0).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void messageWithoutTextPostsNothing() {
        // A title but no message key: nothing may be posted.
        service().onMessageReceived(new RemoteMessage.Builder("1@fcm.googleapis.com").addData("title", "運営").build());
        assertTrue(posted().isEmpty());
    }

    @Test
    public void newTokenIsStored() {
        // The locator was forgotten before the test, so reading the token back through getPrefs
        // shows that it was stored even though no screen ran.
        service().onNewToken("fcm-token-1");
        assertEquals("fcm-token-1", ServiceLocator.getPrefs().getString("token"));
    }

    @Test
    public void installReferrerIsStoredAndHandedOn() {
        Intent install = new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName());
        // The same manifest check as for the service, this time for the install-referrer
        // broadcast.
        assertEquals(MyReceiver.class.getName(), app.getPackageManager().queryBroadcastReceivers(install, 0).get(0).activityInfo.name);
        // An intent without a referrer extra goes first and must not throw; only the second call's
        // value is asserted.
        new MyReceiver().onReceive(app, install);
        new MyReceiver().onReceive(app, install.putExtra("referrer", "utm_source=ad1"));
        assertEquals("utm_source=ad1", ServiceLocator.getPrefs().getString("referrer"));
    }
}
