/*
 * Shows a dialog where the driver reports the amounts of the application's active stop action.
 * Reports can be typed, stepped with plus/minus icons or counted by scanner scans. The constructor
 * copies the active stop action into a separate work copy, prefills it and fills the fields; every
 * edit then goes only to that work copy. Confirming copies the work amounts, the remark, a recent
 * location and the finished status onto the active stop action, stores the trip and starts an
 * export. Closing leaves the active action untouched. Both ways end in finishDialog, which
 * disables the scanner engine and calls the close listener. Callers construct the dialog,
 * optionally set a listener, then call show.
 */
package nl.melnobex.blmschauffeur.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.location.Location;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import java.text.DecimalFormat;
import java.util.Date;

import nl.melnobex.blmschauffeur.data.Scan;
import nl.melnobex.blmschauffeur.data.Stop;
import nl.melnobex.blmschauffeur.data.StopAction;
import nl.melnobex.blmschauffeur.data.Trip;
import nl.melnobex.blmschauffeur.database.BLMSChauffeurDB;
import nl.melnobex.blmschauffeur.database.TripDatabaseManager;
import nl.melnobex.blmschauffeur.databinding.DialogScanBinding;
import nl.melnobex.blmschauffeur.general.BLMSApplication;
import nl.melnobex.blmschauffeur.general.BLMSConstants;
import nl.melnobex.blmschauffeur.general.BLMSSettings;
import nl.melnobex.blmschauffeur.general.BLMSUtils;
import nl.melnobex.blmschauffeur.scanner.MELNOBEXScannerManager;
import nl.melnobex.blmschauffeur.scanner.ScannerScan;
import nl.melnobex.blmschauffeur.tools.FloritrackStatusUtils;

/**
 * Dialog for reporting the amounts of the active stop action, by manual entry or by scanning.
 */
public class StopActionScanDialog {

    /**
     * Listener for interaction with the activity where the dialog box is used.
     */
    public interface onCloseListener {
        /**
         * Receives true after the confirm button and false after the title bar close icon;
         * finishDialog calls it after the scanner engine has been disabled.
         */
        void onClose(boolean bConfirmed);
    }

    protected final Activity parentActivity;
    protected final AlertDialog.Builder adb;
    protected final AlertDialog dialog;
    /**
     * Public, and also set through setOnCloseListener; while it is null, closing the dialog
     * notifies nobody.
     */
    public onCloseListener mOnCloseListener;
    private DialogScanBinding binding;
    private BLMSChauffeurDB chauffeurDB;
    /**
     * Both are read from BLMSApplication once in the constructor, so the dialog keeps working on
     * the stop and action that were active when it was opened.
     */
    private Stop activeStop = null;
    private StopAction activeStopAction = null;
    /**
     * Holds every pending edit from the text fields, the buttons and the scans; it reaches
     * activeStopAction only in btnConfirmEntryOnClick, so closing discards it.
     */
    private StopAction workStopAction = null;

    /**
     * Created in the constructor; finishDialog always calls disableEngine on it, whether or not
     * the setting enabled it.
     */
    private MELNOBEXScannerManager scannerManager = null;

