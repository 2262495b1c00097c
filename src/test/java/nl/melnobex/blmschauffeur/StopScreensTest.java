/*
 * Robolectric tests of a single stop. stopScreen logs in with routes, makes the first trip and a
 * chosen stop active in BLMSApplication, and builds StopActivity. Each test then works the action
 * rows, the report dialog, bulk load and unload, the back-press guard and the complete-and-sign
 * chain. Results are checked on the shared Trip objects held in trip, in the local databases, and
 * in what the standIn server has received. The completion test passes intents by hand from
 * StopActivity to CompleteStopActivity to SignatureActivity and feeds each result back with
 * receiveResult, because Robolectric does not run that chain itself.
 */
package nl.melnobex.blmschauffeur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.List;

import nl.melnobex.blmschauffeur.activities.CompleteStopActivity;
import nl.melnobex.blmschauffeur.activities.SignatureActivity;
import nl.melnobex.blmschauffeur.activities.StopActivity;
import nl.melnobex.blmschauffeur.activities.StopInfoActivity;
import nl.melnobex.blmschauffeur.data.ECMRNote;
import nl.melnobex.blmschauffeur.data.Stop;
import nl.melnobex.blmschauffeur.data.StopAction;
import nl.melnobex.blmschauffeur.data.Trip;
import nl.melnobex.blmschauffeur.database.BLMSChauffeurDB;
import nl.melnobex.blmschauffeur.general.BLMSApplication;
import nl.melnobex.blmschauffeur.general.BLMSSettings;
import nl.melnobex.scanplatform.database.ScanplatformDB;
import nl.melnobex.scanplatform.database.entities.Status;

/** The stop with its actions, reporting them, and completing the stop with a signature. */
public class StopScreensTest extends AppTest {
    /**
     * Set by stopScreen, or by hand in the completion test. The assertions read the screens' edits
     * on it, so it holds the same objects the screens change.
     */
    private Trip trip;

    /**
     * The active trip and stop are set before setup() builds the screen. The screen shows
     * whichever stop is active at that moment, as the bulk test's second screen for stop 1 shows.
     */
    private StopActivity stopScreen(int stopIndex) throws Exception {
        loggedInWithRoutes();
        trip = BLMSApplication.getInstance().routes.getTrips().get(0);
        BLMSApplication.getInstance().setActiveTrip(trip);
        BLMSApplication.getInstance().setActiveStop(trip.getStops().get(stopIndex));
        return Robolectric.buildActivity(StopActivity.class).setup().get();
    }

    @Test
    public void stopScreenShowsTheStopAndItsActions() throws Exception {
        // Granted before the screen starts, because the location requests counted at the end of
        // this test are made while the screen starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        StopActivity screen = stopScreen(0);

        assertEquals("Kwekerij Het Westland", text(screen, R.id.stopTitle));
        assertTrue(text(screen, R.id.stopRemark).contains("Laden aan dock 3"));
        // rows() gives the list's row views. Stop 0 has two actions; the first is a load with the
        // truck-load icon and no progress icon yet.
        List<View> rows = rows(screen.findViewById(R.id.stopActionsRecyclerView));
        assertEquals(2, rows.size());
        assertEquals("CC", text(rows.get(0), R.id.stopActionUnit));
        assertEquals("VL", text(rows.get(0), R.id.stopActionDelivery));
        assertEquals("ROZ", text(rows.get(0), R.id.stopActionLoad));
        assertEquals(R.drawable.icon_truck_load, image(rows.get(0), R.id.stopActionIcon));
        assertEquals(View.GONE, rows.get(0).findViewById(R.id.stopActionProgressIcon).getVisibility());
        // Only bulk load is offered for this stop. Complete stays disabled while actions are still
        // open, and the bulk test shows it becoming enabled once they are all reported.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btnBulkLoad).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.btnBulkUnload).getVisibility());
        assertFalse(screen.findViewById(R.id.btnComplete).isEnabled());

        // started() lists the activities the screen has started. The info screen is then built by
        // hand and reads the same active stop.
        screen.findViewById(R.id.stopInfoIcon).performClick();
        assertTrue(started(screen).contains(StopInfoActivity.class.getName()));
        StopInfoActivity info = Robolectric.buildActivity(StopInfoActivity.class).setup().get();
        // The location text is the stop name, a newline, then the address; the two phone numbers
        // are joined by a newline.
        assertTrue(text(info, R.id.tvLocatie).startsWith("Kwekerij Het Westland\nKassenweg 12, 2671 AA"));
        assertEquals("0174-123456\n06-12345678", text(info, R.id.tvTelefoonnummers));

        // The screen returns before any fix: one fresh-location request waits, beside the steady one.
        Robolectric.buildActivity(StopActivity.class).setup();
        assertEquals(2, shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
    }

    @Test
    public void scanIconOpensTheScanAppAtThisLocation() throws Exception {
        // Registers a package, an activity and a default-category filter for the scan action, so
        // that an intent for that action can resolve under Robolectric.
        android.content.ComponentName ilos = new android.content.ComponentName("nl.melnobex.ilos", "nl.melnobex.ilos.SelectScanType");
        shadowOf(app.getPackageManager()).installPackage(new android.content.pm.PackageInfo() {{ packageName = "nl.melnobex.ilos"; }});
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(ilos);
        android.content.IntentFilter filter = new android.content.IntentFilter("nl.melnobex.ilos.action.SELECT_SCANTYPE");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(ilos, filter);
        StopActivity screen = stopScreen(0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.stopGoScanIcon).getVisibility());
        // The result is discarded because the call is used only to clear the launches so far. The
        // next getNextStartedActivity is therefore the scan intent.
        started(screen);

        screen.findViewById(R.id.stopGoScanIcon).performClick();
        Intent scan = shadowOf(screen).getNextStartedActivity();
        assertEquals("nl.melnobex.ilos.action.SELECT_SCANTYPE", scan.getAction());
        // The stop's location GLN goes along as an extra so the scan app opens at this location.
        assertEquals("8712345000017", scan.getStringExtra("nl.melnobex.ilos.extras.LOCATION_GLN"));
    }

