/*
 * Integration tests that run the app's real activities, database and HTTP clients against the
 * StandInServer set up by AppTest. Most tests log in or start the app, wait on the server's
 * recorded requests or on app state, and then check what the server received or what the app
 * stored. Several change standIn.data() during the test so the server answers the next request
 * differently. The date test uses no server and checks DateDeserializer alone.
 */
package nl.melnobex.blmschauffeur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;

import androidx.preference.PreferenceManager;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nl.melnobex.blmschauffeur.activities.LoginActivity;
import nl.melnobex.blmschauffeur.activities.TripsActivity;
import nl.melnobex.blmschauffeur.apis.DateDeserializer;
import nl.melnobex.blmschauffeur.apis.DeviceSettingsApiData;
import nl.melnobex.blmschauffeur.data.Logdata;
import nl.melnobex.blmschauffeur.data.Routes;
import nl.melnobex.blmschauffeur.data.Stop;
import nl.melnobex.blmschauffeur.data.StopAction;
import nl.melnobex.blmschauffeur.data.Trip;
import nl.melnobex.blmschauffeur.database.BLMSChauffeurDB;
import nl.melnobex.blmschauffeur.database.TripDatabaseManager;
import nl.melnobex.blmschauffeur.general.BLMSApplication;
import nl.melnobex.blmschauffeur.general.BLMSSettings;
import nl.melnobex.blmschauffeur.general.BLMSUpdater;
import nl.melnobex.blmschauffeur.general.ExportLogdataToApi;
import nl.melnobex.blmschauffeur.general.ExportModificationsToApi;

/** Login, route download, device settings, report export, log dump and update check against the stand-in backend. */
public class BackendTest extends AppTest {
    @Test
    public void rightPinLogsTheEmployeeInAndOpensTheTrips() throws Exception {
        LoginActivity login = login("1001", "1234");
        waitFor(() -> BLMSSettings.getInstance().activeEmployee.isValid());

        // The relation id and name come from the test data for employee 1001, and the same
        // relation id reappears as reporter in the report export test.
        assertEquals(5001, BLMSSettings.getInstance().activeEmployee.getRelationID());
        assertEquals("Jan de Vries", BLMSSettings.getInstance().activeEmployee.getName());
        assertTrue(started(login).contains(TripsActivity.class.getName()));
    }

    @Test
    public void wrongPinOrNoNumberIsRefused() throws Exception {
        // A wrong pin reaches the server; the wait on the field error shows its refusal arrived
        // back in the screen.
        LoginActivity login = login("1001", "9999");
        waitFor(() -> ((EditText) login.findViewById(R.id.edPincode)).getError() != null);
        assertFalse(BLMSSettings.getInstance().activeEmployee.isValid());
        assertFalse(started(login).contains(TripsActivity.class.getName()));

        // Counted before the second click, so the check below proves an empty employee number is
        // refused without any request.
        int requests = standIn.received("requests").size();
        ((EditText) login.findViewById(R.id.edEmployeeNumber)).setText("");
        login.findViewById(R.id.btnLogin).performClick();
        // The exact error text on the number field, compared as written.
        assertEquals("Personeelsnummer of pincode onjuist", ((EditText) login.findViewById(R.id.edEmployeeNumber)).getError().toString());
        // Gives a request that would be sent by mistake time to be recorded before the counts are
        // compared.
        Thread.sleep(200);
        assertEquals(requests, standIn.received("requests").size());
    }

