/*
 * Bridges a WebView page to the activity. setEditEvents registers this object under the name
 * JavaScriptInterface, which lets page scripts call the annotated methods to start billing, image
 * uploads, dialogs, toasts and restarts. Requests go out through MultipartPostTask with the
 * activity as callback. The is...Response methods turn server reply strings into a boolean and
 * show an alert on failure. The api_id field is shared between steps: billing stores a payment id
 * in it, and imageUpload stores the field name that uploadImageUri sends the picked file under.
 */
package com.bradelix.android.webhook;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.bradelix.android.MyApplication;
import com.bradelix.android.R;
import com.bradelix.android.activity.MainActivity;
import com.bradelix.android.activity.RebootActivity;
import com.bradelix.android.data.BillingService;
import com.bradelix.android.data.ImagePicker;
import com.bradelix.android.data.ServiceLocator;
import com.bradelix.android.network.MultipartPostTask;

@SuppressLint("JavascriptInterface")
public class JavaScriptInterface {
    MainActivity act;
    Context con;
    /**
     * Set by billing() and by imageUpload(), and read by uploadImageUri, so an upload uses
     * whichever of the two calls ran last.
     */
    public String api_id = "";
    /**
     * Becomes true on the first billing() call and is not set back to false in this class, so
     * later billing() calls do nothing.
     */
    public boolean isBilling = false;

    public BillingService billings = new BillingService();
    MyApplication myapp;
    public JavaScriptInterface(MainActivity a, Context c){
        con = c;
        act = a;
        myapp = (MyApplication) act.getApplication();

    }

    public void setBillingEvents(Context context){
        billings.bindBillingService(context);

    }
    public void setEditEvents(WebView view , Context context){
        billings.bindBillingService(context);
        view.addJavascriptInterface(this, "JavaScriptInterface");
    }

    @JavascriptInterface
    public void showToast(final String toast) {
        Toast.makeText(con, toast, Toast.LENGTH_SHORT).show();

    }

    /**
     * Runs on a WebView bridge thread, not the UI thread. The money string must parse as an int,
     * or Integer.parseInt throws NumberFormatException. The amount sent is read back from
     * billingHelper.selectedAmount, and the server reply goes to the activity's callback.
     */
    @JavascriptInterface
    public void billing(String api,String money){

            if(isBilling == false) {
                isBilling = true;

                api_id = api;
                act.billingHelper.selectAmount(Integer.parseInt(money));
                MultipartPostTask task = new MultipartPostTask(ServiceLocator.getPrefs().getString("google_check"), act);
                task.addField("paymentid", api_id);
                task.addField("amount", String.valueOf(act.billingHelper.selectedAmount));
                task.setCallback(act);
                task.execute();

            }
    }
    /**
     * Maps the billing-limit reply: OK gives true, NG shows an error alert and gives false, and
     * any other text gives false with no alert.
     */
    public boolean isBillingLimitResponse(String res){
        boolean isok = false;
        if(res.equals("OK")){


            isok = true;

        }else if(res.equals("NG")) {

            new AlertDialog.Builder(act)
                    .setTitle(act.getString(R.string.api_ng_title))
                    .setMessage(act.getString(R.string.billing_ng))
                    .setPositiveButton("OK", null)
                    .show();

        }
        return isok;

    }
    /**
     * Wraps the yes/no redirect dialog in a Runnable and hands it to the UI thread, since bridge
     * calls arrive on another thread.
     */
    @JavascriptInterface
    public void redirct(String title,String body,String url){
        act.runOnUiThread(new RedirectDialog(this,title,body,url));
    }