    @Test
    public void confirmedActionIsReportedStoredAndSent() throws Exception {
        StopActivity screen = stopScreen(0);
        // Tapping the first row opens the report dialog, prefilled with 10, the same amount a bulk
        // load reports for this action.
        rows(screen.findViewById(R.id.stopActionsRecyclerView)).get(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("10", ((EditText) dialog.findViewById(R.id.edAantal)).getText().toString());

        // The minus icon lowers the amount by one, so 10 becomes 9, the report amount checked
        // below.
        dialog.findViewById(R.id.icAantalMin).performClick();
        ((EditText) dialog.findViewById(R.id.edStopActionReportRemark)).setText("Een doos nat");
        dialog.findViewById(R.id.btnConfirmEntry).performClick();

        // Confirming sets the action status to 400 and moves both the trip and stop status IDs to
        // 300. It also writes exactly one Status row to the scanplatform database.
        StopAction action = trip.getStops().get(0).getStopActions().get(0);
        assertEquals(400, action.getStopActionStatus());
        assertEquals(9.0, action.getReportAmount(), 0);
        assertEquals("Een doos nat", action.getReportRemark());
        assertEquals(300L, trip.getStatusID());
        assertEquals(300L, trip.getStops().get(0).getStatusID());
        assertEquals(1, new ScanplatformDB(app).getDao(Status.class).countOf());
        // The report is sent later. Idling one second runs the delayed work, and waitFor then
        // polls until the server has stored the report.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> !standIn.received("stopActionReports").isEmpty());
        assertEquals("Een doos nat", standIn.received("stopActionReports").get(0).get("reportRemark").getAsString());
        // Once the action is reported, the row's progress icon changes to the check.
        assertEquals(R.drawable.icon_check_solid, image(rows(screen.findViewById(R.id.stopActionsRecyclerView)).get(0), R.id.stopActionProgressIcon));
    }

    @Test
    public void newlandScannerCountsScansAndCloseCancels() throws Exception {
        // Build.MODEL is set before the screen starts, and scan mode 1 is set before the dialog
        // opens, so the scan broadcasts below are picked up.
        ShadowBuild.setModel("NLS-MT90");
        StopActivity screen = stopScreen(0);
        BLMSSettings.getInstance().setScanMode(1);
        rows(screen.findViewById(R.id.stopActionsRecyclerView)).get(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();

        // Sends two scan-result broadcasts, with barcodes CC-0 and CC-1. Each one counts once, so
        // the amount reads 2 and the load unit shows the last barcode.
        for (int i = 0; i < 2; i++)
            app.sendBroadcast(new Intent("nlscan.action.SCANNER_RESULT").putExtra("SCAN_BARCODE1", "CC-" + i)
                    .putExtra("SCAN_STATE", "ok").putExtra("SCAN_BARCODE_TYPE", 1));
        // Robolectric delivers broadcasts on the main looper, so the looper is idled before the
        // dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", ((EditText) dialog.findViewById(R.id.edAantal)).getText().toString());
        assertEquals("CC-1", ((TextView) dialog.findViewById(R.id.tvLaadeenheid)).getText().toString());

        // Closing with the title-bar icon discards the scans: the dialog closes and the action
        // status stays 0.
        dialog.findViewById(R.id.dialogScanTitlebarCloseIcon).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(0, trip.getStops().get(0).getStopActions().get(0).getStopActionStatus());
    }

    @Test
    public void scanDialogOpensWithoutAnActiveStop() throws Exception {
        // The row is fetched while the stop is still active, and the active stop is cleared only
        // before the tap. The dialog must still open with the action's amount.
        StopActivity screen = stopScreen(0);
        View row = rows(screen.findViewById(R.id.stopActionsRecyclerView)).get(0);
        BLMSApplication.getInstance().setActiveStop(null);
        row.performClick();
        assertEquals("10", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edAantal)).getText().toString());
    }

