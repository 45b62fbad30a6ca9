/*
 * Shared base for the Robolectric tests of the app. Before each test it clears ServiceLocator's
 * statics, initializes it again with the application, resets the other shared statics and starts a
 * BackendServer. After each test it drains queued AsyncTasks and then stops that server. storeUrls
 * must run before register, because register posts to the "prof_register" URL read from the
 * preferences. waitFor and finishTasks let the main looper run the callbacks posted by background
 * work, and the dialog helpers act on whatever dialog was shown last.
 */
package com.bradelix.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.TextView;

import android.webkit.CookieManager;

import com.bradelix.android.activity.baseActivity;
import com.bradelix.android.data.ServiceLocator;
import com.bradelix.android.network.MultipartPostTask;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** The host's part for every test: the backend stand-in, fresh app state, waiting for AsyncTasks. */
public abstract class AppTest {
    /**
     * MainTest grants these so the picker and camera paths are not stopped by a runtime permission
     * check.
     */
    protected static final String[] PERMISSIONS = {android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA};
    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        // Clearing before init means preferences and context from an earlier test cannot carry
        // into this one.
        forgetServiceLocator();
        ServiceLocator.init(RuntimeEnvironment.getApplication());
        // Reset because uploadWithoutCoinsIsRefused reads this static after the picker sets it, so
        // a value left by another test must not be seen.
        MyApplication.cameraImageUri = null;
        // The static is pointed at the CookieManager of the current Robolectric environment, not
        // one kept from an earlier test.
        baseActivity.cookieManager = CookieManager.getInstance();
        // Tests that stop the server must start a new one before they end, because stopServer
        // calls stop on this field.
        server = BackendServer.start();
    }

    /** Puts ServiceLocator back to a process that no screen has set up (its statics outlive a test). */
    static void forgetServiceLocator() throws ReflectiveOperationException {
        // Both fields are static, so set(null, null) writes the class fields directly. A rename in
        // ServiceLocator makes getDeclaredField throw and every test fail in setup.
        for (String name : new String[]{"appContext", "prefs"}) {
            Field field = ServiceLocator.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    @After
    public void stopServer() throws Exception {
        // Pending tasks are drained before the server stops, so requests a test started cannot
        // finish against a stopped server or spill into the next test.
        finishTasks();
        server.stop();
    }

    /** Lets the AsyncTasks queued so far, and those their onPostExecute queues, finish. */
    protected static void finishTasks() throws InterruptedException {
        // Two rounds: the first waits for the tasks already queued and runs their onPostExecute on
        // the main looper, and the second waits for any task those callbacks queued.
        for (int round = 0; round < 2; round++) {
            CountDownLatch done = new CountDownLatch(1);
            // SERIAL_EXECUTOR runs one runnable at a time in order, so this countDown runs only
            // after every task queued before it. The 10 second await fails the test if they hang.
            AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
            assertTrue(done.await(10, TimeUnit.SECONDS));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Stores the 12 URLs as StartActivity does from apiInformation.php. */
    protected void storeUrls() {
        // Each PATHS entry pairs a preference key (p[0]) with a path (p[1]). The stored value is
        // the home host prefix followed by that path.
        for (String[] p : BackendServer.PATHS) {
            ServiceLocator.getPrefs().putString(p[0], "https://android.chat-app.example/" + p[1]);
        }
    }

    /** Registers a profile for this device (adid "") through the app's own request; returns id and pass. */
    protected String[] register() throws Exception {
        String[] reply = new String[1];
        // Overriding onPostExecute keeps only the raw reply bytes. The value is set on the main
        // thread, which is why waitFor must idle the looper before reply[0] becomes non-null.
        MultipartPostTask task = new MultipartPostTask(ServiceLocator.getPrefs().getString("prof_register"), null) {
            @Override
            protected void onPostExecute(byte[] bytes) {
                reply[0] = new String(bytes);
            }
        };
        // The empty "id" field goes with the device registration that the register javadoc
        // describes.
        String[][] fields = {{"id", ""}, {"mode", "confirm"}, {"nick", "ゆう"}, {"sex", "女性"}, {"age", "20"},
                {"live", "東京都"}, {"region", "23区"}, {"pr", "よろしくお願いします"}};
        for (String[] f : fields) task.addField(f[0], f[1]);
        task.execute();
        waitFor(() -> reply[0] != null);
        // The reply is split on "::". Fields 1 and 2 are returned as id and pass and field 0 is
        // ignored; a reply with fewer than three fields throws here.
        String[] parts = reply[0].split("::");
        return new String[]{parts[1], parts[2]};
    }

    /** A small real JPEG, as a camera or the gallery gives. */
    protected static byte[] jpeg() throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }

    /** Runs the main looper until the condition holds (AsyncTasks run on real threads). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 10 seconds of wall time. Each pass idles the main looper first, so
        // posted callbacks run before the condition is checked, then sleeps 20 ms to let
        // background threads progress.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Presses a button (AlertDialog.BUTTON_POSITIVE, ...) of the AlertDialog shown last. */
    protected static void press(int which) {
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        // Idling runs the click's posted work, so the effect of the button can be asserted right
        // after press returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view of the app's own dialog_custom shown last (R.id.positive_button or close_button). */
    protected static void pressCustom(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Title and message of the dialog shown last (an AlertDialog or the app's dialog_custom). */
    public static String shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null means nothing is on screen: no dialog yet, or the last one was dismissed. Tests use
        // assertNull(shownDialog()) that way.
        if (dialog == null || !dialog.isShowing()) return null;
        if (dialog instanceof android.app.AlertDialog) {
            ShadowAlertDialog alert = shadowOf((android.app.AlertDialog) dialog);
            return alert.getTitle() + " / " + alert.getMessage();
        }
        // Any dialog that is not an AlertDialog must have R.id.title and R.id.message TextViews.
        // The result has the same "title / message" form in both branches.
        return ((TextView) dialog.findViewById(R.id.title)).getText() + " / "
                + ((TextView) dialog.findViewById(R.id.message)).getText();
    }
}
