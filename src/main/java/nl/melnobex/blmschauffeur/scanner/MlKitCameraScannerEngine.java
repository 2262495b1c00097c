/*
 * Decodes barcodes from the rear camera with CameraX and ML Kit. enableEngine checks the camera
 * permission and either requests it or asynchronously obtains the camera provider, whose callback
 * binds a preview (only when a PreviewView was set) and an analysis use case to the activity's
 * lifecycle. Each analysed frame is run through an ML Kit scanner built from the options set by
 * setupSymbologiesConfiguration, and every barcode found becomes a ScannerScan passed straight to
 * the manager. It receives no broadcasts, so the intent methods return placeholders.
 */
package nl.melnobex.blmschauffeur.scanner;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.Surface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import nl.melnobex.blmschauffeur.general.BLMSDebug;

public class MlKitCameraScannerEngine implements IBISITScannerEngine {

    /**
     * startCamera does not wait for the permission result, so after a grant the camera starts only
     * on a later enableEngine, which checks again.
     */
    private static final int PERMISSION_CODE = 1001;
    private static final String CAMERA_PERMISSION = Manifest.permission.CAMERA;

    private static final String TAG = "MLKit Barcode";

    private final Activity activity;

    private IBISITScannerManager scannerManager = null; // For callback to the scannerManager.
    /**
     * Maps each supported SymbologyType to its ML Kit format constant; types not in the map are
     * ignored when configuring and come back as null when decoding.
     */
    private final ArrayMap<SymbologyType, Integer> supportedSymbologies = new ArrayMap<>();

    private PreviewView previewView = null;
    private CameraSelector cameraSelector = null;
    private ImageAnalysis analysisUseCase = null;
    private Preview previewUseCase = null;
    private ProcessCameraProvider cameraProvider;
    private BarcodeScannerOptions barcodeScannerOptions = null;

    private ListenableFuture<ProcessCameraProvider> cameraProviderFuture = null;

    public MlKitCameraScannerEngine(Activity activity, IBISITScannerManager manager) {
        this.activity = activity;
        this.scannerManager = manager;
        this.initializeSupportedSymbologies();
    }

    private void initializeSupportedSymbologies() {
        // SymbologyType -> MlKit Barcode
        this.supportedSymbologies.put(SymbologyType.AZT, Barcode.FORMAT_AZTEC);
        this.supportedSymbologies.put(SymbologyType.CODABAR, Barcode.FORMAT_CODABAR);
        this.supportedSymbologies.put(SymbologyType.CODE128, Barcode.FORMAT_CODE_128);
        this.supportedSymbologies.put(SymbologyType.CODE39, Barcode.FORMAT_CODE_39);
        this.supportedSymbologies.put(SymbologyType.CODE93, Barcode.FORMAT_CODE_93);
        this.supportedSymbologies.put(SymbologyType.DATAMATRIX, Barcode.FORMAT_DATA_MATRIX);
        this.supportedSymbologies.put(SymbologyType.EAN13, Barcode.FORMAT_EAN_13);
        this.supportedSymbologies.put(SymbologyType.EAN8, Barcode.FORMAT_EAN_8);
        this.supportedSymbologies.put(SymbologyType.I2O5, Barcode.FORMAT_ITF);
        this.supportedSymbologies.put(SymbologyType.PDF417, Barcode.FORMAT_PDF417);
        this.supportedSymbologies.put(SymbologyType.QRCODE, Barcode.FORMAT_QR_CODE);
        this.supportedSymbologies.put(SymbologyType.UPC_A, Barcode.FORMAT_UPC_A);
        this.supportedSymbologies.put(SymbologyType.UPC_E, Barcode.FORMAT_UPC_E);
    }


    /**
     * Returns null for a SymbologyType with no ML Kit format in the map.
     */
    private Integer getSymbologyTypeMlKitId(SymbologyType symbologyType) {
        return this.supportedSymbologies.get(symbologyType);
    }