    /**
     * The text watchers are registered before updateDialog runs, so the setText calls there fire
     * them and parse the shown text back into workStopAction. Unparseable text such as "?" leaves
     * the prefilled value in place.
     */
    public StopActionScanDialog(Activity activity) {

        parentActivity = activity;
        scannerManager = null;

        // create alert dialog builder
        adb = new AlertDialog.Builder(parentActivity);

        // create dialog
        dialog = adb.create();

        // get layout inflater
        LayoutInflater li = LayoutInflater.from(parentActivity);

        // inflate our custom layout
        binding = DialogScanBinding.inflate(li);
        dialog.setView(binding.getRoot());
        // Back and outside touches cannot dismiss the dialog, so it only ends through the close
        // icon or the confirm button, and both pass through finishDialog.
        dialog.setCancelable(false);

        chauffeurDB = BLMSChauffeurDB.getInstance(parentActivity);

        activeStop = BLMSApplication.getInstance().getActiveStop();
        activeStopAction = BLMSApplication.getInstance().getActiveStopAction();

        workStopAction = new StopAction();
        // assign fills the fresh StopAction from the active one, so the prefills and edits below
        // change only this copy.
        workStopAction.assign(activeStopAction);

        // True only for an action that has not been reported yet. The first scan then replaces the
        // prefilled amount with 0 before adding one: with a prefill of 12, scans give 1, 2, 3. For
        // an action already reported at 5, the first scan gives 6.
        resetAmountByScan = false;
        if (workStopAction.getReportDateTime() == null) {
            resetAmountByScan = true;

            // not reported yet: start from the loaded amounts, or the planned ones when nothing was loaded
            if (workStopAction.getLoadReportAmount() == null) workStopAction.setReportAmount(workStopAction.getAmount());
            else workStopAction.setReportAmount(workStopAction.getLoadReportAmount());

            // Same fallback for the accessories: with no loaded accessory amount and a planned
            // amount of 3, the report starts at 3.
            if (workStopAction.getLoadReportAccessory1Amount() == null) workStopAction.setReportAccessory1Amount(workStopAction.getAccessory1Amount());
            else workStopAction.setReportAccessory1Amount(workStopAction.getLoadReportAccessory1Amount());

            if (workStopAction.getLoadReportAccessory2Amount() == null) workStopAction.setReportAccessory2Amount(workStopAction.getAccessory2Amount());
            else workStopAction.setReportAccessory2Amount(workStopAction.getLoadReportAccessory2Amount());
        }

        // onclick handlers
        binding.dialogScanTitlebarCloseIcon.setOnClickListener(v -> btnCloseOnClick());

        // Runs on every change, including the setText calls from the buttons and updateDialog.
        // Empty or non-numeric text throws inside the handler, and the last valid value stays in
        // the work copy.
        binding.edAantal.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                edAmountOnTextChanged();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Accessory fields are parsed as Integer, so text such as "2.5" is rejected and the
        // previous count is kept.
        binding.edToebehoren1Aantal.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                edAccessory1AmountOnTextChanged();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        binding.edToebehoren2Aantal.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                edAccessory2AmountOnTextChanged();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Each icon first changes the work copy and then rewrites the field text from it; the
        // watcher then re-parses that same value.
        binding.icAantalMin.setOnClickListener(v -> btnMinAmountOnClick());
        binding.icAantalPlus.setOnClickListener(v -> btnPlusAmountOnClick());

        binding.icToebehoren1AantalMin.setOnClickListener(v -> btnMinAccessory1AmountOnClick());
        binding.icToebehoren1AantalPlus.setOnClickListener(v -> btnPlusAccessory1AmountOnClick());

        binding.icToebehoren2AantalMin.setOnClickListener(v -> btnMinAccessory2AmountOnClick());
        binding.icToebehoren2AantalPlus.setOnClickListener(v -> btnPlusAccessory2AmountOnClick());

        binding.btnConfirmEntry.setOnClickListener(v -> btnConfirmEntryOnClick());

        scannerManager = new MELNOBEXScannerManager(parentActivity);
        // Every decoded scan arrives in scannerOnReceiveScan.
        scannerManager.setOnReceiveScanListener(this::scannerOnReceiveScan);

        // attach the camera preview when it is visible in the layout
        if (binding.previewView.getVisibility() == View.VISIBLE) {
            // The camera preview is attached only when the layout shows it.
            scannerManager.setPreviewView(binding.previewView);
        }

        // now enable the scanner when going for that option.
        if (BLMSSettings.getInstance().useScanEngine()) {
            // The engine is enabled here only when the setting asks for it.
            scannerManager.enableEngine();
        }

        updateDialog();
    }

