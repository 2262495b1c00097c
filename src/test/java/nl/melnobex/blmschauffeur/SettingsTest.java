/*
 * Drives SettingsActivity and InformationActivity under Robolectric and checks their effects on
 * BLMSSettings, the BLMSChauffeur database file and the data the standIn server received. Every
 * test but the upgrade test calls start first. The upgrade test instead writes an old-version
 * database file before BLMSChauffeurDB opens it.
 */
package nl.melnobex.blmschauffeur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import androidx.preference.EditTextPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import com.j256.ormlite.dao.Dao;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.Date;

import nl.melnobex.blmschauffeur.activities.InformationActivity;
import nl.melnobex.blmschauffeur.activities.SettingsActivity;
import nl.melnobex.blmschauffeur.data.ECMRNote;
import nl.melnobex.blmschauffeur.data.Logdata;
import nl.melnobex.blmschauffeur.database.BLMSChauffeurDB;
import nl.melnobex.blmschauffeur.general.BLMSSettings;

/** The settings screen with its two buttons, and the information screen. */
public class SettingsTest extends AppTest {
    @Test
    public void changedSettingsAreInTheSettingsOnceTheScreenStops() {
        start();
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        // The preference fragment sits in the idFrameLayout container, and its URL field starts at
        // the standIn URL.
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) controller.get().getSupportFragmentManager().findFragmentById(R.id.idFrameLayout);
        EditTextPreference url = fragment.findPreference("scanPlatformUrl");
        assertEquals(standIn.url(), url.getText());

        // The URL is entered with a trailing slash but read back without it. The settings are only
        // checked after pause and stop, when the screen has applied them.
        url.setText("http://10.0.0.9:8080/");
        ((SwitchPreferenceCompat) fragment.findPreference("logVerboseToDatabase")).setChecked(true);
        controller.pause().stop();
        assertEquals("http://10.0.0.9:8080", BLMSSettings.getInstance().getScanplatformUrl());
        assertTrue(BLMSSettings.getInstance().getLogVerboseToDatabase());
    }

    @Test
    public void resetDatabaseDeletesItAndALaterStoreCreatesItAgain() throws Exception {
        start();
        // start must already have created the database file.
        File database = app.getDatabasePath("BLMSChauffeur.db");
        assertTrue(database.exists());
        // Also after the screen is recreated, as on a rotation.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().recreate().get();

        // Reset removes the file at once. The next store creates the database again, and it then
        // holds only the new log row.
        settings.findViewById(R.id.btnResetDatabase).performClick();
        assertFalse(database.exists());
        Logdata log = new Logdata();
        log.setLogDateTime(new Date());
        log.setLogType("ERROR");
        log.setMessage("na reset");
        BLMSChauffeurDB.getInstance(app).store(log, false);
        assertTrue(database.exists());
        assertEquals(1, BLMSChauffeurDB.getInstance(app).getDao(Logdata.class).countOf());
    }

    @Test
    public void databaseOfVersionFiveIsUpgraded() throws Exception {
        // Builds a bare database with four one-column tables at version 5, before BLMSChauffeurDB
        // opens the file.
        SQLiteDatabase old = app.openOrCreateDatabase("BLMSChauffeur.db", 0, null);
        for (String table : new String[] {"Trips", "Stops", "StopActions", "LoadUnits"})
            old.execSQL("CREATE TABLE " + table + " (ID INTEGER)");
        old.setVersion(5);
        old.close();

        ECMRNote note = new ECMRNote();
        note.setCmrCode("CMR-1001");
        note.setCmrStatus(20);
        // Storing and reading back a note succeeds only if opening the database brought it from
        // version 5 to a schema with the ECMRNote table.
        BLMSChauffeurDB.getInstance(app).store(note, false);
        // The type arguments are given explicitly because getDao is generic in both the DAO and
        // the entity type.
        assertEquals(20, BLMSChauffeurDB.getInstance(app).<Dao<ECMRNote, String>, ECMRNote>getDao(ECMRNote.class).queryForId("CMR-1001").getCmrStatus().intValue());
    }

    @Test
    public void dumpLogdataSendsTheStoredLog() throws Exception {
        start();
        Logdata log = new Logdata();
        log.setLogDateTime(new Date());
        log.setLogType("ERROR");
        log.setMessage("scanner los");
        BLMSChauffeurDB.getInstance(app).store(log, false);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        // The button posts the stored log rows, so the stored message must appear in the received
        // body.
        settings.findViewById(R.id.btnDumplogdata).performClick();
        waitFor(() -> !standIn.received("dumpLogdata").isEmpty());
        assertTrue(standIn.received("dumpLogdata").get(0).toString().contains("scanner los"));
    }

    @Test
    public void informationShowsVersionOrganisationAndDevice() {
        start();
        // These fields are set directly before the activity is built so its views pick them up.
        // The GLN is taken from the server data.
        BLMSSettings.getInstance().organisationName = "Transport BV";
        BLMSSettings.getInstance().organisationGLN = standIn.data().get("organisationGLN").getAsString();
        BLMSSettings.getInstance().deviceId = "device-42";
        InformationActivity info = Robolectric.buildActivity(InformationActivity.class).setup().get();

        // The version shown in this build is "1".
        assertEquals("1", text(info, R.id.tvApplicationVersion));
        assertEquals("Transport BV", text(info, R.id.tvOrganisationName));
        assertEquals("device-42", text(info, R.id.tvScannerID));
    }
}
