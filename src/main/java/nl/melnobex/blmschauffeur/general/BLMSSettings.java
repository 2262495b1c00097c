package nl.melnobex.blmschauffeur.general;

import android.app.Activity;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import java.util.Date;

import nl.melnobex.blmschauffeur.apis.EmployeeCheck;

public class BLMSSettings {

    private static BLMSSettings instance;

    private Activity mainActivity;
    private SharedPreferences preferences;

    public EmployeeCheck activeEmployee;
    public String deviceId = "";
    public String organisationName = "";
    public String organisationGLN = "";

    private String scanplatformUrl = "";
    private boolean logVerboseToDatabase = false;

    private Integer scanMode = 1;

    private Boolean stopOverviewAddressVisible = true;
    private Boolean stopOverviewLoadUnloadAmountVisible = true;


    private Boolean stopOverviewTimeVisible = true;
    private Boolean stopExecuteFlexible = false;
    private Boolean stopActionBulkLoadVisible = true;
    private Boolean stopActionBulkUnloadVisible = true;
    private Boolean planRemarkVisible = true;
    private Integer finishedTripMaxMinutesVisible = 30;

    private String collectGoBaseUrl = "";
    private String collectGoClientId = "";
    private String collectGoClientSecret = "";

    private Date testDate = null;

    ListenerInfo mListenerInfo;

    static class ListenerInfo {
        public BLMSSettings.onOrganisationUpdateListener mOnOrganisationUpdateListener;
    }

    public interface onOrganisationUpdateListener {
        public void onOrganisationUpdate(BLMSSettings settings);
    }

    public void setOnOrganisationUpdateListener(BLMSSettings.onOrganisationUpdateListener eventListener) {
        getListenerInfo().mOnOrganisationUpdateListener = eventListener;
    }

    public boolean performOrganisationUpdate() {
        if(mListenerInfo == null || mListenerInfo.mOnOrganisationUpdateListener == null) {
            return false;
        }

        mListenerInfo.mOnOrganisationUpdateListener.onOrganisationUpdate(instance);
        return true;
    }

    ListenerInfo getListenerInfo() {
        if (mListenerInfo != null) {
            return mListenerInfo;
        }
        mListenerInfo = new ListenerInfo();
        return mListenerInfo;
    }



    private BLMSSettings() {}

    public static void initInstance(Activity mainActivity) {
        if(instance == null) {
            instance = new BLMSSettings();
            instance.mainActivity = mainActivity;
            instance.activeEmployee = new EmployeeCheck();
            instance.preferences = PreferenceManager.getDefaultSharedPreferences(mainActivity);
        }
    }

    public static BLMSSettings getInstance() {
        if(instance == null)
            BLMSDebug.log("BLMSSettings not initialized", BLMSDebug.LogType.ERROR);

        return instance;
    }

    public void initialize() {
        this.loadValuesFromPreferences();

        this.initializeDeviceId();
    }

    public void initializeDeviceId() {
        if(BLMSSettings.instance.deviceId == "") {
            BLMSSettings.instance.deviceId = BLMSUtils.getDeviceId(this.mainActivity);
        }
    }

    public void loadValuesFromPreferences() {
        this.scanplatformUrl = this.preferences.getString("scanPlatformUrl", "https://scanplatform.example");
        this.logVerboseToDatabase = this.preferences.getBoolean("logVerboseToDatabase", false);
        this.scanMode = this.preferences.getInt("scanMode", 1);
        this.stopOverviewAddressVisible = this.preferences.getBoolean("stopOverviewAddressVisible", true);
        this.stopOverviewLoadUnloadAmountVisible = this.preferences.getBoolean("stopOverviewLoadUnloadAmountVisible", false);
        this.stopOverviewTimeVisible = this.preferences.getBoolean("stopOverviewTimeVisible", true);
        this.stopExecuteFlexible = this.preferences.getBoolean("stopExecuteFlexible", false);
        this.collectGoBaseUrl = this.preferences.getString("collectGoBaseUrl", null);
        this.collectGoClientId = this.preferences.getString("collectGoClientId", null);
        this.collectGoClientSecret = this.preferences.getString("collectGoClientSecret", null);

        if(this.scanplatformUrl.endsWith("/")) {
            this.scanplatformUrl = this.scanplatformUrl.substring(0, this.scanplatformUrl.length() - 1);
        }
    }