    /**
     * Fills the title, unit labels, accessory rows and field values. Labels come from
     * activeStopAction, while the editable amounts come from workStopAction.
     */
    private void updateDialog() {
        // set the textfields.
        binding.dialogScanTitlebarTitle.setText(activeStopAction.getStopActionTypeAsText());

        // handle with unit
        boolean showUnit = false;
        // The planned amount goes in front of the unit only for a finished action whose verified
        // percentage is not exactly 100; otherwise the label shows the unit code alone.
        if ((activeStopAction.getStopActionStatus() == BLMSConstants.STOPACTION_STATUS_FINISHED)
                && (activeStopAction.getVerifiedPercentage() != 100.0f)) {
            showUnit = true;
        }
        String unitCode = activeStopAction.getLoadUnit().getCode();
        // Drops trailing zeros and keeps at most two decimals: 12.0 shows as "12" and 1234.5 as
        // "1,234.5" with a comma grouping locale.
        DecimalFormat df = new DecimalFormat("#,##0.##");
        String edAantalText = unitCode;
        if (showUnit) edAantalText = df.format(activeStopAction.getAmount()) + " " + unitCode;

        binding.tvAantal.setText(edAantalText);

        // An accessory row is shown only for a load unit ID of 1 or more. GONE matters beyond
        // layout, because btnConfirmEntry parses only visible fields, so a hidden accessory keeps
        // its prefilled work value.
        if (activeStopAction.getAccessory1LoadUnit().getLoadUnitID() >= 1) {
            binding.tvToebehoren1Aantal.setVisibility(View.VISIBLE);
            binding.edToebehoren1Aantal.setVisibility(View.VISIBLE);
            binding.icToebehoren1AantalMin.setVisibility(View.VISIBLE);
            binding.icToebehoren1AantalPlus.setVisibility(View.VISIBLE);

            String accessory1Text = activeStopAction.getAccessory1LoadUnit().getCode();
            // Unlike the main amount, accessory amounts are shown with toString and not through
            // the DecimalFormat.
            if (showUnit) accessory1Text = activeStopAction.getAccessory1Amount().toString() + " " + accessory1Text;
            binding.tvToebehoren1Aantal.setText(accessory1Text);
        } else {
            binding.tvToebehoren1Aantal.setVisibility(View.GONE);
            binding.edToebehoren1Aantal.setVisibility(View.GONE);
            binding.icToebehoren1AantalMin.setVisibility(View.GONE);
            binding.icToebehoren1AantalPlus.setVisibility(View.GONE);
        }

        if (activeStopAction.getAccessory2LoadUnit().getLoadUnitID() >= 1) {
            binding.tvToebehoren2Aantal.setVisibility(View.VISIBLE);
            binding.edToebehoren2Aantal.setVisibility(View.VISIBLE);
            binding.icToebehoren2AantalMin.setVisibility(View.VISIBLE);
            binding.icToebehoren2AantalPlus.setVisibility(View.VISIBLE);

            String accessory2Text = activeStopAction.getAccessory2LoadUnit().getCode();
            if (showUnit) accessory2Text = activeStopAction.getAccessory2Amount().toString() + " " + accessory2Text;
            binding.tvToebehoren2Aantal.setText(accessory2Text);
        } else {
            binding.tvToebehoren2Aantal.setVisibility(View.GONE);
            binding.edToebehoren2Aantal.setVisibility(View.GONE);
            binding.icToebehoren2AantalMin.setVisibility(View.GONE);
            binding.icToebehoren2AantalPlus.setVisibility(View.GONE);
        }

        if (activeStopAction != null) {
            binding.tvStopActionDescription.setText(activeStopAction.getLocationRouteDescription(activeStop != null ? activeStop.getLocationID() : 0, null, null));
            binding.edAantal.setText(workStopAction.getReportAmountAsText());
            binding.edToebehoren1Aantal.setText(workStopAction.getReportAccessory1AmountAsText());
            binding.edToebehoren2Aantal.setText(workStopAction.getReportAccessory2AmountAsText());

            // Placeholders until the first scan; scannerOnReceiveScan writes the scan data and
            // symbology here.
            binding.tvLaadeenheid.setText("?");
            binding.tvSlotplaat.setText("?");
            binding.tvBrief.setText("?");

        } else {
            binding.tvStopActionDescription.setText("?");
            binding.edAantal.setText("?");
            binding.tvLaadeenheid.setText("?");
            binding.tvSlotplaat.setText("");
            binding.tvBrief.setText("");
        }

        // The remark field starts from the active action; btnConfirmEntry reads it back from the
        // field.
        binding.edStopActionReportRemark.setText(activeStopAction.getReportRemark());
    }

