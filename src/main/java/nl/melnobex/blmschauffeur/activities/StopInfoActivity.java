/*
 * Read-only screen showing the trip plan ID, the stop's location name and address, its phone
 * numbers and its remarks. The data comes from the active trip and stop on the application
 * singleton. If either is missing, all four fields are set to empty text and nothing else is read.
 */
package nl.melnobex.blmschauffeur.activities;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

import nl.melnobex.blmschauffeur.data.Stop;
import nl.melnobex.blmschauffeur.data.Trip;
import nl.melnobex.blmschauffeur.databinding.ActivityStopInfoBinding;
import nl.melnobex.blmschauffeur.general.BLMSApplication;

public class StopInfoActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // -- Inflate the layout using ViewBinding
        ActivityStopInfoBinding binding = ActivityStopInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // -- Set data from active trip and stop when available
        Trip activeTrip = BLMSApplication.getInstance().getActiveTrip();
        Stop activeStop = BLMSApplication.getInstance().getActiveStop();

        if ((activeTrip == null) || (activeStop == null)) {
            // -- No trip or stop data available -> show empty strings
            binding.tvRitplanID.setText("");
            binding.tvLocatie.setText("");
            binding.tvTelefoonnummers.setText("");
            binding.tvOpmerkingen.setText("");
            return;
        } else {
            // -- Set TripPlanID
            long aTripPlanID = activeTrip.getTripID();
            binding.tvRitplanID.setText(String.valueOf(aTripPlanID));
            // -- Set location text
            String locationName = activeStop.getLocation().getDisplayName();
            String locationAddress = activeStop.getLocation().getDisplayAddress();
            // Name and address appear on separate lines of one text view.
            String locationText = locationName + "\n" + locationAddress;
            binding.tvLocatie.setText(locationText);
            // -- Set phone numbers
            String aPhoneText = "";
            if (!TextUtils.isEmpty(activeStop.getLocation().getPhoneFixed())) {
                aPhoneText = activeStop.getLocation().getPhoneFixed();
            }
            if (!TextUtils.isEmpty(activeStop.getLocation().getPhoneMobile())) {
                // A non-empty text here means a fixed number was already added, so the separator
                // is needed.
                if (!Objects.equals(aPhoneText, "")) {
                    aPhoneText += "\n";
                }
                aPhoneText += activeStop.getLocation().getPhoneMobile();
            }
            binding.tvTelefoonnummers.setText(aPhoneText);
            // -- Set remarks
            String aRemarks = activeStop.getLocation().getDisplayRemarks();
            binding.tvOpmerkingen.setText(aRemarks);
        }


    }
}
