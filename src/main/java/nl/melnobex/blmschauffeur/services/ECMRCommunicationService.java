/*
 * Runs ECMRCommunication.execute in the background, on a Timer (first after 30 seconds, then every
 * 2 minutes) and on demand whenever a broadcast with the start action arrives. Both triggers go
 * through startCommunication, where a one-permit semaphore taken without waiting lets one run
 * proceed and drops any trigger that arrives while it is busy. onCreate registers the receiver and
 * takes a partial wake lock, onStartCommand creates the ECMRCommunication and (re)starts the
 * timer, and onDestroy unregisters, cancels and releases in turn. A broadcast received before the
 * first start command does nothing, as the communication object is still null.
 */
package nl.melnobex.blmschauffeur.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import nl.melnobex.blmschauffeur.general.BLMSConstants;
import nl.melnobex.blmschauffeur.general.BLMSDebug;
import nl.melnobex.blmschauffeur.tools.ECMRCommunication;

public final class ECMRCommunicationService extends Service {

    /**
     * First run 30000 ms after the timer starts, then repeats with a fixed delay of 120000 ms
     * between runs.
     */
    private static final int ECMR_COMMUNICATION_SERVICE_START_DELAY = 30 * 1000; // 30 seconds in milliseconds
    private static final int ECMR_COMMUNICATION_SERVICE_REPEAT_PERIOD = 120 * 1000; // 2 minutes in milliseconds

    /**
     * Acquired in onCreate and released in onDestroy, keeping the CPU awake for timer runs while
     * the screen is off.
     */
    private PowerManager.WakeLock wakeLock;

    final private IntentFilter intentFilterActionStartECMRCommunication = new IntentFilter();
    /**
     * Whichever of the timer or the broadcast receiver gets the single permit does the run; the
     * other trigger is dropped, not queued.
     */
    final private Semaphore semaphoreECMRCommunication = new Semaphore(1);
    /**
     * Created in onStartCommand; while null, startCommunication does nothing.
     */
    private ECMRCommunication eCMRCommunication;
    private Timer timer;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * On O and later, registers a channel with IMPORTANCE_NONE and builds an empty, secret,
     * minimum-priority notification, so the required foreground notification stays out of sight;
     * below O it returns null, but onStartCommand calls it only on O and later.
     */
    private Notification createNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final String CHANNEL_ID = "melnobex_app";
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    "MELNOBEX App", NotificationManager.IMPORTANCE_NONE);

            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);

            return new NotificationCompat.Builder(this, CHANNEL_ID).setContentTitle("").setContentText("").setVisibility(Notification.VISIBILITY_SECRET).setPriority(Notification.PRIORITY_MIN).build();
        } else
            return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        intentFilterActionStartECMRCommunication.addAction(BLMSConstants.INTENT_ACTION_START_ECMR_COMMUNICATION);
        // Registered before any start command, so broadcasts can arrive early; RECEIVER_EXPORTED
        // lets broadcasts from outside this app trigger a run too.
        registerReceiver(eCMRCommunicationReceiver, intentFilterActionStartECMRCommunication, Context.RECEIVER_EXPORTED);

        // A wake lock failure is logged and swallowed so the service still starts.
        try {
            PowerManager pm = ((PowerManager) getSystemService(Context.POWER_SERVICE));
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "melnobex:ecmr_communication");
            wakeLock.acquire();
        } catch(Exception exception) {
            BLMSDebug.log(this.getClass().getSimpleName() + " wakelock failed", exception);
        }
    }

    private final BroadcastReceiver eCMRCommunicationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs off the main thread because onReceive must return quickly; a new executor is
            // created for every broadcast and shut down once its run is done.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(() -> startCommunication());
            executor.shutdown();
        }
    };

    @Override
    public void onDestroy() {
        // Unregistered first so no new broadcast starts a run while the service is shutting down.
        unregisterReceiver(eCMRCommunicationReceiver);

        super.onDestroy();

        BLMSDebug.log(this.getClass().getSimpleName() + " stopping service...", BLMSDebug.LogType.VERBOSE);

        // Cancelling stops future ticks; a run already in progress is not interrupted.
        if (timer != null) {
            timer.cancel();
        }
        wakeLock.release();

        BLMSDebug.log(this.getClass().getSimpleName() + " service stopped", BLMSDebug.LogType.VERBOSE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                // Uses notification id 1; a failure is logged and the start command carries on.
                startForeground(1, createNotification());
            } catch (Exception e) {
                BLMSDebug.log(this.getClass().getSimpleName() + " onStartCommand startForeground failed", e);
            }
        }

        BLMSDebug.log(this.getClass().getSimpleName() + " starting service...", BLMSDebug.LogType.VERBOSE);
        // Each start command replaces any previous ECMRCommunication.
        eCMRCommunication = new ECMRCommunication(this);

        // startTimer runs on a single-thread executor that is shut down right after submission, so
        // its thread ends once the task finishes.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            try {
                // Every start command replaces the Timer, so repeated starts leave one timer; the
                // semaphore keeps runs from overlapping.
                startTimer();
            } catch (Exception exception) {
                BLMSDebug.log(this.getClass().getSimpleName() + " executer failed", exception);
            }
        });
        executor.shutdown();

        BLMSDebug.log(this.getClass().getSimpleName() + " service started", BLMSDebug.LogType.VERBOSE);

        // START_STICKY asks the system to recreate the service after it is killed and call
        // onStartCommand again, possibly with a null intent.
        return START_STICKY;
    }

    /**
     * Synchronized so two start commands racing on their executor threads cannot both create
     * timers and leave one uncancelled.
     */
    private synchronized void startTimer() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Exceptions are caught here because one escaping a TimerTask ends the Timer
                // thread and stops all later runs.
                try {
                    executeTimer(timer);
                } catch (Exception exception) {
                    Log.wtf(this.getClass().getSimpleName(), exception);
                }
            }
        }, ECMR_COMMUNICATION_SERVICE_START_DELAY, ECMR_COMMUNICATION_SERVICE_REPEAT_PERIOD);
    }

    /**
     * Wraps one scheduled run in verbose log lines; the work and the overlap check happen in
     * startCommunication.
     */
    private void executeTimer(Timer timer) {
        BLMSDebug.log(this.getClass().getSimpleName() + " executing timer...", BLMSDebug.LogType.VERBOSE);

        startCommunication();

        BLMSDebug.log(this.getClass().getSimpleName() + " timer executed", BLMSDebug.LogType.VERBOSE);
    }

    private void startCommunication() {
        try {
            // With zero wait, tryAcquire returns false at once when another run holds the permit,
            // so the call just returns; e.g. a broadcast during a timer run is skipped.
            if (semaphoreECMRCommunication.tryAcquire(0, TimeUnit.SECONDS)) {
                try {
                    if (eCMRCommunication != null) {
                        eCMRCommunication.execute();
                    }
                } finally {
                    semaphoreECMRCommunication.release();
                }
            }
        } catch (Exception exception) {
            BLMSDebug.log(this.getClass().getSimpleName() + " startCommunication failed", exception);
        }
    }
}
