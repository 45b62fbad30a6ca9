/*
 * Keeps a binding to the store's in-app billing service and sends purchase details to a server.
 * bindBillingService fills the amount-to-product table and binds. The connection callback then
 * sets billingService and clears it to null on disconnect, so callers must check it before use.
 * purchase posts the public purchase fields, which callers fill beforehand, as a multipart form,
 * and the activity receives the reply as callback.
 */
package com.bradelix.android.data;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.SparseArray;

import com.android.vending.billing.IInAppBillingService;
import com.bradelix.android.activity.MainActivity;
import com.bradelix.android.network.MultipartPostTask;

public class BillingService {
    /**
     * Response codes of the in-app billing service; code 2 has no constant here.
     */
    public static final Integer BILLING_RESPONSE_RESULT_OK = 0;
    public static final Integer BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    public static final Integer BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    public static final Integer BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE = 4;
    public static final Integer BILLING_RESPONSE_RESULT_DEVELOPER_ERROR = 5;
    public static final Integer BILLING_RESPONSE_RESULT_ERROR = 6;
    public static final Integer BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED = 7;
    public static final Integer BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;
    public boolean ready = false;
    public String signature = "";
    public String extra = "";
    /**
     * Sent as the "amount" field, so callers must set it along with the other purchase fields
     * before purchase.
     */
    public int amount = 0;
    public String orderId = "";
    public String purchaseToken;
    public String developerPayload;
    public String packageName;
    public String productId = "";
    public String purchaseTime;
    public String purchaseState;
    public IInAppBillingService billingService = null;
    public SparseArray<String> coinSkus = new SparseArray<String>();

    /**
     * Created with the object, so it exists before bindBillingService hands it to bindService.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            billingService = IInAppBillingService.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            billingService = null;
        }
    };

    /**
     * Returns false in every case, since the server's reply arrives later through the activity
     * callback. An exception while building or starting the request is printed and dropped. The
     * endpoint URL is read from the "google_kb" preference.
     */
    public boolean purchase(String paymentId, MainActivity activity){
        try {
            MultipartPostTask task = new MultipartPostTask(ServiceLocator.getPrefs().getString("google_kb"), activity);
            task.addField("paymentid", paymentId);
            task.addField("amount", String.valueOf(amount));
            // orderId is sent under two field names.
            task.addField("security_recommendation", orderId);
            task.addField("orderId", orderId);
            task.addField("signature", signature);
            task.addField("purchaseToken", purchaseToken);
            task.addField("developerPayload", developerPayload);
            task.addField("packageName", packageName);
            task.addField("productId", productId);
            task.addField("purchaseTime", purchaseTime);
            task.addField("purchaseState", purchaseState);
            task.setCallback(activity);
            task.execute();
        }
        catch(Exception e){
            e.printStackTrace();
        }
        return false;
    }

    public void bindBillingService(Context context){
        coinSkus.put(1000, "jimo_coin1000");
        coinSkus.put(2000, "jimo_coin2000");
        coinSkus.put(3000, "jimo_coin3000");
        coinSkus.put(5000, "jimo_coin5000");
        coinSkus.put(10000, "jimo_coin10000");
        coinSkus.put(20000, "jimo_coin20000");
        // Setting the package limits the bind to the store app, and BIND_AUTO_CREATE starts the
        // service if it is not running.
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        context.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE);
    }
}
