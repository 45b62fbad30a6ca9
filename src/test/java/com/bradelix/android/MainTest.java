/*
 * Exercises MainActivity: which launch and new-intent URLs load, which links stay in the WebView
 * and which open outside, the bottom navigation and back key, unread badges filled after each page
 * load, the JavaScript bridge's dialogs and redirects, and image upload from the picker or camera.
 * launch, web, bridge and started are shared with BillingTest. Each test grants the media
 * permissions and stores the URLs first, and server replies are checked against BackendServer's
 * stored users.
 */
package com.bradelix.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.bradelix.android.activity.MainActivity;
import com.bradelix.android.activity.RebootActivity;
import com.bradelix.android.web.AppWebViewClient;
import com.bradelix.android.webhook.JavaScriptInterface;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayInputStream;

import backend.BackendServer;

/** Main screen, unread badges, page bridge and image upload. */
@RunWith(RobolectricTestRunner.class)
public class MainTest extends AppTest {
    /**
     * The home host: launch and new-intent URLs load only when they start with this.
     */
    static final String HOST = "https://android.chat-app.example/";

    @Before
    public void urls() {
        storeUrls();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
    }

    /**
     * The url extra may be null, which launch(null) uses for the default page. The final idle runs
     * the work posted during setup.
     */
    static MainActivity launch(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("url", url);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static ShadowWebView web(MainActivity activity) {
        return shadowOf(activity.webView);
    }

    /** The page's bridge, as the WebView holds it. */
    static JavaScriptInterface bridge(MainActivity activity) {
        return (JavaScriptInterface) web(activity).getJavascriptInterface("JavaScriptInterface");
    }

    static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Gives the class name for an explicit intent, or "action data" for an implicit one, so
        // external opens compare as ACTION_VIEW plus the url. getNextStartedActivity consumes the
        // intent, so each call sees the next one.
        return next == null ? null : next.getComponent() == null ? next.getAction() + " " + next.getData() : next.getComponent().getClassName();
    }

    @Test
    public void launchUrlLoadsOnlyOnTheHomeHost() {
        assertEquals(HOST + "pc/talk.php?r=2", web(launch(HOST + "pc/talk.php?r=2")).getLastLoadedUrl());
        // A foreign host, the http scheme on the home host and a null url all fall back to the
        // home page.
        assertEquals(HOST + "pc/home.php", web(launch("https://other.example/pc/talk.php")).getLastLoadedUrl());
        assertEquals(HOST + "pc/home.php", web(launch("http://android.chat-app.example/pc/talk.php")).getLastLoadedUrl());
        assertEquals(HOST + "pc/home.php", web(launch(null)).getLastLoadedUrl());
    }