    private void disableManualEntry() {
        binding.icAantalMin.setVisibility(View.INVISIBLE);
        binding.icAantalPlus.setVisibility(View.INVISIBLE);

        binding.edAantal.setInputType(InputType.TYPE_NULL);
    }

    /**
     * Double.parseDouble ignores the locale, so "2.5" is accepted and "2,5" is rejected; a
     * rejected value never overwrites the work copy.
     */
    public void edAmountOnTextChanged() {
        try {
            workStopAction.setReportAmount(Double.parseDouble(binding.edAantal.getText().toString()));
        } catch (NumberFormatException ignored) {
            // invalid number, don't worry about it.
        }
    }

    public void edAccessory1AmountOnTextChanged() {
        try {
            workStopAction.setReportAccessory1Amount(Integer.parseInt(binding.edToebehoren1Aantal.getText().toString()));
        } catch (NumberFormatException ignored) {
            // invalid number, don't worry about it.
        }
    }

    public void edAccessory2AmountOnTextChanged() {
        try {
            workStopAction.setReportAccessory2Amount(Integer.parseInt(binding.edToebehoren2Aantal.getText().toString()));
        } catch (NumberFormatException ignored) {
            // invalid number, don't worry about it.
        }
    }

    /**
     * Can be set any time before the dialog closes, since the listener is only read in
     * finishDialog.
     */
    public void setOnCloseListener(onCloseListener listener) {
        mOnCloseListener = listener;
    }

    /**
     * A null amount counts as 0. The result is clamped at 0: 0.5 minus 1 gives -0.5, which becomes
     * 0.
     */
    private void decreaseReportAmount() {
        if (workStopAction != null) {
            Double rAmount = workStopAction.getReportAmount();
            if (rAmount == null) rAmount = 0D;
            Double step = 1D;
            rAmount -= step;
            if (rAmount < 0) rAmount = 0D;
            workStopAction.setReportAmount(rAmount);
        }
    }

    /**
     * There is no upper bound; 2.5 becomes 3.5, so fractions typed by hand keep their decimals.
     */
    private void increaseReportAmount() {
        if (workStopAction != null) {
            Double rAmount = workStopAction.getReportAmount();
            if (rAmount == null) rAmount = 0D;
            Double step = 1D;
            rAmount += step;
            workStopAction.setReportAmount(rAmount);
        }
    }

    /**
     * Integer version of the same clamp: 0 minus 1 gives -1, which becomes 0.
     */
    private void decreaseReportAccessory1Amount() {
        if (workStopAction != null) {
            Integer rAmount = workStopAction.getReportAccessory1Amount();
            if (rAmount == null) rAmount = 0;
            int step = 1;
            rAmount -= step;
            if (rAmount < 0) rAmount = 0;
            workStopAction.setReportAccessory1Amount(rAmount);
        }
    }

    /**
     * A null count becomes 1 after one press.
     */
    private void increaseReportAccessory1Amount() {
        if (workStopAction != null) {
            Integer rAmount = workStopAction.getReportAccessory1Amount();
            if (rAmount == null) rAmount = 0;
            int step = 1;
            rAmount += step;
            workStopAction.setReportAccessory1Amount(rAmount);
        }
    }

    /**
     * Same rules as for the first accessory, applied to the second one.
     */
    private void decreaseReportAccessory2Amount() {
        if (workStopAction != null) {
            Integer rAmount = workStopAction.getReportAccessory2Amount();
            if (rAmount == null) rAmount = 0;
            int step = 1;
            rAmount -= step;
            if (rAmount < 0) rAmount = 0;
            workStopAction.setReportAccessory2Amount(rAmount);
        }
    }

