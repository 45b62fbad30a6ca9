/*
 * Runs RegistActivity against the BackendServer held in server, with a fake media store under the
 * media authority and all of PERMISSIONS granted. Each test then drives the screen through view
 * clicks, spinner selections and activity results. Dialog texts are compared whole through
 * shownDialog, and replies that arrive from the server asynchronously are awaited with waitFor
 * before anything is asserted. The tests cover the prefecture and region spinners, the gap and
 * confirmation dialogs, the camera and gallery paths for the profile image, what the server stores
 * after registration, and the policy and terms fragments with their back-key handling.
 */
package com.bradelix.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bradelix.android.activity.RegistActivity;
import com.bradelix.android.activity.StartActivity;
import com.bradelix.android.adapter.ColorSpinnerAdapter;
import com.bradelix.android.data.ServiceLocator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;

import backend.BackendServer;

/** Profile registration, profile image, policy and terms. */
@RunWith(RobolectricTestRunner.class)
public class RegistTest extends AppTest {
    /**
     * Set up anew in open() for every test; the recreation test builds its own controller instead.
     */
    private RegistActivity activity;

    /**
     * The device's media store, as far as the camera needs it: a row for each insert. Its rows have
     * no type, so images are read as streams (Robolectric's SDK 35 decoder reads no descriptors).
     */
    public static class MediaStoreRows extends ContentProvider {
        /**
         * Counts inserts, so the first insert returns the given URI with 1 appended as a path
         * segment, the second with 2, and so on.
         */
        private int rows;

        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, ContentValues values) { return Uri.withAppendedPath(uri, String.valueOf(++rows)); }
        @Override public String getType(Uri uri) { return null; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void open() {
        // Registered before the activity exists, so any media-store insert it makes lands in
        // MediaStoreRows.
        Robolectric.setupContentProvider(MediaStoreRows.class, "media");
        storeUrls();
        // With the permissions granted up front, a tap on the image goes straight to the chooser;
        // the permission test denies them again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        activity = Robolectric.setupActivity(RegistActivity.class);
    }

    private void select(int spinner, int position) {
        ((Spinner) activity.findViewById(spinner)).setSelection(position);
        // Selection callbacks, and the work they post, run only when the main looper idles, so
        // each select waits for them before the caller looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Spinner chooseTokyo() throws Exception {
        // Position 13 is expected to be Tokyo, entry 12 of the server's REGIONS, because position
        // 0 is the empty choice that hides the region list.
        select(R.id.live_spinner, 13);
        Spinner regions = activity.findViewById(R.id.region_spinner);
        // The region names come from the server's region reply, so the adapter is set only after
        // that request returns.
        waitFor(() -> regions.getAdapter() != null);
        return regions;
    }

    @Test
    public void prefectureFillsAndOpensTheNavyRegionListAndTheFirstItemHidesIt() throws Exception {
        Spinner regions = chooseTokyo();
        assertEquals(View.VISIBLE, regions.getVisibility());
        assertTrue(regions.getAdapter() instanceof ColorSpinnerAdapter);
        // The server answers Tokyo with three comma-separated names; positions 1 and 2 must hold
        // the second and third of them.
        assertEquals("八王子市", regions.getAdapter().getItem(1));
        TextView row = (TextView) regions.getAdapter().getDropDownView(2, null, regions);
        assertEquals("町田市", row.getText().toString());
        // Dropdown rows are drawn in opaque navy, ARGB 0xFF000080.
        assertEquals(0xFF000080, row.getCurrentTextColor());
        // Choosing a prefecture also opens the region dropdown, which shows up as the latest popup
        // window, still showing.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        // Going back to the empty choice keeps the region list in the layout but hides it.
        select(R.id.live_spinner, 0);
        assertEquals(View.INVISIBLE, regions.getVisibility());
    }

    @Test
    public void registerWithGapsListsEveryGapInOneDialog() {
        // With an empty form, every missing field is listed, one per line, in a single dialog, and
        // the button stays enabled for another try.
        activity.findViewById(R.id.regist_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("入力内容をご確認ください / お名前を入力してください\n都道府県を選択してください\n詳細地域を選択してください\n"
                + "性別を選択してください\n年齢を選択してください\n", shownDialog());
        assertTrue(activity.findViewById(R.id.regist_button).isEnabled());
    }

    @Test
    public void cameraImageAndFormAreRegisteredThenStartOpens() throws Exception {
        // With the permissions granted, tapping the image starts a chooser for result with request
        // code 1000.
        activity.findViewById(R.id.imageView).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, started.intent.getAction());
        assertEquals(1000, started.requestCode);
        Uri photo = MyApplication.cameraImageUri;
        // The wrapped camera intent must write its picture to MyApplication.cameraImageUri, the
        // row URI that MediaStoreRows handed out.
        assertEquals(photo, ((Intent) started.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        byte[] jpeg = jpeg();
        // No camera writes to that URI here, so the shadow resolver serves the JPEG bytes for it.
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(jpeg));
        // A result with no data intent is how a camera shot comes back here, so the image is read
        // from cameraImageUri; the gallery test passes data instead.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertNotNull(((ImageView) activity.findViewById(R.id.imageView)).getDrawable());

        ((EditText) activity.findViewById(R.id.nick)).setText("　ゆう ");
        ((EditText) activity.findViewById(R.id.pr)).setText(" \u00a0");
        // The nickname was set with a full-width space before it and an ASCII space after it, and
        // the self-introduction holds only a space and a no-break space. The confirmation below
        // expects the trimmed name and, for the blank introduction, a default text that also
        // reaches the server.
        chooseTokyo();
        select(R.id.region_spinner, 1);
        // Age position 3 is expected to read 20 and sex position 2 to read female in the
        // confirmation.
        select(R.id.age_spinner, 3);
        select(R.id.sex_spinner, 2);
        activity.findViewById(R.id.regist_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("登録内容を確認してください / ニックネーム：ゆう\n性別：女性\n地域：東京都/八王子市\n年齢：20\n自己紹介：よろしくお願いします\n", shownDialog());

        // Confirming sends the profile; the server answers regist_complete::id::pass, and the
        // completion dialog shows once that reply is handled.
        pressCustom(R.id.positive_button);
        waitFor(() -> String.valueOf(shownDialog()).startsWith("登録完了"));
        // The server held no users before this registration, so its only user is the one just
        // created.
        BackendServer.User user = server.users.values().iterator().next();
        assertEquals(user.id, ServiceLocator.getPrefs().getString("id"));
        assertEquals(user.pass, ServiceLocator.getPrefs().getString("pass"));
        assertEquals("よろしくお願いします", user.profile.get("pr"));
        // The image went along with the registration as its profile part, byte for byte.
        assertArrayEquals(jpeg, user.images.get(0));

        // Closing the completion dialog must open StartActivity and finish this screen.
        pressCustom(R.id.close_button);
        assertEquals(StartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void imageAsksForPermissionsAndOpensNoChooserUntilGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PERMISSIONS);
        activity.findViewById(R.id.imageView).performClick();
        // Three permissions are requested, and Robolectric records the request as an activity
        // started for result. Nothing may be started after it, so no chooser opens, and no camera
        // URI is set.
        assertEquals(3, shadowOf(activity).getLastRequestedPermission().requestedPermissions.length);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertNull(MyApplication.cameraImageUri);
    }

    @Test
    public void galleryResultIsShown() throws Exception {
        activity.findViewById(R.id.imageView).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A document URI of the kind a gallery pick returns; its bytes come from the shadow
        // resolver.
        Uri picked = Uri.parse("content://com.android.providers.media.documents/document/image:7");
        byte[] jpeg = jpeg();
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(jpeg));
        // A data URI in the result marks a gallery pick, and it becomes cameraImageUri.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, MyApplication.cameraImageUri);
        assertNotNull(((ImageView) activity.findViewById(R.id.imageView)).getDrawable());
    }

    @Test
    public void failedRegistrationShowsADialogAndEnablesTheButton() {
        // Disabled first, so the last assert shows that the failure reply turns the button back
        // on.
        activity.findViewById(R.id.regist_button).setEnabled(false);
        // regist_failed is what the server's prof_register sends back when any field is missing;
        // here it is passed in directly, with no request.
        activity.onProfileRegisterResponse("regist_failed".getBytes());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownDialog().startsWith("登録に失敗しました"));
        assertTrue(activity.findViewById(R.id.regist_button).isEnabled());
    }

    @Test
    public void gapDialogKeepsItsTextsWhenTheScreenIsRecreated() {
        // A controller of its own, since only a controller can recreate the activity.
        ActivityController<RegistActivity> screen = Robolectric.buildActivity(RegistActivity.class).setup();
        screen.get().findViewById(R.id.regist_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String gaps = shownDialog();
        // Recreation destroys and rebuilds the activity, and the dialog shown afterwards must
        // carry the same text.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(gaps, shownDialog());
    }

    @Test
    public void backShowsTheExitDialog() {
        // The back key goes straight to onKeyDown, and the exit dialog's positive button must
        // finish the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("アプリを終了します / 入力された内容を破棄し、登録を中断します", shownDialog());
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void policyAndTermsShowTheServerTextAndBackClosesThem() throws Exception {
        // Each pair holds the view's mode name and the title that the server's text reply begins
        // with.
        for (String[] view : new String[][]{{"policy", "プライバシーポリシー"}, {"kiyaku", "利用規約"}}) {
            activity.findViewById(view[0].equals("policy") ? R.id.policy_view : R.id.kiyaku_view).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            TextView content = activity.findViewById(R.id.content);
            // The text comes from the server, so the test waits until the content view is filled.
            waitFor(() -> content.getText().length() > 0);
            assertTrue(content.getText().toString().startsWith(view[1] + "\n"));
            // The fragment in the flame container is what is showing, so the back key is sent to
            // its root view.
            View root = activity.getSupportFragmentManager().findFragmentById(R.id.flame).getView();
            // Only an ACTION_UP event is sent, and it must be enough to pop the fragment off the
            // back stack.
            root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        }
    }

    @Test
    public void backOnTheScreenClosesAnOpenPolicyAndOtherKeysGoToTheSystem() {
        activity.findViewById(R.id.policy_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With focus cleared, the fragment's view no longer receives the key, so the activity's
        // own key handling has to close the policy.
        activity.getSupportFragmentManager().findFragmentById(R.id.flame).getView().clearFocus();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        // false means the key is left for the system to handle.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
    }
}
