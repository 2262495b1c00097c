/*
 * Tells the user whether a license request went through: the title is fixed, and the message is
 * chosen by the success flag given at construction. The alert has a single neutral OK button.
 */
package nl.melnobex.blmschauffeur.dialogs;

import android.app.Activity;

import nl.melnobex.blmschauffeur.R;

public final class RequestLicenseConfirmationDialog extends BLMSAlertDialog {
    private final boolean isSuccessful;

    public RequestLicenseConfirmationDialog(Activity activity, boolean isSuccessful) {
        super(activity);

        this.isSuccessful = isSuccessful;
    }

    @Override
    public void show() {
        adb.setTitle(R.string.dialog_requestlicenseconfirmation_title);

        // True shows the "being processed" text and false shows the "failed" text; no other state
        // affects the choice.
        if(isSuccessful) {
            adb.setMessage(parentActivity.getString(R.string.dialog_requestlicenseconfirmation_requestIsBeingProcessed));
        } else {
            adb.setMessage(parentActivity.getString(R.string.dialog_requestlicenseconfirmation_requestFailed));
        }

        // A neutral button with a null listener only dismisses the alert and triggers no further
        // action.
        adb.setNeutralButton(R.string.actionOk,null);
        adb.setIcon(R.drawable.icon_dialog_information);
        adb.show();
    }
}