    @Test
    public void routesAreMergedSortedStoredAndUpdated() throws Exception {
        login("1001", "1234");
        waitFor(() -> BLMSSettings.getInstance().activeEmployee.isValid());
        downloadRoutes();

        List<Trip> trips = BLMSApplication.getInstance().routes.getTrips();
        // Trip ids 9001 then 9002 check the order the app keeps after merging the download.
        assertEquals(List.of(9001L, 9002L), List.of(trips.get(0).getTripID(), trips.get(1).getTripID()));
        Stop auction = trips.get(0).getStops().get(1);
        assertEquals("Bloemenveiling Aalsmeer", auction.getLocation().getName());
        assertEquals("VL", auction.getStopActions().get(0).getDeliveryCode());
        assertEquals("12-BLM-3", trips.get(0).getAuto().getLicensePlate());

        // Reloads the routes from the database, so the checks below read what was stored, not what
        // was downloaded.
        BLMSApplication.getInstance().loadFromDatabase();
        trips = BLMSApplication.getInstance().routes.getTrips();
        assertEquals(2, trips.size());
        // The order after loading is not relied upon, so the trip is picked by its id.
        Trip stored = trips.get(0).getTripID() == 9001L ? trips.get(0) : trips.get(1);
        assertEquals(3, stored.getStops().size());
        assertEquals("12-BLM-3", stored.getAuto().getLicensePlate());

        // A copy of the routes holds the stops' locations and the actions' load units too.
        Routes copy = new Routes();
        // assign copies the routes into a new Routes; the checks below show that nested locations
        // and load units come along.
        copy.assign(BLMSApplication.getInstance().routes);
        Stop copied = copy.findTripByTripID(9001L).getStops().get(1);
        assertEquals("Bloemenveiling Aalsmeer", copied.getLocation().getName());
        assertEquals("CC", copied.getStopActions().get(0).getLoadUnit().getCode());

        // The office removes the afternoon trip, changes the amount at the auction and drops the truck's description.
        standIn.data().getAsJsonArray("trips").remove(1);
        // With the second trip removed just above, the next download must also delete it locally;
        // the amount 8 and the missing description test a change and a removal within a kept trip.
        standIn.data().getAsJsonArray("trips").get(0).getAsJsonObject().getAsJsonArray("stops").get(1).getAsJsonObject()
                .getAsJsonArray("stopactions").get(0).getAsJsonObject().addProperty("amount", 8);
        standIn.data().getAsJsonArray("trips").get(0).getAsJsonObject().getAsJsonObject("auto").remove("description");
        downloadRoutes();
        trips = BLMSApplication.getInstance().routes.getTrips();
        assertEquals(1, trips.size());
        // Delta 0: the amount must arrive exactly as 8.0.
        assertEquals(8.0, trips.get(0).getStops().get(1).getStopActions().get(0).getAmount(), 0);
        // A field dropped on the server becomes null locally instead of keeping the old
        // description.
        assertNull(trips.get(0).getAuto().getDescription());
        // Reloading proves the removal and the changes were written to the database, not only held
        // in memory.
        BLMSApplication.getInstance().loadFromDatabase();
        assertEquals(1, BLMSApplication.getInstance().routes.getTrips().size());
        assertEquals(8.0, BLMSApplication.getInstance().routes.getTrips().get(0).getStops().get(1).getStopActions().get(0).getAmount(), 0);
    }

    @Test
    public void deviceSettingsFromTheServerChangeTheSettings() throws Exception {
        start();
        // Before login the device settings request fails with this log text, matched as written;
        // the CollectGo URL must then still differ from the server's.
        waitFor(() -> ShadowLog.getLogs().stream().anyMatch(log -> log.msg.startsWith("Unsuccesful device settings request")));
        assertNotEquals(standIn.url() + "/collectgo/", BLMSSettings.getInstance().getCollectGoBaseUrl());

        login("1001", "1234");
        waitFor(() -> requested("GET /api/blms/v1/deviceSettings/" + standIn.data().get("organisationGLN").getAsString()));
        // The reply is handled after the request was recorded, so the new URL is waited for
        // separately.
        waitFor(() -> (standIn.url() + "/collectgo/").equals(BLMSSettings.getInstance().getCollectGoBaseUrl()));
        assertEquals("blms-chauffeur", BLMSSettings.getInstance().getCollectGoClientId());
        assertEquals(120, BLMSSettings.getInstance().getFinishedTripMaxMinutesVisible().intValue());
        assertTrue(BLMSSettings.getInstance().getStopExecuteFlexible());
        // The client id is also in the default preferences, not only in the settings object.
        assertEquals("blms-chauffeur", PreferenceManager.getDefaultSharedPreferences(app).getString("collectGoClientId", null));
    }

