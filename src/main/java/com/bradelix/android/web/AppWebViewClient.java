/*
 * WebViewClient that sets up the WebView it is given and keeps navigation to a fixed set of URL
 * prefixes inside that WebView. All other links go to an external app through ACTION_VIEW. After
 * each finished page load it requests the unread count from a URL saved in preferences and reports
 * the response to the listener passed in.
 */
package com.bradelix.android.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bradelix.android.ResponseListener;
import com.bradelix.android.data.ServiceLocator;
import com.bradelix.android.network.MultipartPostTask;

public class AppWebViewClient extends WebViewClient {
    Activity activity;
    WebView webView;
    ResponseListener listener;
    private boolean receivedError = false;

    public AppWebViewClient(Activity activity, WebView view, ResponseListener listener) {
        this.activity = activity;
        this.webView = view;
        this.listener = listener;
        // Settings are applied in the constructor, so they hold from the first load; JavaScript,
        // DOM storage and script-opened windows are all enabled.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);

        String ua = webView.getSettings().getUserAgentString();
        // The default user agent is kept and a fixed suffix appended, so each request carries
        // both.
        webView.getSettings().setUserAgentString(ua + " (com.bradelix.android.webview)");
    }

    /**
     * The stored URL is used as is; the listener given to the constructor, not this client,
     * receives the response.
     */
    public void loadUnreadCount() {
        // The URL was stored by StartActivity.onApiInformationResponse under the key midokuget.
        MultipartPostTask task = new MultipartPostTask(ServiceLocator.getPrefs().getString("midokuget"), this.activity);
        task.setCallback(this.listener);
        task.execute();
    }

    /**
     * Returning false lets the WebView load the URL itself. Only http or https URLs starting with
     * one of the four listed prefixes qualify. Anything else, such as another site or a tel: or
     * mailto: link, goes to an external app, and true is returned so the WebView does not load it.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 許可したサイト以外はブラウザで開く。許可したサイトはwebView内で開く
        if (((url.startsWith("http:") || url.startsWith("https:")) && (url.startsWith("https://android.chat-app.example/") || url.startsWith("https://settle.bitcash.co.jp/") || url.startsWith("https://secure.tr-connect.com/") || url.startsWith("http://insight.everytalk.net/")))) {
            return false;
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No installed app handles the link's scheme; the WebView stays where it is.
                e.printStackTrace();
            }
            return true;
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Runs on every finished page, so each navigation inside the WebView starts another
        // unread-count request.
        loadUnreadCount();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        receivedError = true;
    }
}
