package com.bradelix.android;

/**
 * Callbacks for server replies. Most get the raw response bytes; the API information, badge and
 * register callbacks get strings.
 */
public interface ResponseListener {
    void onLoginResponse(byte[] b);

    void onApiInformationResponse(String msg);

    void onImageUploadResponse(byte[] b);

    void onBadgeUpdate(String msg);

    void onProfileRegisterResponse(byte[] b);

    void onBillingResult(byte[] b);

    void onRegisterResponse(String b);

    void onBillingLimitResponse(byte[] b);

    void onRegionListResponse(byte[] b);

    void onTextResponse(byte[] b);
}
