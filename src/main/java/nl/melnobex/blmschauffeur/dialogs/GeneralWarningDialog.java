/*
 * Shows a warning alert with an OK button and the warning icon. When no title is passed, a default
 * from string resources is used, and the message is shown exactly as passed.
 */
package nl.melnobex.blmschauffeur.dialogs;

import android.app.Activity;

import nl.melnobex.blmschauffeur.R;
import nl.melnobex.blmschauffeur.general.BLMSSettings;

public final class GeneralWarningDialog extends BLMSAlertDialog {
    private String title;
    private String message;

    public GeneralWarningDialog(Activity activity, String message, String title) {
        super(activity);

        // A null title selects the default warning title; an empty string is kept and shown as an
        // empty title.
        if(title == null) {
            this.title = parentActivity.getString(R.string.dialog_general_warning_title);
        } else {
            this.title = title;
        }

        this.message = message;
    }

    @Override
    public void show() {
        final String deviceId = BLMSSettings.getInstance().deviceId;

        adb.setTitle(title);
        adb.setMessage(message);
        // With no listener, the OK button just closes the alert.
        adb.setPositiveButton(R.string.actionOk,null);
        adb.setIcon(R.drawable.icon_dialog_warning);
        adb.show();
    }
}