    @Test
    public void newIntentLoadsItsUrlOnlyOnTheHomeHost() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        controller.newIntent(new Intent().putExtra("url", HOST + "pc/info.php?id=9"));
        assertEquals(HOST + "pc/info.php?id=9", web(activity).getLastLoadedUrl());
        // A foreign URL in a new intent is ignored, and the page loaded earlier stays.
        controller.newIntent(new Intent().putExtra("url", "https://evil.example/"));
        assertEquals(HOST + "pc/info.php?id=9", web(activity).getLastLoadedUrl());
    }

    @Test
    public void allowedPrefixesStayInTheWebViewAndOthersOpenOutside() {
        MainActivity activity = launch(null);
        AppWebViewClient client = (AppWebViewClient) web(activity).getWebViewClient();
        // The home host and the listed outside hosts return false, so they load in the WebView,
        // and nothing is started.
        for (String url : new String[]{HOST + "pc/a.php", "https://settle.bitcash.co.jp/pay", "https://secure.tr-connect.com/x",
                "http://insight.everytalk.net/y"}) {
            assertFalse(url, client.shouldOverrideUrlLoading(activity.webView, url));
        }
        assertNull(started(activity));
        for (String url : new String[]{"https://example.com/", "http://android.chat-app.example/", "mailto:a@b.example",
                "http://insight.everytalk.net.other.example/"}) {
            assertTrue(url, client.shouldOverrideUrlLoading(activity.webView, url));
            assertEquals(Intent.ACTION_VIEW + " " + url, started(activity));
        }
        // With checkActivities(true), starting an activity that nothing resolves throws. The
        // client still returns true, so that failure does not escape shouldOverrideUrlLoading.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "unknown-app:open"));
    }

    @Test
    public void recreatedPageViewLoadsIntoTheShownWebView() {
        MainActivity activity = launch(null);
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.maincontainer);
        // Detaching and reattaching makes the fragment build a new view. activity.webView must
        // then point at the new WebView, with the home page loaded into it.
        activity.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        WebView shown = page.getView().findViewById(R.id.wvContent);
        assertSame(shown, activity.webView);
        assertEquals(HOST + "pc/home.php", shadowOf(shown).getLastLoadedUrl());
    }

    @Test
    public void bottomItemsLoadTheirPages() {
        MainActivity activity = launch(null);
        BottomNavigationView nav = activity.findViewById(R.id.navigation);
        int[] items = {R.id.navigation_home, R.id.navigation_search, R.id.navigation_talk, R.id.navigation_info, R.id.navigation_coin};
        // Parallel to items: selecting items[i] must load pages[i] under the host asserted below.
        String[] pages = {"home", "searchDetail", "talkroom", "information", "buygoogle"};
        for (int i = 0; i < items.length; i++) {
            nav.setSelectedItemId(items[i]);
            assertEquals("https://android.app.example/pc/" + pages[i] + ".php", web(activity).getLastLoadedUrl());
        }
    }

    @Test
    public void backGoesBackInTheWebViewElseShowsTheExitToast() {
        MainActivity activity = launch(null);
        // When the WebView can go back, the key is consumed and goBack runs once. Otherwise a
        // toast asks for a second press and the activity does not finish.
        web(activity).setCanGoBack(true);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, web(activity).getGoBackInvocations());
        web(activity).setCanGoBack(false);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("もう一度押すと終了します", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    private static View[] badges(MainActivity activity) {
        // The navigation's first child holds one view per menu item, and the badge is the last
        // child of item 0 and item 1.
        ViewGroup menu = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.navigation)).getChildAt(0);
        ViewGroup info = (ViewGroup) menu.getChildAt(0), talk = (ViewGroup) menu.getChildAt(1);
        return new View[]{info.getChildAt(info.getChildCount() - 1), talk.getChildAt(talk.getChildCount() - 1)};
    }

    @Test
    public void finishedPageShowsTheUnreadBadges() throws Exception {
        String[] user = register();
        MainActivity activity = launch(null);
        View[] badges = badges(activity);
        assertEquals(View.GONE, badges[0].getVisibility());
        // A page finishing triggers the badge request. The new user's counts make badges[0]
        // visible and leave badges[1] hidden.
        web(activity).getWebViewClient().onPageFinished(activity.webView, HOST + "pc/home.php");
        waitFor(() -> badges[0].getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, badges[1].getVisibility());

        // With the first count at 0 and the second at 4, only badges[1] shows, so the first reply
        // field drives badges[0].
        server.users.get(user[0]).unreadInfo = 0;
        server.users.get(user[0]).unreadTalk = 4;
        web(activity).getWebViewClient().onPageFinished(activity.webView, HOST + "pc/home.php");
        waitFor(() -> badges[1].getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, badges[0].getVisibility());
    }

    @Test
    public void badgeRepliesAreSplitOnTheDoubleColon() {
        MainActivity activity = launch(null);
        View[] badges = badges(activity);
        // The reply "first::second" shows a badge for a nonzero count and hides it for 0, and a
        // well-formed reply starts no activity.
        activity.onBadgeUpdate("12::0");
        assertEquals(View.VISIBLE, badges[0].getVisibility());
        assertEquals(View.GONE, badges[1].getVisibility());
        activity.onBadgeUpdate("0::1");
        assertEquals(View.GONE, badges[0].getVisibility());
        assertEquals(View.VISIBLE, badges[1].getVisibility());
        assertNull(started(activity));
    }

    @Test
    public void badgeReplyWithoutSessionOpensReboot() throws Exception {
        MainActivity activity = launch(null);
        // No profile was registered here, so the badge reply carries no session and RebootActivity
        // opens.
        web(activity).getWebViewClient().onPageFinished(activity.webView, HOST + "pc/home.php");
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(RebootActivity.class.getName(), started(activity));
    }

    /** Calls the bridge as the page does, from a thread other than the main one. */
    private static void onBridgeThread(Runnable call) throws InterruptedException {
        // The bridge is called on its own thread and joined, then the looper is idled, so anything
        // it posted to the main thread has run before the assertions.
        Thread bridge = new Thread(call);
        bridge.start();
        bridge.join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bridgeShowsToastsAndDialogsAndRedirects() throws Exception {
        MainActivity activity = launch(null);
        JavaScriptInterface js = bridge(activity);
        js.showToast("保存しました");
        assertEquals("保存しました", ShadowToast.getTextOfLatestToast());

        onBridgeThread(() -> js.confirm("確認", "送信しました"));
        assertEquals("確認 / 送信しました", shownDialog());

        // The positive button resolves the page name against the app's web base path and loads it.
        onBridgeThread(() -> js.redirct("移動", "マイページを開きますか", "mypage.php"));
        assertEquals("移動 / マイページを開きますか", shownDialog());
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("https://android.service.example/web/mypage.php", web(activity).getLastLoadedUrl());

        // A javascript: target is loaded as given, with nothing prepended.
        js.redirct("更新", "", "javascript:reload()");
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("javascript:reload()", web(activity).getLastLoadedUrl());

        js.redirct("移動", "", "other.php");
        // The negative button loads nothing, so the last URL is still the reload call.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("javascript:reload()", web(activity).getLastLoadedUrl());
    }

    @Test
    public void bridgeErrorsOpenReboot() {
        MainActivity activity = launch(null);
        // connect_error opens RebootActivity at once.
        bridge(activity).connect_error();
        assertEquals(RebootActivity.class.getName(), started(activity));

        // show_error finishes right away but starts RebootActivity only after a delay; 200 ms of
        // looper time covers it.
        bridge(activity).show_error();
        assertTrue(activity.isFinishing());
        assertNull(started(activity));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertEquals(RebootActivity.class.getName(), started(activity));
    }

    @Test
    public void uploadedImageIsKeptAndThePageReloads() throws Exception {
        String[] user = register();
        MainActivity activity = launch(null);
        bridge(activity).imageUpload("talk_image");
        // imageUpload opens the chooser with request code 1000.
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1000, chooser.requestCode);
        Uri picked = Uri.parse("content://com.android.providers.media.documents/document/image:3");
        byte[] jpeg = jpeg();
        // The registered supplier makes the picked content Uri readable, and the result intent
        // carries that Uri as its data.
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(jpeg));
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // A single reload means the upload finished. The server keeps the exact bytes and charges
        // UPLOAD_COST once.
        waitFor(() -> web(activity).getReloadInvocations() == 1);
        BackendServer.User kept = server.users.get(user[0]);
        assertArrayEquals(jpeg, kept.images.get(0));
        assertEquals(BackendServer.INITIAL_COINS - BackendServer.UPLOAD_COST, kept.coins);
    }

    @Test
    public void uploadRepliesShowTheirDialogs() {
        MainActivity activity = launch(null);
        JavaScriptInterface js = bridge(activity);
        // "200" succeeds with no dialog. Each error code fails with its own message, and since no
        // dialog is dismissed in between, shownDialog reads the newest.
        assertTrue(js.isImageUploadResponse("200"));
        assertNull(shownDialog());
        String[][] codes = {{"401", "ログイン情報"}, {"501", "画像を読み込め"}, {"601", "通信エラー"}, {"701", "コインが足りません"}};
        for (String[] code : codes) {
            assertFalse(js.isImageUploadResponse(code[0]));
            assertTrue(shownDialog(), shownDialog().startsWith("画像アップロードエラー / " + code[1]));
        }
        // The positive button on the last (701, too few coins) dialog loads the coin page.
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(HOST + "pc/buygoogle.php", web(activity).getLastLoadedUrl());
    }

    @Test
    public void uploadWithoutCoinsIsRefused() throws Exception {
        String[] user = register();
        // The balance is one coin below the upload cost, so the server must refuse the upload.
        server.users.get(user[0]).coins = BackendServer.UPLOAD_COST - 1;
        MainActivity activity = launch(null);
        bridge(activity).imageUpload("a1");
        // The picker has already created this camera target by the time imageUpload returns, and
        // the JPEG is served from it.
        Uri photo = MyApplication.cameraImageUri;
        byte[] jpeg = jpeg();
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(jpeg));
        // A result with null data takes the camera path, which uploads from cameraImageUri.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        waitFor(() -> shownDialog() != null);
        assertTrue(shownDialog().contains("コインが足りません"));
        assertTrue(server.users.get(user[0]).images.isEmpty());
    }

    @Test
    public void failedRequestsGiveTheirMarkers() throws Exception {
        MainActivity activity = launch(null);
        // With the server down, each request path shows its own failure: the upload error dialog,
        // the purchase error with isBilling cleared, the legacy purchase error, and the network
        // toast after a page load.
        server.stop();
        bridge(activity).uploadImageUri(Uri.parse("content://com.android.providers.media.documents/document/image:1"));
        waitFor(() -> shownDialog() != null);
        assertTrue(shownDialog(), shownDialog().startsWith("画像アップロードエラー / 通信エラー"));
        press(AlertDialog.BUTTON_POSITIVE);

        bridge(activity).billing("100001", "1000");
        waitFor(() -> shownDialog() != null);
        assertTrue(shownDialog().startsWith("エラー / コインの購入ができません"));
        assertFalse(bridge(activity).isBilling);

        press(AlertDialog.BUTTON_POSITIVE);
        // This legacy result has purchase data but no signature extra, and it ends in the same
        // purchase error dialog.
        Intent legacy = new Intent().putExtra("INAPP_PURCHASE_DATA", "{\"orderId\":\"GPA.5\"}");
        shadowOf(activity).callOnActivityResult(1001, Activity.RESULT_OK, legacy);
        waitFor(() -> shownDialog() != null);
        assertTrue(shownDialog().startsWith("エラー / コインの購入ができません"));

        web(activity).getWebViewClient().onPageFinished(activity.webView, HOST + "pc/home.php");
        waitFor(() -> "通信エラー。ネットワーク環境をお確かめください".equals(ShadowToast.getTextOfLatestToast()));
        // A new server is started so stopServer has a running one to stop.
        server = BackendServer.start();
    }
}