    public void saveValuesToPreferences() {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString("scanPlatformUrl", this.scanplatformUrl);
        editor.putBoolean("logVerboseToDatabase", this.logVerboseToDatabase);
        editor.putInt("scanMode", this.scanMode);
        editor.putBoolean("stopOverviewAddressVisible", this.stopOverviewAddressVisible);
        editor.putBoolean("stopOverviewLoadUnloadAmountVisible", this.stopOverviewLoadUnloadAmountVisible);
        editor.putBoolean("stopOverviewTimeVisible", this.stopOverviewTimeVisible);
        editor.putBoolean("stopExecuteFlexible", this.stopExecuteFlexible);
        editor.putString("collectGoBaseUrl", this.collectGoBaseUrl);
        editor.putString("collectGoClientId", this.collectGoClientId);
        editor.putString("collectGoClientSecret", this.collectGoClientSecret);

        editor.apply();
    }

    public void reset(){
        this.activeEmployee.reset();
    }

    public boolean useScanEngine() {
        return this.getScanMode().intValue() == 1;
    }

    public String getScanplatformUrl() {
        if(this.scanplatformUrl.endsWith("/")) {
            this.scanplatformUrl = this.scanplatformUrl.substring(0, this.scanplatformUrl.length() - 1);
        }

        return scanplatformUrl;
    }

    public void setScanplatformUrl(String scanplatformUrl) {
        this.scanplatformUrl = scanplatformUrl;
    }

    public boolean getLogVerboseToDatabase() { return logVerboseToDatabase; }

    public void setLogVerboseToDatabase(boolean logVerboseToDatabase) {
        this.logVerboseToDatabase = logVerboseToDatabase;
    }

    public Integer getScanMode() {
        return scanMode;
    }

    public void setScanMode(Integer scanMode) {
        this.scanMode = scanMode;
    }

    public Boolean getStopOverviewAddressVisible() {
        return this.stopOverviewAddressVisible;
    }

    public void setStopOverviewAddressVisible(Boolean value) {
        this.stopOverviewAddressVisible = value;
    }

    public Boolean getStopExecuteFlexible() {
        return this.stopExecuteFlexible;
    }

    public void setStopExecuteFlexible(Boolean value) {
        this.stopExecuteFlexible = value;
    }

    public Boolean getStopOverviewLoadUnloadAmountVisible() {
        return this.stopOverviewLoadUnloadAmountVisible;
    }

    public void setStopOverviewLoadUnloadAmountVisible(Boolean value) {
        this.stopOverviewLoadUnloadAmountVisible = value;
    }

    public Boolean getStopOverviewTimeVisible() {
        return this.stopOverviewTimeVisible;
    }

    public void setStopOverviewTimeVisible(Boolean value) {
        this.stopOverviewTimeVisible = value;
    }

    public Boolean getStopActionBulkLoadVisible() {
        return this.stopActionBulkLoadVisible;
    }

    public void setStopActionBulkLoadVisible(Boolean value) {
        this.stopActionBulkLoadVisible = value;
    }

    public Boolean getStopActionBulkUnloadVisible() {
        return stopActionBulkUnloadVisible;
    }

    public void setStopActionBulkUnloadVisible(Boolean value) {
        this.stopActionBulkUnloadVisible = value;
    }

    public Boolean getPlanRemarkVisible() {
        return planRemarkVisible;
    }

    public void setPlanRemarkVisible(Boolean planRemarkVisible) {
        this.planRemarkVisible = planRemarkVisible;
    }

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

    public Date getTestDate() {
        return this.testDate;
    }

    public void setTestDate(Date testDate) {
        this.testDate = testDate;
    }

    public Integer getFinishedTripMaxMinutesVisible() {
        return finishedTripMaxMinutesVisible;
    }

    public void setFinishedTripMaxMinutesVisible(Integer finishedTripMaxMinutesVisible) {
        this.finishedTripMaxMinutesVisible = finishedTripMaxMinutesVisible;
    }
}
