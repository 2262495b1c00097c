/*
 * Uploads queued statuses through a StatusSender on a repeating timer, and also on demand when an
 * ACTION_SEND_STATUS broadcast arrives. Each start command builds a new sender and starts a timer
 * chain on a short-lived executor thread. Each timer fires once after 60 s, sends, cancels itself
 * and starts the next timer for as long as the service is running. The timer path and the
 * broadcast path share the sender and one atomic flag, so only one send runs at a time. A partial
 * wake lock is held from creation until destruction.
 */
package nl.melnobex.scanplatform.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import nl.melnobex.scanplatform.constants.BroadcastMessageTypes;
import nl.melnobex.scanplatform.tools.StatusSender;

public final class StatusSendService extends BaseService
{
    /**
     * Matches only the manual send action; it is filled in onCreate before the receiver is
     * registered.
     */
    private final IntentFilter intentFilterActionSendStatus = new IntentFilter();

    /**
     * Cleared in onDestroy. executeTimer reads it before scheduling the next timer, so clearing it
     * ends the chain after the run that is due or in progress.
     */
    private boolean isRunning = true;

    /**
     * Guards against the timer and the manual trigger sending at once; it is checked and set in
     * one step, as both threads use it.
     */
    private final AtomicBoolean isSendingStatuses = new AtomicBoolean(false);

    /**
     * The one timer of the send chain; a later start command replaces it rather than adding one.
     */
    private Timer timer;

    /**
     * Replaced on every start command; both send paths skip sending while it is still null.
     */
    private StatusSender statusSender;

    /**
     * Keeps the CPU running with the screen off so the timer still fires; acquired without a
     * timeout in onCreate and released in onDestroy.
     */
    private PowerManager.WakeLock wakeLock;

    @Override
    public void onCreate()
    {
        super.onCreate();
        this.intentFilterActionSendStatus.addAction(BroadcastMessageTypes.ACTION_SEND_STATUS);
        this.registerReceiver(this.sendManualStatusReceiver, this.intentFilterActionSendStatus, Context.RECEIVER_EXPORTED);

        try {
            PowerManager powerManager = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
            this.wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "melnobex:status_sender");
            this.wakeLock.acquire();
        } catch (Exception exception) {
            Log.wtf(this.getClass().getSimpleName(), "Exception Wakelock", exception);
        }
    }

    @Override
    public void onDestroy()
    {
        // Unregistered first so no new manual send starts while the service is stopping.
        this.unregisterReceiver(this.sendManualStatusReceiver);

        super.onDestroy();

        Log.i(this.getClass().getSimpleName(), "Stopping service...");
        this.wakeLock.release();

        if (this.isRunning) {
            this.isRunning = false;
        } // if

        Log.i(this.getClass().getSimpleName(), "Stopped service");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        int retval = super.onStartCommand(intent, flags, startId);
        Log.i(this.getClass().getSimpleName(), "Starting service...");

        // Create status sender
        this.statusSender = new StatusSender(this, this.applicationCode, this.externalUrl);

        // Create new thread
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // startTimer runs on its own single-thread executor; the shutdown call below lets this one
        // task finish and then ends that thread.
        executor.execute(() -> {
            try {
                this.startTimer();
            } catch (Exception exception) {
                Log.wtf(this.getClass().getSimpleName(), exception);
            } // try/catch
        });
        executor.shutdown();

        Log.i(this.getClass().getSimpleName(), "Started service");
        return retval;
    }

    // ****************************************************************************************
    // Private methods :: Send status task
    // ****************************************************************************************
    private synchronized void startTimer()
    {
        // Synchronized because both start commands and the timer thread enter it at the end of
        // each run; cancelling the old timer first keeps at most one timer from this method
        // scheduled.
        if (this.timer != null) {
            this.timer.cancel();
        } // if
        final Timer timer = new Timer();
        this.timer = timer;
        // The 1000 ms period never takes effect, because the first run cancels its timer before
        // returning. Runs are therefore 60 s apart, counted from the end of one run: a run at 60 s
        // lasting 5 s gives the next run at 125 s.
        timer.schedule(new TimerTask() {
            @Override
            public void run()
            {
                try {
                    // The task passes the local timer, not the field, so executeTimer cancels the
                    // timer that ran it even after a newer one has replaced the field.
                    StatusSendService.this.executeTimer(timer);
                } catch (Exception exception) {
                    Log.wtf(this.getClass().getSimpleName(), exception);
                } // try/catch
            } // run()
        },
        60000, 1000);
    }

    private void executeTimer(final Timer timer)
    {
        Log.i(this.getClass().getSimpleName(), "Executing timer...");

        try {
            // compareAndSet takes the flag only if no manual send holds it; otherwise this run
            // skips sending and just reschedules.
            if (this.statusSender != null && this.isSendingStatuses.compareAndSet(false, true)) {
                this.statusSender.sendAll();
                this.isSendingStatuses.set(false);
            } // if
        } catch (Exception exception) {
            Log.wtf(this.getClass().getSimpleName(), exception);
            this.isSendingStatuses.set(false);
        } // try/catch

        Log.i(this.getClass().getSimpleName(), "Executed timer");
        // Cancelling ends this timer's thread; the chain goes on only through the new timer that
        // startTimer creates.
        timer.cancel();

        if (this.isRunning) {
            this.startTimer();
        } // if
    }

    // ****************************************************************************************
    // Private methods :: Send status manually
    // ****************************************************************************************
    private void sendManualStatus()
    {
        try {
            // While a timer send holds the flag, the manual request is dropped, not queued.
            if (this.statusSender != null && this.isSendingStatuses.compareAndSet(false, true)) {
                this.statusSender.sendAll();
                this.isSendingStatuses.set(false);

                // Any exception thrown by sendAll is logged; the flag is reset so later sends
                // can still run.
                return;
            } // if
        } catch (Exception exception) {
            Log.wtf(this.getClass().getSimpleName(), exception);
            this.isSendingStatuses.set(false);
        } // try/catch
    }

    // ****************************************************************************************
    // Private classes :: Broadcast receivers
    // ****************************************************************************************
    private final BroadcastReceiver sendManualStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent)
        {
            // A new single-thread executor is made for each broadcast and shut down after its send.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            // onReceive is called on the main thread, so the network and database work of sendAll
            // is moved off it.
            executor.execute(() -> StatusSendService.this.sendManualStatus());
            executor.shutdown();
        } // onReceive()
    };
}