    /**
     * Same as the first accessory increase, with no upper bound.
     */
    private void increaseReportAccessory2Amount() {
        if (workStopAction != null) {
            Integer rAmount = workStopAction.getReportAccessory2Amount();
            if (rAmount == null) rAmount = 0;
            int step = 1;
            rAmount += step;
            workStopAction.setReportAccessory2Amount(rAmount);
        }
    }

    /**
     * Close the dialog with no new information added.
     */
    private void btnCloseOnClick() {
        // Nothing is written to the active action or the trip. Scans already stored by
        // scannerOnReceiveScan stay in the database.
        dialog.cancel();
        finishDialog(false);
    }

    private void btnMinAmountOnClick() {
        decreaseReportAmount();
        binding.edAantal.setText(workStopAction.getReportAmountAsText());
    }

    private void btnPlusAmountOnClick() {
        increaseReportAmount();
        binding.edAantal.setText(workStopAction.getReportAmountAsText());
    }

    private void btnMinAccessory1AmountOnClick() {
        decreaseReportAccessory1Amount();
        binding.edToebehoren1Aantal.setText(workStopAction.getReportAccessory1AmountAsText());
    }

    private void btnPlusAccessory1AmountOnClick() {
        increaseReportAccessory1Amount();
        binding.edToebehoren1Aantal.setText(workStopAction.getReportAccessory1AmountAsText());
    }

    private void btnMinAccessory2AmountOnClick() {
        decreaseReportAccessory2Amount();
        binding.edToebehoren2Aantal.setText(workStopAction.getReportAccessory2AmountAsText());
    }

    private void btnPlusAccessory2AmountOnClick() {
        increaseReportAccessory2Amount();
        binding.edToebehoren2Aantal.setText(workStopAction.getReportAccessory2AmountAsText());
    }

    /**
     * Final parse of the visible fields, copy to the active action, status updates, storage and
     * export, in that order, then closing with true.
     */
    private void btnConfirmEntryOnClick() {
        // Only a location at most 300 seconds old is taken; when there is none, the GPS report
        // fields keep their previous values.
        Location lastLocation = BLMSApplication.getInstance().getLocationProvider().getLastLocation(BLMSConstants.MAX_ELAPSED_SECONDS_TO_ACCEPT_LOCATION);

        // for each entry, handle as amount.
        if (binding.edAantal.getVisibility() == View.VISIBLE) {
            try {
                workStopAction.setReportAmount(Double.parseDouble(binding.edAantal.getText().toString()));
            } catch (NumberFormatException ignored) {
                // ignore the user's mistake.
            }
        }

        if (binding.edToebehoren1Aantal.getVisibility() == View.VISIBLE) {
            try {
                workStopAction.setReportAccessory1Amount(Integer.parseInt(binding.edToebehoren1Aantal.getText().toString()));
            } catch (NumberFormatException ignored) {
                // ignore the user's mistake.
            }
        }

        if (binding.edToebehoren2Aantal.getVisibility() == View.VISIBLE) {
            try {
                workStopAction.setReportAccessory2Amount(Integer.parseInt(binding.edToebehoren2Aantal.getText().toString()));
            } catch (NumberFormatException ignored) {
                // ignore the user's mistake.
            }
        }

        // The remark is taken from the field at confirm time; it is not tracked while the user
        // types.
        String rRemark = binding.edStopActionReportRemark.getText().toString();

        // The location is written straight onto the active action, even when there is no active
        // stop and nothing else gets reported.
        if (lastLocation != null) {
            activeStopAction.setReportGPSLatitude(lastLocation.getLatitude());
            activeStopAction.setReportGPSLongitude(lastLocation.getLongitude());
            activeStopAction.setReportGPSAltitude(lastLocation.getAltitude());
            activeStopAction.setReportGPSAccuracy(lastLocation.getAccuracy());
            activeStopAction.setReportGPSProvider(lastLocation.getProvider());
            activeStopAction.setReportGPSDateTime(new Date(lastLocation.getTime()));
        }

        // With no active stop, no amounts are copied, nothing is stored and no export runs, but
        // the dialog still closes as confirmed.
        if (activeStop != null) {

            Trip activeTrip = BLMSApplication.getInstance().getActiveTrip();
            // The trip is always set current. The stop is promoted only while its status is at
            // most ONITSWAY, so a stop that is further along keeps its status.
            activeTrip.setStatusID(BLMSConstants.TRIP_STATUS_CURRENT);
            if (activeStop.getStatusID()<=BLMSConstants.STOP_STATUS_ONITSWAY) {
                activeStop.setStatusID(BLMSConstants.STOP_STATUS_CURRENT);
            }

                if (activeStopAction != null) {
                    activeStopAction.setReportAmount(workStopAction.getReportAmount());
                    activeStopAction.setReportRemark(workStopAction.getReportRemark());

                    activeStopAction.setReportAccessory1Amount(workStopAction.getReportAccessory1Amount());
                    activeStopAction.setReportAccessory2Amount(workStopAction.getReportAccessory2Amount());

                    activeStopAction.setReportRemark(rRemark);
                    // The finished status and the confirmation are set before createStatus, so the
                    // status it builds sees the final report.
                    activeStopAction.setStopActionStatus(BLMSConstants.STOPACTION_STATUS_FINISHED);
                    activeStopAction.markReportConfirmed();

                    Stop activeStop = BLMSApplication.getInstance().getActiveStop();
                    FloritrackStatusUtils.createStatus(parentActivity, activeTrip, activeStop, activeStopAction);
                }

            // The trip is stored only after the stop and action changes above, and the export runs
            // after storing, so it works from the saved state.
            TripDatabaseManager tripDB = new TripDatabaseManager(chauffeurDB);
            tripDB.storeTrip(activeTrip);
            BLMSApplication.getInstance().doExport();
        }

        // Dismissed first, then finishDialog(true) stops the scanner and tells the listener.
        dialog.dismiss();
        finishDialog(true);

    }

