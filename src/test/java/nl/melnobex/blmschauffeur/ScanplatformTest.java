/*
 * Tests the scanplatform library as the app uses it. FloritrackStatusUtils turns a stop action
 * into a Status row in ScanplatformDB, and StatusSender or StatusSendService posts rows to the
 * server's scans endpoint and deletes the sent ones. StatusConversions shapes the API body, and
 * GPSLocationTrackingService stores location fixes and posts them when a broadcast arrives. Tests
 * that build statuses log in first through loggedInTrip, so trips and stops come from the routes
 * loaded at login.
 */
package nl.melnobex.blmschauffeur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.j256.ormlite.dao.Dao;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import nl.melnobex.blmschauffeur.data.Stop;
import nl.melnobex.blmschauffeur.data.Trip;
import nl.melnobex.blmschauffeur.general.BLMSApplication;
import nl.melnobex.blmschauffeur.tools.FloritrackStatusUtils;
import nl.melnobex.scanplatform.conversions.StatusConversions;
import nl.melnobex.scanplatform.database.ScanplatformDB;
import nl.melnobex.scanplatform.database.entities.GPSLocationTracking;
import nl.melnobex.scanplatform.database.entities.Status;
import nl.melnobex.scanplatform.services.GPSLocationTrackingService;
import nl.melnobex.scanplatform.services.StatusSendService;
import nl.melnobex.scanplatform.tools.StatusSender;
import standin.StandInServer;

/** The scanplatform library: Floritrack statuses and GPS fixes stored and sent to the stand-in. */
public class ScanplatformTest extends AppTest {
    /**
     * Builds a new ScanplatformDB on every call, so each count reads the rows as they are at that
     * moment.
     */
    private Dao<Status, Integer> statuses() throws Exception {
        return new ScanplatformDB(app).getDao(Status.class);
    }

    private Trip loggedInTrip() throws Exception {
        loggedInWithRoutes();
        return BLMSApplication.getInstance().routes.getTrips().get(0);
    }

    @Test
    public void statusForAShipmentIsStoredSentAndRemoved() throws Exception {
        Trip trip = loggedInTrip();
        Stop depot = trip.getStops().get(0);
        // Action 1 of the first stop creates no status and action 0 creates one, as the counts
        // before and after show.
        FloritrackStatusUtils.createStatus(app, trip, depot, depot.getStopActions().get(1));
        assertEquals(0, statuses().countOf());
        FloritrackStatusUtils.createStatus(app, trip, depot, depot.getStopActions().get(0));
        assertEquals(1, statuses().countOf());

        // An unreachable server: the sender gives up and keeps the status for the next round.
        StandInServer gone = new StandInServer(0, "stubs/data.json").start();
        // Stopping right after the start leaves nothing listening at this server's URL.
        gone.stop();
        // sendAll runs on another thread with a 10-second limit, so a hanging connection fails the
        // test instead of blocking it. The false result and the unchanged count show that the row
        // is kept.
        Future<Boolean> unreachable = Executors.newSingleThreadExecutor().submit(() -> new StatusSender(app, "BLMS", gone.url()).sendAll());
        assertFalse(unreachable.get(10, TimeUnit.SECONDS));
        assertEquals(1, statuses().countOf());

        // Against the reachable server sendAll returns true. The posted body carries the employee,
        // car and GLN values from the login data and the trip, and afterwards the row is deleted.
        assertTrue(new StatusSender(app, "BLMS", standIn.url()).sendAll());
        JsonObject scan = standIn.received("scans").get(0);
        assertEquals(4, scan.get("scanTypeId").getAsInt());
        assertEquals(1001, scan.get("employeeNumber").getAsInt());
        assertEquals("12-BLM-3", scan.get("carId").getAsString());
        assertEquals("8712345000017", scan.get("locationGln").getAsString());
        assertEquals(123456, scan.getAsJsonObject("shipment").get("id").getAsInt());
        assertEquals("8712345000024", scan.getAsJsonObject("orderingPartyReference").get("deliveryLocationGln").getAsString());
        assertEquals(0, statuses().countOf());
    }

