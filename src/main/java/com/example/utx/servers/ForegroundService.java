/*
 * A foreground service whose only work is to hold an ongoing notification. onCreate creates a
 * notification channel on Android O and later and builds a notification that opens MainActivity
 * when tapped. It then passes that notification to startForeground. onStartCommand asks to be
 * restarted after being killed, and binding is refused.
 */
package com.example.utx.servers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.example.utx.MainActivity;
import com.example.utx.R;

/**
 * Keeps the app's process in the foreground while reminders are pending: MainActivity starts it with
 * startForegroundService on O+ (and again when it is destroyed), so it posts its ongoing notification at once.
 */
public class ForegroundService extends Service {
    private static final int NOTIFICATION_ID = 1;
    /**
     * Every creation uses this one channel id. Creating a channel whose id already exists does not
     * add a second channel.
     */
    private static final String CHANNEL_ID = "utx_foreground";

    @Override
    public void onCreate() {
        super.onCreate();
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_MIN));
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        Intent open = new Intent(this, MainActivity.class);
        // FLAG_IMMUTABLE keeps the notification from altering the intent that opens MainActivity.
        PendingIntent content = PendingIntent.getActivity(this, 0, open, PendingIntent.FLAG_IMMUTABLE);
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentIntent(content)
                .setOngoing(true);
        // Called in onCreate, so the service is in the foreground before the first onStartCommand,
        // as the system requires soon after startForegroundService.
        startForeground(NOTIFICATION_ID, builder.build());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed. That reruns
        // onCreate and posts the notification again, and the intent may then be null.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses every bind, so the service can only be started.
        return null;
    }
}
