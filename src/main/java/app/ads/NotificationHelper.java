package app.ads;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.soltanor.proxy.fast.stable.ui.loading.LoadingActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Static helper that posts a single notification whose tap opens LoadingActivity. The manager is
 * kept in a static field and refreshed on every call.
 */
public abstract class NotificationHelper {
    public static final NotificationHelper instance = null;
    public static NotificationManagerCompat notificationManager;
    // PendingIntent.FLAG_IMMUTABLE from API 26 on
    public static final int immutableFlag = (Build.VERSION.SDK_INT >= 26) ? 33554432 : 0;

    public static final void showNotification(Context context) {
        notificationManager = NotificationManagerCompat.from(context);
        // On API 26 and later the channel id must match a registered channel, so the channel is
        // created before the notification is built.
        NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(context, "ROCKET");
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel notificationChannel = new NotificationChannel("ROCKET", "ROCKET", 4);
            notificationChannel.setLightColor(-16776961);
            notificationChannel.setLockscreenVisibility(0);
            NotificationManagerCompat notificationManagerCompat = notificationManager;
            Intrinsics.checkNotNull(notificationManagerCompat);
            // Re-creating a channel that already has this id does not reset settings the user
            // changed, so calling this on every show is harmless.
            notificationManagerCompat.createNotificationChannel(notificationChannel);
            notifyBuilder.setChannelId("ROCKET");
        }
        notifyBuilder.setSmallIcon(2131689490);
        notifyBuilder.setDefaults(8);
        // With the fixed id below, re-posting only updates the visible notification and does not
        // alert again.
        notifyBuilder.setOnlyAlertOnce(true);
        Intent intent = new Intent(context, LoadingActivity.class);
        intent.putExtra("ROCKET", "rocket");
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
        intent.setFlags(270532608);
        int i = immutableFlag;
        Bundle bundle = new Bundle();
        bundle.putString("ROCKET", "rocket");
        // The request code and intent are fixed, so each call matches the same PendingIntent and
        // does not add a new one.
        notifyBuilder.setContentIntent(PendingIntent.getActivity(context, 66, intent, i, bundle));
        notifyBuilder.setAutoCancel(true);
        notifyBuilder.setPriority(1);
        notifyBuilder.setCategory("service");
        notifyBuilder.setCustomBigContentView(new RemoteViews(context.getPackageName(), 2131492939));
        notifyBuilder.setCustomContentView(new RemoteViews(context.getPackageName(), 2131492940));
        Notification notifyBuild = notifyBuilder.build();
        NotificationManagerCompat notificationManagerCompat2 = notificationManager;
        Intrinsics.checkNotNull(notificationManagerCompat2);
        // The fixed id 1111 means each call replaces the previous notification instead of
        // stacking.
        notificationManagerCompat2.notify(1111, notifyBuild);
    }
}
