/*
 * Shows the progress of an APK download as one ongoing notification and removes it when asked. The
 * constructor registers the channel on Android 8 and above, where a notification without a channel
 * is not shown. Each updateProgress posts under the same id, so it replaces the last one.
 */
package com.yd.saas.s2s.sdk.helper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * The progress notification of an APK download.
 */
public class CommNotificationHelper {
    private static final String CHANNEL_ID = "yd_saas_download";
    /**
     * One fixed id, so every update replaces the last notification and cancel removes it; all
     * instances share it.
     */
    private static final int NOTIFICATION_ID = 0x5964;
    private final Context mContext;
    private final NotificationManager mManager;

    public CommNotificationHelper(Context context) {
        mContext = context;
        mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A null manager makes every later call do nothing.
        if (mManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "下载", NotificationManager.IMPORTANCE_LOW));
        }
    }

    public void updateProgress(int progress) {
        if (mManager == null) return;
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(mContext, CHANNEL_ID) : new Notification.Builder(mContext);
        // The bar is clamped to 0 to 100, so -5 shows an empty bar, while the text shows the
        // number as given. Only the first post alerts, and ongoing keeps it from being swiped
        // away.
        builder.setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle("正在下载")
                .setContentText(progress + "%")
                .setProgress(100, Math.max(0, Math.min(100, progress)), false)
                .setOngoing(true)
                .setOnlyAlertOnce(true);
        mManager.notify(NOTIFICATION_ID, builder.build());
    }

    public void cancel() {
        if (mManager != null) {
            mManager.cancel(NOTIFICATION_ID);
        }
    }
}
