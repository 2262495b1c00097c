/*
 * Lets the driver finish the active stop by showing its open CMR consignment notes, collecting a
 * relation signature image and remarks, and on save writing a report and the signature onto the
 * stop before signing each note as sender and driver, or as receiver. onCreate filters the stop's
 * CMR codes through checkCmrCodes, restores earlier remarks and the signature file, then wires the
 * buttons. The signature screen returns a filename through the result launcher, which replaces
 * signFile and refreshes the buttons through updateScreen. btnSaveAndClose stores the stop first
 * and then calls processSignCMRs, which loads each note from the database, updates it and
 * broadcasts a request to start eCMR communication. Leaving by back or navigation only sends that
 * broadcast when CMR codes remain, and finishes without setting a result.
 */
package nl.melnobex.blmschauffeur.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nl.melnobex.blmschauffeur.R;
import nl.melnobex.blmschauffeur.data.ECMRNote;
import nl.melnobex.blmschauffeur.data.Stop;
import nl.melnobex.blmschauffeur.data.Trip;
import nl.melnobex.blmschauffeur.database.BLMSChauffeurDB;
import nl.melnobex.blmschauffeur.databinding.ActivityCompleteStopBinding;
import nl.melnobex.blmschauffeur.general.BLMSApplication;
import nl.melnobex.blmschauffeur.general.BLMSConstants;
import nl.melnobex.blmschauffeur.general.BLMSDebug;
import nl.melnobex.blmschauffeur.general.BLMSSettings;
import nl.melnobex.blmschauffeur.tools.CMRUtils;

public class CompleteStopActivity extends AppCompatActivity {

    private ActivityCompleteStopBinding binding;
    /**
     * Registered in onCreate, before the activity starts, as the activity result API requires; its
     * callback receives the filename that the signature screen returns.
     */
    private ActivityResultLauncher<Intent> signatureResultLauncher;

    private Stop activeStop;
    /**
     * Signature image of the relation. Null means there is no signature yet, which keeps the sign
     * button enabled and makes CMR signing store a fixed text instead of an image path.
     */
    private File signFile = null;
    /**
     * CMR codes of the active stop after checkCmrCodes has dropped the ones that need no handling
     * here. An empty list hides the CMR controls and skips all signing and broadcasting.
     */
    private List<String> cmrCodes = null;
    /**
     * One of the conditions that lets updateScreen enable saving without a signature file.
     */
    private boolean signatureOnBehalfOfRelation = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Init binding, contentView and activity
        binding = ActivityCompleteStopBinding.inflate(getLayoutInflater());
        LinearLayout rootLayout = binding.getRoot();
        EdgeToEdge.enable(this);
        setContentView(rootLayout);
        setupToolbar();

        // Hide unused buttons
        binding.btnPhotos.setVisibility(View.GONE);
        binding.btnAddReturnGoods.setVisibility(View.GONE);

        // Get active stop and cmr codes
        activeStop = BLMSApplication.getInstance().getActiveStop();
        // The list is filtered in place by checkCmrCodes, so everything later that reads cmrCodes
        // sees only the remaining codes, including the visibility check below and updateScreen.
        // activeStop is used without a null check, so an active stop must be set before this
        // screen opens.
        cmrCodes = activeStop.getCMRCodes();
        checkCmrCodes();

        signatureResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), this::signatureResultLauncherOnActivityResult);

        // Setup event listeners
        binding.btnViewCMR.setOnClickListener(v -> btnViewCMROnClick());
        binding.btnSign.setOnClickListener(v -> btnSignOnClick());
        binding.btnPhotos.setOnClickListener(v -> btnPhotosOnClick());
        binding.btnAddReturnGoods.setOnClickListener(v -> btnAddReturnGoodsOnClick());
        binding.btnSaveAndClose.setOnClickListener(v -> btnSaveAndClose());

        // If stop has no CMR codes
        if (cmrCodes.size() <= 0) {
            binding.completeStopRelationTitle.setVisibility(View.GONE);
            binding.edCompleteStopRelationRemark.setVisibility(View.GONE);
            binding.btnViewCMR.setVisibility(View.GONE);
            binding.btnSign.setVisibility(View.GONE);
        }

        // Restore old report remark
        if (!TextUtils.isEmpty(activeStop.getReportRemark())) {
            binding.edCompleteStopReportRemark.setText(activeStop.getReportRemark());
        }

        // Restore old signature file
        if (!TextUtils.isEmpty(activeStop.getSignatureFileName())) {
            // Only the path is restored. With a restored file the sign button starts disabled, and
            // a new signature would delete this file when it replaces it.
            signFile = new File(activeStop.getSignatureFileName());
        }

        // Restore old signature relation remark
        if (!TextUtils.isEmpty(activeStop.getSignatureRemark())) {
            binding.edCompleteStopRelationRemark.setText(activeStop.getSignatureRemark());
        }

        // Setup back press handler
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finishActivity();
            }
        });

        // Update screen and setup window insets handling
        updateScreen();
        setupWindowInsets(binding.completeStopRootLayout);
    }

    private void setupToolbar() {
        // Get the main menu
        binding.toolbar.toolbar.inflateMenu(R.menu.menu_main);

        // Get the active employees name and assign to title
        BLMSSettings settings = BLMSSettings.getInstance();
        // When settings are unavailable the title shows a question mark instead of the employee
        // name.
        if (settings != null) {
            binding.toolbar.toolbarTitle.setText(BLMSSettings.getInstance().activeEmployee.getName());
        } else {
            binding.toolbar.toolbarTitle.setText("?");
        }

        // Assign click listeners
        binding.toolbar.toolbar.setNavigationOnClickListener(this::btnNavigationOnClick);
        binding.toolbar.toolbar.setOnMenuItemClickListener(this::btnMenuItemOnClick);
    }

    private void setupWindowInsets(ViewGroup rootLayout) {
        ViewCompat.setOnApplyWindowInsetsListener(rootLayout, (view, windowInsets) -> {
            Insets cutout = windowInsets.getInsets(WindowInsetsCompat.Type.displayCutout());
            Insets bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());

            // Each side takes the larger of the cutout inset and the system bar inset. For
            // example, a 24px status bar and a 0px cutout give a top padding of 24px.
            view.setPadding(
                    Math.max(cutout.left, bars.left),
                    Math.max(cutout.top, bars.top),
                    Math.max(cutout.right, bars.right),
                    Math.max(cutout.bottom, bars.bottom)
            );
            // Returning CONSUMED stops the insets from reaching child views, so only this root
            // layout is padded.
            return WindowInsetsCompat.CONSUMED;
        });
    }

    private void checkCmrCodes() {
        // Loop through all CMR codes and check their status. Codes whose status
        // shows they need no further handling here are removed from the list.
        BLMSChauffeurDB db = BLMSChauffeurDB.getInstance(this);
        List<String> removeCmrCodes = new ArrayList<>();

        for (String cmrCode : cmrCodes) {
            if (!TextUtils.isEmpty(cmrCode)) {
                ECMRNote ecmrNote = new ECMRNote();
                ecmrNote.setCmrCode(cmrCode);

                // Load CMR
                db.load(ecmrNote);
                // A missing status is read as 0, so the comparisons below never unbox null.
                int cmrStatus = ecmrNote.getCmrStatus() != null ? ecmrNote.getCmrStatus() : 0;

                // if status is 30 or lower then don't mark for removal
                if (cmrStatus > BLMSConstants.CMR_STATUS_SIGNED_BY_RECEIVER) {
                    removeCmrCodes.add(cmrCode);
                } else if (cmrStatus > BLMSConstants.CMR_STATUS_SIGNED_BY_SHIPPER) {
                    // Keep it only if this stop still unloads this CMR
                    if (!activeStop.hasUnloadActionForCMR(cmrCode)) {
                        removeCmrCodes.add(cmrCode);
                    }
                }
            }
        }

        // Remove non-relevant CMR codes
        cmrCodes.removeAll(removeCmrCodes);
    }

    private void btnNavigationOnClick(View view) {
        finishActivity();
    }

    /**
     * Returns true for the three handled items; any other item is passed to the superclass's
     * onOptionsItemSelected.
     */
    private boolean btnMenuItemOnClick(MenuItem item) {
        if (item.getItemId() == R.id.actSettings) {
            BLMSApplication.getInstance().showSettings();
        } else if (item.getItemId() == R.id.actInfo) {
            BLMSApplication.getInstance().showInformation();
        } else if (item.getItemId() == R.id.actSignOut) {
            Intent intent = new Intent(this, LoginActivity.class);
            // CLEAR_TOP closes the activities above an existing login screen in the task, so
            // signing out returns to that screen instead of stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void finishActivity() {
        // There is no setResult call here, so the caller gets the default canceled result, unlike
        // btnSaveAndClose, which sets RESULT_OK.
        if (!cmrCodes.isEmpty()) {
            // If there are CMR codes, start a communication
            Intent intent = new Intent();
            intent.setAction(BLMSConstants.INTENT_ACTION_START_ECMR_COMMUNICATION);
            sendBroadcast(intent);
        }

        finish();
    }

    /**
     * A canceled result, or one without data or without the filename extra, leaves the current
     * signature untouched.
     */
    public void signatureResultLauncherOnActivityResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                String signFilename = data.getStringExtra(BLMSConstants.INTENT_EXTRA_SIGNATURE_FILENAME);
                if (signFilename != null) {
                    File signFile = new File(signFilename);
                    File oldFile = this.signFile;

                    // The previous image is deleted before the reference is replaced, so a
                    // replaced signature does not leave its file behind. The boolean result of
                    // delete is not checked, and exceptions only reach the log.
                    if (oldFile != null) {
                        // Delete old sign file
                        try {
                            //noinspection ResultOfMethodCallIgnored
                            oldFile.delete();
                        } catch (Exception e) {
                            BLMSDebug.log("delete file '" + oldFile.getPath() + "'", e);
                        }
                    }

                    // Assign new file and update screen
                    this.signFile = signFile;
                    // Refreshing disables the sign button now that signFile is set, and
                    // re-evaluates the save button.
                    updateScreen();
                }
            }
        }
    }

    /**
     * The signature text is the trimmed license plate, a space, then the employee number. For
     * example, plate ' XY-12 ' and employee 42 give 'XY-12 42'; without a plate the text is just
     * '42'.
     */
    private void signAsDriver(String cmrCode) {
        try {
            Trip activeTrip = BLMSApplication.getInstance().getActiveTrip();
            String driverSignature = "";
            if (activeTrip.getAuto().getLicensePlate() != null) {
                driverSignature += activeTrip.getAuto().getLicensePlate().trim();
            }

            // Add space if plate exists
            if (!TextUtils.isEmpty(driverSignature)) {
                driverSignature += " ";
            }
            // EmployeeNr
            driverSignature += BLMSSettings.getInstance().activeEmployee.getEmployeeNumber();

            // Load existing ecmr data
            ECMRNote ecmrData = new ECMRNote();
            ecmrData.setCmrCode(cmrCode);
            BLMSChauffeurDB db = BLMSChauffeurDB.getInstance(this);
            db.load(ecmrData);

            // Set driver data
            if (ecmrData.getCmrStatus() == null || ecmrData.getCmrStatus() < BLMSConstants.CMR_STATUS_SIGNED_BY_DRIVER) {
                ecmrData.setCmrCode(cmrCode);
                ecmrData.updateDriverSignature(driverSignature, null, null);

                // If data changed, store it
                if (ecmrData.isModified()) {
                    db.store(ecmrData);
                }
            }
        } catch (Exception e) {
            // Any failure is logged and swallowed, so processSignCMRs goes on with the next CMR
            // code.
            BLMSDebug.log("completeStop signAsDriver", e);
        }
    }

    private void signAsReceiver(String cmrCode) {
        try {
            // Load existing ecmr data
            ECMRNote ecmrData = new ECMRNote();
            ecmrData.setCmrCode(cmrCode);
            BLMSChauffeurDB db = BLMSChauffeurDB.getInstance(this);
            db.load(ecmrData);

            if (ecmrData.getCmrStatus() == null || ecmrData.getCmrStatus() < BLMSConstants.CMR_STATUS_SIGNED_BY_RECEIVER) {
                // Set signature data
                ecmrData.setCmrCode(cmrCode);
                // Without a signature image, a fixed on-behalf text is stored as the name and no
                // image path is passed. With an image, the name stays empty and the image path is
                // used. The relation remark field text is passed in both cases.
                if (signFile == null) {
                    ecmrData.updateReceiverSignature("Namens ontvanger", null, binding.edCompleteStopRelationRemark.getText().toString());
                } else {
                    ecmrData.updateReceiverSignature("", signFile.getPath(), binding.edCompleteStopRelationRemark.getText().toString());
                }

                // If data changed, store it
                if (ecmrData.isModified()) {
                    db.store(ecmrData);
                }
            }
        } catch (Exception e) {
            BLMSDebug.log("completeStop signAsReceiver", e);
        }
    }

    private void signAsSender(String cmrCode) {
        try {
            // Load existing ecmr data
            ECMRNote ecmrData = new ECMRNote();
            ecmrData.setCmrCode(cmrCode);
            BLMSChauffeurDB db = BLMSChauffeurDB.getInstance(this);
            db.load(ecmrData);

            if (ecmrData.getCmrStatus() == null || ecmrData.getCmrStatus() < BLMSConstants.CMR_STATUS_SIGNED_BY_SHIPPER) {
                // Set signature data
                ecmrData.setCmrCode(cmrCode);
                // This makes the same choice as signAsReceiver, using the sender's fixed text.
                if (signFile == null) {
                    ecmrData.updateSenderSignature("Namens verzender", null, binding.edCompleteStopRelationRemark.getText().toString());
                } else {
                    ecmrData.updateSenderSignature("", signFile.getPath(), binding.edCompleteStopRelationRemark.getText().toString());
                }

                // If data changed, store it
                if (ecmrData.isModified()) {
                    db.store(ecmrData);
                }
            }
        } catch (Exception e) {
            BLMSDebug.log("completeStop signAsSender", e);
        }
    }

    private void processSignCMRs() {
        // Sign each CMR
        boolean start = false;
        // A code with both a load and an unload action on this stop gets all three signatures:
        // sender and driver first, then receiver.
        for (String cmrCode : cmrCodes) {

            // Make sure CMR code is valid
            if (!TextUtils.isEmpty(cmrCode)) {

                // Check if Stop has load action for this cmr
                if (activeStop.hasLoadActionForCMR(cmrCode)) {
                    // Sign as sender and driver
                    signAsSender(cmrCode);
                    signAsDriver(cmrCode);
                    start = true;
                }

                // Check if stop has unload action for this cmr
                if (activeStop.hasUnloadActionForCMR(cmrCode)) {
                    // Sign as receiver
                    signAsReceiver(cmrCode);
                    start = true;
                }
            }
        }

        // One broadcast covers all signed notes. It is sent only when at least one code matched a
        // load or unload action.
        if (start) {
            // Start a communication
            Intent intent = new Intent();
            intent.setAction(BLMSConstants.INTENT_ACTION_START_ECMR_COMMUNICATION);
            sendBroadcast(intent);
        }
    }

    private void btnViewCMROnClick() {
        // Show the CMR for each cmr code
        for(String cmrCode : cmrCodes) {
            if (!TextUtils.isEmpty(cmrCode)) {
                CMRUtils.display(this, cmrCode);
            }
        }
    }

    private void btnSignOnClick() {
        // The result comes back through signatureResultLauncherOnActivityResult.
        Intent intent = new Intent(this, SignatureActivity.class);
        signatureResultLauncher.launch(intent);
    }

    private void btnAddReturnGoodsOnClick() {
    }

    private void btnPhotosOnClick() {
    }

    private void btnSaveAndClose() {
        // Signing is required when there are CMR codes and the stop has no signature yet
        BLMSChauffeurDB db = BLMSChauffeurDB.getInstance(this);
        // This is computed from the stop's stored fields before anything below changes them. A
        // stop that already carries a signature filename, remark or on-behalf flag keeps those
        // values, and its CMRs are not signed again.
        boolean signingRequired = !cmrCodes.isEmpty() &&
                TextUtils.isEmpty(activeStop.getSignatureFileName()) &&
                TextUtils.isEmpty(activeStop.getSignatureRemark()) &&
                !activeStop.getSignatureOnBehalfOfRelation();
        boolean reportRemarkEmpty = TextUtils.isEmpty(binding.edCompleteStopReportRemark.getText().toString());

        // Check if there is a report
        if (!reportRemarkEmpty) {
            activeStop.setReportRemark(binding.edCompleteStopReportRemark.getText().toString());
            // A non-empty report gets the current time and is flagged for export.
            activeStop.setReportDateTime(new Date());
            activeStop.setReportDoExport(true);
        } else {
            // An empty field clears any earlier remark but leaves the report date and export flag
            // as they were.
            activeStop.setReportRemark("");
        }

        if (signingRequired) {
            // Validate relation remark, then set remark
            boolean relationRemarkEmpty = TextUtils.isEmpty(binding.edCompleteStopRelationRemark.getText().toString());
            if (!relationRemarkEmpty) {
                activeStop.setSignatureRemark(binding.edCompleteStopRelationRemark.getText().toString());
            } else {
                // An empty relation remark is stored as an empty string; the CMR signing below
                // reads the field text directly in either case.
                activeStop.setSignatureRemark("");
            }

            // Validate signature, then put it in stop object
            if (signFile != null) {
                // Without a signature file, the stored filename is left unchanged.
                activeStop.setSignatureFileName(signFile.getPath());
            }
        }

        // Update Stop if modified
        if (activeStop.isModified()) {
            // isModified skips the database write when nothing on the stop changed. The stop is
            // stored before the CMR notes are signed.
            db.store(activeStop);
        }

        // Process sign CMRs
        if (signingRequired) {
            processSignCMRs();
        }

        // Finish activity
        setResult(RESULT_OK);
        finish();
    }

    public void updateScreen() {
        // Update signature button
        if (binding.btnSign.getVisibility() == View.VISIBLE) {
            // Once a signature file exists the sign button stays disabled, so a signature can only
            // be captured while the screen has none, whether new or restored.
            binding.btnSign.setEnabled(signFile == null);
        }

        // Enable save only if the stop has no stored signature or remark yet, and either
        // there are no CMR's or a signature is present
        boolean saveEnabled = (cmrCodes.isEmpty() || signFile != null || signatureOnBehalfOfRelation);
        // The two negations reduce to this: the button is enabled when there are no CMR codes, a
        // signature file, or the on-behalf field, and the stop has no stored signature filename,
        // remark or on-behalf flag. For example, two CMR codes, a fresh signature and nothing
        // stored give enabled; reopening a stop whose signature filename was stored gives
        // disabled.
        saveEnabled = !saveEnabled || !TextUtils.isEmpty(activeStop.getSignatureFileName()) ||
                !TextUtils.isEmpty(activeStop.getSignatureRemark()) ||
                activeStop.getSignatureOnBehalfOfRelation();

        binding.btnSaveAndClose.setEnabled(!saveEnabled);
    }
}
