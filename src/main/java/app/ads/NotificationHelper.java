/*
 * Posts a high-priority notification with custom small and expanded layouts that opens
 * LoadingActivity when tapped. On API 26 and up it first creates the "ROCKET" channel, which the
 * builder also uses. The notification manager is kept in a static field and refreshed on every
 * call. Because the notification id is fixed, a repeated call replaces the earlier notification
 * instead of adding another.
 */
package app.ads;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.soltanor.proxy.fast.stable.R;
import com.soltanor.proxy.fast.stable.ui.loading.LoadingActivity;

import kotlin.jvm.internal.Intrinsics;

public abstract class NotificationHelper {
    /**
     * Always null; the class is abstract and is used only through its static members.
     */
    public static final NotificationHelper instance = null;
    public static NotificationManagerCompat notificationManager;
    // PendingIntent.FLAG_MUTABLE from API 26 on
    public static final int mutableFlag = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ? PendingIntent.FLAG_MUTABLE : 0;

    public static final void showNotification(Context context) {
        // Refreshed from the given context on each call, so the later null checks pass.
        notificationManager = NotificationManagerCompat.from(context);
        NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(context, "ROCKET");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Calling this again with the same channel id does not create a duplicate channel.
            NotificationChannel notificationChannel = new NotificationChannel("ROCKET", "ROCKET", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            NotificationManagerCompat notificationManagerCompat = notificationManager;
            Intrinsics.checkNotNull(notificationManagerCompat);
            notificationManagerCompat.createNotificationChannel(notificationChannel);
            notifyBuilder.setChannelId("ROCKET");
        }
        notifyBuilder.setSmallIcon(R.mipmap.ic_notification);
        notifyBuilder.setDefaults(8);
        notifyBuilder.setOnlyAlertOnce(true);
        Intent intent = new Intent(context, LoadingActivity.class);
        intent.putExtra("ROCKET", "rocket");
        // Tapping starts LoadingActivity in a new task, or brings its existing task forward and
        // resets it if needed.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        Bundle bundle = new Bundle();
        bundle.putString("ROCKET", "rocket");
        // The bundle goes to getActivity as launch options, not as intent extras; the extra above
        // travels in the intent itself.
        notifyBuilder.setContentIntent(PendingIntent.getActivity(context, 66, intent, mutableFlag, bundle));
        // Auto-cancel removes the notification once it is tapped.
        notifyBuilder.setAutoCancel(true);
        notifyBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        notifyBuilder.setCategory(NotificationCompat.CATEGORY_SERVICE);
        notifyBuilder.setCustomBigContentView(new RemoteViews(context.getPackageName(), R.layout.notification_big));
        notifyBuilder.setCustomContentView(new RemoteViews(context.getPackageName(), R.layout.notification_small));
        Notification notifyBuild = notifyBuilder.build();
        NotificationManagerCompat notificationManagerCompat2 = notificationManager;
        Intrinsics.checkNotNull(notificationManagerCompat2);
        // The fixed id 1111 makes each call replace the notification posted by the previous one.
        notificationManagerCompat2.notify(1111, notifyBuild);
    }
}