    // scanner handlers
    private boolean resetAmountByScan;
    /**
     * Each scan is stored at once as a Scan record with time, symbology, data, employee, and stop
     * and action IDs when present, whether or not the dialog is later confirmed. It then adds one
     * to the work amount.
     */
    private void scannerOnReceiveScan(ScannerScan scannerScan) {

        Scan scan = new Scan();
        scan.setScanDateTime(new Date(System.currentTimeMillis()));
        scan.setScanSymbologyType(scannerScan.getSymbologyType().asValue());
        scan.setScanData(scannerScan.getData());
        scan.setEmployeeRelationID(BLMSSettings.getInstance().activeEmployee.getRelationID());
        scan.setEmployeeName(BLMSSettings.getInstance().activeEmployee.getName());

        BLMSUtils.guessByScanData(scannerScan);

        if (activeStop != null) scan.setStopID(activeStop.getStopID());
        if (activeStopAction != null) scan.setStopActionID(activeStopAction.getStopActionID());

        TripDatabaseManager tripDB = new TripDatabaseManager(chauffeurDB);
        tripDB.storeScan(scan);

        // Applied once per dialog: the first scan of an unreported action restarts counting from 0
        // instead of the prefill.
        if (resetAmountByScan) {
            workStopAction.setReportAmount(0D);
            resetAmountByScan = false;
        }
        // Reuses the plus button path, so the work amount rises by 1 and the field text follows
        // it.
        btnPlusAmountOnClick();
        binding.tvLaadeenheid.setText(scannerScan.getData());
        binding.tvSlotplaat.setText(scannerScan.getSymbologyType().toString());

    }

    /**
     * Shared end of both close paths. The engine is disabled before the listener runs, so the
     * listener never sees a running scanner from this dialog.
     */
    private void finishDialog(boolean confirmed) {
        scannerManager.disableEngine();
        if (mOnCloseListener != null) mOnCloseListener.onClose(confirmed);
    }

    /**
     * Everything, including the scanner engine, is already set up in the constructor; this call
     * only puts the dialog on screen.
     */
    public void show() {
        dialog.show();
    }
}