    @Test
    public void bulkLoadAndBulkUnloadReportTheOpenActions() throws Exception {
        // Bulk load reports every open action of the first stop at once. Each action gets status
        // 400, the first gets its full amount of 10, and completing the stop becomes possible.
        StopActivity depot = stopScreen(0);
        depot.findViewById(R.id.btnBulkLoad).performClick();
        for (StopAction action : trip.getStops().get(0).getStopActions())
            assertEquals(400, action.getStopActionStatus());
        assertEquals(10.0, trip.getStops().get(0).getStopActions().get(0).getReportAmount(), 0);
        assertTrue(depot.findViewById(R.id.btnComplete).isEnabled());

        // A load without an order ID is passed over.
        trip.getStops().get(0).getStopActions().get(1).setOrderID(null);
        // Stop 1 is opened in a second screen. Bulk unload there reports its first action with
        // amount 10 and an accessory amount of 20.
        BLMSApplication.getInstance().setActiveStop(trip.getStops().get(1));
        StopActivity auction = Robolectric.buildActivity(StopActivity.class).setup().get();
        auction.findViewById(R.id.btnBulkUnload).performClick();
        StopAction unload = trip.getStops().get(1).getStopActions().get(0);
        assertEquals(400, unload.getStopActionStatus());
        assertEquals(10.0, unload.getReportAmount(), 0);
        assertEquals(20, unload.getReportAccessory1Amount().intValue());
    }

    @Test
    public void leavingWithAnUnsignedCmrAsksToCompleteTheStop() throws Exception {
        StopActivity screen = stopScreen(0);
        // Back is sent through the dispatcher. With a CMR still unsigned, the screen shows a
        // dialog instead of finishing.
        screen.getOnBackPressedDispatcher().onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog.findViewById(R.id.btnCompleteStop));
        assertFalse(screen.isFinishing());

