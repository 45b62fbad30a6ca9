/*
 * Drives the app's main screen: a WebView whose start page comes from the launch intent or
 * home_path, fixed pages behind the bottom tabs, badges on two tabs, and in-app billing. Billing
 * runs as a chain of replies: onBillingLimitResponse starts a Play purchase through billingHelper,
 * onPurchasesUpdated sends each completed purchase to the server with reportPurchase, and
 * onBillingResult consumes the purchase, tracks revenue and loads the page under buygoogle.
 * jsInterface.isBilling is shared with the web side and is set false where that chain ends or
 * fails. onStop and onResume switch the WebView's JavaScript off and on.
 */
package com.bradelix.android.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Toast;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.bradelix.android.MyApplication;
import com.bradelix.android.R;
import com.bradelix.android.data.BillingClientManager;
import com.bradelix.android.data.ServiceLocator;
import com.bradelix.android.fragment.WebFragment;
import com.bradelix.android.network.MultipartPostTask;
import com.bradelix.android.web.AppWebViewClient;
import com.bradelix.android.webhook.JavaScriptInterface;

import java.net.URL;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts the WebView, bottom navigation and the billing flow. Purchase updates arrive through
 * onPurchasesUpdated, which comes from PurchasesUpdatedListener.
 */
public class MainActivity extends baseActivity implements PurchasesUpdatedListener {
    /**
     * This class only ever sets it to null, in onDestroy. onResume and onDestroy check it for
     * null, while onKeyDown, onNewIntent and onStop expect it to be set already.
     */
    public WebView webView;

    /**
     * onCreate builds one instance for billing events and setupWebView replaces it with a new one,
     * so isBilling, api_id and billings are read from whichever instance was built last.
     */
    public JavaScriptInterface jsInterface;

    public BillingClientManager billingHelper;
    /**
     * Cleared after a billing reply, after a refused billing limit check and on a cancelled
     * request 1001; this class never sets it to true.
     */
    public boolean purchasing = false;
    private ValueCallback<Uri> fileChooserCallback;
    private boolean pageLoading = false;

    private BottomNavigationView bottomNav;

    private View talkBadge, infoBadge;

    private MyApplication app;
    private Toast backToast;
    private final int connectTimeoutMs = 300, readTimeoutMs = 300;

    /**
     * Posts the purchase to the URL stored under google_kb_v3, with this activity as callback.
     * Only the first SKU of the purchase is sent as productId.
     */
    private void reportPurchase(Purchase purchase) {
        MultipartPostTask mpt = new MultipartPostTask(ServiceLocator.getPrefs().getString("google_kb_v3"), this);
        mpt.addField("obfuscatedAccountId", purchase.getAccountIdentifiers().getObfuscatedAccountId());
        mpt.addField("orderId", purchase.getOrderId());
        mpt.addField("purchaseToken", purchase.getPurchaseToken());
        mpt.addField("packageName", purchase.getPackageName());
        mpt.addField("productId", purchase.getSkus().get(0));
        mpt.setCallback(this);
        mpt.execute();
    }

    /**
     * Relies on the navigation view's first child being its menu view, with the info item at index
     * 0 and the talk item at index 1. Each item gets its own badge view, hidden until
     * onBadgeUpdate reports a nonzero count. It needs bottomNav, so onCreate calls it last.
     */
    private void setupBadgeViews() {
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) bottomNav.getChildAt(0);
        BottomNavigationItemView infoMenuItemView = (BottomNavigationItemView) menuView.getChildAt(0);
        BottomNavigationItemView talkMenuItemView = (BottomNavigationItemView) menuView.getChildAt(1);

        talkBadge = LayoutInflater.from(this).inflate(R.layout.view_notification_badge, menuView, false);
        infoBadge = LayoutInflater.from(this).inflate(R.layout.view_notification_badge, menuView, false);

        talkMenuItemView.addView(talkBadge);
        infoMenuItemView.addView(infoBadge);

