/*
 * Shows one stop of the active trip with its location, its list of stop actions and buttons to
 * bulk load, bulk unload, scan, view stop info and complete the stop. The trip and stop are read
 * from the application singleton rather than from the Intent, so the caller must set the active
 * stop before starting this screen. Bulk actions and closing the scan dialog recompute the stop
 * status, store the stop when it changed and refresh the screen. The Complete button is enabled
 * only once the stop status reaches the finished value. On creation, eCMR notes for this stop that
 * were not yet exported are stored again and a broadcast starts the eCMR communication. Leaving
 * through back or navigation exports first, and keeps the screen open with a dialog while CMR
 * codes exist but no signature does.
 */
package nl.melnobex.blmschauffeur.activities;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import nl.melnobex.blmschauffeur.R;
import nl.melnobex.blmschauffeur.data.ECMRNote;
import nl.melnobex.blmschauffeur.data.Stop;
import nl.melnobex.blmschauffeur.data.StopAction;
import nl.melnobex.blmschauffeur.data.Trip;
import nl.melnobex.blmschauffeur.database.BLMSChauffeurDB;
import nl.melnobex.blmschauffeur.database.TripDatabaseManager;
import nl.melnobex.blmschauffeur.databinding.ActivityStopBinding;
import nl.melnobex.blmschauffeur.dialogs.CMRNotSignedDialog;
import nl.melnobex.blmschauffeur.dialogs.StopActionScanDialog;
import nl.melnobex.blmschauffeur.general.BLMSApplication;
import nl.melnobex.blmschauffeur.general.BLMSConstants;
import nl.melnobex.blmschauffeur.general.BLMSSettings;
import nl.melnobex.blmschauffeur.general.BLMSUtils;
import nl.melnobex.blmschauffeur.stopActionOverview.StopActionOverviewAdapter;

public class StopActivity extends AppCompatActivity {

    // --- Private fields
    private ActivityStopBinding       binding;
    /**
     * Non-null while a scan dialog is open, so btnStopScanOnClick opens at most one dialog at a
     * time. stopActionDialogAfterClose sets it back to null.
     */
    private StopActionScanDialog      scanDialog = null;
    /**
     * Captured once in onCreate from the application. Most handlers use this field, but
     * stopActionDialogAfterClose reads the application's activeStop again.
     */
    private Stop                      activeStop;
    /**
     * Registered in onCreate and launched by btnCompleteClick. A RESULT_OK from the complete
     * screen triggers an export and closes this activity.
     */
    private ActivityResultLauncher<Intent> completeStopResultLauncher;

    // --- Constructor (if any)
    public StopActivity() {
    }

    // --- Public and Private methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityStopBinding.inflate(getLayoutInflater());
        LinearLayout root = binding.getRoot();
        // Edge-to-edge lets the layout draw behind the system bars, and the padding applied by
        // setupWindowInsets keeps the content clear of them.
        EdgeToEdge.enable(this);
        setContentView(root);
        setupToolbar();

        // -- We need to know which stop has been selected
        Trip trip = BLMSApplication.getInstance().getActiveTrip();
        activeStop = BLMSApplication.getInstance().getActiveStop();
        // The unload actions are merged with load reports before the adapter is built, so the list
        // shows the updated actions from its first draw.
        trip.updateUnloadActionsWithLoadReportsForStop(activeStop);

        // --- TripTitle
        binding.tripLicensePlate.setText(trip.getAuto().getLicensePlate());
        binding.tripTimePeriod.setText(trip.getTimePeriodAsText());

        // -- Stop-Data
        binding.stopTitle.setText(activeStop.getLocation().getDisplayName());
        binding.stopAddress.setText(activeStop.getLocation().getDisplayAddress());
        binding.stopRemark.setText(activeStop.getLocation().getDisplayRemarks());
        // The remark view is hidden when the location has no remark text, so no empty row takes up
        // space.
        if (TextUtils.isEmpty(binding.stopRemark.getText())) {
            binding.stopRemark.setVisibility(View.GONE);
        } else {
            binding.stopRemark.setVisibility(View.VISIBLE);
        }

