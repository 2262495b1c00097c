/*
 * Shows a non-cancelable routes-changed notice on whichever activity the application reports as
 * current, which may differ from the activity passed in. Both the titlebar icon and the close
 * button dismiss it and then call the optional close listener. setOnCloseListener may be called
 * before or after show(), since the listener is only read when a close is clicked.
 */
package nl.melnobex.blmschauffeur.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;

import nl.melnobex.blmschauffeur.databinding.DialogRoutesChangedBinding;
import nl.melnobex.blmschauffeur.general.CustomApplication;

public class RoutesChangedDialog {
    private final AlertDialog.Builder adb;
    private final AlertDialog dialog;
    private DialogRoutesChangedBinding binding;
    private onCloseListener mOnCloseListener;

    public interface onCloseListener {
        public void onClose();
    }

    private Activity currentActivity = null;

    public RoutesChangedDialog(Activity activity) {
        // The passed activity is used only to reach the application, which must be a
        // CustomApplication or the cast fails. The builder, inflater and dialog all use the
        // application's current activity.
        currentActivity = ((CustomApplication) activity.getApplicationContext()).getCurrentActivity();
        adb = new AlertDialog.Builder(currentActivity);
        dialog = adb.create();

        binding = DialogRoutesChangedBinding.inflate(LayoutInflater.from(currentActivity));
        dialog.setView(binding.getRoot());
        
        dialog.setCancelable(false);

        binding.dialogRoutesChangedTitlebarCloseIcon.setOnClickListener(v -> {
            btnCloseOnClick();
        });

        binding.btnRoutesChangedClose.setOnClickListener(v -> {
            btnCloseOnClick();
        });
    }

    public void show() {
        dialog.show();
    }

    private void btnCloseOnClick() {
        // Dismissal happens before the callback, so the listener runs with the dialog already
        // gone.
        dialog.dismiss();

        if (mOnCloseListener != null) {
            mOnCloseListener.onClose();
        }
    }

    /**
     * Only one listener is kept: a later call replaces the earlier one, and null removes it.
     */
    public void setOnCloseListener(onCloseListener listener) {
        mOnCloseListener = listener;
    }
}
