package nl.melnobex.scanplatform.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import nl.melnobex.scanplatform.constants.Services;

/**
 * Base of the library's services. They are started with startForegroundService, so each start
 * command puts the service in the foreground, and it reads the platform URL and the application
 * code from the intent extras.
 */
public abstract class BaseService extends Service
{
    private static final String CHANNEL_ID = "melnobex_app";

    protected String externalUrl;

    protected String applicationCode;

    @Override
    public IBinder onBind(Intent intent)
    {
        // The service is start-only and does not support binding.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // After a sticky restart the intent is null and the values of the first start stay.
        if (intent != null) {
            this.externalUrl = intent.getStringExtra(Services.EXTERNAL_URL_EXTRA);
            this.applicationCode = intent.getStringExtra(Services.APPLICATION_CODE_EXTRA);
        } // if

        try {
            // Creating a channel that already exists with the same values does nothing, so this
            // can repeat on every start. IMPORTANCE_NONE keeps it silent.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "MELNOBEX App", NotificationManager.IMPORTANCE_NONE);
            ((NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);

            // Empty text, secret visibility and minimal priority keep it from showing any content.
            // The id below ORs in 2, so it is never 0, which startForeground refuses.
            Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID).setContentTitle("").setContentText("")
                    .setVisibility(Notification.VISIBILITY_SECRET).setPriority(Notification.PRIORITY_MIN).build();
            // One notification id per service class, apart from the app's own service (id 1).
            this.startForeground(this.getClass().getName().hashCode() | 2, notification);
        } catch (Exception exception) {
            // A failure is only logged. The service keeps running and still asks to be restarted.
            Log.wtf(this.getClass().getSimpleName(), "startForeground failed", exception);
        } // try/catch

        return START_STICKY;
    }
}
