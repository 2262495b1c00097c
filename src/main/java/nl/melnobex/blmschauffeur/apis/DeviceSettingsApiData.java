/*
 * Carries device settings from the server and copies them into the app's settings singleton. Every
 * field is a nullable wrapper, so a setting missing from the JSON stays null and leaves the stored
 * value untouched. assignTo applies each non-null value that differs from the stored one and
 * writes the settings to preferences only when at least one of them changed. The test date is the
 * exception: it is copied every time, even when it is null.
 */
package nl.melnobex.blmschauffeur.apis;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.Objects;

import nl.melnobex.blmschauffeur.general.BLMSSettings;

@SuppressWarnings("unused")
public class DeviceSettingsApiData {
    /**
     * An Integer rather than an int, so a missing scanMode is null and can be told apart from 0.
     */
    @SerializedName("scanMode")
    private Integer scanMode;

    @SerializedName("stopOverviewAddressVisible")
    private Boolean stopOverviewAddressVisible;

    public Integer getScanMode() {
        return scanMode;
    }

    public void setScanMode(Integer scanMode) {
        this.scanMode = scanMode;
    }

    @SerializedName("stopExecuteFlexible")
    private Boolean stopExecuteFlexible;

    @SerializedName("stopOverviewLoadUnloadAmountVisible")
    private Boolean stopOverviewLoadUnloadAmountVisible;

    @SerializedName("stopOverviewTimeVisible")
    private Boolean stopOverviewTimeVisible;

    @SerializedName("stopActionBulkLoadVisible")
    private Boolean stopActionBulkLoadVisible;

    @SerializedName("stopActionBulkUnloadVisible")
    private Boolean stopActionBulkUnloadVisible;

    @SerializedName("planRemarkVisible")
    private Boolean planRemarkVisible;

    /**
     * Unlike the other fields, assignTo copies this one unconditionally, so a response without
     * testDate passes null to setTestDate.
     */
    @SerializedName("testDate")
    private Date testDate;

    @SerializedName("collectGoBaseUrl")
    private String collectGoBaseUrl;

    @SerializedName("collectGoClientId")
    private String collectGoClientId;

    @SerializedName("collectGoClientSecret")
    private String collectGoClientSecret;

    /**
     * assignTo compares this value with Objects.equals, so a stored null and a received number
     * count as different and the number is applied.
     */
    @SerializedName("finishedTripMaxMinutesVisible")
    private Integer finishedTripMaxMinutesVisible;

    /**
     * Reads and writes BLMSSettings.getInstance() throughout. Each block follows the same rule:
     * skip the field when the received value is null, otherwise overwrite the stored value and
     * note the change when the two differ. For example, a response that holds only scanMode 2
     * against a stored 1 updates the scan mode, leaves every other setting alone and triggers a
     * single save.
     */
    public void assignTo(BLMSSettings dst)
    {
        // Records whether any setting was overwritten, so the preferences are written at most
        // once, after all fields have been applied.
        boolean valueChanged = false;
        if((getScanMode() != null) && (BLMSSettings.getInstance().getScanMode() != getScanMode()))
        {
            valueChanged = true;
            BLMSSettings.getInstance().setScanMode(scanMode);
        }
        if((getStopOverviewAddressVisible() != null) && (BLMSSettings.getInstance().getStopOverviewAddressVisible() != getStopOverviewAddressVisible())) {
            valueChanged = true;
            BLMSSettings.getInstance().setStopOverviewAddressVisible(stopOverviewAddressVisible);
        }
        if((getStopOverviewLoadUnloadAmountVisible() != null) && (BLMSSettings.getInstance().getStopOverviewLoadUnloadAmountVisible() != getStopOverviewLoadUnloadAmountVisible())) {
            valueChanged = true;
            BLMSSettings.getInstance().setStopOverviewLoadUnloadAmountVisible(stopOverviewLoadUnloadAmountVisible);
        }
        if((getStopOverviewTimeVisible() != null) && (BLMSSettings.getInstance().getStopOverviewTimeVisible() != getStopOverviewTimeVisible())) {
            valueChanged = true;
            BLMSSettings.getInstance().setStopOverviewTimeVisible(stopOverviewTimeVisible);
        }
        if((getStopExecuteFlexible() != null) && (BLMSSettings.getInstance().getStopExecuteFlexible() != getStopExecuteFlexible())) {
            valueChanged = true;
            BLMSSettings.getInstance().setStopExecuteFlexible(stopExecuteFlexible);
        }
        if((getStopActionBulkLoadVisible() != null) && (BLMSSettings.getInstance().getStopActionBulkLoadVisible() != getStopActionBulkLoadVisible())) {
            valueChanged = true;
            BLMSSettings.getInstance().setStopActionBulkLoadVisible(stopActionBulkLoadVisible);
        }
        if((getStopActionBulkUnloadVisible() != null) && (BLMSSettings.getInstance().getStopActionBulkUnloadVisible() != getStopActionBulkUnloadVisible())) {
            valueChanged = true;
            BLMSSettings.getInstance().setStopActionBulkUnloadVisible(stopActionBulkUnloadVisible);
        }
        if((getPlanRemarkVisible() != null) && (BLMSSettings.getInstance().getPlanRemarkVisible() != getPlanRemarkVisible())) {
            valueChanged = true;
            BLMSSettings.getInstance().setPlanRemarkVisible(planRemarkVisible);
        }

        // There is no null check here: the received date, null included, always replaces the
        // stored one. This line also does not set valueChanged, so a new test date reaches
        // preferences only if another setting changed as well.
        BLMSSettings.getInstance().setTestDate(testDate);

        // The string settings are compared with Objects.equals, which treats a stored null as
        // different from any received text.
        if((getCollectGoBaseUrl() != null) && !Objects.equals(BLMSSettings.getInstance().getCollectGoBaseUrl(), getCollectGoBaseUrl())) {
            valueChanged = true;
            BLMSSettings.getInstance().setCollectGoBaseUrl(collectGoBaseUrl);
        }
        if((getCollectGoClientId() != null) && !Objects.equals(BLMSSettings.getInstance().getCollectGoClientId(), getCollectGoClientId())) {
            valueChanged = true;
            BLMSSettings.getInstance().setCollectGoClientId(collectGoClientId);
        }
        if((getCollectGoClientSecret() != null) && !Objects.equals(BLMSSettings.getInstance().getCollectGoClientSecret(), getCollectGoClientSecret())) {
            valueChanged = true;
            BLMSSettings.getInstance().setCollectGoClientSecret(collectGoClientSecret);
        }
        if((getFinishedTripMaxMinutesVisible() != null) && !Objects.equals(BLMSSettings.getInstance().getFinishedTripMaxMinutesVisible(), getFinishedTripMaxMinutesVisible())) {
            valueChanged = true;
            BLMSSettings.getInstance().setFinishedTripMaxMinutesVisible(finishedTripMaxMinutesVisible);
        }

        // Skipping the save when nothing changed avoids a preferences write on every fetch that
        // returns the same settings.
        if(valueChanged)
        {
            BLMSSettings.getInstance().saveValuesToPreferences();
        }
    }

