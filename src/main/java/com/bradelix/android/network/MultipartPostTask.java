/*
 * Sends a multipart/form-data POST built from text fields and content URIs on a background thread,
 * then passes the response to the ResponseListener method chosen by the request URL. Callers add
 * fields and files and set the callback before calling execute. executeRequest opens the
 * connection, sends the stored session cookie, writes the body through writeMultipartBody, reads
 * the whole reply and saves any PHPSESSID cookie it gets back. When the request fails,
 * onPostExecute shows a toast if the result is null, and otherwise hands a fixed marker to the
 * matching callback.
 */
package com.bradelix.android.network;

import android.app.Activity;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import com.bradelix.android.ResponseListener;
import com.bradelix.android.activity.baseActivity;
import com.bradelix.android.data.ServiceLocator;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class MultipartPostTask extends AsyncTask<Void, Void, byte[]> {

    static CookieManager cookieManager = new CookieManager();
    /**
     * Created once per process and shared by every task; the header at 323 and the body must use
     * the same value for the server to split the parts.
     */
    private static final String boundary = UUID.randomUUID().toString();
    private Activity activity;
    private String url;
    private String loadingMessage;
    private HashMap<String, String> formFields;
    private HashMap<String, Uri> fileFields;
    private ResponseListener callback;
    String cookie;

    public MultipartPostTask(String url, Activity a) {
        activity = a;
        this.url = url;
        callback = null;
        formFields = new HashMap<>();
        fileFields = new HashMap<>();
        loadingMessage = "Loading...";
    }

    /**
     * Writes each text field as its own part, then each file part, then the closing boundary, and
     * returns false on any exception so executeRequest fails the request. For example, field id=5
     * becomes "--B", then "Content-Disposition: form-data;name="id"", a blank line and "5", with
     * each line ended by CRLF.
     */
    private boolean writeMultipartBody(OutputStream out) {

        try {

            for (Map.Entry<String, String> entry : formFields.entrySet()) {

                String fieldName = entry.getKey();
                String fieldValue = entry.getValue();

                out.write(("--" + boundary + "\r\n").getBytes());
                out.write("Content-Disposition: form-data;".getBytes());
                out.write(("name=\"" + fieldName + "\"\r\n\r\n").getBytes());
                out.write((fieldValue + "\r\n").getBytes());

            }

            for (Map.Entry<String, Uri> entry : fileFields.entrySet()) {

                String fieldName = entry.getKey();

                out.write(("--" + boundary + "\r\n").getBytes());
                out.write("Content-Disposition: form-data;".getBytes());
                out.write(("name=\"" + fieldName + "\";").getBytes());
                // The field name is reused as the file name, and every file is labelled image/jpeg
                // whatever the URI points to.
                out.write(("filename=\"" + fieldName + "\"\r\n").getBytes());
                out.write(("Content-Type: image/jpeg\r\n\r\n").getBytes());


                byte[] buffer = new byte[1024 * 10];
                int length;
                // File bytes are copied from the content resolver in 10 KB chunks, so a file is
                // never held whole in memory.
                InputStream inputStream = activity.getContentResolver().openInputStream(entry.getValue());

                while ((length = inputStream.read(buffer)) != -1) {

                    out.write(buffer, 0, length);
                    out.flush();
                }
                inputStream.close();
                // CRLF ends the file data so the next boundary starts on its own line.
                out.write(("\r\n").getBytes());
            }
            // A boundary followed by "--" marks the end of the whole body.
            out.write(("--" + boundary + "--\r\n").getBytes());
            out.flush();
            out.close();
        } catch (Exception e) {

            e.printStackTrace();
            return false;

        } finally {
            // Closes the stream even when a write failed partway; any exception from closing is
            // ignored.
            try {
                out.close();
            } catch (Exception ignored) {
            }
        }


        return true;
    }

    /**
     * Returns the full response body. On an exception it returns a fixed marker for the upload URL
     * or the two billing-check URLs, and otherwise whatever had been read before the failure,
     * which is null if nothing was read.
     */
    private byte[] executeRequest() {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        HttpURLConnection httpConn = null;
        InputStream is = null;
        byte[] result = null;

        try {

            URL connectURL = new URL(url);
            httpConn = (HttpURLConnection) connectURL.openConnection();

            // cookie送る for session id
            if (baseActivity.cookieManager.getInstance().getCookie("https://android.service.example/") != null){

                // The stored cookie string for the service host is sent unchanged, so the server
                // sees the existing session.
                cookie = baseActivity.cookieManager.getInstance().getCookie("https://android.service.example/");
                httpConn.setRequestProperty("Cookie", cookie);
            }

            // Method, output mode and Content-Type must be set before connect(), because request
            // headers can't be changed once the connection is open.
            httpConn.setRequestMethod("POST");
            httpConn.setDoOutput(true);
            httpConn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            httpConn.connect();

            // A body that could not be written whole fails the request like any other error.
            if (!writeMultipartBody(httpConn.getOutputStream())) {
                throw new IOException("multipart body not written");
            }

            byte[] buff = new byte[512];
            int len;
            // The 15-second limit applies to each read of the response below, not to the upload.
            httpConn.setReadTimeout(1000 * 15);
            is = httpConn.getInputStream();

            while((len = is.read(buff)) != -1) {

                baos.write(buff, 0, len);
            }

            result = baos.toByteArray();

            // Only the first cookie parsed from each Set-Cookie header is looked at, and only one
            // starting with PHPSESSID= is stored and flushed, so later requests send it at 317.
            List<String> cookies = httpConn.getHeaderFields().get("Set-Cookie");
            if (cookies != null) {
                for (String cookieTemp : cookies) {
                    cookie = String.valueOf(HttpCookie.parse(cookieTemp).get(0));

                    if (cookie.startsWith("PHPSESSID=")){

                        // ローカル領域にCookieを保存する。
                        baseActivity.cookieManager.setCookie("https://android.service.example/", cookie);

                        baseActivity.cookieManager.flush();
                    }
                }
            }


        } catch (Exception e) {

            // These URLs get a non-null marker instead of a response, so onPostExecute passes it
            // to their callbacks rather than showing the toast.
            if (url.equals(ServiceLocator.getPrefs().getString("uploadhost"))) {

                return "601".getBytes();

            } else if (url.equals(ServiceLocator.getPrefs().getString("google_kb")) || url.equals(ServiceLocator.getPrefs().getString("google_check"))) {
                return "NG".getBytes();
            }
        }   finally {

            try {
                // Each resource is closed in its own try, because is or httpConn is still null
                // when the request failed early; the resulting exception is ignored.
                is.close();
            } catch (Exception ignored) {}

            try {
                httpConn.disconnect();
            } catch (Exception ignored) {}

            try {
                baos.close();
            } catch (Exception ew) {}
        }

        return result;
    }

    /**
     * Both maps are keyed by field name, so adding the same name again replaces the earlier value,
     * and HashMap iteration means parts are not written in the order they were added.
     */
    public void addFile(String fieldName, Uri uri) {
        fileFields.put(fieldName, uri);
    }
    public void addField(String name, String value) {
        formFields.put(name, value);
    }

    @Override
    protected void onPreExecute() {
        setLoading(true);
    }

    /**
     * Hook for subclasses: it gets true on the UI thread before the request and false from
     * doInBackground on the worker thread, so an override that touches views must post to the UI
     * thread.
     */
    protected void setLoading(boolean state) {
    }


    @Override
    protected byte[] doInBackground(Void... voids) {

        byte[] bytes = executeRequest();
        setLoading(false);
        return bytes;
    }

    public void onStatus(String status) {

    }

    @Override
    protected void onPostExecute(byte[] bytes) {

        if (bytes != null) {

            if (callback != null) {
                if (url.equals("https://android.chat-app.example/api/apiInformation.php")) {
                    callback.onApiInformationResponse(new String(bytes));
                } else if (url.equals(ServiceLocator.getPrefs().getString("register"))){

                    callback.onRegisterResponse(new String(bytes));
                } else if (url.equals(ServiceLocator.getPrefs().getString("text_api"))) {

                    callback.onTextResponse(bytes);

                } else if (url.equals(ServiceLocator.getPrefs().getString("region_url"))) {

                    callback.onRegionListResponse(bytes);
                } else if (url.equals(ServiceLocator.getPrefs().getString("prof_register"))) {

                    callback.onProfileRegisterResponse(bytes);

                } else if (url.equals(ServiceLocator.getPrefs().getString("midokuget"))) {
                    callback.onBadgeUpdate(new String(bytes));
                } else if (url.equals(ServiceLocator.getPrefs().getString("uploadhost"))){
                    callback.onImageUploadResponse(bytes);
                } else if (url.equals(ServiceLocator.getPrefs().getString("google_check"))) {


                    callback.onBillingLimitResponse(bytes);
                } else if (url.equals(ServiceLocator.getPrefs().getString("google_kb"))){

                    callback.onBillingResult(bytes);
                } else if (url.equals(ServiceLocator.getPrefs().getString("userlogin"))) {
                    callback.onLoginResponse(bytes);
                } else if (url.equals(ServiceLocator.getPrefs().getString("google_kb_v3"))) {

                    callback.onBillingResult(bytes);
                }




            }
        } else {
            Toast.makeText(activity, "通信エラー。ネットワーク環境をお確かめください", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Must be set before the task finishes, because onPostExecute reads it only once, when the
     * response arrives.
     */
    public void setCallback(ResponseListener callback) {

        this.callback = callback;
    }

}
