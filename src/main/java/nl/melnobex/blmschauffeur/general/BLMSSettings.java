package nl.melnobex.blmschauffeur.general;

import android.app.Activity;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import java.util.Date;
import java.util.Objects;

import nl.melnobex.blmschauffeur.apis.EmployeeCheck;

public class BLMSSettings {

    /**
     * Set once by initInstance and never replaced; getInstance hands back this same object
     * everywhere.
     */
    private static BLMSSettings instance;

    private Activity mainActivity;
    private SharedPreferences preferences;

    public EmployeeCheck activeEmployee;
    /**
     * Empty until initializeDeviceId fills it; not written to preferences, so it is recomputed
     * each time initialize runs in a new process.
     */
    public String deviceId = "";
    public String organisationName = "";
    public String organisationGLN = "";

    private String scanplatformUrl = "";
    private boolean logVerboseToDatabase = false;

    /**
     * Initial values apply only until loadValuesFromPreferences runs. That method supplies its own
     * defaults for missing keys, and for the load/unload amount flag its default is false, not the
     * true set here.
     */
    private Integer scanMode = BLMSConstants.SCANMODE_AUTOMATIC;

    private Boolean stopOverviewAddressVisible = true;
    private Boolean stopOverviewLoadUnloadAmountVisible = true;


    private Boolean stopOverviewTimeVisible = true;
    private Boolean stopExecuteFlexible = false;
    private Boolean stopActionBulkLoadVisible = true;
    private Boolean stopActionBulkUnloadVisible = true;
    private Boolean planRemarkVisible = true;
    private Integer finishedTripMaxMinutesVisible = BLMSConstants.TRIP_MAX_VISIBLE_MINUTES_FINISHED_TRIP;

    /**
     * loadValuesFromPreferences passes null as the default for the three CollectGo keys, so after
     * a load they can be null rather than empty.
     */
    private String collectGoBaseUrl = "";
    private String collectGoClientId = "";
    private String collectGoClientSecret = "";

    private Date testDate = null;

    /**
     * Created lazily by getListenerInfo; stays null until a listener is set.
     */
    ListenerInfo mListenerInfo;

    static class ListenerInfo {
        public BLMSSettings.onOrganisationUpdateListener mOnOrganisationUpdateListener;
    }

    public interface onOrganisationUpdateListener {
        public void onOrganisationUpdate(BLMSSettings settings);
    }

    /**
     * Only one listener is kept; a second call replaces the first.
     */
    public void setOnOrganisationUpdateListener(BLMSSettings.onOrganisationUpdateListener eventListener) {
        getListenerInfo().mOnOrganisationUpdateListener = eventListener;
    }

    /**
     * Returns false and does nothing when no listener is set; otherwise calls it synchronously
     * with the shared instance and returns true.
     */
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

    /**
     * Later calls are ignored, so the first activity passed stays bound for the process lifetime.
     * Until this runs, preferences is null and any load or save call fails.
     */
    public static void initInstance(Activity mainActivity) {
        if(instance == null) {
            instance = new BLMSSettings();
            instance.mainActivity = mainActivity;
            instance.activeEmployee = new EmployeeCheck();
            instance.preferences = PreferenceManager.getDefaultSharedPreferences(mainActivity);
        }
    }

    /**
     * When initInstance has not run, this logs an error and still returns null, so callers get
     * null rather than an exception here.
     */
    public static BLMSSettings getInstance() {
        if(instance == null)
            BLMSDebug.log("BLMSSettings not initialized", BLMSDebug.LogType.ERROR);

        return instance;
    }

    /**
     * Loads preferences before filling the device id; initializeDeviceId does not depend on the
     * loaded values.
     */
    public void initialize() {
        this.loadValuesFromPreferences();

        this.initializeDeviceId();
    }

    /**
     * Only fills the id while it is still the empty string, so repeated calls keep the first value
     * obtained.
     */
    public void initializeDeviceId() {
        if(Objects.equals(BLMSSettings.instance.deviceId, "")) {
            BLMSSettings.instance.deviceId = BLMSUtils.getDeviceId(this.mainActivity);
        }
    }