    @Test
    public void unloadAtTheDestinationIsADelivery() throws Exception {
        Trip trip = loggedInTrip();
        Stop auction = trip.getStops().get(1);
        FloritrackStatusUtils.createStatus(app, trip, auction, auction.getStopActions().get(0));
        // Unloading at stop 1 yields scanTypeId 29, where loading at stop 0 gave 4.
        assertEquals(29, statuses().queryForAll().get(0).getScanTypeId());
    }

    @Test
    public void conversionLeavesOutWhatIsNotThere() {
        // Latitude 0.0, an empty employee number and a non-numeric unit type probe which parts
        // toApi leaves out. The gps part is absent even though longitude 4.2 is set.
        Status status = new Status();
        status.setEmployeeNumber("");
        status.setLoadUnitTypeId("X1");
        status.setLatitude(0.0);
        status.setLongitude(4.2);
        JsonObject api = new Gson().toJsonTree(StatusConversions.toApi(status)).getAsJsonObject();
        assertFalse(api.has("gps") || api.has("shipment") || api.has("distribution"));
        // Unit type "X1" becomes typeId -1 with no id field.
        assertEquals("{\"typeId\":-1}", api.getAsJsonObject("load").get("unit").toString());

        status.setLoadUnitTypeId("123456");
        status.setLoadUnitId("CC-7");
        api = new Gson().toJsonTree(StatusConversions.toApi(status)).getAsJsonObject();
        // With unit type "123456" and id "CC-7", the unit carries that id and typeId 1.
        assertEquals("{\"id\":\"CC-7\",\"typeId\":1}", api.getAsJsonObject("load").get("unit").toString());
    }

    @Test
    public void statusServiceRunsInTheForegroundAndSendsOnRequest() throws Exception {
        Trip trip = loggedInTrip();
        // The service reads the server URL and the application code from these start intent
        // extras.
        Intent intent = new Intent(app, StatusSendService.class).putExtra("externalUrl", standIn.url()).putExtra("applicationCode", "BLMS");
        StatusSendService service = Robolectric.buildService(StatusSendService.class, intent).create().startCommand(0, 1).get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());

        FloritrackStatusUtils.createStatus(app, trip, trip.getStops().get(0), trip.getStops().get(0).getStopActions().get(0));
        // The "action_send_status" broadcast asks the service to send. The send happens off the
        // test thread, so the received scan and the emptied table are both polled.
        app.sendBroadcast(new Intent("action_send_status"));
        waitFor(() -> !standIn.received("scans").isEmpty());
        waitFor(() -> count(this::statuses) == 0);
    }

    @Test
    public void gpsFixesAreStoredAndSent() throws Exception {
        start();
        // Fine location permission is granted before the service is created and asks for updates.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Intent intent = new Intent(app, GPSLocationTrackingService.class).putExtra("externalUrl", standIn.url()).putExtra("applicationCode", "BLMS");
        GPSLocationTrackingService service = Robolectric.buildService(GPSLocationTrackingService.class, intent).create().startCommand(0, 1).get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        Dao<GPSLocationTracking, Integer> fixes = new ScanplatformDB(app).getDao(GPSLocationTracking.class);
        assertEquals(0, fixes.countOf());

        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(52.09);
        location.setLongitude(5.12);
        location.setTime(System.currentTimeMillis());
        // The simulated GPS fix goes to the shadow location manager. Idling the main looper
        // delivers it to listeners before the test polls for the stored row.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> count(() -> fixes) == 1);

        // "action_send_gps" posts the stored fixes. The latitude must arrive within 1e-9 of the
        // value set, and the row is removed afterwards.
        app.sendBroadcast(new Intent("action_send_gps"));
        waitFor(() -> !standIn.received("gpsLocationTrackings").isEmpty());
        assertEquals(52.09, standIn.received("gpsLocationTrackings").get(0).get("latitude").getAsDouble(), 1e-9);
        waitFor(() -> count(() -> fixes) == 0);
        service.onDestroy();
    }

    /**
     * Lets count accept a DAO getter that may throw, so lambdas over statuses() and fixes share
     * one helper.
     */
    private interface DaoSupplier {
        Dao<?, Integer> get() throws Exception;
    }

    /**
     * Any exception yields -1, which no awaited count matches, so polling continues.
     */
    private static long count(DaoSupplier dao) {
        try {
            return dao.get().countOf();
        } catch (Exception e) {
            return -1;
        }
    }
}
