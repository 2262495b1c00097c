/*
 * Writes messages to logcat under one tag and forwards them to at most one registered callback,
 * which BLMSApplication uses to store them in the log database. An exception thrown by the
 * callback is caught and written to logcat only, so it never reaches the caller of log.
 */
package nl.melnobex.blmschauffeur.general;

import android.util.Log;

public final class BLMSDebug {
    private static final String LOG_TAG = "BLMS";
    /**
     * Only one callback is held; registering replaces it, and registering null turns forwarding
     * off.
     */
    private static LogCallback callback;

    private BLMSDebug() {
        // not for instantiation
    }

    public interface LogCallback {
        void onLog(LogType logType, String message) ;
    }

    public enum LogType {
        WARNING,
        VERBOSE,
        ERROR
    }

    public static void log(Throwable error) {
        log("", error);
    }
    /**
     * Throwable overloads always log and forward at ERROR level; an empty additionalMessage adds
     * no prefix.
     */
    public static void log(String additionalMessage, Throwable error) {
        String errorMessage = "E: " + error.getMessage() + ", trace: " + Log.getStackTraceString(error);
        if (!additionalMessage.isEmpty())
            errorMessage = additionalMessage + ", " + errorMessage;

        Log.e(LOG_TAG, errorMessage);
        if (callback != null) {
            try {
                callback.onLog(LogType.ERROR, errorMessage);
            } catch (Exception ex) {
                Log.e(LOG_TAG, "Error during callback in BLMSDebug, E: " + ex.getMessage());
            }
        }
    }

    /**
     * With callbackOnLog false the message goes to logcat only.
     */
    public static void log(String message, LogType logType, boolean callbackOnLog) {
        switch (logType) {
            case ERROR:
                Log.e(LOG_TAG, message);
                break;
            case WARNING:
                Log.w(LOG_TAG, message);
                break;
            case VERBOSE:
                Log.d(LOG_TAG, message);
                break;
        }
        if (callback != null && callbackOnLog) {
            try {
                callback.onLog(logType, message);
            } catch (Exception ex) {
                Log.e(LOG_TAG, "Error during callback in BLMSDebug, E: " + ex.getMessage());
            }
        }
    }

    public static void log(String message, LogType logType) {
        log(message, logType, true);
    }

    /**
     * Plain messages default to ERROR level and are forwarded to the callback.
     */
    public static void log(String message) {
        log(message, LogType.ERROR);
    }


    public static void registerCallback(LogCallback newCallback) {
        callback = newCallback;
    }

}
