/*
 * Robolectric tests of the trip list and a single trip after login. They check how the list fills
 * from polled routes and raises the routes-changed dialog, and how a selected row opens its trip.
 * They also check how the trip screen picks the next stop for details and navigation, what trip
 * info shows, and that signing out empties the login. Each trip is taken from
 * BLMSApplication.routes and made active before its screen is built. Results are read from the
 * screens, the active trip and stop, and the requests the standIn server logged.
 */
package nl.melnobex.blmschauffeur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import nl.melnobex.blmschauffeur.activities.LoginActivity;
import nl.melnobex.blmschauffeur.activities.StopActivity;
import nl.melnobex.blmschauffeur.activities.TripActivity;
import nl.melnobex.blmschauffeur.activities.TripInfoActivity;
import nl.melnobex.blmschauffeur.activities.TripsActivity;
import nl.melnobex.blmschauffeur.data.Stop;
import nl.melnobex.blmschauffeur.data.Trip;
import nl.melnobex.blmschauffeur.general.BLMSApplication;
import nl.melnobex.blmschauffeur.general.BLMSSettings;

/** The trip list, the trip with its stops, trip info and sign-out. */
public class TripScreensTest extends AppTest {
    @Test
    public void tripListShowsTheTripsAndOpensTheSelectedOne() throws Exception {
        // The list is built only after the login check has marked the employee valid. It stays
        // empty until routes are fetched.
        login("1001", "1234");
        waitFor(() -> BLMSSettings.getInstance().activeEmployee.isValid());
        TripsActivity trips = Robolectric.buildActivity(TripsActivity.class).setup().get();
        assertEquals(0, rows(trips.findViewById(R.id.tripsRecyclerView)).size());

        // The list polls the routes 3 s after it shows; new routes bring the dialog once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> BLMSApplication.getInstance().routes.getTrips().size() == 2);
        // The latest dialog is kept as changed so that the later poll can be checked against it.
        Dialog changed = ShadowDialog.getLatestDialog();
        assertNotNull(changed.findViewById(R.id.btnRoutesChangedClose));
        List<View> rows = rows(trips.findViewById(R.id.tripsRecyclerView));
        assertEquals(2, rows.size());
        assertEquals("12-BLM-3", text(rows.get(0), R.id.tripLicensePlate));
        assertEquals("OX-12-AB", text(rows.get(0), R.id.tripTowedEquipment));
        // Hours show without a leading zero, so "6:00" rather than "06:00". The open button stays
        // hidden until a row is selected.
        assertEquals("6:00 - 14:00", text(rows.get(0), R.id.tripTimePeriod));
        assertEquals(View.GONE, rows.get(0).findViewById(R.id.btnOpenTrip).getVisibility());

        // Another 60 s brings a second routes GET. waitFor counts two such requests in the
        // server's log.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        waitFor(() -> requested("GET /api/blms/v1/routes/employee/5001") && standIn.received("requests").stream()
                .filter(r -> r.get("request").getAsString().startsWith("GET /api/blms/v1/routes")).count() == 2);
        // The routes have not changed, so the latest dialog is still the first one and no new
        // dialog was shown.
        assertSame(changed, ShadowDialog.getLatestDialog());
        changed.findViewById(R.id.btnRoutesChangedClose).performClick();
        assertFalse(changed.isShowing());

