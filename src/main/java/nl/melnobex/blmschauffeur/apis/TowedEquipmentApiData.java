/*
 * Carries a towed equipment record between the API and the TowedEquipment model. mergeTo copies
 * the three fields across and flags the model as modified when any of them differs. clear resets
 * this object to its empty state.
 */
package nl.melnobex.blmschauffeur.apis;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import nl.melnobex.blmschauffeur.data.TowedEquipment;

public class TowedEquipmentApiData
{
    @SerializedName("towedEquipmentId")
    private long towedEquipmentID;

    @SerializedName("licensePlate")
    private String licensePlate;

    @SerializedName("description")
    private String description;

    public void clear()
    {
        // After clear, merging onto a model that still holds an ID or text marks it modified,
        // since 0 and null then differ.
        towedEquipmentID = 0;
        licensePlate = null;
        description = null;
    }

    public void mergeTo(TowedEquipment towedEquipment)
    {
        // TextUtils.equals treats two nulls as equal, so null against null counts as no change.
        // The flag is only ever raised here, never cleared, so a model already marked modified
        // stays so. Example: ID 7 on both sides with plate "AB" against "XY" sets modified to
        // true.
        if (towedEquipmentID != towedEquipment.getTowedEquipmentID() ||
                !TextUtils.equals(licensePlate, towedEquipment.getLicensePlate()) ||
                !TextUtils.equals(description, towedEquipment.getDescription()))
        {
            towedEquipment.setModified(true);
        }
        // The values are written even when nothing differed, which leaves the model as it was.
        towedEquipment.setTowedEquipmentID(towedEquipmentID);
        towedEquipment.setLicensePlate(licensePlate);
        towedEquipment.setDescription(description);
    }

    public long getTowedEquipmentID()
    {
        return towedEquipmentID;
    }

    public void setTowedEquipmentID(long towedEquipmentID)
    {
        this.towedEquipmentID = towedEquipmentID;
    }

    public String getLicensePlate()
    {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate)
    {
        this.licensePlate = licensePlate;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }
}
