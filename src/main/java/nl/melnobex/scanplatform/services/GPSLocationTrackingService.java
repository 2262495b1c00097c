/*
 * Stores every location reported by the GPS and network providers in the library's database on a
 * short-lived worker thread, and posts the stored rows to the platform from a Timer thread or
 * after a broadcast. onCreate registers the receiver and gets the DAO; onStartCommand, which runs
 * on every start, requests location updates and starts the timer, each only while its field is
 * still null; onDestroy unregisters the receiver, removes the updates and cancels the timer.
 * sendAll is synchronized, so at most one send loop runs at a time.
 */
package nl.melnobex.scanplatform.services;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import nl.melnobex.scanplatform.api.ScanplatformRestClient;
import nl.melnobex.scanplatform.api.entities.gpsTrackings.GPSLocationTrackings;
import nl.melnobex.scanplatform.api.entities.gpsTrackings.response.GPSLocationTrackingResult;
import nl.melnobex.scanplatform.constants.BroadcastMessageTypes;
import nl.melnobex.scanplatform.constants.DeviceTypes;
import nl.melnobex.scanplatform.conversions.GPSLocationTrackingConversions;
import nl.melnobex.scanplatform.database.ScanplatformDB;
import nl.melnobex.scanplatform.database.entities.GPSLocationTracking;
import nl.melnobex.scanplatform.tools.ArrayTools;
import nl.melnobex.scanplatform.tools.DeviceTools;

/**
 * Background service that tracks the device: every location fix is stored, and the stored fixes
 * are sent to the scan platform every minute and on an "action_send_gps" broadcast. A fix is
 * deleted once the platform returns its id.
 */
public final class GPSLocationTrackingService extends BaseService
{
    /**
     * Timer delay and period in milliseconds: the first send happens one minute after the first
     * start command, then one every minute.
     */
    private static final long SEND_INTERVAL = 60000;

    /**
     * Minimum time between updates in milliseconds; the minimum distance passed with it is 0
     * metres, so time alone throttles the updates.
     */
    private static final long MIN_TIME_BETWEEN_FIXES = 60000;

    private final IntentFilter intentFilterActionSendGps = new IntentFilter();

    /**
     * True only while sendAll is inside its try block; the finally block resets it, so an
     * exception cannot leave it set.
     */
    private boolean isSending = false;

    private Dao<GPSLocationTracking, Integer> trackingDao;

    private LocationManager locationManager;

    private Timer timer;

    @Override
    public void onCreate()
    {
        super.onCreate();
        this.intentFilterActionSendGps.addAction(BroadcastMessageTypes.ACTION_SEND_GPS);
        this.registerReceiver(this.sendGpsReceiver, this.intentFilterActionSendGps, Context.RECEIVER_EXPORTED);

        try (ScanplatformDB db = new ScanplatformDB(this)) {
            this.trackingDao = db.getDao(GPSLocationTracking.class);
        } catch (Exception exception) {
            Log.wtf(this.getClass().getSimpleName(), "Could not create DAO", exception);
        } // try/catch
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        int retval = super.onStartCommand(intent, flags, startId);

        // Updates are requested at most once per service instance, only on models missing from
        // GPS_LESS_MODELS and only with fine location permission; if permission is missing,
        // locationManager stays null and a later start command tries again.
        if (this.locationManager == null && !ArrayTools.contains(DeviceTypes.GPS_LESS_MODELS, Build.MODEL)
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            this.locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
            // Each provider is asked only if the device has it; on a device with both, both
            // deliver locations to the same listener.
            for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (this.locationManager.getAllProviders().contains(provider)) {
                    this.locationManager.requestLocationUpdates(provider, MIN_TIME_BETWEEN_FIXES, 0, this.locationListener);
                } // if
            } // for each
        } // if

        // Only the first start creates the timer, so repeated start commands do not add more send
        // schedules.
        if (this.timer == null) {
            this.timer = new Timer();
            this.timer.schedule(new TimerTask() {
                @Override
                public void run()
                {
                    // Runs on the Timer's own background thread, so the blocking HTTP call in
                    // sendAll stays off the main thread.
                    GPSLocationTrackingService.this.sendAll();
                } // run()
            }, SEND_INTERVAL, SEND_INTERVAL);
        } // if

