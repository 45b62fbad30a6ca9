/*
 * Handles Firebase Cloud Messaging events: a new token is stored in preferences, and each data
 * message with non-empty text is shown as a notification. Tapping the notification opens
 * SplashActivity with the message's "url" value as an extra. A missing title is replaced by the
 * app name.
 */
package com.bradelix.android.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.bradelix.android.R;
import com.bradelix.android.activity.SplashActivity;
import com.bradelix.android.data.ServiceLocator;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private Handler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler();
    }

    @Override
    public void onNewToken(String token) {
        // A token may arrive in a process that no screen has set up.
        ServiceLocator.init(this);
        ServiceLocator.getPrefs().putString("token", token);
    }

    @Override
    public void onMessageReceived(final RemoteMessage message) {

        super.onMessageReceived(message);
        final Map<String, String> data = message.getData();

        // A message with an empty or missing "message" value is dropped without showing anything.
        if ( TextUtils.isEmpty(data.get("message")) ) {
            return;
        }

        if ( TextUtils.isEmpty(data.get("title")) ) {
            data.put("title", this.getResources().getString(R.string.app_name));
        }

        showNotification(data);
    }

    private void showNotification(Map<String, String> data) {

        // 通知領域にクリックイベントを設定
        // （１）Activityを起動するIntentの作成
        Intent intent = new Intent(this, SplashActivity.class); // urlをExtra
        // With request code 0 and FLAG_UPDATE_CURRENT, every notification shares one
        // PendingIntent, so a tap on an older notification opens the url from the newest message.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("url", data.get("url"));
        // （２）Intentを内容とするPendingIntentを作成
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // 表示
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "nxs001")
                .setSmallIcon(R.drawable.small_icon)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.large_icon))
                .setContentTitle(data.get("title"))
                // 通知エリアに表示されるメッセージを設定
                .setContentText(data.get("message"))
                .setAutoCancel(true) // Notificationタップ時に自動的に消す。
                // Notificationに鳴動を設定
                .setSound(soundUri)
                .setContentIntent(pendingIntent) // Intent ＝ Activity起動
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);
        // From API 26 on, a notification is shown only if its channel exists; the id here must
        // match the one given to the builder, and creating a channel that already exists changes
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // OREO以上
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            NotificationChannel channel = new NotificationChannel("nxs001", "通知", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // Fixed id 0 makes each new message replace the previous notification instead of adding
        // another.
        NotificationManagerCompat.from(MyFirebaseMessagingService.this).notify(0, builder.build());
    }
}
