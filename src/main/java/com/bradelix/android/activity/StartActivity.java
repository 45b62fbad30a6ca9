/*
 * Runs the app's first screen. It clears WebView cookies, saves a push token, can read the install
 * referrer, and makes sure storage and camera permissions are asked for. It then fetches a JSON
 * list of API paths and saves each one as a full URL before handing over to SplashActivity.
 * Control moves through callbacks in order: onCreate, onInstallReferrerSetupFinished when a
 * referrer connection is made, checkPermissions, onRequestPermissionsResult if a request was
 * needed, loadApiInfo and finally onApiInformationResponse. One permissionDialog instance serves
 * both the first-run explanation and the refusal notice, while referrerClient and cookieManager
 * come from baseActivity.
 */
package com.bradelix.android.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.bradelix.android.R;
import com.bradelix.android.data.ServiceLocator;
import com.bradelix.android.dialog.AlertMessageDialog;
import com.bradelix.android.network.MultipartPostTask;
import com.bradelix.android.web.AppPrefs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Of the response callbacks given empty bodies in baseActivity, only onApiInformationResponse is
 * overridden here; the class is also its own InstallReferrerStateListener.
 */
public class StartActivity extends baseActivity implements InstallReferrerStateListener {
    /**
     * パーミッションの説明に使うダイアログ
     */
    private AlertMessageDialog permissionDialog;

