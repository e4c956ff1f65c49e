/*
 * Turns each incoming push message that has a notification part into a system notification. The
 * title and body come from that part. An optional picture_url in the data map is downloaded and
 * shown in the expanded view in place of the long-text style. On Android 8 and later, the channel
 * named in the builder is created before the notification is posted.
 */
package com.miverex.mandai.Activity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.miverex.mandai.Fragment.MainFragment;
import com.miverex.mandai.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        // a data-only message has no title or body to show
        if (notification == null) {
            return;
        }
        // The data map is read only for picture_url.
        Map<String,String> data = remoteMessage.getData();

        Bitmap largeIcon=BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_logo);
        Intent intent= new Intent(this,MainFragment.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_ONE_SHOT, so the pending intent can be used only once.
        PendingIntent pendingIntent= PendingIntent.getActivity(this,0,intent,PendingIntent.FLAG_ONE_SHOT);

        // This channel id must match the channel created below, or the notification is not shown
        // on Android 8 and later.
        NotificationCompat.Builder notificationBuilder= new NotificationCompat.Builder(this,"channel_id");

        notificationBuilder.setContentTitle(notification.getTitle());
        notificationBuilder.setContentText(notification.getBody());
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setContentInfo(notification.getTitle());
        notificationBuilder.setColor(Color.GREEN);

        // The long-text style keeps a long body from being cut to one line; the picture style
        // replaces it when an image loads.
        NotificationCompat.BigTextStyle bigStyle=new NotificationCompat.BigTextStyle();
        bigStyle.bigText(notification.getBody());
        notificationBuilder.setStyle(bigStyle);

        // led blinking on notification
        notificationBuilder.setLights(Color.RED, 1000, 300);
        // Priority only takes effect before Android 8; from then on, the importance of the channel
        // created below decides.
        notificationBuilder.setPriority(Notification.PRIORITY_MAX);
        notificationBuilder.setSmallIcon(R.drawable.logo);

        Bitmap remote_picture = null;
        try {
            String image = data.get("picture_url");
            // A missing or empty picture_url skips the download and keeps the text style.
            if(image!=null && !"".equals(image)){
                URL url = new URL(image);

                // The download blocks, which is allowed because onMessageReceived runs on a
                // background thread; try-with-resources closes the stream even if decoding fails.
                try (InputStream in = url.openConnection().getInputStream()) {
                    // decodeStream returns null for data it cannot decode, and the picture style
                    // then has no image.
                    remote_picture = BitmapFactory.decodeStream(in);
                }

                NotificationCompat.BigPictureStyle bigPicStyle = new NotificationCompat.BigPictureStyle();
                bigPicStyle.bigPicture(remote_picture);
                bigPicStyle.setSummaryText(notification.getBody());
                notificationBuilder.setStyle(bigPicStyle);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        NotificationManager mNotificationManager =(NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

        // NotificationChannel exists only from API 26; creating a channel that already exists does
        // not change its importance.
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.O){
            NotificationChannel notificationChannel=new NotificationChannel("channel_id","channel_name",NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("channel description");
            notificationChannel.setShowBadge(true);
            notificationChannel.canShowBadge();
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            // The pattern alternates wait and vibrate durations in milliseconds, starting with a
            // wait.
            notificationChannel.setVibrationPattern(new long[]{100,200,300,400,500});
            mNotificationManager.createNotificationChannel(notificationChannel);

        }

        // The fixed id 0 means each new message replaces the previous notification instead of
        // adding another.
        mNotificationManager.notify(0, notificationBuilder.build());

        Log.d("TAG", "onMessageReceived: Heloo data");
    }

}
