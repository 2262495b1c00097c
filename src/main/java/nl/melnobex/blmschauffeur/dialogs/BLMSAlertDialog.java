/*
 * Base for simple dialogs: it keeps the activity and an AlertDialog builder bound to it, and each
 * subclass configures that builder inside show().
 */
package nl.melnobex.blmschauffeur.dialogs;

import android.app.Activity;
import android.app.AlertDialog;

public abstract class BLMSAlertDialog {
    protected final Activity parentActivity;
    protected final AlertDialog.Builder adb;

    public BLMSAlertDialog(Activity parentActivity) {
        this.parentActivity = parentActivity;
        this.adb = new AlertDialog.Builder(parentActivity);
    }

    public abstract void show();
}