        talkBadge.setVisibility(View.GONE);
        infoBadge.setVisibility(View.GONE);
    }

    /**
     * When the query result code is OK, every in-app purchase returned is reported to the server
     * again. Any other code does nothing.
     */
    public void queryInAppPurchases() {
        // Query purchases
        billingHelper.billingClient.queryPurchasesAsync("inapp", new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    for (Purchase purchase : purchases) {
                        reportPurchase(purchase);
                    }
                }
            }
        });
    }

    /**
     * Posting to the WebView's queue lets callers off the UI thread load a page; a null URL is
     * ignored without any message.
     */
    public void loadUrlOnUiThread(final String url) {
        if (url != null) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    loadUrl(url);
                }
            });
        }
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    private String urlOnHomeHost(String url) {
        String homePath = ServiceLocator.getPrefs().getString("home_path");
        if (url == null || homePath == null) {
            return null;
        }
        Uri home = Uri.parse(homePath);
        Uri target = Uri.parse(url);
        if (home.getHost() != null && home.getHost().equalsIgnoreCase(target.getHost())
                && home.getScheme() != null && home.getScheme().equalsIgnoreCase(target.getScheme())) {
            return url;
        }
        return null;
    }

    /**
     * The string is parsed as a java.net.URL only to validate it; a null or malformed value such
     * as "home.php", which has no protocol, shows the CODE11 toast instead of loading.
     */
    public void openUrl(final String inUrl) {
        URL url = null;
        try {
            url = new URL(inUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(url != null ) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    loadUrl(inUrl);
                }
            });
        } else {
            Toast.makeText(this, "エラーが発生しました、お手数ですがもう一度はじめからお試しください。CODE11", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Installs AppWebViewClient on the given WebView and replaces jsInterface with a new instance
     * hooked to that view's edit events.
     */
    public void setupWebView(WebView webView) {
        webView.setWebViewClient(new AppWebViewClient(MainActivity.this, webView, this));

        jsInterface = new JavaScriptInterface(this, getApplicationContext());
        jsInterface.setEditEvents(webView, getApplicationContext());
    }

    @Override
    public void onImageUploadResponse(byte[] b) {
        // A null reply is ignored; the page reloads only when jsInterface recognizes the reply as
        // an image upload result.
        if (b != null) {
            String data = new String(b);
            if (jsInterface.isImageUploadResponse(data)) {
                webView.reload();
            }
        }
    }

    @Override
    public void onBadgeUpdate(String msg) {
        // The message has the form info::talk; "3::0" shows the info badge and hides the talk
        // badge. Any part other than the exact string "0" shows its badge, and a message with no
        // "::" opens RebootActivity instead.
        if (msg.contains("::")) {
            String info = msg.split("::")[0];
            String talk = msg.split("::")[1];

            if (!info.equals("0")) {
                infoBadge.setVisibility(View.VISIBLE);
            } else {
                infoBadge.setVisibility(View.GONE);
            }
            if (!talk.equals("0")) {
                talkBadge.setVisibility(View.VISIBLE);
            } else {
                talkBadge.setVisibility(View.GONE);
            }
        } else {
            Intent intent = new Intent(this, RebootActivity.class);
            startActivity(intent);
        }
    }


    @Override
    public void onBillingResult(byte[] b) {
        // The billing flag is cleared before the reply is examined, so it ends up false whatever
        // the reply holds.
        jsInterface.isBilling = false;
        // A reply "A:B" splits into msgs[0] "A", tested by isImageBillingResponse, and msgs[1]
        // "B", passed to consumePurchase; revenue of selectedAmount in JPY is tracked only when
        // that call returns "purchased".
        String[] msgs = new String(b).split(":", 0);
        Log.i("billing2", new String(b));
        if (jsInterface.isImageBillingResponse(msgs[0])) {
            if (billingHelper.consumePurchase(msgs[1]).equals("purchased")) {
                AdjustEvent purchaseEvent = new AdjustEvent("ADJUST_EVENT_TOKEN");
                purchaseEvent.setRevenue(billingHelper.selectedAmount, "JPY");
                Adjust.trackEvent(purchaseEvent);
            }
        }
        // The page under buygoogle loads after every reply, whether or not a purchase was
        // consumed.
        loadUrl(ServiceLocator.getPrefs().getString("buygoogle"));
        purchasing = false;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

        int result = billingResult.getResponseCode();

        // billingHelper sees the result code first, before any purchase is handled or any dialog
        // is shown.
        billingHelper.onPurchasesUpdated(result);

        if (result == BillingClient.BillingResponseCode.OK && null != purchases) {
            for (Purchase purchase : purchases) {
                // PURCHASED is reported to the server. Any other state shows the pending dialog,
                // whose OK returns to home_path.
                switch (purchase.getPurchaseState()) {
                    case Purchase.PurchaseState.PURCHASED: {
                        reportPurchase(purchase);
                        break;
                    }
                    default: {
                        new AlertDialog.Builder(this)
                                .setTitle(getString(R.string.api_confirm_title))
                                .setMessage(getString(R.string.billing_pending))
                                .setCancelable(false)
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        jsInterface.isBilling = false;
                                        loadUrl(ServiceLocator.getPrefs().getString("home_path"));
                                        return;
                                    }
                                })
                                .show();
                    }
                }
            }
        } else {
            // ITEM_ALREADY_OWNED re-reports already owned purchases. Every code other than OK, or a
            // null purchase list, clears the billing flag.
            if (result == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                queryInAppPurchases();
            }
            jsInterface.isBilling = false;
        }
    }

    @Override
    public void onBillingLimitResponse(byte[] b) {

        // When the server reply passes isBillingLimitResponse, the purchase starts for
        // jsInterface.api_id, and the flag is cleared only if startPurchase returns false. Any
        // other reply clears both flags and shows a connection error toast.
        if (jsInterface.isBillingLimitResponse(new String(b))) {
            if (!billingHelper.startPurchase(jsInterface.api_id)) {
                jsInterface.isBilling = false;

            }
        } else {
            jsInterface.isBilling = false;
               Toast.makeText(this, "決済サーバへの接続処理ができません。しばらく待ってから再度お試しください。", Toast.LENGTH_LONG).show();
            purchasing = false;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Request 1 delivers a picked file to fileChooserCallback: the chosen URI on success,
        // otherwise null. The callback is cleared after use, so a later result cannot reach it a
        // second time.
        if (requestCode == 1) {
            if (fileChooserCallback == null) {
                return;
            }

            Uri result = null;

            if (data != null && resultCode == RESULT_OK) {
                result = data.getData();
            }

            fileChooserCallback.onReceiveValue(result);
            fileChooserCallback = null;
        }

        if (resultCode == RESULT_OK) {
            // Prefers the URI returned in data, then falls back to MyApplication.cameraImageUri, and
            // uploads null if neither is set.
            if (requestCode == 1000 && data != null) {
                Uri result;
                if (data.getData() != null) {
                    result = data.getData();
                } else if (MyApplication.cameraImageUri != null) {
                    result = MyApplication.cameraImageUri;
                } else {
                    result = null;
                }
                jsInterface.uploadImageUri(result);
            } else if(requestCode == 1000){
                jsInterface.uploadImageUri(MyApplication.cameraImageUri);
            } else if (requestCode == 1001) {
                // Request 1001 carries the purchase as JSON plus a signature. Keys are read in
                // order, so if one is missing, the billings fields before it are set, the rest
                // keep their earlier values, and purchase still runs; a missing developerPayload
                // leaves the payload "".
                String details = data.getStringExtra("INAPP_PURCHASE_DATA");
                String signature = data.getStringExtra("INAPP_DATA_SIGNATURE");


                String developerPayload = "";
                try {
                    JSONObject jsonObject = new JSONObject(details);
                    developerPayload = jsonObject.getString("developerPayload");
                    jsInterface.billings.orderId = jsonObject.getString("orderId");
                    jsInterface.billings.signature = signature;
                    jsInterface.billings.developerPayload = jsonObject.getString("developerPayload");

                    jsInterface.billings.packageName = jsonObject.getString("packageName");
                    jsInterface.billings.productId = jsonObject.getString("productId");
                    jsInterface.billings.purchaseTime = jsonObject.getString("purchaseTime");
                    jsInterface.billings.purchaseState = jsonObject.getString("purchaseState");
                    jsInterface.billings.purchaseToken = jsonObject.getString("purchaseToken");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                jsInterface.billings.purchase(developerPayload, this);
            }
        } else if (resultCode == RESULT_CANCELED) {
            // Only request 1001 reacts to a cancel here, by clearing purchasing; a cancelled
            // request 1000 uploads nothing.
            if (requestCode == 1001) {
                purchasing = false;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        app = (MyApplication) getApplication();
        billingHelper = new BillingClientManager();
        billingHelper.init(getApplicationContext(), this);
        Intent intent = getIntent();

        // Only a url extra on the home host is kept; otherwise, including when the extra is
        // absent, the start page falls back to home_path.
        app.setUrl(urlOnHomeHost(intent.getStringExtra("url")));
        jsInterface = new JavaScriptInterface(this, ServiceLocator.getContext());
        jsInterface.setBillingEvents(ServiceLocator.getContext());
        if (app.getUrl() == null) {
            app.setUrl(ServiceLocator.getPrefs().getString("home_path"));
        }

        getSupportFragmentManager().beginTransaction().add(R.id.maincontainer, new WebFragment()).commit();

        bottomNav = findViewById(R.id.navigation);
        bottomNav.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // Each tab loads a fixed page, and returning true lets the tapped item show as
                // selected.
                switch (item.getItemId()) {
                    case R.id.navigation_home:
                        MainActivity.this.loadUrl("https://android.app.example/pc/home.php");
                        break;
                    case R.id.navigation_search:
                        MainActivity.this.loadUrl("https://android.app.example/pc/searchDetail.php");
                        break;
                    case R.id.navigation_talk:
                        MainActivity.this.loadUrl("https://android.app.example/pc/talkroom.php");
                        break;
                    case R.id.navigation_info:
                        MainActivity.this.loadUrl("https://android.app.example/pc/information.php");
                        break;
                    case R.id.navigation_coin:
                        MainActivity.this.loadUrl("https://android.app.example/pc/buygoogle.php");
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        bottomNav.getMenu().getItem(4).setChecked(true);
        setupBadgeViews();
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed and the field nulled before super.onDestroy; the null check
        // lets this run when no WebView was set.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back goes through WebView history unless a page is loading. A second press while the
            // toast is still showing exits. The back key is always consumed; other keys go on to
            // the system.
            if (webView.canGoBack() && !pageLoading) {
                webView.goBack();
                return true;
            }

            if (backToast != null && backToast.getView().isShown()) {
                finish();
                return true;
            } else {
                backToast = Toast.makeText(this, "もう一度押すと終了します", Toast.LENGTH_SHORT);
                backToast.show();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The url extra is filtered as in onCreate, but with no home_path fallback: a missing or
        // off-host URL sets the app URL to null and leaves the current page showing.
        app.setUrl(urlOnHomeHost(intent.getStringExtra("url")));
        if (app.getUrl() != null) {
            webView.loadUrl(app.getUrl(), null);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Turns JavaScript back on after onStop turned it off, and resumes the WebView.
        if (webView != null) {
            webView.onResume();
            webView.getSettings().setJavaScriptEnabled(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // JavaScript stays off while the activity is not visible and is turned on again in
        // onResume.
        webView.getSettings().setJavaScriptEnabled(false);
        webView.onPause();
    }


}