    /**
     * スプラッシュ画面に遷移する
     */
    private void openSplash() {
        // Runs only after the API URLs have been saved; finishing here removes this activity from
        // the back stack, so Back from the splash screen does not return to it.
        Intent intent = new Intent(this, SplashActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Goes straight to loadApiInfo only when read storage, write storage and camera are all
     * granted; if any one is missing it requests all three at once, and the answer comes back
     * through onRequestPermissionsResult.
     */
    public void checkPermissions() {
        //パーミッション
        int readStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int writeStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        //パーミッションあるかないか
        if (readStoragePermission == PackageManager.PERMISSION_GRANTED && writeStoragePermission == PackageManager.PERMISSION_GRANTED
                && cameraPermission == PackageManager.PERMISSION_GRANTED) {
            loadApiInfo();
        } else {
            String[] permissions = { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA };
            // Request code 0 is the value onRequestPermissionsResult tests for, so changing one
            // means changing the other.
            ActivityCompat.requestPermissions(this, permissions, 0);
        }
    }

    /**
     * This activity is the callback, so the response arrives in onApiInformationResponse.
     */
    private void loadApiInfo() {
        MultipartPostTask task = new MultipartPostTask("https://android.chat-app.example/api/apiInformation.php", this);
        task.setCallback(this);
        task.execute();
    }

    @Override
    public void onApiInformationResponse(String str) {
        //APIから受け取ったパスにホストを付けて保存する
        try {
            // Each of the twelve keys holds a path relative to the host. The fixed host is put in
            // front and the full URL is saved under the same key, so a value "a/b.php" is stored
            // as the host followed by "a/b.php", and other code reads these keys by name.
            JSONObject json = new JSONObject(str);
            // JSONException is thrown when the body is not a JSON object or a key is absent. That
            // jumps to the catch before the later keys are written and before openSplash runs, so
            // the screen stays as it is; keys written before the failing one stay saved.
            ServiceLocator.getPrefs().putString("register", "https://android.chat-app.example/" + json.getString("register"));
            ServiceLocator.getPrefs().putString("userlogin", "https://android.chat-app.example/" + json.getString("userlogin"));
            ServiceLocator.getPrefs().putString("prof_register", "https://android.chat-app.example/" + json.getString("prof_register"));
            ServiceLocator.getPrefs().putString("text_api", "https://android.chat-app.example/" + json.getString("text_api"));
            ServiceLocator.getPrefs().putString("uploadhost", "https://android.chat-app.example/" + json.getString("uploadhost"));
            ServiceLocator.getPrefs().putString("region_url", "https://android.chat-app.example/" + json.getString("region_url"));
            ServiceLocator.getPrefs().putString("home_path", "https://android.chat-app.example/" + json.getString("home_path"));
            ServiceLocator.getPrefs().putString("midokuget", "https://android.chat-app.example/" + json.getString("midokuget"));
            ServiceLocator.getPrefs().putString("buygoogle", "https://android.chat-app.example/" + json.getString("buygoogle"));
            ServiceLocator.getPrefs().putString("google_check", "https://android.chat-app.example/" + json.getString("google_check"));
            ServiceLocator.getPrefs().putString("google_kb", "https://android.chat-app.example/" + json.getString("google_kb"));
            ServiceLocator.getPrefs().putString("google_kb_v3", "https://android.chat-app.example/" + json.getString("google_kb_v3"));
            finish();
            openSplash();
        } catch (JSONException e) {
        }
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        // Called by the referrer client after startConnection in onCreate. The referrer string is
        // saved only on an OK response; any other code skips straight to the permission step.
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            try {
                String referrer = referrerClient.getInstallReferrer().getInstallReferrer();
                ServiceLocator.getPrefs().putString("referrer", referrer);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // The connection is closed whether or not the referrer was read.
        referrerClient.endConnection();

        // InitState reads 0 until the dialog's button has been pressed once, so the explanation
        // appears on first launch. This check is reached only on the referrer path, because
        // onCreate's other branch calls checkPermissions without it.
        if (AppPrefs.getInitState() == 0) {
            //title,messageをセットする
            permissionDialog.setTitleAndMessage("\u5f53\u30a2\u30d7\u30ea\u3092\u3054\u5229\u7528\u306b\u306a\u308b\u524d\u306b", "\u5f53\u30a2\u30d7\u30ea\u3067\u306f\u30c1\u30e3\u30c3\u30c8\u3067\u30ab\u30e1\u30e9\u3001\u7aef\u672b\u5185\u306e\u753b\u50cf\u3092\u5229\u7528\u3059\u308b\u305f\u3081\u306b\u30d1\u30fc\u30df\u30c3\u30b7\u30e7\u30f3\u306e\u8a31\u53ef\u3092\u304a\u9858\u3044\u3057\u3066\u3044\u307e\u3059");

            // The button writes InitState before checking permissions, so the explanation is not
            // shown again even if the user then refuses.
            permissionDialog.setPositiveListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //初回はInitState1に書き込まれる
                    AppPrefs.setInitState(1);
                    checkPermissions();
                }
            });
            permissionDialog.show(getSupportFragmentManager(), "dialog_fragment");
        } else {
            //パーミッションを確認する
            checkPermissions();
        }
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {

    }

    /**
     * grantResults is not read; the three permissions are re-checked directly. loadApiInfo runs
     * when at least one of them is granted, so camera granted with both storage permissions
     * refused still proceeds. Only when all three are refused is the closing dialog shown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 0) {
            //パーミッション
            int readStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            int writeStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            //パーミッションあるかないか
            if (readStoragePermission == PackageManager.PERMISSION_GRANTED || writeStoragePermission == PackageManager.PERMISSION_GRANTED
                    || cameraPermission == PackageManager.PERMISSION_GRANTED) {
                loadApiInfo();
            } else {
                // 完全に許可しない場合は戻る
                permissionDialog.setTitleAndMessage("\u30d1\u30fc\u30df\u30c3\u30b7\u30e7\u30f3\u306e\u8a31\u53ef\u3092\u304a\u9858\u3044\u3044\u305f\u3057\u307e\u3059", "\u5f53\u30a2\u30d7\u30ea\u3067\u306f\u30c1\u30e3\u30c3\u30c8\u3067\u30ab\u30e1\u30e9\u3001\u7aef\u672b\u5185\u306e\u753b\u50cf\u3092\u5229\u7528\u3059\u308b\u305f\u3081\u306b\u30d1\u30fc\u30df\u30c3\u30b7\u30e7\u30f3\u306e\u8a31\u53ef\u3092\u304a\u9858\u3044\u3057\u3066\u3044\u307e\u3059");
                // Not cancelable, so the dialog can only be left through its button, which
                // finishes the activity.
                permissionDialog.setCancelable(false);
                permissionDialog.setPositiveListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                // Added through a transaction committed with commitAllowingStateLoss instead of
                // show, so the commit still goes through if this callback arrives after the
                // activity's state was saved.
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(permissionDialog, null);
                transaction.commitAllowingStateLoss();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        //ダイアログ
        permissionDialog = AlertMessageDialog.newInstance();
        //プッシュ通知
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        // A failed token fetch is dropped without a retry, and any token stored
                        // earlier stays in place.
                        if (!task.isSuccessful()) {
                            return;
                        }
                        String token = task.getResult();
                        ServiceLocator.getPrefs().putString("token", token);
                    }
                });
        // cookieManager is assigned in baseActivity.onCreate, so super.onCreate must stay ahead of
        // this block. removeAllCookies exists from Lollipop on, and older devices use
        // removeAllCookie.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeAllCookies(null);
        } else {
            cookieManager.removeAllCookie();
        }
        cookieManager.flush();

        //アクセス解析リファラー
        if (ServiceLocator.getPrefs().getString("referrer") != null) {
            // Both branches lead on to checkPermissions: this one through
            // onInstallReferrerSetupFinished once the connection is set up.
            referrerClient = InstallReferrerClient.newBuilder(this).build();
            referrerClient.startConnection(this);
        } else {
            // ここでpermission許可を確認する
            checkPermissions();
        }
    }
}