    @Test
    public void absentDeviceSettingKeepsTheLocalValue() throws Exception {
        start();
        BLMSSettings.getInstance().setStopExecuteFlexible(true);
        BLMSSettings.getInstance().setCollectGoClientId("local");
        // Parsed with a plain Gson: scanMode present as 0, collectGoClientId explicitly null and
        // stopExecuteFlexible absent; only the present non-null value may overwrite a local
        // setting.
        DeviceSettingsApiData settings = new GsonBuilder().create().fromJson("{\"scanMode\": 0, \"collectGoClientId\": null}", DeviceSettingsApiData.class);
        settings.assignTo(BLMSSettings.getInstance());

        assertEquals(0, BLMSSettings.getInstance().getScanMode().intValue());
        assertTrue(BLMSSettings.getInstance().getStopExecuteFlexible());
        assertEquals("local", BLMSSettings.getInstance().getCollectGoClientId());
        // The default of 1 in getInt shows the 0 was really stored.
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(app).getInt("scanMode", 1));

        // The server answers without settings.
        standIn.data().add("deviceSettings", JsonNull.INSTANCE);
        // The server's settings are JSON null now, so the reply after login must leave the local
        // client id alone.
        login("1001", "1234");
        waitFor(() -> requested("GET /api/blms/v1/deviceSettings/" + standIn.data().get("organisationGLN").getAsString()));
        // Nothing changes that could be waited for, so a fixed sleep plus an idle lets the reply's
        // callback run before the check.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("local", BLMSSettings.getInstance().getCollectGoClientId());
    }

    @Test
    public void confirmedReportsReachTheServerAndAreClearedForExport() throws Exception {
        LoginActivity login = login("1001", "1234");
        waitFor(() -> BLMSSettings.getInstance().activeEmployee.isValid());
        downloadRoutes();
        Trip trip = BLMSApplication.getInstance().routes.getTrips().get(0);
        Stop stop = trip.getStops().get(0);
        StopAction action = stop.getStopActions().get(0);
        // The first action and stop of the first trip get report values and export flags, then the
        // trip is stored so the export reads it from the database.
        action.setReportAmount(9.0);
        action.setStopActionStatus(400);
        action.markReportConfirmed();
        stop.setReportRemark("Een doos beschadigd");
        stop.setReportDoExport(true);
        new TripDatabaseManager(BLMSChauffeurDB.getInstance(login)).storeTrip(trip);

        new ExportModificationsToApi(login).execute();
        waitFor(() -> !standIn.received("stopReports").isEmpty() && !standIn.received("stopActionReports").isEmpty());
        JsonObject report = standIn.received("stopActionReports").get(0);
        // 1000 is the first action's id in the test data and 5001 the logged-in employee's
        // relation id.
        assertEquals(1000, report.get("stopactionId").getAsInt());
        assertEquals(9.0, report.get("reportAmount").getAsDouble(), 0);
        assertEquals(400, report.get("stopActionStatus").getAsInt());
        assertEquals(5001, report.get("reporterRelationId").getAsInt());
        assertEquals("Een doos beschadigd", standIn.received("stopReports").get(0).get("reportRemark").getAsString());

        // After a successful post the export flags are cleared on these same in-memory objects,
        // and the database query below returns no action left to export.
        waitFor(() -> !action.getReportDoExport() && !stop.getReportDoExport());
        List<StopAction> toExport = new ArrayList<>();
        new TripDatabaseManager(BLMSChauffeurDB.getInstance(login)).loadStopActionsToExport(BLMSApplication.getInstance().routes, toExport);
        assertTrue(toExport.isEmpty());
    }

    @Test
    public void logDumpSendsTheLogRowsInPages() throws Exception {
        LoginActivity login = start();
        BLMSChauffeurDB database = BLMSChauffeurDB.getInstance(login);
        // Empties the log table first so exactly the 501 rows written below are there.
        database.getDao(Logdata.class).delete(database.getDao(Logdata.class).queryForAll());
        // 501 rows with a first page of 500 force a second page holding the remaining row.
        for (int i = 0; i < 501; i++) {
            Logdata log = new Logdata();
            log.setLogDateTime(new Date());
            log.setLogType("WARNING");
            log.setMessage("regel " + i);
            database.getDao(Logdata.class).create(log);
        }

        new ExportLogdataToApi(login).execute();
        waitFor(() -> standIn.received("dumpLogdata").size() >= 2);
        int rows = 0;
        for (JsonObject page : standIn.received("dumpLogdata"))
            rows += page.getAsJsonArray("logdata").size();
        assertEquals(500, standIn.received("dumpLogdata").get(0).getAsJsonArray("logdata").size());
        // The first page must hold exactly 500 rows; the total is only checked as at least 501.
        assertTrue(rows >= 501);
    }

    @Test
    public void newerVersionOnTheServerOffersTheUpdate() throws Exception {
        LoginActivity login = start();
        waitFor(() -> requested("GET /api/scanners/v1/version"));
        // The server's initial version is not newer, so the check at start-up shows no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Raising the server's version to 2 makes the next check offer an update.
        standIn.data().addProperty("version", 2);
        new BLMSUpdater(login).checkForUpdates();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Installeren", update.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // Drains the queue of started activities so the next one read is the install intent.
        started(login);

        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> requested("GET /api/scanners/v1/download"));
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        android.content.Intent install = shadowOf(login).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is shared through the app's FileProvider under the downloads path, so the
        // installer gets a content URI, not a file path.
        assertEquals("content://nl.melnobex.blmschauffeur.fileprovider/downloads/melnobex_blms_chauffeur.apk", install.getData().toString());
    }

    @Test
    public void errorsAndWarningsAreLoggedToTheDatabaseAndVerboseOnlyWhenSet() throws Exception {
        LoginActivity login = start();
        com.j256.ormlite.dao.Dao<Logdata, ?> logs = BLMSChauffeurDB.getInstance(login).getDao(Logdata.class);
        long before = logs.countOf();
        // By default ERROR is written to the log table and VERBOSE is not, so the count rises by
        // one.
        nl.melnobex.blmschauffeur.general.BLMSDebug.log("kapot", nl.melnobex.blmschauffeur.general.BLMSDebug.LogType.ERROR);
        nl.melnobex.blmschauffeur.general.BLMSDebug.log("detail", nl.melnobex.blmschauffeur.general.BLMSDebug.LogType.VERBOSE);
        assertEquals(before + 1, logs.countOf());

        BLMSSettings.getInstance().setLogVerboseToDatabase(true);
        nl.melnobex.blmschauffeur.general.BLMSDebug.log("detail", nl.melnobex.blmschauffeur.general.BLMSDebug.LogType.VERBOSE);
        assertEquals(before + 2, logs.countOf());

        Logdata old = new Logdata();
        // 97 × 3600 × 1000 = 349,200,000 ms, 97 hours old; cleanOldLogData removes it, so the
        // count stays at before + 2.
        old.setLogDateTime(new Date(System.currentTimeMillis() - 97 * 3600 * 1000L));
        old.setLogType("ERROR");
        old.setMessage("oud");
        BLMSChauffeurDB.getInstance(login).store(old, false);
        BLMSApplication.getInstance().cleanOldLogData();
        assertEquals(before + 2, logs.countOf());
    }

    @Test
    public void serverDatesWithoutAZoneAreReadAsUtc() {
        com.google.gson.Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new DateDeserializer()).create();
        // The three strings name one instant: without a zone it is read as UTC, the +01:00 clock
        // shows one hour later, and Z is UTC; a JSON null gives null.
        assertEquals(1735732800000L, gson.fromJson("\"2025-01-01T12:00:00\"", Date.class).getTime());
        assertEquals(1735732800000L, gson.fromJson("\"2025-01-01T13:00:00.123+01:00\"", Date.class).getTime());
        assertEquals(1735732800000L, gson.fromJson("\"2025-01-01T12:00:00Z\"", Date.class).getTime());
        assertNull(gson.fromJson("null", Date.class));
    }
}