    public Boolean getStopOverviewAddressVisible() {
        return stopOverviewAddressVisible;
    }

    public void setStopOverviewAddressVisible(Boolean stopOverviewAddressVisible) {
        this.stopOverviewAddressVisible = stopOverviewAddressVisible;
    }

    public Boolean getStopExecuteFlexible() { return stopExecuteFlexible; }

    public void setStopExecuteFlexible(Boolean stopExecuteFlexible) { this.stopExecuteFlexible = stopExecuteFlexible; }

    public Boolean getStopOverviewLoadUnloadAmountVisible() { return stopOverviewLoadUnloadAmountVisible; }

    public void setStopOverviewLoadUnloadAmountVisible(Boolean stopOverviewLoadUnloadAmountVisible) { this.stopOverviewLoadUnloadAmountVisible = stopOverviewLoadUnloadAmountVisible; }

    public Boolean getStopOverviewTimeVisible() { return stopOverviewTimeVisible; }

    public void setStopOverviewTimeVisible(Boolean stopOverviewTimeVisible) { this.stopOverviewTimeVisible = stopOverviewTimeVisible; }

    public Boolean getStopActionBulkLoadVisible() { return stopActionBulkLoadVisible; }

    public void setStopActionBulkLoadVisible(Boolean stopActionBulkLoadVisible) { this.stopActionBulkLoadVisible = stopActionBulkLoadVisible; }

    public Boolean getStopActionBulkUnloadVisible() { return stopActionBulkUnloadVisible; }

    public void setStopActionBulkUnloadVisible(Boolean stopActionBulkUnloadVisible) { this.stopActionBulkUnloadVisible = stopActionBulkUnloadVisible; }

    public Boolean getPlanRemarkVisible() { return planRemarkVisible; }

    public void setPlanRemarkVisible(Boolean planRemarkVisible) { this.planRemarkVisible = planRemarkVisible; }

    public Date getTestDate() { return testDate; }

    public void setTestDate(Date testDate) { this.testDate = testDate; }

    public String getCollectGoBaseUrl() {
        return collectGoBaseUrl;
    }

    public void setCollectGoBaseUrl(String collectGoBaseUrl) {
        this.collectGoBaseUrl = collectGoBaseUrl;
    }

    public String getCollectGoClientId() {
        return collectGoClientId;
    }

    public void setCollectGoClientId(String collectGoClientId) {
        this.collectGoClientId = collectGoClientId;
    }

    public String getCollectGoClientSecret() {
        return collectGoClientSecret;
    }

    public void setCollectGoClientSecret(String collectGoClientSecret) {
        this.collectGoClientSecret = collectGoClientSecret;
    }

    public Integer getFinishedTripMaxMinutesVisible() {
        return finishedTripMaxMinutesVisible;
    }

    public void setFinishedTripMaxMinutesVisible(Integer finishedTripMaxMinutesVisible) {
        this.finishedTripMaxMinutesVisible = finishedTripMaxMinutesVisible;
    }
}
