/*
 * Read-only screen showing the active trip's plan ID, its license plates and its peak volume.
 * Without an active trip, all three fields are set to empty text.
 */
package nl.melnobex.blmschauffeur.activities;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import nl.melnobex.blmschauffeur.data.Trip;
import nl.melnobex.blmschauffeur.databinding.ActivityTripInfoBinding;
import nl.melnobex.blmschauffeur.general.BLMSApplication;

public class TripInfoActivity extends AppCompatActivity {

    // ViewBinding-variabele
    private ActivityTripInfoBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // -- Inflate the layout using ViewBinding
        binding = ActivityTripInfoBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        // -- Set data from active trip when available
        Trip activeTrip = BLMSApplication.getInstance().getActiveTrip();

        if (activeTrip == null) {
            // -- No trip data available -> show empty strings
            binding.tvRitplanID.setText("");
            binding.tvKentekens.setText("");
            binding.tvPiekVolume.setText("");
            return;
        }
        else {
            // -- Set TripPlanID
            long aTripPlanID = activeTrip.getTripID();
            binding.tvRitplanID.setText(String.valueOf(aTripPlanID));
            // -- Set license plates
            String licensePlateText = activeTrip.getAuto().getLicensePlate();
            String aTowedEquipmentPlate = activeTrip.getTowedEquipmentAsString();
            // The towed equipment is appended after a separator only when it is not empty. For
            // example, plate "P1" with trailer "T1" shows "P1 _ T1", and without a trailer just
            // "P1".
            if (!TextUtils.isEmpty(aTowedEquipmentPlate)) {
                licensePlateText += " _ " + aTowedEquipmentPlate;
            }
            binding.tvKentekens.setText(licensePlateText);
            // -- Set Peak volume
            binding.tvPiekVolume.setText(activeTrip.getPeakVolume());
        }


    }
}