        return retval;
    }

    @Override
    public void onDestroy()
    {
        // Pairs with registerReceiver in onCreate; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        this.unregisterReceiver(this.sendGpsReceiver);
        if (this.locationManager != null) {
            this.locationManager.removeUpdates(this.locationListener);
        } // if
        if (this.timer != null) {
            // Stops further runs; a send that is already running goes on until its loop ends.
            this.timer.cancel();
        } // if

        super.onDestroy();
    }

    /**
     * Runs on a worker thread started by the listener; a failed insert, including one on a DAO
     * that onCreate could not create, is logged and that location is not stored.
     */
    private void store(Location location)
    {
        try {
            this.trackingDao.create(new GPSLocationTracking(location.getLatitude(), location.getLongitude(), new Date(location.getTime())));
        } catch (Exception exception) {
            Log.wtf(this.getClass().getSimpleName(), "Could not store location", exception);
        } // try/catch
    }

    /**
     * Sends the stored fixes in batches of 30, oldest first, until none are left or the platform
     * confirms none of a batch.
     */
    private synchronized void sendAll()
    {
        // Offline means no attempt at all; the rows stay in the table for the next timer tick or
        // broadcast.
        if (this.isSending || !DeviceTools.hasNetworkConnection((ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE))) {
            return;
        } // if

        this.isSending = true;
        try {
            // The query runs again after every delete, so each pass takes the 30 lowest remaining
            // IDs; 75 rows that are all confirmed go out as batches of 30, 30 and 15, then an
            // empty result ends the loop.
            List<GPSLocationTracking> trackings = this.trackingDao.queryBuilder().orderBy("ID", true).limit(30L).query();
            while (!trackings.isEmpty()) {
                List<nl.melnobex.scanplatform.api.entities.gpsTrackings.GPSLocationTracking> apiTrackings = new ArrayList<>();
                for (GPSLocationTracking tracking : trackings) {
                    apiTrackings.add(GPSLocationTrackingConversions.toApi(tracking));
                } // for each

                GPSLocationTrackings entity = new GPSLocationTrackings();
                entity.setScannerId(DeviceTools.getDeviceId(this));
                entity.setGpsLocationTrackings(apiTrackings);

                // A new client is made for each batch from 5000L and the URL of the start intent;
                // execute() blocks this thread until the reply or an exception arrives.
                GPSLocationTrackingResult result = ScanplatformRestClient.createApi(5000L, this.externalUrl)
                        .postGPSLocationTrackings(this.applicationCode, entity).execute().body();
                // A null body, which Retrofit gives for a non-success status, or no confirmed ids
                // ends this send, so an unconfirmed batch is not posted again at once but waits
                // for the next trigger.
                if (result == null || result.getGpsLocationTrackings() == null || result.getGpsLocationTrackings().isEmpty()) {
                    break;
                } // if

                // Only the ids the platform returned are deleted; a row of the batch it did not
                // confirm remains and is queried again in the next pass.
                this.trackingDao.deleteIds(result.getGpsLocationTrackings());
                trackings = this.trackingDao.queryBuilder().orderBy("ID", true).limit(30L).query();
            } // while
        } catch (Exception exception) {
            // A network or database failure ends this send: batches already confirmed stay
            // deleted, the rest stay stored.
            Log.wtf(this.getClass().getSimpleName(), exception);
        } finally {
            this.isSending = false;
        } // try/catch/finally
    }

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(@NonNull Location location)
        {
            // A new single-thread executor per location moves the insert off the thread that
            // delivers location callbacks; shutdown lets the queued task finish and then ends that
            // thread.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(() -> GPSLocationTrackingService.this.store(location));
            executor.shutdown();
        } // onLocationChanged()
    };

    private final BroadcastReceiver sendGpsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent)
        {
            // onReceive runs on the main thread, so the blocking send is handed to a one-off
            // thread; if a send is already running, this one waits for the synchronized lock.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(() -> GPSLocationTrackingService.this.sendAll());
            executor.shutdown();
        } // onReceive()
    };
}
