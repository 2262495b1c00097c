/*
 * Hosts SettingsFragment and keeps BLMSSettings and the shared preferences in step. Before the
 * fragment first appears, the current settings are written to preferences for it to edit, and each
 * onStop reads them back into BLMSSettings. Two extra buttons delete the local database and send
 * log data through ExportLogdataToApi.
 */
package nl.melnobex.blmschauffeur.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import nl.melnobex.blmschauffeur.R;
import nl.melnobex.blmschauffeur.SettingsFragment;
import nl.melnobex.blmschauffeur.database.BLMSChauffeurDB;
import nl.melnobex.blmschauffeur.general.BLMSSettings;
import nl.melnobex.blmschauffeur.general.ExportLogdataToApi;

public class SettingsActivity extends AppCompatActivity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // Skipped on recreation, because the fragment manager restores the fragment itself. This
        // also keeps preference values not yet read back from being overwritten by BLMSSettings
        // again.
        if (findViewById(R.id.idFrameLayout) != null && savedInstanceState == null)
        {
            BLMSSettings.getInstance().saveValuesToPreferences();

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.idFrameLayout, new SettingsFragment())
                    .commit();
        }

        findViewById(R.id.btnResetDatabase).setOnClickListener(v -> btnResetDatabaseOnClick());
        findViewById(R.id.btnDumplogdata).setOnClickListener(v -> btnDumpLogdataOnClick());
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // Runs every time the screen stops, so changes made in the fragment reach BLMSSettings
        // even if the user only leaves the screen for a moment.
        BLMSSettings.getInstance().loadValuesFromPreferences();
    }

    private void btnResetDatabaseOnClick()
    {
        BLMSChauffeurDB.getInstance(this).deleteDatabase();
    }

    private void btnDumpLogdataOnClick()
    {
        new ExportLogdataToApi(this).execute();
    }
}
