/*
 * Service that keeps the app in the foreground with one low-importance notification. The
 * constructor reads the package name and uses the app_name string as the channel id, so
 * MyApplication.getInstance() must be ready before the service is created. onCreate registers the
 * channel on API 26 and later and calls startForeground with id 1, and onStart repeats that call.
 * buildNotification builds the notification once and caches it.
 */
package com.telvafen.dabaoapp;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.telvafen.dabaoapp.app.MyApplication;

public class NotificationService extends Service
{

    public NotificationService()
    {
        packageName = MyApplication.getInstance().getPackageName();
        channelId = MyApplication.getInstance().getString(R.string.app_name);
    }

    public final Notification buildNotification()
    {
        // Once built, the cached notification is returned, so the launch and intent setup below
        // run only on the first call.
        if (notification != null)
        {
            return notification;
        }
        // The app's own launch intent is started right away and also wrapped as the tap action of
        // the notification.
        Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
        startActivity(intent);
        PendingIntent pendingintent = PendingIntent.getActivity(this, 0, intent, 0);
        Notification.Builder builder = new Notification.Builder(this).setSmallIcon(R.mipmap.ic_logo).setContentIntent(pendingintent).setContentTitle("\u5e94\u7528\u540e\u53f0\u6b63\u5728\u8fd0\u884c").setContentText("\u89e6\u6478\u5373\u53ef\u6253\u5f00\u5e94\u7528");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // Channels exist only from API 26 on; older versions build the notification without
            // one.
            builder.setChannelId(channelId);
        }
        notification = builder.build();
        return notification;
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        // The channel must exist before startForeground on API 26 and later.
        NotificationManager notificationmanager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // The channel id is the app name, and the channel's visible name is the package name
            // followed by that same app name.
            NotificationChannel notificationchannel = new NotificationChannel(channelId, packageName + channelId, NotificationManager.IMPORTANCE_LOW);
            notificationmanager.createNotificationChannel(notificationchannel);
        }
        startForeground(1, buildNotification());
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onStart(Intent intent, int startId)
    {
        super.onStart(intent, startId);
        // Reusing id 1 with the cached notification keeps a single foreground notification instead
        // of adding another each time the service is started.
        startForeground(1, buildNotification());
    }

    public final String channelId;
    public final String packageName;
    public Notification notification;
}
