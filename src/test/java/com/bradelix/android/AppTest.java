package com.bradelix.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.bradelix.android.data.ServiceLocator;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** The host's part for every test: the backend stand-in, fresh app state, waiting for AsyncTasks. */
public abstract class AppTest {
    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        Field context = ServiceLocator.class.getDeclaredField("appContext");
        context.setAccessible(true);
        context.set(null, null);
        ServiceLocator.init(RuntimeEnvironment.getApplication());
        MyApplication.cameraImageUri = null;
        server = BackendServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Stores the 12 URLs as StartActivity does from apiInformation.php. */
    protected void storeUrls() {
        for (String[] p : BackendServer.PATHS) {
            ServiceLocator.getPrefs().putString(p[0], "https://android.chat-app.example/" + p[1]);
        }
    }

    /** Runs the main looper until the condition holds (AsyncTasks run on real threads). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Title and message of the dialog shown last (an AlertDialog or the app's dialog_custom). */
    public static String shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return null;
        if (dialog instanceof android.app.AlertDialog) {
            ShadowAlertDialog alert = shadowOf((android.app.AlertDialog) dialog);
            return alert.getTitle() + " / " + alert.getMessage();
        }
        return ((TextView) dialog.findViewById(R.id.title)).getText() + " / "
                + ((TextView) dialog.findViewById(R.id.message)).getText();
    }
}
