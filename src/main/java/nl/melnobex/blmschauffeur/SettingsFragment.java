package nl.melnobex.blmschauffeur;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

/**
 * The preference screen of SettingsActivity, on the keys that BLMSSettings loads and saves.
 */
public class SettingsFragment extends PreferenceFragmentCompat {
    /**
     * Builds the screen from app_settings, starting at rootKey when a nested preference screen is
     * opened.
     */
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.app_settings, rootKey);
    }
}