    /**
     * Reverse lookup by a linear scan over the 13 entries; returns null when no entry holds the
     * given format.
     */
    private SymbologyType getSymbologyTypeByMlKitSymbologyId(Integer mlkitId) {
        SymbologyType symbologyType = null;
        for (int i = 0; i < this.supportedSymbologies.size(); i++) {
            Integer value = this.supportedSymbologies.valueAt(i);
            if (value.equals(mlkitId)) {
                symbologyType = this.supportedSymbologies.keyAt(i);
            }
        }
        return symbologyType;
    }

    @Override
    public void setupSymbologiesConfiguration(ArrayList<SymbologyType> symbologyTypes) {

        BarcodeScannerOptions.Builder optionsBuilder = new BarcodeScannerOptions.Builder();

        // Formats are ORed into one bit mask, e.g. CODE128 plus QRCODE gives FORMAT_CODE_128 |
        // FORMAT_QR_CODE; an empty list, or one with only unmapped types, leaves it 0.
        int formatFlags = 0;
        if (symbologyTypes.size() >= 1) {
            // Allow only specific formats.

            for (SymbologyType symbologyType : symbologyTypes) {
                Integer mlKitId = this.getSymbologyTypeMlKitId(symbologyType);
                if (mlKitId != null) {
                    formatFlags |= mlKitId;
                }
            }
        }

        optionsBuilder.setBarcodeFormats(formatFlags);
        // Options are only stored here; they take effect on the next analysed frame, which builds
        // a new scanner client from them.
        this.barcodeScannerOptions = optionsBuilder.build();
    }

    private void setupCamera() {
        // getInstance returns a future; the listener below runs on the main thread once it
        // completes and then binds all use cases.
        this.cameraProviderFuture = ProcessCameraProvider.getInstance(this.activity);
        this.cameraSelector = new CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build();

        this.cameraProviderFuture.addListener(() -> {
            try {
                // get() does not block here because the listener runs only after the future has
                // completed.
                this.cameraProvider = this.cameraProviderFuture.get();
                this.bindAllCameraUseCases();
            } catch (ExecutionException | InterruptedException e) {
                BLMSDebug.log("cameraProviderFuture.addListener Error", e);
            }
        }, ContextCompat.getMainExecutor(this.activity));
    }

