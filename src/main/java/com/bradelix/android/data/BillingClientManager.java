/*
 * Sells coin amounts through the billing library. init maps amounts to product ids and connects
 * the client, and selectAmount copies the chosen product id into sku. startPurchase then looks up
 * that product's details and, once they arrive, launches the purchase screen. The looked-up list
 * is kept in skuDetails so launchBillingFlow can find the matching entry, and init registers the
 * activity as the listener for purchase updates. init must run before any other call, because
 * billingClient, context and activity are only set there.
 */
package com.bradelix.android.data;

import android.content.Context;
import android.util.SparseArray;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.bradelix.android.activity.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BillingClientManager {
    private Context context;
    private MainActivity activity;
    /**
     * When true, selectAmount uses the static test product id instead of the amount table.
     */
    public boolean testMode = false;
    /**
     * Product id that the next startPurchase buys; set by selectAmount and empty until then.
     */
    public String sku = "";
    public String purchaseResult = "";
    public String pendingSku = "";
    public int selectedAmount = 0;
    public BillingClient billingClient;
    /**
     * Keys are coin amounts and values are product ids; filled by init.
     */
    public SparseArray<String> coinSkus = new SparseArray<String>();
    /**
     * Last details list from a successful lookup; replaced on each OK response with a non-null
     * list.
     */
    List<SkuDetails> skuDetails;

    /**
     * Returns true at once, before the lookup finishes, so success or failure only shows up in the
     * callback. The developerPayload is carried through to launchBillingFlow.
     */
    public boolean startPurchase(final String developerPayload) {
        // Captures sku now, so a later selectAmount cannot change which product this request
        // launches.
        final String currentSku = sku;
        List<String> skuList = new ArrayList<>();
        skuList.add(currentSku);

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType("inapp");
        billingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> collection) {
                        // Only an OK response with a non-null list goes on to launch; every other
                        // outcome falls through to the error toast.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            skuDetails = collection;
                            if (skuDetails != null) {
                                for (Iterator<SkuDetails> it = collection.iterator(); it.hasNext();)
                                {
                                    SkuDetails s = it.next();
                                    System.out.println(s);
                                }
                                // If the returned list lacks this product, launchBillingFlow finds
                                // no entry and shows nothing.
                                launchBillingFlow(currentSku, developerPayload);
                                return;
                            }
                        }
                        Toast.makeText(context, "Error:しばらくしてからやり直してください", Toast.LENGTH_SHORT).show();
                    }
                });

        return true;
    }

    /**
     * Returns the last entry in skuDetails whose id equals sku, or null when the list is unset or
     * has no such entry.
     */
    SkuDetails findSkuDetails(String sku){
        SkuDetails details = null;
        if(skuDetails != null){
            for(SkuDetails d:skuDetails){
                if(d.getSku().equals(sku)){
                    details = d;
                }
            }
        }
        return details;
    }

    /**
     * Returns "purchased" as soon as the consume request is queued, before its outcome is known.
     */
    public String consumePurchase(String purchaseToken) {
        ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();
        billingClient.consumeAsync(params, new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String s) {
                billingResult.getResponseCode();
            }
        });

        return "purchased";
    }

    public BillingClientManager(){

    }

    public void init(Context context, MainActivity activity) {
        this.context = context;
        this.activity = activity;
        coinSkus.put(1000, "jimo_coin1000");
        coinSkus.put(2000, "jimo_coin2000");
        coinSkus.put(3000, "jimo_coin3000");
        coinSkus.put(5000, "jimo_coin5000");
        coinSkus.put(10000, "jimo_coin10000");
        coinSkus.put(20000, "jimo_coin20000");

        // The activity passed to init receives purchase updates, and pending purchases are enabled
        // before build.
        billingClient = BillingClient.newBuilder(context)
                .setListener(activity)
                .enablePendingPurchases()
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                billingResult.getResponseCode();
            }
        });
    }

    public void onPurchasesUpdated(int responseCode){

    }

    /**
     * Example: selectAmount(3000) sets sku to "jimo_coin3000" and selectedAmount to 3000.
     * selectAmount(1500) finds no entry and leaves both unchanged. In test mode any amount is
     * accepted.
     */
    public void selectAmount(int amount){
        String sku = "";
        if(testMode){
            sku = "android.test.purchased";
        }
        else {
            sku = coinSkus.get(amount);
            if(sku == null){
                return;
            }
        }
        this.sku = sku;
        selectedAmount = amount;
    }

    void launchBillingFlow(String sku, String developerPayload) {
        SkuDetails skuDetails = findSkuDetails(sku);
        if(skuDetails != null) {
            // The same payload is passed as both the account id and the profile id of the
            // purchase.
            BillingFlowParams params = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .setObfuscatedAccountId(developerPayload)
                    .setObfuscatedProfileId(developerPayload)
                    .build();
            billingClient.launchBillingFlow(activity, params);
        }
    }
}
