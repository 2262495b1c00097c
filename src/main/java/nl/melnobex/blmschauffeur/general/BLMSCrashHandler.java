package nl.melnobex.blmschauffeur.general;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import nl.melnobex.blmschauffeur.activities.LoginActivity;

/**
 * Global uncaught-exception handler. It hands the crash details to LoginActivity as a send-log
 * intent and then kills the process.
 */
public class BLMSCrashHandler implements Thread.UncaughtExceptionHandler {
    private Activity mainActivity;

    public BLMSCrashHandler(Activity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        BLMSDebug.log("Global crashhandler", throwable);

        // Gather crash-data.

        // Build the error message
        String crashType = throwable.toString();
        String crashMessage = throwable.getMessage();

        String stackTrace = Log.getStackTraceString(throwable);

        Intent sendLogIntent = new Intent(mainActivity, LoginActivity.class);

        // Build the 'send log' intent, feeded with all relevant crash data
        sendLogIntent.setAction(BLMSConstants.INTENT_ACTION_SEND_LOG);
        sendLogIntent.putExtra(BLMSConstants.INTENT_EXTRA_APPLICATION_CRASHED, true);
        sendLogIntent.putExtra(BLMSConstants.INTENT_EXTRA_ERROR_NAME, crashType);
        sendLogIntent.putExtra(BLMSConstants.INTENT_EXTRA_ERROR_MESSAGE, crashMessage);
        // Concatenating with "" turns a null stack trace into the string "null", so the extra is
        // never null.
        sendLogIntent.putExtra(BLMSConstants.INTENT_EXTRA_ERROR_STACKTRACE, "" + stackTrace);
        // NEW_TASK is set because the start happens from a crashing context and should not depend
        // on the current task.
        sendLogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Open the 'send log' intent (which will trigger the login activity)
        mainActivity.startActivity(sendLogIntent);

        // Finish the actual main activity
        mainActivity.finish();

        // Terminate the process
        System.exit(2);
    }
}