    public void startCamera() {

        int permission = activity.checkSelfPermission(CAMERA_PERMISSION);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // Not all permissions granted. Show dialog.
            this.getPermissions();
        } else {
            // All permissions are granted
            this.setupCamera();
        }
    }

    private void getPermissions() {
        activity.requestPermissions(new String[]{CAMERA_PERMISSION}, PERMISSION_CODE);
    }

    /**
     * Unbinding everything first keeps repeated enables from stacking use cases; preview is bound
     * before analysis.
     */
    private void bindAllCameraUseCases() {
        if (this.cameraProvider != null) {
            // Unbinds all use cases before re-binding them.
            this.cameraProvider.unbindAll();
            this.bindPreviewUseCase();
            this.bindAnalysisUseCase();
        }
    }

    private void bindPreviewUseCase() {

        // Without a PreviewView nothing is rendered, but scanning still runs through the analysis
        // use case alone.
        if (previewView == null) {
            return;
        }

        if (cameraProvider == null) {
            return;
        }

        if (previewUseCase != null) {
            this.cameraProvider.unbind(previewUseCase);
        }

        Preview.Builder builder = new Preview.Builder();
        builder.setTargetRotation(getRotation());
        previewUseCase = builder.build();
        previewUseCase.setSurfaceProvider(
                previewView.getSurfaceProvider());
        try {
            // The activity is cast to LifecycleOwner; if it is not one, the ClassCastException is
            // caught and logged like any bind error.
            cameraProvider.bindToLifecycle(
                    (LifecycleOwner) this.activity,
                    cameraSelector,
                    previewUseCase);
        } catch (Exception exception) {
            BLMSDebug.log("Error when bind preview", exception);
        }
    }

    private void bindAnalysisUseCase() {

        if (cameraProvider == null) {
            return;
        }

        if (analysisUseCase != null) {
            cameraProvider.unbind(analysisUseCase);
        }

        ImageAnalysis.Builder analysisUsecaseBuilder = new ImageAnalysis.Builder();
        // Rotation is taken from the preview's display only when there is one; otherwise the
        // builder default stays.
        if (previewView != null) {
            analysisUsecaseBuilder.setTargetRotation(this.getRotation());
        }

        analysisUseCase = analysisUsecaseBuilder.build();
        // The analyzer runs on the main executor, so frames are processed on the main thread.
        analysisUseCase.setAnalyzer(
                ContextCompat.getMainExecutor(this.activity),
                this::analyze);

        try {
            cameraProvider.bindToLifecycle(
                    (LifecycleOwner) this.activity,
                    cameraSelector,
                    analysisUseCase);
        } catch (Exception exception) {
            BLMSDebug.log("Error when bind analysis", exception);
        }
    }

    /**
     * getDisplay() returns null while the view is detached, which makes this throw
     * NullPointerException.
     */
    protected int getRotation() throws NullPointerException {
        if (previewView != null) {
            return previewView.getDisplay().getRotation();
        } else {
            return Surface.ROTATION_0;
        }
    }

    private void analyze(@NonNull ImageProxy image) {

        if (image.getImage() == null) {
            return;
        }

        // The frame's rotation is passed on so ML Kit decodes the image upright.
        InputImage inputImage = InputImage.fromMediaImage(
                image.getImage(), image.getImageInfo().getRotationDegrees());

        BarcodeScanner scanner;

        // A new client per frame picks up the latest options; with none set, the default client
        // scans all formats.
        if (this.barcodeScannerOptions != null) {
            scanner = BarcodeScanning.getClient(this.barcodeScannerOptions);
        } else {
            scanner = BarcodeScanning.getClient();
        }

        scanner
                .process(inputImage)
                .addOnSuccessListener(this::analyzeOnSuccessListener)
                .addOnFailureListener(this::analyzeOnFailureListener)
                .addOnCompleteListener(task -> {
                    image.close();
                    scanner.close();
                });
    }

    private void analyzeOnFailureListener(Exception e) {
        BLMSDebug.log("Barcode process failure", e);
    }

    /**
     * Each barcode in a frame is delivered separately, so a frame with two codes makes two calls;
     * the manager drops a code repeated from the previous scan.
     */
    private void analyzeOnSuccessListener(List<Barcode> barcodes) {
        if (barcodes.size() > 0) {
            for (Barcode barcode : barcodes) {

                ScannerScan scannerScan = new ScannerScan();
                scannerScan.setData(barcode.getRawValue());
                scannerScan.setSuccessful(true);

                if (scannerScan.isSuccessful()) {
                    scannerScan.setSymbologyType(this.getSymbologyTypeByMlKitSymbologyId(barcode.getFormat()));
                }
                this.scannerManager.callReceiveScanListeners(scannerScan);
            }
        }
    }

    @Override
    public String getIntentFilterAction() {
        // Placeholder action, never registered because usesBroadcast returns false.
        return "no.intent.filter.needed";
    }

    @Override
    public ScannerScan getScanFromIntent(Intent intent) {
        // Not needed for this engine.
        return new ScannerScan();
    }

    @Override
    public void setPreviewView(View view) {
        // The view must be a PreviewView or the cast throws; set it before enableEngine, since the
        // preview is bound only when the provider arrives.
        this.previewView = (PreviewView) view;
    }

    @Override
    public void enableEngine() {
        this.startCamera();
    }

    @Override
    public void disableEngine() {
        // Stops preview and analysis; nothing is released beyond unbinding.
        if (this.cameraProvider != null) {
            this.cameraProvider.unbindAll();
        }
    }

    @Override
    public boolean usesBroadcast() {
        return false;
    }


}
