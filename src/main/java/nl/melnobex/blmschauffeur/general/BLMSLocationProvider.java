/*
 * Keeps the best location fix seen so far and hands it to callers through getLastLocation, which
 * can reject fixes that are too old. A steady listener, registered on both GPS and network at
 * construction, feeds it. So does an optional one-shot listener started by forceUpdate. Both pass
 * every fix through isBetterLocation and only store a winner in the shared lastLocation field.
 * Updates are requested only when location permission is already granted at that moment; otherwise
 * lastLocation stays null.
 */
package nl.melnobex.blmschauffeur.general;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

public class BLMSLocationProvider {
    private final Activity activity;
    private final LocationListener locationListener;
    private final LocationManager locationManager;

    /**
     * With 2 minutes (120000 ms) here and 5 minutes (300000 ms) below, a fix 6 minutes newer is
     * always kept, a fix 3 minutes older is always dropped, and anything in between falls through
     * to the accuracy rules.
     */
    private static final long IGNORE_NEW_LOCATION_RECEIVED_AFTER_MILLISECONDS = 1000 * 60 * 2;
    private static final long ALWAYS_ACCEPT_NEW_LOCATION_AFTER_MILLISECONDS = 1000 * 60 * 5;

    private static final long MINIMUM_TIME_MILLISECONDS_BETWEEN_UPDATES = 5000;
    private static final float MINIMUM_DISTANCE_METER_BETWEEN_UPDATES = 1;

    /**
     * Remembered so a repeat forceUpdate can unregister the previous one-shot listener; stays null
     * until the first forceUpdate.
     */
    private LocationListener quickLocationListener = null;


    /**
     * Written by both listeners and read by getLastLocation; nothing in this class clears it.
     */
    private Location lastLocation = null;

    public BLMSLocationProvider(Activity activity) {
        this.activity = activity;
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);

        // Define a listener that responds to location updates
        locationListener = new LocationListener() {
            public void onLocationChanged(Location location) {

                if(location != null && isBetterLocation(location)) {
                    lastLocation = location;
                }
            }

            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            public void onProviderEnabled(String provider) {
            }

            public void onProviderDisabled(String provider) {
            }
        };

        // The platform throws a SecurityException when updates are requested without permission,
        // hence the guard; both providers share one listener, so whichever reports first competes
        // with the other's fixes.
        if (BLMSUtils.isLocationPermissionGranted(this.activity)) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MINIMUM_TIME_MILLISECONDS_BETWEEN_UPDATES, MINIMUM_DISTANCE_METER_BETWEEN_UPDATES, locationListener);
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MINIMUM_TIME_MILLISECONDS_BETWEEN_UPDATES, MINIMUM_DISTANCE_METER_BETWEEN_UPDATES, locationListener);
        }
    }

    /**
     * Decides by time first, then by accuracy: newer than 5 minutes wins outright, older than 2
     * minutes loses outright. For the rest, a more accurate fix always wins, even if it is older.
     * A newer fix wins if it is no less accurate. It also wins if it is less accurate by at most
     * 200 but comes from the same provider.
     */
    protected boolean isBetterLocation(Location location) {

        if (location == null) {
            return false;
        }

        if (this.lastLocation == null) {
            return true;
        }

        long timeDelta = location.getTime() - this.lastLocation.getTime();
        boolean isSignificantlyNewer = timeDelta > ALWAYS_ACCEPT_NEW_LOCATION_AFTER_MILLISECONDS;
        boolean isSignificantlyOlder = timeDelta < -IGNORE_NEW_LOCATION_RECEIVED_AFTER_MILLISECONDS;
        boolean isNewer = timeDelta > 0;

        if (isSignificantlyNewer) {
            return true;
        }
        else if (isSignificantlyOlder) {
            return false;
        }


        // getAccuracy is a radius, so a positive delta means the new fix is worse; the int cast
        // truncates, so 10.4 against 10.0 gives 0 and counts as neither better nor worse.
        int accuracyDelta = (int) (location.getAccuracy() - this.lastLocation.getAccuracy());
        boolean isLessAccurate = accuracyDelta > 0;
        boolean isMoreAccurate = accuracyDelta < 0;
        boolean isSignificantlyLessAccurate = accuracyDelta > 200;

        boolean isFromSameProvider = isSameProvider(location.getProvider(), this.lastLocation.getProvider());

        // Example: old fix 10 m from network, new fix 1 minute newer at 150 m from network gives
        // delta 140, so the third rule accepts it; the same fix from GPS is rejected.
        if (isMoreAccurate) {
            return true;
        } else if (isNewer && !isLessAccurate) {
            return true;
        } else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) {
            return true;
        }
        return false;
    }

    /**
     * Null-tolerant string equality: two null providers count as the same.
     */
    private boolean isSameProvider(String provider1, String provider2) {
        if (provider1 == null) {
            return provider2 == null;
        }
        return provider1.equals(provider2);
    }

    /**
     * Asks both providers for an immediate fix with no time or distance threshold, so the first
     * fix from either arrives as soon as possible.
     */
    public void forceUpdate() {

        // A one-shot listener still waiting for its fix is replaced, not left running.
        if (this.quickLocationListener != null) {
            locationManager.removeUpdates(this.quickLocationListener);
        }
        this.quickLocationListener = new LocationListener() {
            public void onLocationChanged(Location location) {

                // Unregistering here, before the comparison, makes the listener take only one fix;
                // removeUpdates drops it from both providers, so the slower provider never
                // reports.
                locationManager.removeUpdates(quickLocationListener);
                if(location != null && isBetterLocation(location)) {
                    lastLocation = location;
                }

            }

            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            public void onProviderEnabled(String provider) {
            }

            public void onProviderDisabled(String provider) {
            }
        };

        if (BLMSUtils.isLocationPermissionGranted(this.activity)) {
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this.quickLocationListener);
        }
        if (BLMSUtils.isLocationPermissionGranted(this.activity)) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this.quickLocationListener);
        }
    }

    public Location getLastLocation() {
        return getLastLocation(0);
    }

    /**
     * A maxAgeSeconds of zero or less skips the age check. Example: maxAgeSeconds 30 allows 30000
     * ms, so a fix stamped 45 s ago returns null. The fix time is wall-clock UTC, the same clock
     * as System.currentTimeMillis.
     */
    public Location getLastLocation(long maxAgeSeconds)  {

        if(this.lastLocation  == null) {
            return null;
        }


        if(maxAgeSeconds > 0) {
            long ageMilliseconds = System.currentTimeMillis() - this.lastLocation.getTime();

            if(ageMilliseconds > (maxAgeSeconds * 1000)) {
                return null;
            }
        }

        return this.lastLocation;
    }
}