    /**
     * Shows a one-button dialog on the UI thread; the yes button only dismisses it, and the back
     * key or a touch outside also closes it.
     */
    @JavascriptInterface
    public void confirm(String title,String body){

        act.runOnUiThread(new Runnable() {
            @Override public void run() {
                new AlertDialog.Builder(act)
                        .setCancelable(true)
                        .setTitle(title)
                        .setMessage(body)
                        .setPositiveButton("はい", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dlg, int id) {
                            }
                        })
                        .show()
                        .setCanceledOnTouchOutside(true);
            }});

    }

    /**
     * A reply that is not an integer leaves code at -1, which matches no case, so the result is
     * false with no dialog. For example, 200 gives true, while 501, 601 and 401 each show their
     * own error alert.
     */
    public boolean isImageUploadResponse(String res){

        boolean isok = false;
        int code = -1;
        try{
            code = Integer.parseInt(res);
        }catch(Exception e){e.printStackTrace();}


        switch(code){


            case 200://成功
                isok = true;

                break;
            case 501:
                new AlertDialog.Builder(act)
                        .setTitle(act.getString(R.string.file_up_ng_title))
                        .setMessage(act.getString(R.string.file_up_501))
                        .setPositiveButton("OK", null)
                        .show();
                break;
            case 701:
                new AlertDialog.Builder(act)
                        .setTitle(act.getString(R.string.file_up_ng_title))
                        .setMessage(act.getString(R.string.file_up_701))
                        .setPositiveButton("はい", new DialogInterface.OnClickListener() {
                            @Override public void onClick(DialogInterface dialog, int which) {
                               // Opens the purchase page URL stored under the buygoogle preference
                               // key.
                               act.openUrl(ServiceLocator.getPrefs().getString("buygoogle"));
                            }

                        })
                        .setNegativeButton("いいえ", new DialogInterface.OnClickListener() {
                            @Override public void onClick(DialogInterface dialog, int which) {
                                return;
                            }
                        })
                        .show();
                break;
            case 601:
                new AlertDialog.Builder(act)
                        .setTitle(act.getString(R.string.file_up_ng_title))
                        .setMessage(act.getString(R.string.file_up_601))
                        .setPositiveButton("OK", null)
                        .show();
                break;

            case 401:
                new AlertDialog.Builder(act)
                        .setTitle(act.getString(R.string.file_up_ng_title))
                        .setMessage(act.getString(R.string.file_up_401))
                        .setPositiveButton("OK", null)
                        .show();
                break;

        }

        return isok;


    }
    /**
     * Reply 0 gives true with a success alert, 2 gives true with no alert, and 1 or any other text
     * gives false with an error alert.
     */
    public boolean isImageBillingResponse(String res){
        boolean isok = false;


        if(res.equals("0")){
            isok = true;
            new AlertDialog.Builder(act)
                    .setTitle(act.getString(R.string.api_ok_title))
                    .setMessage(act.getString(R.string.billing_ok))
                    .setPositiveButton("OK", null)
                    .show();
        }else if(res.equals("1")) {
            isok = false;
            new AlertDialog.Builder(act)
                    .setTitle(act.getString(R.string.api_ng_title))
                    .setMessage(act.getString(R.string.billing_ng))
                    .setPositiveButton("OK", null)
                    .show();

        }else if(res.equals("2")) {
            isok = true;
        }else{
            isok = false;
            new AlertDialog.Builder(act)
                    .setTitle(act.getString(R.string.api_ng_title))
                    .setMessage(act.getString(R.string.billing_ng))
                    .setPositiveButton("OK", null)
                    .show();

        }
       return isok;
    }

    //通信失敗通知
    @JavascriptInterface
    public void connect_error(){
        // Starts RebootActivity without finishing the current activity.
        Intent intent = new Intent(act,RebootActivity.class);
        act.startActivity(intent);

    }

    /**
     * The activity is finished at once by the last line; the delayed Runnable then starts
     * RebootActivity and calls finish again.
     */
    @JavascriptInterface
    public void show_error(){
        //200ミリ秒後にActivityを起動
        new Handler().postDelayed( new Runnable() {
            public void run() {
                Intent intent = new Intent(act,RebootActivity.class);
                act.startActivity(intent);
                act.finish();
            }
        }, 200 );

        act.finish();
    }


    /**
     * Saves aid as the upload field name before opening the picker, because uploadImageUri sends
     * the file under api_id.
     */
    @JavascriptInterface
    public void imageUpload(String aid){
        api_id = aid;

        ImagePicker.openImagePicker(act);

    }



    /**
     * Posts the image to the URL stored under the uploadhost preference key and shows a status
     * message during the upload. The reply goes to the activity's callback, and any exception is
     * printed and dropped.
     */
    public void uploadImageUri(Uri uri){
        try {

            MultipartPostTask task = new MultipartPostTask(ServiceLocator.getPrefs().getString("uploadhost"), act);
            task.addFile(api_id, uri);
            task.onStatus("アップロードしています");
            task.setCallback(act);

            task.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



}
