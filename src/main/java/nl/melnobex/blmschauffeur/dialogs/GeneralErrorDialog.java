/*
 * Shows an error alert with an OK button and the error icon. When no title is passed, a default
 * from string resources is used. The builder is configured and shown each time show() is called.
 */
package nl.melnobex.blmschauffeur.dialogs;

import android.app.Activity;

import nl.melnobex.blmschauffeur.R;
import nl.melnobex.blmschauffeur.general.BLMSSettings;

public final class GeneralErrorDialog extends BLMSAlertDialog {
    private String title;
    private String message;

    public GeneralErrorDialog(Activity activity, String message, String title) {
        super(activity);

        // A null title selects the default error title resource; any other value, including an
        // empty string, is shown as given.
        if (title == null) {
            this.title = parentActivity.getString(R.string.dialog_general_error_title);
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
        // A null listener means OK only dismisses the alert.
        adb.setPositiveButton(R.string.actionOk,null);
        adb.setIcon(R.drawable.icon_dialog_error);
        adb.show();
    }
}
