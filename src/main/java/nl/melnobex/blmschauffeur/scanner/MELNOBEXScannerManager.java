/*
 * Picks a scanner engine from the device model and relays each decoded scan to a single listener.
 * On the two models named in DeviceTypes it uses NewlandScannerEngine, whose results arrive as
 * broadcasts caught by a receiver registered in enableEngine and removed in disableEngine. On any
 * other model it uses MlKitCameraScannerEngine, which calls callReceiveScanListeners directly. The
 * allowed symbology list is kept here and pushed to the engine when it is set and again on each
 * enable. Scans then pass a duplicate check against the last scan seen before the listener gets
 * them.
 */
package nl.melnobex.blmschauffeur.scanner;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import nl.melnobex.blmschauffeur.general.BLMSDebug;

public class MELNOBEXScannerManager implements IBISITScannerManager {

    protected final String deviceName;
    private final Activity activity;
    private IBISITScannerEngine scannerEngine;
    /**
     * Lets disableEngine unregister only a receiver that enableEngine actually registered, since
     * unregistering an unregistered receiver throws.
     */
    private boolean broadcastReceiverIsRegistered = false;
    public BroadcastReceiver scanBroadcastReceiver;
    public onReceiveScanListener mOnReceiveScanListener;

    /**
     * Null until the first scan arrives while a listener is set, then replaced by each later scan,
     * even a suppressed one.
     */
    private ScannerScan previousScannerScan;

    private ArrayList<SymbologyType> allowSymbologyTypes;

    /**
     * Set true in the constructor, so consecutive scans with identical data are dropped.
     */
    private boolean suppressDuplicateScans;

    public MELNOBEXScannerManager(Activity activity) {
        this.activity = activity;
        this.deviceName = Build.MODEL;
        this.scannerEngine = null;
        this.previousScannerScan = null;
        this.allowSymbologyTypes = new ArrayList<>();
        this.suppressDuplicateScans = true;

        // Exact match on Build.MODEL; any other model, including unknown ones, falls back to the
        // camera engine.
        if (this.deviceName.equals(DeviceTypes.NEWLAND_MT90) || this.deviceName.equals(DeviceTypes.NEWLAND_MT65W)) {
            this.scannerEngine = new NewlandScannerEngine(activity);
        } else {
            this.scannerEngine = new MlKitCameraScannerEngine(activity, this);
        }

        // Only broadcast-based engines get a receiver; for the camera engine scanBroadcastReceiver
        // stays null and enable and disable skip registration.
        if (this.scannerEngine != null && scannerEngine.usesBroadcast()) {
            this.scanBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    doBroadcastOnReceive(context, intent);
                }
            };
        }
    }



    /**
     * The engine turns the broadcast intent into a scan, which then goes through the same
     * duplicate filter as camera scans.
     */
    protected void doBroadcastOnReceive(Context context, Intent intent) {
        callReceiveScanListeners(scannerEngine.getScanFromIntent(intent));
    }

    public void setOnReceiveScanListener(onReceiveScanListener listener) {
        this.mOnReceiveScanListener = listener;
    }

    public void enableEngine() {
        if (scannerEngine != null) {
            try {
                scannerEngine.enableEngine();
                // Symbologies are reapplied after every enable, so the engine always starts with
                // the stored list.
                scannerEngine.setupSymbologiesConfiguration(this.allowSymbologyTypes);
                if (scannerEngine.usesBroadcast()) {
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction(scannerEngine.getIntentFilterAction());
                    // RECEIVER_EXPORTED lets broadcasts from outside this app reach the receiver;
                    // the action to listen for comes from the engine.
                    activity.registerReceiver(scanBroadcastReceiver, intentFilter, Context.RECEIVER_EXPORTED);
                    broadcastReceiverIsRegistered = true;
                }
            } catch (Exception ex) {
                // Failures are only logged, so the caller gets no signal; the flag stays false if
                // registration did not happen.
                BLMSDebug.log(ex);
            }
        }
    }

    public void disableEngine() {
        if (scannerEngine != null) {
            try {
                if (scannerEngine.usesBroadcast() && broadcastReceiverIsRegistered) {
                    activity.unregisterReceiver(scanBroadcastReceiver);
                    broadcastReceiverIsRegistered = false;
                }
                scannerEngine.disableEngine();
            } catch (Exception ex) {
                BLMSDebug.log(ex);
            }
        }
    }

    public void setPreviewView(View view) {
        if (scannerEngine != null ) {
            scannerEngine.setPreviewView(view);
        }
    }

    /**
     * Returns the live internal list, not a copy, so caller changes affect what the next
     * enableEngine applies.
     */
    public ArrayList<SymbologyType> getAllowSymbologyTypes() {
        return allowSymbologyTypes;
    }

    public void setAllowSymbologyTypes(List<SymbologyType> allowSymbologyTypes) {
        // The list is copied into the existing ArrayList, so a reference obtained earlier from
        // getAllowSymbologyTypes sees the new contents.
        this.allowSymbologyTypes.clear();
        this.allowSymbologyTypes.addAll(allowSymbologyTypes);
        if (scannerEngine != null) {
            scannerEngine.setupSymbologiesConfiguration(this.allowSymbologyTypes);
        }
    }

    // Callback for received ScannerScan when a scan is detected by the scanner.
    public interface onReceiveScanListener {
        void onReceiveScan(ScannerScan scannerScan);
    }

    @Override
    public void callReceiveScanListeners(ScannerScan scannerScan) {

        // With no listener set, scans are discarded and previousScannerScan is not updated.
        if (mOnReceiveScanListener != null) {

            boolean processScan = true;
            // Only data equal to the immediately previous scan is dropped: scans A, A, B, A reach
            // the listener as A, B, A.
            if (this.suppressDuplicateScans && this.previousScannerScan != null) {
                if (scannerScan.isDuplicateTo(this.previousScannerScan)) {
                    // This is a duplicate, don't send to processor.
                    processScan = false;
                }
            }

            // Updated whether or not the scan is passed on, so a run of identical scans stays
            // suppressed however long it is.
            this.previousScannerScan = scannerScan;

            if (processScan) {
                mOnReceiveScanListener.onReceiveScan(scannerScan);
            }
        }
    }

}
