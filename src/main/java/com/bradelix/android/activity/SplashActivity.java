/*
 * Fetches the device's advertising id on a background thread, stores it in prefs as adid, then
 * posts a register request with it and the saved token and referrer. The JSON reply decides the
 * next screen. preregist opens RegistActivity, and registed saves the returned id and password and
 * opens MainActivity, passing on any url extra this activity was started with.
 */
package com.bradelix.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.bradelix.android.R;
import com.bradelix.android.data.ServiceLocator;
import com.bradelix.android.network.MultipartPostTask;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends baseActivity {

    private static final String TAG = SplashActivity.class.getSimpleName();

    /**
     * Null when the launching intent had no url extra, which is why goToMain checks it before
     * copying.
     */
    private String startUrl ="";

    private boolean launched = false;

    /**
     * Must run after onPostExecute has stored adid, since it reads that key; the reply comes back
     * in onRegisterResponse.
     */
    private void requestRegistration() {

        MultipartPostTask postTask = new MultipartPostTask(ServiceLocator.getPrefs().getString("register"),this);
        postTask.setCallback(this);
        postTask.addField("adid", ServiceLocator.getPrefs().getString("adid"));
        postTask.addField("token", ServiceLocator.getPrefs().getString("token"));
        postTask.addField("site_code","jimofri");
        postTask.addField("version","1.2");
        postTask.addField("referrer", ServiceLocator.getPrefs().getString("referrer"));
        postTask.execute();
    }

    public void goToMain() {
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        if(startUrl != null) {
            intent.putExtra("url", startUrl);
        }
        startActivity(intent);
        finish();
    }

    /**
     * The one call here passes null, so no usersid extra is added.
     */
    public void goToRegist(String usersid) {
        Intent intent = new Intent(SplashActivity.this, RegistActivity.class);
        if(usersid !=null) {
            intent.putExtra("usersid", usersid);
        }
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        startUrl = getIntent().getStringExtra("url");
        // getAdvertisingIdInfo blocks, so it runs in doInBackground off the main thread; the task
        // uses the activity only for its application context.
        new AdvertisingIdTask(this).execute();
    }

    @Override
    public void onRegisterResponse(String response) {

                                try {
                                    JSONObject jsonObj = new JSONObject(response);

                                    // The key is spelled responce in the reply. Any other value,
                                    // or JSON without these fields, leaves the splash screen
                                    // showing, because the exception is caught and ignored.
                                    if(jsonObj.getString("responce").equals("preregist")) {
                                        goToRegist(null);
                                    } else if(jsonObj.getString("responce").equals("registed")){
                                        ServiceLocator.getPrefs().putString("id",jsonObj.getString("id"));
                                        ServiceLocator.getPrefs().putString("pass",jsonObj.getString("pass"));
                                        goToMain();
                                    }
                                } catch (JSONException ex) {
                                }
    }

    public class AdvertisingIdTask extends AsyncTask<Void, Void, String> {
        private Activity activity;

        public AdvertisingIdTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected String doInBackground(Void... voids) {
            // If Play services are missing or the lookup fails, the empty string is returned and
            // stored.
            String adId = "";
            try {
                AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(activity.getApplicationContext());
                adId = adInfo.getId();
            } catch (GooglePlayServicesNotAvailableException | IOException
                    | GooglePlayServicesRepairableException e) {
            }
            return adId;
        }
        @Override
        protected void onPostExecute(String adId) {
            // onPostExecute runs on the main thread, and storing the id first lets
            // requestRegistration read the new value.
            ServiceLocator.getPrefs().putString("adid",adId);
            requestRegistration();
        }
    }

}
