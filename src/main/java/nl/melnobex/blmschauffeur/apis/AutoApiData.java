/*
 * Holds a vehicle record as received in JSON and merges it into the app's Auto objects, flagging a
 * modification whenever the incoming values differ from those already held.
 */
package nl.melnobex.blmschauffeur.apis;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import nl.melnobex.blmschauffeur.data.Auto;

@SuppressWarnings("unused")
public class AutoApiData {
    /**
     * Raises this object's modified flag when the other record's ID, number or licence plate
     * differs, and then takes its ID. The flag is never cleared here, so it stays set until
     * setModified(false) is called.
     */
    public void updateWith(AutoApiData autoApiData)
    {
        if ((autoID != autoApiData.autoID) || (autoNumber != autoApiData.autoNumber) || !Objects.equals(licensePlate, autoApiData.licensePlate))
        {
            modified = true;
        }

        autoID = autoApiData.autoID;
    }

    /**
     * Flags the target as modified when any field differs, then copies all four fields.
     */
    public void mergeTo(Auto auto) {
        // Strings are compared with Objects.equals, so two nulls count as equal, while a null and
        // any text count as different and set the flag.
        if ((autoID != auto.getAutoID()) || (autoNumber != auto.getAutoNumber()) || !Objects.equals(licensePlate, auto.getLicensePlate()) || !Objects.equals(description, auto.getDescription()))
        {
            auto.setModified(true);
        }

        auto.setAutoID(autoID);
        auto.setAutoNumber(autoNumber);
        auto.setLicensePlate(licensePlate);
        auto.setDescription(description);
    }

    @SerializedName("autoId")
    private long autoID;

    public long getAutoID() {
        return autoID;
    }

    public void setAutoID(long autoID) {
        this.autoID = autoID;
    }

    @SerializedName("autoNumber")
    private long autoNumber;

    public long getAutoNumber() {
        return autoNumber;
    }

    public void setAutoNumber(long autoNumber) {
        this.autoNumber = autoNumber;
    }

    @SerializedName("licensePlate")
    private String licensePlate;

    public String getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    @SerializedName("description")
    private String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Records local change detection rather than server data. It has no SerializedName annotation,
     * but Gson still maps it by its field name.
     */
    private boolean modified;

    public boolean isModified() {
        return modified;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }
}