        // -- Stop-ActionOverview RecyclerView
        RecyclerView recyclerView = binding.stopActionsRecyclerView;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        StopActionOverviewAdapter stopActionOverviewAdapter;
        // The adapter is given the active trip, not the stop. Which actions it lists is decided
        // inside the adapter.
        stopActionOverviewAdapter = new StopActionOverviewAdapter(this, BLMSApplication.getInstance().getActiveTrip());
        recyclerView.setAdapter(stopActionOverviewAdapter);

        binding.stopInfoIcon.setOnClickListener(v -> btnStopInfoOnClick());

        // -- Complete
        binding.btnComplete.setOnClickListener(v -> btnCompleteClick());

        // -- onBackPressedCallback
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finishActivity();
            }
        });

        // -- Bulk-buttons
        binding.btnBulkUnload.setVisibility(View.GONE);
        binding.btnBulkLoad.setVisibility(View.GONE);
        if ((BLMSSettings.getInstance().getStopActionBulkUnloadVisible()) && (activeStop.hasUnloadActions())) {
            binding.btnBulkUnload.setVisibility(View.VISIBLE);
        }
        if ((BLMSSettings.getInstance().getStopActionBulkLoadVisible()) && (activeStop.hasLoadActions())) {
            binding.btnBulkLoad.setVisibility(View.VISIBLE);
        }

        // --- Go BIS-it-Scan
        binding.stopGoScanIcon.setOnClickListener(v -> btnGoScanOnClick());
        // The scan icon is hidden when the scan application package is not installed, so its click
        // listener cannot fire.
        if (!BLMSUtils.isPackageInstalled(BLMSConstants.PACKAGE_SCAN_APPLICATION, getPackageManager())) {
            binding.stopGoScanIcon.setVisibility(View.GONE);
        }

        binding.btnBulkUnload.setOnClickListener(v -> btnBulkUnloadOnClick());
        binding.btnBulkLoad.setOnClickListener(v -> btnBulkLoadOnClick());

        // -- Finish button
        updateScreen();

        // Activity result launchers must be registered before the activity is started, which is
        // why this happens in onCreate and not in the click handler.
        completeStopResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == RESULT_OK) {
                        BLMSApplication.getInstance().doExport();
                        finish();
                    }
                }
            }
        );

        // -- eCMR-notities die nog niet geexporteerd zijn opnieuw klaarzetten voor verzending.
        boolean aUnsentECMRBeltonTransportHasBeenChanged = false;
        // The flag records whether any note was queued again, so the broadcast below is sent at
        // most once per onCreate.
        this.setupWindowInsets(binding.stopRootLayout);
        // Stops without CMR codes skip the whole eCMR pass.
        if (activeStop.hasCMRCodes()) {
            // -- Algemene informatie en initialisatie
            List<String> aCMRCodes = activeStop.getCMRCodes();
            BLMSChauffeurDB aDatabase = BLMSChauffeurDB.getInstance(this);
            // -- Controleer per eCMR-referentie of het eCMR-record in de (lokale) administratie al geexporteerd is
            for(String aCMRCode: aCMRCodes) {
                // -- Haal de huidige informatie van de eCMR op uit de administratie
                ECMRNote aECMRNote = new ECMRNote();
                aECMRNote.setCmrCode(aCMRCode);
                // A new note carrying only the CMR code is filled from the local database by this
                // load.
                aDatabase.load(aECMRNote);
                // -- Verzend de eCMR als de huidige informatie niet de uitwisseling heeft doorlopen.
                if (!aECMRNote.isExportCompleted()) {
                    aECMRNote.setCmrCode(aCMRCode);
                    // Each note whose export is not completed is stored again with its status
                    // date-time cleared.
                    aECMRNote.setCmrStatusDateTime(null);
                    aDatabase.store(aECMRNote);
                    aUnsentECMRBeltonTransportHasBeenChanged = true;
                }
            }
            // -- Start de eCMR-communicatie als er iets klaargezet is.
            if (aUnsentECMRBeltonTransportHasBeenChanged) {
                // An implicit broadcast with only an action is used, so any receiver registered
                // for that action gets it.
                Intent aIntent = new Intent();
                aIntent.setAction(BLMSConstants.INTENT_ACTION_START_ECMR_COMMUNICATION);
                StopActivity.this.sendBroadcast(aIntent);
            }
        }

    }

    /**
     * Fills the toolbar with the main menu and the active employee's name, and routes navigation
     * and menu clicks to the handlers below.
     */
    private void setupToolbar() {
        binding.toolbar.toolbar.inflateMenu(R.menu.menu_main);
        binding.toolbar.toolbarTitle.setText(BLMSSettings.getInstance().activeEmployee.getName());
        binding.toolbar.toolbar.setNavigationOnClickListener(this::btnNavigationOnClick);
        binding.toolbar.toolbar.setOnMenuItemClickListener(this::btnMenuItemOnClick);
    }

    /**
     * Pads the root view by the larger of the display-cutout and system-bar insets on each side.
     * For example, a top cutout of 80 and a status bar of 63 give a top padding of 80. Returning
     * CONSUMED stops child views from applying the same insets again.
     */
    private void setupWindowInsets(ViewGroup rootLayout) {
        ViewCompat.setOnApplyWindowInsetsListener(rootLayout, (view, windowInsets) -> {
            Insets cutout = windowInsets.getInsets(WindowInsetsCompat.Type.displayCutout());
            Insets sysBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            Insets insets = Insets.max(cutout, sysBars);
            view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
            return WindowInsetsCompat.CONSUMED;
        });
    }


    // -- Event-Handlers
    private void finishActivity() {
        // The export runs before the signature check, so it also happens when the dialog keeps the
        // user on this screen. The dialog appears only when the stop has at least one CMR code, is
        // not signed on behalf of the relation, and has no signature file name.
        BLMSApplication.getInstance().doExport();
        if( (activeStop.getCMRCodes().size() >= 1) &&
            (activeStop.getSignatureOnBehalfOfRelation() == false) &&
            (TextUtils.isEmpty(activeStop.getSignatureFileName())))
        {
            new CMRNotSignedDialog(StopActivity.this).show();
            return;
        }
        finish();
    }

    private void btnNavigationOnClick(View view) {
        finishActivity();
    }

    /**
     * Handles the settings and info menu items. Sign out opens LoginActivity with CLEAR_TOP, which
     * removes activities above an existing LoginActivity in the task. Any other item falls through
     * to the default handling.
     */
    private boolean btnMenuItemOnClick(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.actSettings) {
            BLMSApplication.getInstance().showSettings();
            return true;
        }
        if (menuItem.getItemId() == R.id.actInfo) {
            BLMSApplication.getInstance().showInformation();
            return true;
        }
        if (menuItem.getItemId() == R.id.actSignOut) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Returns silently without an active trip or stop. Otherwise it runs a fixed order: the status
     * update must follow the trip's bulk load and store, so the stop status reflects the loaded
     * actions before the list and Complete button are refreshed.
     */
    private void btnBulkLoadOnClick() {
        Trip trip = BLMSApplication.getInstance().getActiveTrip();
        if (trip == null) {
            return;
        }
        if (activeStop == null) {
            return;
        }

        // 1) Alle acties als gezien markeren
        activeStop.markAllStopActionsAsRead();

        // 2) GPS-locatie ophalen
        Location location = BLMSApplication.getInstance()
                .getLocationProvider()
                .getLastLocation(BLMSConstants.MAX_ELAPSED_SECONDS_TO_ACCEPT_LOCATION);

        // 3) Bulk-load in core
        trip.bulkLoadForStop(activeStop, location);

        // 4) Rit opslaan
        BLMSChauffeurDB db = BLMSChauffeurDB.getInstance(this);
        TripDatabaseManager manager = new TripDatabaseManager(db);
        manager.storeTrip(trip);

        // 5) Status bijwerken en UI verversen
        activeStop.updateStatus();
        // The stop is stored separately, and only when updateStatus marked it modified.
        if (activeStop.isModified()) {
            db.store(activeStop);
        }
        // The whole list is refreshed because a bulk action can change every row.
        binding.stopActionsRecyclerView.getAdapter().notifyDataSetChanged();
        updateScreen();

        BLMSApplication.getInstance().doExport();
    }

    /**
     * Same steps and order as btnBulkLoadOnClick, differing only in calling bulkUnloadForStop.
     */
    private void btnBulkUnloadOnClick() {
        Trip trip = BLMSApplication.getInstance().getActiveTrip();
        if (trip == null) {
            return;
        }
        if (activeStop == null) {
            return;
        }

        // 1) Alle acties als gezien markeren
        activeStop.markAllStopActionsAsRead();

        // 2) GPS-locatie ophalen
        Location location = BLMSApplication.getInstance()
                .getLocationProvider()
                .getLastLocation(BLMSConstants.MAX_ELAPSED_SECONDS_TO_ACCEPT_LOCATION);

        // 3) Bulk-unload in core
        trip.bulkUnloadForStop(activeStop, location);

        // 4) Rit opslaan
        BLMSChauffeurDB db = BLMSChauffeurDB.getInstance(this);
        TripDatabaseManager manager = new TripDatabaseManager(db);
        manager.storeTrip(trip);

        // 5) Status bijwerken en UI verversen
        activeStop.updateStatus();
        if (activeStop.isModified()) {
            db.store(activeStop);
        }
        binding.stopActionsRecyclerView.getAdapter().notifyDataSetChanged();
        updateScreen();

        BLMSApplication.getInstance().doExport();
    }
    /**
     * The result of the complete screen is handled by completeStopResultLauncher.
     */
    private void btnCompleteClick() {
        Intent intent = new Intent(StopActivity.this, CompleteStopActivity.class);
        completeStopResultLauncher.launch(intent);
    }

    private void btnGoScanOnClick() {
        Intent intent = new Intent();
        // The package and action together address the scan application directly. The location GLN
        // extra is added only when it is not empty.
        intent.setPackage(BLMSConstants.PACKAGE_SCAN_APPLICATION);
        intent.setAction(BLMSConstants.SCAN_APPLICATION_ACTION_SELECT_SCANTYPE);
        String aLocationGLN = activeStop.getLocation().getLocationGLN();
        if (!TextUtils.isEmpty(aLocationGLN)) {
            intent.putExtra(BLMSConstants.SCAN_APPLICATION_EXTRAS_LOCATIONGLN, aLocationGLN);
        }
        // Checking resolveActivity first means nothing happens when no matching activity exists,
        // instead of startActivity throwing.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    private boolean btnStopScanOnClick() {
        if (scanDialog == null) {
            // The first unfinished action becomes the application's active stop action before the
            // dialog opens, so the dialog works on that action.
            StopAction activeStopAction = activeStop.findFirstUnfinishedStopAction();
            BLMSApplication.getInstance().setActiveStopAction(activeStopAction);
            scanDialog = new StopActionScanDialog(StopActivity.this);
            scanDialog.setOnCloseListener(new StopActionScanDialog.onCloseListener() {
                @Override
                public void onClose(boolean wasBackButton) {
                    stopActionDialogAfterClose(activeStopAction);
                }
            });
            scanDialog.show();
        }
        return false;
    }

    private void btnStopInfoOnClick() {
        Intent intent = new Intent(StopActivity.this, StopInfoActivity.class);
        startActivity(intent);
    }

    // -- activity related methods
    private void stopActionDialogAfterClose(StopAction activeStopAction) {
        // Clearing the field first allows a new scan dialog to open later. Then the status is
        // recomputed and stored if modified, and the Complete button is refreshed.
        scanDialog = null;
        // Update status and store it
        Stop activeStop = BLMSApplication.getInstance().activeStop;
        activeStop.updateStatus();
        if (activeStop.isModified()) {
            BLMSChauffeurDB.getInstance(this).store(activeStop);
        }
        updateScreen();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks the location provider to refresh each time this screen returns to the foreground.
        BLMSApplication.getInstance().getLocationProvider().forceUpdate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // When the activity is destroyed, all stop actions are marked read and the application is
        // asked to update its routes.
        activeStop.markAllStopActionsAsRead();
        BLMSApplication.getInstance().updateRoutes();
    }

    /**
     * Relies on status IDs being ordered numerically: any status at or above the finished value
     * enables Complete.
     */
    public void updateScreen() {
        // -- Stop-data
        binding.btnComplete.setEnabled(activeStop.getStatusID() >= BLMSConstants.STOP_STATUS_FINISHED);
    }

}
