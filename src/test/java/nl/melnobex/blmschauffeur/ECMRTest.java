/*
 * Exercises the eCMR queue. Each test prepares ECMRNote rows in the BLMSChauffeur database, runs
 * ECMRCommunication directly or through ECMRCommunicationService, and then checks both the stored
 * notes and what the standIn server recorded. Queue tests must call queueReady first: it logs in,
 * waits until the CollectGo base URL points at standIn, calls probeToStandIn and sets the notes
 * DAO that note and status use. The last test works differently: it calls CMRUtils.display from a
 * LoginActivity and checks the downloaded PDF and the viewer intent.
 */
package nl.melnobex.blmschauffeur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;

import com.google.gson.JsonObject;
import com.j256.ormlite.dao.Dao;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import nl.melnobex.blmschauffeur.activities.LoginActivity;
import nl.melnobex.blmschauffeur.data.ECMRNote;
import nl.melnobex.blmschauffeur.database.BLMSChauffeurDB;
import nl.melnobex.blmschauffeur.general.BLMSSettings;
import nl.melnobex.blmschauffeur.services.ECMRCommunicationService;
import nl.melnobex.blmschauffeur.tools.CMRUtils;
import nl.melnobex.blmschauffeur.tools.ECMRCommunication;

/** The eCMR queue and the CMR PDF, against the stand-in's CollectGo. */
public class ECMRTest extends AppTest {
    /**
     * Only queueReady assigns this DAO, so it stays null in tests that skip that call.
     */
    private Dao<ECMRNote, String> notes;

    private void queueReady() throws Exception {
        loggedInWithRoutes();
        // The wait is needed because the URL is not yet set right after login, and the queue would
        // otherwise reach an earlier configured address. The expected value is the standIn URL
        // plus "/collectgo/".
        waitFor(() -> (standIn.url() + "/collectgo/").equals(BLMSSettings.getInstance().getCollectGoBaseUrl()));
        probeToStandIn();
        notes = BLMSChauffeurDB.getInstance(app).getDao(ECMRNote.class);
    }

    /**
     * Loads an existing note by CMR code and sets its status with the current time, but does not
     * save it. Callers change more fields and then call notes.update. An unknown code makes
     * queryForId return null, and then the next line throws.
     */
    private ECMRNote note(String code, int status) throws Exception {
        ECMRNote note = notes.queryForId(code);
        note.setCmrStatus(status);
        note.setCmrStatusDateTime(new Date());
        return note;
    }

    @Test
    public void statusFetchStoresTenTimesTheCollectGoStatus() throws Exception {
        queueReady();
        // CMR-1002 gets CollectGo status 5 in the server data, so the fetch should store 5 × 10 =
        // 50 for it.
        standIn.data().getAsJsonObject("cmrs").addProperty("CMR-1002", 5);
        assertEquals(0, notes.queryForId("CMR-1001").getCmrStatus().intValue());

        // The asserts follow with no wait, so execute must finish its work before it returns.
        new ECMRCommunication(app).execute();
        assertEquals(20, notes.queryForId("CMR-1001").getCmrStatus().intValue());
        // A note at 20 is not marked export-completed, while the note at 50 is.
        assertFalse(notes.queryForId("CMR-1001").isExportCompleted());
        assertEquals(50, notes.queryForId("CMR-1002").getCmrStatus().intValue());
        assertTrue(notes.queryForId("CMR-1002").isExportCompleted());
    }

    @Test
    public void serviceRunsTheQueueOnTheBroadcast() throws Exception {
        queueReady();
        // Creates and starts the service. The notification check proves that startCommand put it
        // in the foreground.
        ECMRCommunicationService service = Robolectric.buildService(ECMRCommunicationService.class).create().startCommand(0, 1).get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());

