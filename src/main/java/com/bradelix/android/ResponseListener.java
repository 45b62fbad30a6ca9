package com.bradelix.android;

/**
 * Callbacks for server replies. Most get the raw response bytes; the message, badge and URL
 * callbacks get strings.
 */
public interface ResponseListener {
    void onLoginResponse(byte[] b);

    void onMessage(String msg);

    void onImageUploadResponse(byte[] b);

    void onBadgeUpdate(String msg);

    void onRefresh(byte[] b);

    void onBillingResult(byte[] b);

    void onUrlReceived(String b);

    void onBillingLimitResponse(byte[] b);

    void onNetworkResult(byte[] b);

    void onPostResult(byte[] b);
}