        // Rows are read again after the tap, and only the selected row shows its open button.
        rows.get(1).performClick();
        rows = rows(trips.findViewById(R.id.tripsRecyclerView));
        assertEquals(View.VISIBLE, rows.get(1).findViewById(R.id.btnOpenTrip).getVisibility());
        rows.get(1).findViewById(R.id.btnOpenTrip).performClick();
        // Opening the row makes its trip active, and 9002 is that trip's ID.
        assertEquals(9002L, BLMSApplication.getInstance().getActiveTrip().getTripID());
        assertTrue(started(trips).contains(TripActivity.class.getName()));
    }

    @Test
    public void tripScreenShowsTheStopsAndOpensTheNextOne() throws Exception {
        loggedInWithRoutes();
        Trip trip = BLMSApplication.getInstance().routes.getTrips().get(0);
        BLMSApplication.getInstance().setActiveTrip(trip);
        // The screen shows the first trip's plate and one row per stop, three in this case.
        TripActivity screen = Robolectric.buildActivity(TripActivity.class).setup().get();

        assertEquals("12-BLM-3", text(screen, R.id.tripLicensePlate));
        List<View> rows = rows(screen.findViewById(R.id.stopsRecyclerView));
        assertEquals(3, rows.size());
        assertEquals("Kwekerij Het Westland", text(rows.get(0), R.id.stopTitle));
        assertTrue(text(rows.get(1), R.id.stopAddress).contains("Legmeerdijk 313"));
        // The totals start with "Laden:", a non-breaking space (U+00A0) and 14, so the label and
        // the count stay on one line.
        assertTrue(text(rows.get(0), R.id.stopLoadUnloadTotals).startsWith("Laden:\u00A014"));
        // The next stop gets the arrow icon and later stops get the plain circle. Stop 0 then
        // holds status ID 200.
        assertEquals(R.drawable.icon_circle_arrow_right_solid, image(rows.get(0), R.id.stopProgressIcon));
        assertEquals(R.drawable.icon_circle_solid, image(rows.get(1), R.id.stopProgressIcon));
        assertEquals(200L, trip.getStops().get(0).getStatusID());

        // Details opens the next stop: it becomes the active stop and StopActivity is started.
        screen.findViewById(R.id.btnStopDetails).performClick();
        assertSame(trip.getStops().get(0), BLMSApplication.getInstance().getActiveStop());
        assertTrue(started(screen).contains(StopActivity.class.getName()));

        // With every stop at status 400 there is no next stop, so details shows an alert and
        // starts nothing.
        for (Stop stop : trip.getStops())
            stop.setStatusID(400L);
        screen.findViewById(R.id.btnStopDetails).performClick();
        assertEquals("Alle stops van deze rit zijn uitgevoerd.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(started(screen).contains(StopActivity.class.getName()));
    }

    @Test
    public void navigateOpensMapsWithTheNextStop() throws Exception {
        loggedInWithRoutes();
        Trip trip = BLMSApplication.getInstance().routes.getTrips().get(0);
        BLMSApplication.getInstance().setActiveTrip(trip);
        // Registers a maps activity for VIEW intents with the geo and google.navigation schemes,
        // so the navigate intent resolves.
        ComponentName maps = new ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(maps);
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        view.addCategory(Intent.CATEGORY_DEFAULT);
        view.addDataScheme("geo");
        view.addDataScheme("google.navigation");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(maps, view);
        TripActivity screen = Robolectric.buildActivity(TripActivity.class).setup().get();
        started(screen);

        screen.findViewById(R.id.btnStopNavigate).performClick();
        // The first stop is sent as geo coordinates. Once stops 0 and 1 are at 400, the third stop
        // is sent as a google.navigation query with its address URL-encoded: a comma becomes %2C
        // and a space becomes +.
        assertEquals("geo:51.9944,4.2097", shadowOf(screen).getNextStartedActivity().getData().toString());
        trip.getStops().get(0).setStatusID(400L);
        trip.getStops().get(1).setStatusID(400L);
        screen.findViewById(R.id.btnStopNavigate).performClick();
        assertEquals("google.navigation:q=Marktplein+4%2C3511+LX%2CUtrecht", shadowOf(screen).getNextStartedActivity().getData().toString());
    }

    @Test
    public void tripInfoShowsIdPlatesAndPeakVolume() throws Exception {
        loggedInWithRoutes();
        BLMSApplication.getInstance().setActiveTrip(BLMSApplication.getInstance().routes.getTrips().get(0));
        TripInfoActivity info = Robolectric.buildActivity(TripInfoActivity.class).setup().get();

        // Trip info shows the trip ID, the truck and towed plates joined by " _ ", and
        // getPeakVolume() exactly as returned.
        assertEquals("9001", text(info, R.id.tvRitplanID));
        assertEquals("12-BLM-3 _ OX-12-AB", text(info, R.id.tvKentekens));
        assertEquals(BLMSApplication.getInstance().getActiveTrip().getPeakVolume(), text(info, R.id.tvPiekVolume));
    }

    @Test
    public void signOutReturnsToAnEmptyLogin() throws Exception {
        // loggedInWithRoutes returns the login screen, which is kept so the test can check it is
        // emptied.
        LoginActivity login = loggedInWithRoutes();
        TripsActivity trips = Robolectric.buildActivity(TripsActivity.class).setup().get();
        ((Toolbar) trips.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.actSignOut, 0);

        // Sign-out starts LoginActivity with CLEAR_TOP, so the existing login screen receives the
        // intent. loginController.newIntent delivers it as the system would.
        Intent back = shadowOf(trips).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        loginController.newIntent(back);
        // After the intent is delivered, the employee is no longer valid and both entry fields are
        // blank.
        assertFalse(BLMSSettings.getInstance().activeEmployee.isValid());
        assertEquals("", ((EditText) login.findViewById(R.id.edEmployeeNumber)).getText().toString());
        assertEquals("", ((EditText) login.findViewById(R.id.edPincode)).getText().toString());
    }
}
