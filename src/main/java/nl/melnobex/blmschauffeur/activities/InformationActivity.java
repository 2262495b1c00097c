/*
 * Fills a read-only screen once, at creation: the application version from BLMSUtils, and the
 * organisation name and device id read from the BLMSSettings singleton. The values are not
 * refreshed, so a settings change shows only when the activity is created again.
 */
package nl.melnobex.blmschauffeur.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import nl.melnobex.blmschauffeur.databinding.ActivityInformationBinding;
import nl.melnobex.blmschauffeur.general.BLMSSettings;
import nl.melnobex.blmschauffeur.general.BLMSUtils;

/**
 * Shows the application version, the organisation and the scanner (device) id.
 */
public class InformationActivity extends AppCompatActivity {

    private ActivityInformationBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityInformationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // String.valueOf turns the version into text, whatever type it has, so setText takes it as
        // text.
        binding.tvApplicationVersion.setText(String.valueOf(BLMSUtils.getApplicationVersion(this)));
        binding.tvOrganisationName.setText(BLMSSettings.getInstance().organisationName);
        binding.tvScannerID.setText(BLMSSettings.getInstance().deviceId);
    }
}
