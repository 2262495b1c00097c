package nl.melnobex.blmschauffeur.general;

public class BLMSConstants {
    /**
     * Delay between periodic route fetches: 60000 ms, i.e. one minute.
     */
    public static final int ROUTES_INTERVAL_FETCH_DELAY_IN_MILLISECONDS = 60000;
    /**
     * Delay before fetching routes after resume: 3000 ms, i.e. three seconds.
     */
    public static final int ROUTES_ONRESUME_DELAY_IN_MILLISECONDS = 3000;

    // ilos
    public static final String SCAN_APPLICATION_ACTION_SELECT_SCANTYPE = "nl.melnobex.ilos.action.SELECT_SCANTYPE";
    public static final String SCAN_APPLICATION_EXTRAS_LOCATIONGLN = "nl.melnobex.ilos.extras.LOCATION_GLN";

    public static final String PACKAGE_SCAN_APPLICATION = "nl.melnobex.ilos";
    public static final String PACKAGE_NAVIGATION = "com.google.android.apps.maps";
    public static final String PACKAGES_GOOGLE_DRIVE_DOCS = "com.google.android.apps.docs";
    public static final String PACKAGES_ADOBE_ACROBAT_READER = "com.adobe.reader";
    public static final String INTENT_EXTRA_ERROR_NAME = "melnobex.intent.extra.ERROR_NAME";
    public static final String INTENT_EXTRA_ERROR_MESSAGE = "melnobex.intent.extra.ERROR_MESSAGE";
    public static final String INTENT_EXTRA_ERROR_STACKTRACE = "melnobex.intent.extra.ERROR_STACKTRACE";
    public static final String INTENT_EXTRA_APPLICATION_CRASHED = "melnobex.intent.extra.APPLICATION_CRASHED";
    public static final String INTENT_ACTION_SEND_LOG = "melnobex.intent.action.SEND_LOG";

    public static final String INTENT_ACTION_START_ECMR_COMMUNICATION = "melnobex.intent.action.START_ECMR_COMMUNICATION";
    public static final String INTENT_EXTRA_SIGNATURE_FILENAME = "melnobex.intent.extra.SIGNATURE_FILENAME";

    /**
     * Application code sent with license requests. Unlike the other values here it is not final,
     * so it can be reassigned at runtime.
     */
    public static String API_APPLICATION_CODE = "BLMS";

    // trip & stops & stopactions statuses
    public static final int TRIP_STATUS_UNKNOWN = 0;
    public static final int TRIP_STATUS_TODO = 100;
    public static final int TRIP_STATUS_CURRENT = 300;
    public static final int TRIP_STATUS_FINISHED = 400;

    public static final int STOP_STATUS_UNKNOWN = 0;
    public static final int STOP_STATUS_TODO = 100;
    /**
     * 200 exists only for stops. Trips jump from 100 straight to 300.
     */
    public static final int STOP_STATUS_ONITSWAY = 200;
    public static final int STOP_STATUS_CURRENT = 300;
    public static final int STOP_STATUS_FINISHED = 400;

    public static final int STOPACTION_STATUS_UNKNOWN = 0;
    public static final int STOPACTION_STATUS_TODO = 100;
    public static final int STOPACTION_STATUS_FINISHED = 400;
    public static final int STOPACTION_ACTIONTYPE_LOAD = 1;
    public static final int STOPACTION_ACTIONTYPE_UNLOAD = 2;

    /**
     * CMR statuses run from 10 created up to 50 signed by receiver. Values 60 to 90 are states
     * signalled by the scan application or set manually, and they do not follow the signing order.
     */
    public static final int CMR_STATUS_UNKNOWN = 0;     // used when we donot know anything about a CMR (just a valid CMRGuid)
    public static final int CMR_STATUS_UNFINISHED = 90;  // added manually in the App, this status keeps its value in ECMRSTATUS column in WORKLOADUNIT
    public static final int CMR_STATUS_REMOVED = 80;    // ILOS has signalled that the CMR must be "removed, this status keeps its value in ECMRSTATUS column in WORKLOADUNIT
    public static final int CMR_STATUS_CLOSED = 70;     // ILOS has signalled that the CMR is officially "closed", this status keeps its value in ECMRSTATUS column in WORKLOADUNIT
    public static final int CMR_STATUS_MAILING = 60;    // ILOS has signalled that the ONLY valid signature action is to mail the CMR (in any sense, in whatever format the workflow requires)
    public static final int CMR_STATUS_SIGNED_BY_RECEIVER = 50;     // cmr has signature of receiver
    public static final int CMR_STATUS_SIGNED_BY_DRIVER = 40;       // cmr has signatures of shipper and driver
    public static final int CMR_STATUS_SIGNED_BY_SHIPPER = 30;      // cmr has signature of shipper
    public static final int CMR_STATUS_READY_FOR_SIGNING = 20;      // cmr is ready to sign
    public static final int CMR_STATUS_CREATED = 10;                // cmr is created in the system

    // signers of the cmr
    public static final String SIGNING_BY_SHIPPER = "shipper";
    public static final String SIGNING_BY_DRIVER = "driver";
    public static final String SIGNING_BY_RECEIVER = "receiver";

    // settings
    public static final String PREF_KEY_SCANPLATFORMURL = "scanPlatformUrl";
    public static final String PREF_KEY_COLLECTGO_BASEURL = "collectGoBaseUrl";
    public static final String PREF_KEY_COLLECTGO_CLIENTID = "collectGoClientId";
    public static final String PREF_KEY_COLLECTGO_CLIENTSECRET = "collectGoClientSecret";
    public static final String PREF_KEY_SCANMODE = "scanMode";
    public static final String PREF_KEY_STOPOVERVIEWTIMEVISIBLE = "stopOverviewTimeVisible";
    public static final String PREF_KEY_STOPOVERVIEWADDRESSVISIBLE = "stopOverviewAddressVisible";
    public static final String PREF_KEY_STOPOVERVIEWLOADUNLOADAMOUNTVISIBLE = "stopOverviewLoadUnloadAmountVisible";
    public static final String PREF_KEY_STOPEXECUTEFLEXIBLE = "stopExecuteFlexible";
    public static final String PREF_KEY_LOG_VERBOSE_TO_DATABASE = "logVerboseToDatabase";

    // scanmode
    public static final int SCANMODE_NO_SCANS = 0;
    public static final int SCANMODE_AUTOMATIC = 1;

    public static final String DEFAULT_SCANPLATFORMURL = "https://scanplatform.example";

    /**
     * The visibility window for trips: up to 168 hours (7 days) back and 16 hours forward.
     */
    public static final int TRIP_MAX_VISIBLE_HOURS_BACK_IN_TIME = 168;
    public static final int TRIP_MAX_VISIBLE_HOURS_FORWARD_IN_TIME = 16;
    public static final int TRIP_ALWAYS_VISIBLE_HOURS_BACK_IN_TIME = 16;
    public static final int TRIP_ALWAYS_VISIBLE_HOURS_FORWARD_IN_TIME = 16;
    /**
     * Minutes a finished trip stays visible.
     */
    public static final int TRIP_MAX_VISIBLE_MINUTES_FINISHED_TRIP = 30;

    // location constants
    public static final int MAX_ELAPSED_SECONDS_TO_ACCEPT_LOCATION = 300;  // if a new location to the BLMSSettings, the timedifference between now and that location's time may not exceed this amount of seconds
}
