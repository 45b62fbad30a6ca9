/*
 * Opens a chooser that offers the camera, with a gallery or document picker as an extra choice,
 * for picking a JPEG image. It first checks storage and camera permissions and only requests them
 * if any is missing. Before launching, it creates an empty media entry and stores its URI in
 * MyApplication.cameraImageUri. The camera writes there and the result handler can read it, and
 * the chooser result comes back with request code 1000.
 */
package com.bradelix.android.data;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bradelix.android.MyApplication;

public class ImagePicker {
    /**
     * The permission request is asynchronous, so without all three permissions it only asks for
     * them; the chooser opens on the next call, once they are granted.
     */
    public static void openImagePicker(Activity activity){
        int readStoragePermission = ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE");
        int writeStoragePermission = ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
        int cameraPermission = ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA");

        if (readStoragePermission != PackageManager.PERMISSION_GRANTED || writeStoragePermission != PackageManager.PERMISSION_GRANTED || cameraPermission != PackageManager.PERMISSION_GRANTED){
            String[] permissions = { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA };

            // The activity's permission result callback receives this code, 0.
            int requestCode = 0;

            ActivityCompat.requestPermissions(activity, permissions, requestCode);
            return;
        }

        // The millisecond timestamp gives each capture its own title.
        String name = System.currentTimeMillis() + ".jpg";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // The entry is inserted before the camera runs, so it exists even if the user cancels or
        // picks from the gallery.
        MyApplication.cameraImageUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        // カメラの起動Intentの用意
        Intent mediaIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        mediaIntent.putExtra(MediaStore.EXTRA_OUTPUT, MyApplication.cameraImageUri);

        // ギャラリー選択のIntent
        String mimeType = "image/jpeg";

        Intent fileIntent;

        // Below KitKat the picker uses GET_CONTENT with any image type; newer versions use the
        // document picker, limited to openable JPEG files.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            mimeType = "image/*";
            fileIntent = new Intent(Intent.ACTION_GET_CONTENT);
        }
        else {
            fileIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            fileIntent.addCategory(Intent.CATEGORY_OPENABLE);
        }
        fileIntent.setType(mimeType);

        // ユーザーが使いたいものを選択
        Intent chooserIntent = Intent.createChooser(mediaIntent, "画像の選択");

        // ギャラリーのIntentを追加
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] { fileIntent });

        // Request code 1000 identifies this result in the activity's onActivityResult.
        activity.startActivityForResult(chooserIntent, 1000);
    }
}
