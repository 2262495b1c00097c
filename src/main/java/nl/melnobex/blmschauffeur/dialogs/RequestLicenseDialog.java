/*
 * Asks the user for a description and sends a license request. The dialog shows the device id
 * inside its message, offers a text field for the description, and on confirm passes the text to
 * the application's sendLicenseRequest. Cancel closes it without sending anything.
 */
package nl.melnobex.blmschauffeur.dialogs;

import android.app.Activity;
import android.widget.EditText;

import nl.melnobex.blmschauffeur.R;
import nl.melnobex.blmschauffeur.general.BLMSApplication;
import nl.melnobex.blmschauffeur.general.BLMSSettings;

public final class RequestLicenseDialog extends BLMSAlertDialog {
    public RequestLicenseDialog(Activity activity) {
        super(activity);
    }

    @Override
    public void show() {
        final String deviceId = BLMSSettings.getInstance().deviceId;

        adb.setTitle(R.string.dialog_requestlicense_title);

        final EditText input = new EditText(parentActivity);
        input.setHint(R.string.dialog_requestlicense_description_hint);
        adb.setView(input);

        String message = parentActivity.getString(R.string.dialog_requestlicense_message);
        // The device id from settings fills the format placeholder in the message resource.
        adb.setMessage(String.format(message, deviceId));

        adb.setPositiveButton(R.string.dialog_requestlicense_request, (dialog, whichButton) -> {
            // The text is read only when the button is pressed, so it reflects what was typed; an
            // empty field sends an empty description.
            String description = input.getText().toString();

            BLMSApplication.getInstance().sendLicenseRequest(description);
        });
        // A null listener makes Cancel only close the dialog.
        adb.setNegativeButton(R.string.actionCancel,null);
        adb.setIcon(R.drawable.icon_dialog_warning);
        adb.show();
    }
}
