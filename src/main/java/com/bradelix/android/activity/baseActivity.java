/*
 * Base activity for the app's screens. On create it sets up the service locator and the shared
 * WebView cookie manager, and it forwards pause and resume to the Adjust SDK. It hides the soft
 * keyboard when a touch lands outside the focused text field, and gives the ResponseListener
 * callbacks empty bodies so subclasses override only the ones they need.
 */
package com.bradelix.android.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.adjust.sdk.Adjust;
import com.android.installreferrer.api.InstallReferrerClient;
import com.bradelix.android.ResponseListener;
import com.bradelix.android.data.ServiceLocator;

public class baseActivity extends AppCompatActivity implements ResponseListener {
    /**
     * Static, so all instances share it; it is null until the first activity has run this class's
     * onCreate.
     */
    public static CookieManager cookieManager;
    /**
     * Package-private; StartActivity builds it and uses it for the install referrer connection.
     */
    InstallReferrerClient referrerClient;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View v = getCurrentFocus();
        // Acts only on up and move events while an EditText has focus, leaving out views whose
        // class is in the android.webkit package.
        if (v != null && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) && v instanceof EditText && !v.getClass().getName().startsWith("android.webkit.")) {
            int scrcoords[] = new int[2];
            v.getLocationOnScreen(scrcoords);
            // Maps the raw screen point into the view's parent coordinates. For a field at left 40
            // whose screen x is 100, a raw x of 150 becomes 150 + 40 - 100 = 90, which lies inside
            // if right is above 90.
            float x = event.getRawX() + v.getLeft() - scrcoords[0];
            float y = event.getRawY() + v.getTop() - scrcoords[1];

            // 入力欄の外をタッチしたらキーボードを閉じる
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom()) {
                InputMethodManager inputManager = (InputMethodManager)
                        this.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(getWindow().getDecorView().getApplicationWindowToken(), 0);
            }
        }
        // The event is always dispatched afterwards, so hiding the keyboard never swallows the
        // touch.
        return super.dispatchTouchEvent(event);
    }


    @Override
    public void onTextResponse(byte[] result) { }

    @Override
    public void onProfileRegisterResponse(byte[] result) { }

    @Override
    public void onRegisterResponse(String response) { }

    @Override
    public void onLoginResponse(byte[] result) { }

    @Override
    public void onRegionListResponse(byte[] result) { }

    @Override
    public void onImageUploadResponse(byte[] result) { }

    @Override
    public void onBadgeUpdate(String count) { }

    @Override
    public void onBillingResult(byte[] result) {
    }

    @Override
    public void onBillingLimitResponse(byte[] result) {
    }

    @Override
    public void onApiInformationResponse(String str) { }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any subclass's own onCreate code, which relies on ServiceLocator.getPrefs.
        ServiceLocator.init(getApplicationContext());
        CookieSyncManager.createInstance(getApplicationContext());
        cookieManager = CookieManager.getInstance();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Subclasses that override onPause or onResume must call super to keep these Adjust calls.
        Adjust.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Adjust.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


}