        dialog.findViewById(R.id.btnCompleteStop).performClick();
        assertTrue(started(screen).contains(CompleteStopActivity.class.getName()));
    }

    @Test
    public void completedStopCarriesRemarkSignatureAndCmrSignatures() throws Exception {
        // The controller is built before the login and the active-stop setup. The activity itself
        // is created only at setup() below, after the active stop is set.
        ActivityController<StopActivity> stop = Robolectric.buildActivity(StopActivity.class);
        loggedInWithRoutes();
        trip = BLMSApplication.getInstance().routes.getTrips().get(0);
        BLMSApplication.getInstance().setActiveTrip(trip);
        BLMSApplication.getInstance().setActiveStop(trip.getStops().get(0));
        StopActivity screen = stop.setup().get();
        // Bulk load comes first because complete stays disabled while actions are open. started()
        // then clears the launches made so far.
        screen.findViewById(R.id.btnBulkLoad).performClick();
        started(screen);
        screen.findViewById(R.id.btnComplete).performClick();
        // Complete is started for a result, so its intent is taken from the for-result queue and
        // handed to a CompleteStopActivity built by hand.
        Intent completeIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        CompleteStopActivity complete = Robolectric.buildActivity(CompleteStopActivity.class, completeIntent).setup().get();
        // Save stays disabled until a signature comes back.
        assertFalse(complete.findViewById(R.id.btnSaveAndClose).isEnabled());

        complete.findViewById(R.id.btnSign).performClick();
        Intent signIntent = shadowOf(complete).getNextStartedActivityForResult().intent;
        SignatureActivity signature = Robolectric.buildActivity(SignatureActivity.class, signIntent).setup().get();
        View pad = signature.findViewById(R.id.signaturePad);
        // Clearing disables both clear and save again, so a second stroke is needed before saving.
        draw(pad);
        assertTrue(signature.findViewById(R.id.btnClear).isEnabled());
        signature.findViewById(R.id.btnClear).performClick();
        assertFalse(signature.findViewById(R.id.btnClear).isEnabled());
        assertFalse(signature.findViewById(R.id.btnSaveAndClose).isEnabled());
        draw(pad);
        signature.findViewById(R.id.btnSaveAndClose).performClick();
        // Saving writes the signature to a file and returns RESULT_OK with that file's path in the
        // SIGNATURE_FILENAME extra.
        assertEquals(Activity.RESULT_OK, shadowOf(signature).getResultCode());
        String signFile = shadowOf(signature).getResultIntent().getStringExtra("melnobex.intent.extra.SIGNATURE_FILENAME");
        assertTrue(new File(signFile).exists());

        // Feeds the signature result back to the complete screen by hand, because Robolectric does
        // not pass results between activities.
        shadowOf(complete).receiveResult(signIntent, Activity.RESULT_OK, shadowOf(signature).getResultIntent());
        assertTrue(complete.findViewById(R.id.btnSaveAndClose).isEnabled());
        ((EditText) complete.findViewById(R.id.edCompleteStopReportRemark)).setText("Alles geladen");
        // Saving copies the remark and signature file to stop 0 and the signature file to note
        // CMR-1001 in the app database. The note's driver signature is the trip's plate followed
        // by the employee number.
        complete.findViewById(R.id.btnSaveAndClose).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(complete).getResultCode());
        Stop depot = trip.getStops().get(0);
        assertEquals("Alles geladen", depot.getReportRemark());
        assertEquals(signFile, depot.getSignatureFileName());
        // The DAO type arguments are spelled out so that queryForId takes a String key.
        ECMRNote note = BLMSChauffeurDB.getInstance(app).<com.j256.ormlite.dao.Dao<ECMRNote, String>, ECMRNote>getDao(ECMRNote.class).queryForId("CMR-1001");
        assertEquals(signFile, note.getSenderSignFileName());
        assertEquals("12-BLM-3 1001", note.getDriverSignature());

        // Returning RESULT_OK to the stop screen finishes it. The stop report then reaches the
        // server once the main looper has run a second of delayed work.
        shadowOf(screen).receiveResult(completeIntent, Activity.RESULT_OK, null);
        assertTrue(screen.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> !standIn.received("stopReports").isEmpty());
        assertEquals("Alles geladen", standIn.received("stopReports").get(0).get("reportRemark").getAsString());
    }

    @Test
    public void viewCmrShowsThePdfOfEachOpenCmr() throws Exception {
        stopScreen(0);
        // Waits until the settings hold the CollectGo base URL. The server sets that URL at start
        // to its own address plus /collectgo/.
        waitFor(() -> BLMSSettings.getInstance().getCollectGoBaseUrl().startsWith(standIn.url()));
        CompleteStopActivity complete = Robolectric.buildActivity(CompleteStopActivity.class).setup().get();
        File downloads = complete.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // Old PDFs are deleted first, so the check below only passes on files this click
        // downloaded, one for each open CMR.
        new File(downloads, "CMR_CMR-1001.pdf").delete();
        new File(downloads, "CMR_CMR-1002.pdf").delete();
        complete.findViewById(R.id.btnViewCMR).performClick();
        waitFor(() -> new File(downloads, "CMR_CMR-1001.pdf").exists() && new File(downloads, "CMR_CMR-1002.pdf").exists());
    }

    /**
     * Draws a short stroke on the pad. All events share one down time, event times are 20 ms
     * apart, the point moves right and down, and the stroke ends with ACTION_UP.
     */
    private static void draw(View pad) {
        long now = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_MOVE, 120, 80, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, 150, 90, 0));
    }
}