    public void loadValuesFromPreferences() {
        this.scanplatformUrl = this.preferences.getString(BLMSConstants.PREF_KEY_SCANPLATFORMURL, BLMSConstants.DEFAULT_SCANPLATFORMURL);
        this.logVerboseToDatabase = this.preferences.getBoolean(BLMSConstants.PREF_KEY_LOG_VERBOSE_TO_DATABASE, false);
        this.scanMode = this.preferences.getInt(BLMSConstants.PREF_KEY_SCANMODE, BLMSConstants.SCANMODE_AUTOMATIC);
        this.stopOverviewAddressVisible = this.preferences.getBoolean(BLMSConstants.PREF_KEY_STOPOVERVIEWADDRESSVISIBLE, true);
        this.stopOverviewLoadUnloadAmountVisible = this.preferences.getBoolean(BLMSConstants.PREF_KEY_STOPOVERVIEWLOADUNLOADAMOUNTVISIBLE, false);
        this.stopOverviewTimeVisible = this.preferences.getBoolean(BLMSConstants.PREF_KEY_STOPOVERVIEWTIMEVISIBLE, true);
        this.stopExecuteFlexible = this.preferences.getBoolean(BLMSConstants.PREF_KEY_STOPEXECUTEFLEXIBLE, false);
        this.collectGoBaseUrl = this.preferences.getString(BLMSConstants.PREF_KEY_COLLECTGO_BASEURL, null);
        this.collectGoClientId = this.preferences.getString(BLMSConstants.PREF_KEY_COLLECTGO_CLIENTID, null);
        this.collectGoClientSecret = this.preferences.getString(BLMSConstants.PREF_KEY_COLLECTGO_CLIENTSECRET, null);

        if(this.scanplatformUrl.endsWith("/")) {
            this.scanplatformUrl = this.scanplatformUrl.substring(0, this.scanplatformUrl.length() - 1);
        }
    }

    /**
     * Writes only the fields that loadValuesFromPreferences reads back. The Integer and Boolean
     * fields are unboxed here, so they must not be null when this runs.
     */
    public void saveValuesToPreferences() {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString(BLMSConstants.PREF_KEY_SCANPLATFORMURL, this.scanplatformUrl);
        editor.putBoolean(BLMSConstants.PREF_KEY_LOG_VERBOSE_TO_DATABASE, this.logVerboseToDatabase);
        editor.putInt(BLMSConstants.PREF_KEY_SCANMODE, this.scanMode);
        editor.putBoolean(BLMSConstants.PREF_KEY_STOPOVERVIEWADDRESSVISIBLE, this.stopOverviewAddressVisible);
        editor.putBoolean(BLMSConstants.PREF_KEY_STOPOVERVIEWLOADUNLOADAMOUNTVISIBLE, this.stopOverviewLoadUnloadAmountVisible);
        editor.putBoolean(BLMSConstants.PREF_KEY_STOPOVERVIEWTIMEVISIBLE, this.stopOverviewTimeVisible);
        editor.putBoolean(BLMSConstants.PREF_KEY_STOPEXECUTEFLEXIBLE, this.stopExecuteFlexible);
        editor.putString(BLMSConstants.PREF_KEY_COLLECTGO_BASEURL, this.collectGoBaseUrl);
        editor.putString(BLMSConstants.PREF_KEY_COLLECTGO_CLIENTID, this.collectGoClientId);
        editor.putString(BLMSConstants.PREF_KEY_COLLECTGO_CLIENTSECRET, this.collectGoClientSecret);

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right after sees the new values.
        editor.apply();
    }

    /**
     * Clears only the active employee; every other setting keeps its value.
     */
    public void reset(){
        this.activeEmployee.reset();
    }

    public boolean useScanEngine() {
        return this.getScanMode() == BLMSConstants.SCANMODE_AUTOMATIC;
    }

    /**
     * The setter stores the value as given, so the trailing slash is trimmed again here and the
     * trimmed form is written back into the field.
     */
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

    /**
     * Not persisted; stays null unless set during the current process.
     */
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