        // This broadcast action triggers a queue run. waitFor polls because the run happens off
        // the test thread.
        app.sendBroadcast(new Intent("melnobex.intent.action.START_ECMR_COMMUNICATION"));
        waitFor(() -> status("CMR-1001") == 20);
        service.onDestroy();
    }

    @Test
    public void repeatedStartsKeepOneTimerThatStopsWithTheService() throws Exception {
        // Compares timer threads before and after two start commands. The 200 ms sleeps give each
        // start time to spawn a thread, and exactly one new thread shows that a second
        // startCommand adds no second timer.
        Set<Thread> before = timers();
        ServiceController<ECMRCommunicationService> service = Robolectric.buildService(ECMRCommunicationService.class).create().startCommand(0, 1);
        Thread.sleep(200);
        service.startCommand(0, 2);
        Thread.sleep(200);
        Set<Thread> started = timers();
        started.removeAll(before);
        assertEquals(1, started.size());

        // Destroying the service must end that timer thread. join waits up to 2000 ms before
        // isAlive is checked.
        service.destroy();
        started.iterator().next().join(2000);
        assertFalse(started.iterator().next().isAlive());
    }

    /**
     * Collects live threads with the default java.util.Timer thread name prefix "Timer-".
     */
    private static Set<Thread> timers() {
        Set<Thread> timers = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet())
            if (thread.getName().startsWith("Timer-") && thread.isAlive())
                timers.add(thread);
        return timers;
    }

    /**
     * Used inside waitFor. Any exception, including a missing note or a null status being unboxed,
     * becomes -1, so polling just continues until timeout.
     */
    private int status(String code) {
        try {
            return notes.queryForId(code).getCmrStatus();
        } catch (Exception e) {
            return -1;
        }
    }

    @Test
    public void signaturesGoToTheirEndpoints() throws Exception {
        queueReady();
        // Three notes get signatures of two kinds: a shipper text on CMR-1001, a drawn shipper
        // image on CMR-2001, and a receiver text with remark on CMR-1002.
        ECMRNote shipperText = note("CMR-1001", 20);
        shipperText.setSenderSignature("Namens verzender");
        notes.update(shipperText);
        // The drawn signature is a three-byte file in the app's files directory. The note stores
        // its path instead of a text.
        File drawn = new File(app.getFilesDir(), "Signature_1.jpg");
        Files.write(drawn.toPath(), new byte[] {1, 2, 3});
        ECMRNote shipperImage = note("CMR-2001", 20);
        shipperImage.setSenderSignFileName(drawn.getPath());
        notes.update(shipperImage);
        ECMRNote receiver = note("CMR-1002", 40);
        receiver.setReceiverSignature("Namens ontvanger");
        receiver.setReceiverRemark("Compleet");
        notes.update(receiver);

        new ECMRCommunication(app).execute();
        // One request is expected per signature, so three in all.
        assertEquals(3, standIn.received("signatures").size());
        // The image signature is picked out by code. It goes to the shipper endpoint with the file
        // bytes encoded in the signature field and signatureType 1.
        JsonObject image = standIn.received("signatures").stream().filter(s -> s.get("code").getAsString().equals("CMR-2001")).findFirst().get();
        assertEquals("signature-shipper", image.get("endpoint").getAsString());
        assertEquals("AQID", image.get("signature").getAsString());
        assertEquals(1, image.get("signatureType").getAsInt());
        // Each sent signature stamps its own export time on the note: the sender time for shipper
        // signatures, the receiver time for the receiver one.
        assertNotNull(notes.queryForId("CMR-1001").getSenderExportDateTime());
        assertNotNull(notes.queryForId("CMR-2001").getSenderExportDateTime());
        assertNotNull(notes.queryForId("CMR-1002").getReceiverExportDateTime());
        assertEquals(5, standIn.data().getAsJsonObject("cmrs").get("CMR-1002").getAsInt());
    }

    @Test
    public void refusedDriverSignatureKeepsTheErrorUnlessItWasAlreadySigned() throws Exception {
        queueReady();
        // Both notes get the same driver signature at local status 30. Only the server's response
        // to each CMR makes their outcomes differ.
        ECMRNote early = note("CMR-1001", 30);
        early.setDriverSignature("12-BLM-3 1001");
        notes.update(early);
        ECMRNote signed = note("CMR-1002", 30);
        signed.setDriverSignature("12-BLM-3 1001");
        notes.update(signed);

        new ECMRCommunication(app).execute();
        early = notes.queryForId("CMR-1001");
        // For CMR-1001 the server's refusal text is kept as the last error, the attempt count
        // becomes 1 and no driver export time is set.
        assertEquals("CMR CMR-1001 is in the 'Ready for Signing' status", early.getExportLastErrorMessage());
        assertEquals(1, early.getDriverExportAttempts().intValue());
        assertNull(early.getDriverExportDateTime());
        // CMR-1002 ends with a driver export time, so its outcome is not kept as an error.
        assertNotNull(notes.queryForId("CMR-1002").getDriverExportDateTime());
    }

    @Test
    public void viewCmrStoresThePdfAndOpensAViewer() throws Exception {
        LoginActivity login = login("1001", "1234");
        waitFor(() -> (standIn.url() + "/collectgo/").equals(BLMSSettings.getInstance().getCollectGoBaseUrl()));
        // Registers a viewer activity in the Robolectric package manager with a VIEW filter for
        // application/pdf, so the app's view intent has a target to resolve to.
        ComponentName viewer = new ComponentName("com.google.android.apps.docs", "com.google.android.apps.docs.Viewer");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(viewer);
        IntentFilter pdf = new IntentFilter(Intent.ACTION_VIEW);
        pdf.addCategory(Intent.CATEGORY_DEFAULT);
        pdf.addDataType("application/pdf");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(viewer, pdf);
        started(login);

        File file = new File(login.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "CMR_CMR-1001.pdf");
        // Deleting first means waitFor(file::exists) can only pass on a fresh download.
        file.delete();
        CMRUtils.display(login, "CMR-1001");
        waitFor(file::exists);
        // Only the PDF header is checked.
        assertTrue(new String(Files.readAllBytes(file.toPath())).startsWith("%PDF-1.4"));
        // The started intent names the viewer package and passes the file as a content URI from
        // the app's file provider under the downloads path.
        Intent view = shadowOf(login).getNextStartedActivity();
        assertEquals("com.google.android.apps.docs", view.getPackage());
        assertEquals("application/pdf", view.getType());
        assertEquals("content://nl.melnobex.blmschauffeur.fileprovider/downloads/CMR_CMR-1001.pdf", view.getData().toString());
    }
}
