/*
 * Covers coin purchases through MainActivity's Play Billing listener and the JavaScript bridge,
 * and through the older onActivityResult path with request code 1001. Every test starts with a
 * registered device and the main screen open. Purchases are fed straight into onPurchasesUpdated,
 * and each test checks the dialog shown, the billing flags and the coin balance the server holds.
 */
package com.bradelix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.bradelix.android.activity.MainActivity;
import com.bradelix.android.data.BillingClientManager;
import com.bradelix.android.webhook.JavaScriptInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Coin purchase and the legacy purchase result. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest extends AppTest {
    /**
     * The coin page the activity loads after a completed purchase.
     */
    private static final String BUY = MainTest.HOST + "pc/buygoogle.php";
    private String[] user;
    private MainActivity activity;
    private JavaScriptInterface js;

    @Before
    public void signedIn() throws Exception {
        // URLs come first, because register and the main screen both read them from the
        // preferences.
        storeUrls();
        user = register();
        activity = MainTest.launch(null);
        js = MainTest.bridge(activity);
    }

    /**
     * The purchase token is "tok-" plus the order id, so the same order always gives the same
     * token. The account id "p1" is the one passed to js.billing elsewhere.
     */
    private static Purchase purchase(String order, String product, int state) throws Exception {
        return new Purchase("{\"orderId\":\"" + order + "\",\"packageName\":\"com.bradelix.android\",\"productId\":\"" + product
                + "\",\"purchaseState\":" + state + ",\"purchaseToken\":\"tok-" + order + "\",\"obfuscatedAccountId\":\"p1\"}", "sig");
    }

    private void update(int code, Purchase... purchases) {
        // Calls the activity's PurchasesUpdatedListener directly with the given response code, as
        // the Play library would after a flow.
        activity.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(code).build(), java.util.Arrays.asList(purchases));
    }

    @Test
    public void knownAmountPassesTheLimitCheckAndThePlayFlowIsUnavailable() throws Exception {
        // 5000 is a known amount, so the limit check passes and sku becomes jimo_coin5000. The
        // Play flow cannot run here, so the result is an error toast with no dialog and an
        // unchanged balance.
        js.billing("p1", "5000");
        assertEquals("jimo_coin5000", activity.billingHelper.sku);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Error:しばらくしてからやり直してください", ShadowToast.getTextOfLatestToast());
        assertNull(shownDialog());
        assertEquals(BackendServer.INITIAL_COINS, server.users.get(user[0]).coins);
    }

    @Test
    public void unknownAmountIsRefusedByTheLimitCheck() throws Exception {
        // 1500 maps to no product, so the limit check refuses it with an error dialog and
        // isBilling stays false. 1000 then sets isBilling at once, and a toast follows later.
        js.billing("p1", "1500");
        waitFor(() -> shownDialog() != null);
        assertEquals("エラー / コインの購入ができませんでした。しばらくしてからやり直してください", shownDialog());
        assertFalse(js.isBilling);
        js.billing("p1", "1000");
        assertTrue(js.isBilling);
        waitFor(() -> ShadowToast.shownToastCount() > 0);
    }

    @Test
    public void purchasedUpdateIsCreditedConsumedAndTheCoinPageLoads() throws Exception {
        // Marks a flow as running so the update is accepted as its result. Response code 0 is OK,
        // and purchase state 1 takes the completed path.
        js.isBilling = true;
        // jimo_coin2000 credits 2000 coins, so the balance becomes INITIAL_COINS + 2000.
        update(0, purchase("GPA.1", "jimo_coin2000", 1));
        waitFor(() -> shownDialog() != null);
        assertEquals("完了 / コインの購入が完了しました", shownDialog());
        assertEquals(BUY, MainTest.web(activity).getLastLoadedUrl());
        assertEquals(BackendServer.INITIAL_COINS + 2000, server.users.get(user[0]).coins);
        assertFalse(js.isBilling);
        assertFalse(activity.purchasing);

        press(AlertDialog.BUTTON_POSITIVE);
        activity.loadUrl(MainTest.HOST + "pc/home.php");
        // The same order delivered again reloads the coin page but shows no dialog, and the
        // balance stays at +2000, so one order is credited only once.
        update(0, purchase("GPA.1", "jimo_coin2000", 1));
        waitFor(() -> MainTest.web(activity).getLastLoadedUrl().equals(BUY));
        assertNull(shownDialog());
        assertEquals(BackendServer.INITIAL_COINS + 2000, server.users.get(user[0]).coins);

        // A product outside the jimo_coin set ends in the purchase error dialog.
        update(0, purchase("GPA.2", "gem_pack", 1));
        waitFor(() -> shownDialog() != null);
        assertEquals("エラー / コインの購入ができませんでした。しばらくしてからやり直してください", shownDialog());
    }

    @Test
    public void pendingPurchaseShowsTheWaitDialogWhoseOkGoesHome() throws Exception {
        js.isBilling = true;
        // Purchase state 4 takes the pending path: a wait dialog that cannot be cancelled, and its
        // OK clears isBilling and loads the home page.
        update(0, purchase("GPA.3", "jimo_coin1000", 4));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("確認 / 購入手続きが保留中です。完了するとコインが追加されます", shownDialog());
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
        press(AlertDialog.BUTTON_POSITIVE);
        assertFalse(js.isBilling);
        assertEquals(MainTest.HOST + "pc/home.php", MainTest.web(activity).getLastLoadedUrl());
    }

    @Test
    public void failedUpdatesClearBillingAndAlreadyOwnedQueriesAgain() {
        // Code 1 is USER_CANCELED and 7 is ITEM_ALREADY_OWNED. Each comes with a null purchase
        // list, and both must clear isBilling without showing a dialog.
        for (int code : new int[]{1, 7}) {
            js.isBilling = true;
            activity.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(code).build(), null);
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(js.isBilling);
            assertNull(shownDialog());
        }
    }

    @Test
    public void amountsMapToProducts() {
        BillingClientManager billing = activity.billingHelper;
        billing.selectAmount(10000);
        assertEquals("jimo_coin10000", billing.sku);
        // An amount with no product leaves both sku and selectedAmount at the last valid choice
        // (10000).
        billing.selectAmount(1500);
        assertEquals("jimo_coin10000", billing.sku);
        assertEquals(10000, billing.selectedAmount);
        // In testMode every amount maps to the static test product and is kept as given, even
        // 1500.
        billing.testMode = true;
        billing.selectAmount(1500);
        assertEquals("android.test.purchased", billing.sku);
        assertEquals(1500, billing.selectedAmount);
    }

    @Test
    public void limitAndBillingRepliesShowTheirDialogs() {
        // "OK" passes. "" fails silently. "NG" fails and shows the error dialog.
        assertTrue(js.isBillingLimitResponse("OK"));
        assertFalse(js.isBillingLimitResponse(""));
        assertNull(shownDialog());
        assertFalse(js.isBillingLimitResponse("NG"));
        assertTrue(shownDialog().startsWith("エラー"));
        press(AlertDialog.BUTTON_POSITIVE);

        // "2" succeeds with no dialog and "0" succeeds with the completion dialog. In the loop,
        // "1" and "x" fail with an error dialog; none is dismissed, so shownDialog reads the
        // newest one.
        assertTrue(js.isImageBillingResponse("2"));
        assertNull(shownDialog());
        assertTrue(js.isImageBillingResponse("0"));
        assertTrue(shownDialog().startsWith("完了"));
        for (String tag : new String[]{"1", "x"}) {
            assertFalse(js.isImageBillingResponse(tag));
            assertTrue(shownDialog().startsWith("エラー"));
        }
    }

    @Test
    public void legacyPurchaseResultIsReportedToGoogleKb() throws Exception {
        // purchasing must be set for the legacy result to be handled as a running purchase.
        activity.purchasing = true;
        Intent data = new Intent().putExtra("INAPP_DATA_SIGNATURE", "sig").putExtra("INAPP_PURCHASE_DATA",
                "{\"orderId\":\"GPA.9\",\"developerPayload\":\"p1\",\"packageName\":\"com.bradelix.android\",\"productId\":\"jimo_coin3000\","
                        + "\"purchaseTime\":\"1700000000\",\"purchaseState\":\"0\",\"purchaseToken\":\"tok-9\"}");
        // Request code 1001 is the legacy purchase request. jimo_coin3000 is credited (+3000), the
        // coin page loads and purchasing is cleared.
        shadowOf(activity).callOnActivityResult(1001, Activity.RESULT_OK, data);
        waitFor(() -> shownDialog() != null);
        assertEquals("完了 / コインの購入が完了しました", shownDialog());
        assertEquals(BackendServer.INITIAL_COINS + 3000, server.users.get(user[0]).coins);
        assertEquals(BUY, MainTest.web(activity).getLastLoadedUrl());
        assertFalse(activity.purchasing);
    }

    @Test
    public void cancelledLegacyPurchaseClearsPurchasing() {
        activity.purchasing = true;
        // A cancelled result with null data only clears purchasing.
        shadowOf(activity).callOnActivityResult(1001, Activity.RESULT_CANCELED, null);
        assertFalse(activity.purchasing);
    }
}
