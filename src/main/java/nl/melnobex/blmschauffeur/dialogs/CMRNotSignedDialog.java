/*
 * Shows a non-cancelable dialog from the dialog_cmr_not_signed layout with two exits. The titlebar
 * close icon cancels the dialog and finishes the activity that created it. The complete-stop
 * button dismisses the dialog and opens CompleteStopActivity, leaving that activity running.
 */
package nl.melnobex.blmschauffeur.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;

import nl.melnobex.blmschauffeur.activities.CompleteStopActivity;
import nl.melnobex.blmschauffeur.databinding.DialogCmrNotSignedBinding;

public final class CMRNotSignedDialog {
    private final AlertDialog.Builder adb;
    private final AlertDialog dialog;
    private DialogCmrNotSignedBinding binding;
    private Activity parentActivity;

    public CMRNotSignedDialog(Activity parentActivity) {
        this.parentActivity = parentActivity;
        adb = new AlertDialog.Builder(this.parentActivity);
        dialog = adb.create();
        
        binding = DialogCmrNotSignedBinding.inflate(LayoutInflater.from(this.parentActivity));

        dialog.setView(binding.getRoot());
        // Back presses and outside touches no longer close the dialog, so one of the two click
        // handlers below must be used.
        dialog.setCancelable(false);

        binding.dialogCmrNotSignedTitlebarCloseIcon.setOnClickListener(v -> {
            btnCloseOnClick();
        });

        binding.btnCompleteStop.setOnClickListener(v -> {
            btnCompleteStopOnClick();
        });
    }

    public void show() {
        dialog.show();
    }

    private void btnCloseOnClick() {
        // Closing also ends the parent activity, so the user leaves that screen rather than
        // returning to it.
        dialog.cancel();
        parentActivity.finish();
    }

    private void btnCompleteStopOnClick() {
        // The parent is not finished here, so it stays beneath CompleteStopActivity; the intent
        // carries no extras.
        dialog.dismiss();

        // open complete stop page
        Intent intent = new Intent(parentActivity, CompleteStopActivity.class);
        parentActivity.startActivity(intent);
    }
}
