/*
 * Launches StartActivity once, lets the main looper run, then prints the activity's class name and
 * the text of whatever dialog is showing, which is null when there is none.
 */
package com.bradelix.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bradelix.android.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): starts the backend stand-in and launches StartActivity, the app's
 * start, under Robolectric, then prints what the screen shows. Run by `mvn test -Dtest=StartApp`;
 * the plain test run skips it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends AppTest {
    @Test
    public void start() {
        StartActivity activity = Robolectric.setupActivity(StartActivity.class);
        // Runs the work that start-up posted, so a dialog it opens is already showing when the
        // text is printed.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("screen: " + activity.getClass().getSimpleName());
        System.out.println("dialog: " + shownDialog());
    }
}
