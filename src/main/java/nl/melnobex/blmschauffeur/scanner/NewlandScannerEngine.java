/*
 * Drives a hardware scanner through broadcasts alone. Configuration goes out as ACTION_BARCODE_CFG
 * intents carrying a code id, property and string value, and power on or off as
 * ACTION_BAR_SCANCFG. Results come back as broadcasts with the action from getIntentFilterAction,
 * which the manager's receiver hands to getScanFromIntent. Two tables translate between
 * SymbologyType and the engine's names for configuration and its numeric type ids for results.
 */
package nl.melnobex.blmschauffeur.scanner;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.collection.ArrayMap;

import java.util.ArrayList;

public class NewlandScannerEngine implements IBISITScannerEngine  {

    private final Activity activity;
    /**
     * SymbologyType to the engine's code id used in configuration; types missing here are skipped
     * whenever symbologies are switched on or off.
     */
    private final ArrayMap<SymbologyType, String> supportedSymbologies = new ArrayMap<>();
    /**
     * Numeric type reported with a result, mapped back to SymbologyType; ids 3 and 5 both give
     * GS1_128, and unlisted ids become UNKNOWN.
     */
    private final ArrayMap<Integer, SymbologyType> newlandSymbologyIds = new ArrayMap<>();

    public NewlandScannerEngine(Activity activity) {
        this.activity = activity;
        this.initializeSupportedSymbologies();
        this.initializeNewlandSymbologyIds();
    }

    private void initializeSupportedSymbologies() {
        this.supportedSymbologies.put(SymbologyType.AIM128, "AIM128");
        this.supportedSymbologies.put(SymbologyType.ISSN, "ISSN");
        this.supportedSymbologies.put(SymbologyType.ISBN, "ISBN");
        this.supportedSymbologies.put(SymbologyType.CODABAR, "CODABAR");
        this.supportedSymbologies.put(SymbologyType.CODE11, "CODE11");
        this.supportedSymbologies.put(SymbologyType.CODE39, "CODE39");
        this.supportedSymbologies.put(SymbologyType.CODE93, "CODE93");
        this.supportedSymbologies.put(SymbologyType.CODE128, "CODE128");
        this.supportedSymbologies.put(SymbologyType.CSC, "CSC");
        this.supportedSymbologies.put(SymbologyType.EAN8, "EAN8");
        this.supportedSymbologies.put(SymbologyType.EAN13, "EAN13");
        this.supportedSymbologies.put(SymbologyType.GS1_128, "UCCEAN128");
        this.supportedSymbologies.put(SymbologyType.I2O5, "ITF");
        this.supportedSymbologies.put(SymbologyType.I6, "ITF6");
        this.supportedSymbologies.put(SymbologyType.I14, "ITF14");
        this.supportedSymbologies.put(SymbologyType.M2O5, "MATRIX25");
        this.supportedSymbologies.put(SymbologyType.AZT, "AZTEC");
        this.supportedSymbologies.put(SymbologyType.TELEPEN, "TELEPEN");
        this.supportedSymbologies.put(SymbologyType.UPC_A, "UPCA");
        this.supportedSymbologies.put(SymbologyType.UPC_E, "UPCE");
        this.supportedSymbologies.put(SymbologyType.QRCODE, "QR");
        this.supportedSymbologies.put(SymbologyType.PLESSEY, "PLSY");
        this.supportedSymbologies.put(SymbologyType.MSI_PLESSEY, "MSIPLSY");
        this.supportedSymbologies.put(SymbologyType.PDF417, "PDF417");
        this.supportedSymbologies.put(SymbologyType.MICRO_PDF417, "MICROPDF");
        this.supportedSymbologies.put(SymbologyType.MICRO_QR, "MICROQR");
        this.supportedSymbologies.put(SymbologyType.IND25, "IND25");
        this.supportedSymbologies.put(SymbologyType.STD25, "STD25");
        this.supportedSymbologies.put(SymbologyType.DATAMATRIX, "DM");
    }


    private void initializeNewlandSymbologyIds() {
        this.newlandSymbologyIds.put(2, SymbologyType.CODE128); // CODE 128
        this.newlandSymbologyIds.put(6, SymbologyType.ISBT); // ISBT 128
        this.newlandSymbologyIds.put(3, SymbologyType.GS1_128); // GS1 128
        this.newlandSymbologyIds.put(5, SymbologyType.GS1_128); // Composit CC-C
        this.newlandSymbologyIds.put(7, SymbologyType.EAN8); // EAN-8
        this.newlandSymbologyIds.put(8, SymbologyType.EAN13); // EAN-13
        this.newlandSymbologyIds.put(9, SymbologyType.UPC_E); // UPC-E
        this.newlandSymbologyIds.put(10, SymbologyType.UPC_A); // UPC-A
        this.newlandSymbologyIds.put(11, SymbologyType.CODE11); // Code11
        this.newlandSymbologyIds.put(16, SymbologyType.CODABAR); // Codabar
        this.newlandSymbologyIds.put(17, SymbologyType.I2O5); // Interleaved 2of5
        this.newlandSymbologyIds.put(13, SymbologyType.CODE39); // Code39 / 3of9
        this.newlandSymbologyIds.put(22, SymbologyType.CHINA_POST); // Chinese 2 of 5
        this.newlandSymbologyIds.put(23, SymbologyType.IATA25); // Iata 2of5
        this.newlandSymbologyIds.put(24, SymbologyType.M2O5); // Matrix2of5
        this.newlandSymbologyIds.put(33, SymbologyType.TELEPEN); // Telepen
        this.newlandSymbologyIds.put(258, SymbologyType.QRCODE); // QR Code
        this.newlandSymbologyIds.put(261, SymbologyType.DATAMATRIX); // DataMatrix
        this.newlandSymbologyIds.put(65535, SymbologyType.UNKNOWN); // Unknown
    }


    @Override
    public String getIntentFilterAction() {
        return "nlscan.action.SCANNER_RESULT";
    }

    @Override
    public void setupSymbologiesConfiguration(ArrayList<SymbologyType> symbologyTypes) {
        // An empty list means allow all: every SymbologyType with a code id is enabled.
        if (symbologyTypes.size() == 0) {
            /* No symbologies in list? Then allow all. */
            for (SymbologyType symbologyType: SymbologyType.values()) {
                String engineSymbologyId = this.getSymbologyTypeName(symbologyType);
                if (engineSymbologyId != null) {
                    sendBarcodeConfig(engineSymbologyId, "Enable", true);
                }
            }
        } else {

            // First disable all symbologies.
            for (SymbologyType symbologyType: SymbologyType.values()) {
                // With a non-empty list all 29 known code ids are switched off first, then only
                // the listed ones on, so earlier selections do not linger; e.g. QRCODE and CODE128
                // give 29 Enable=0 broadcasts, then Enable=1 for QR and CODE128.
                String engineSymbologyId = this.getSymbologyTypeName(symbologyType);
                if (engineSymbologyId != null) {
                    sendBarcodeConfig(engineSymbologyId, "Enable", false);
                }
            }

            // Now enable only the allowed symbologies.
            for (SymbologyType symbologyType: symbologyTypes) {
                String engineSymbologyId = this.getSymbologyTypeName(symbologyType);
                if (engineSymbologyId != null) {
                    sendBarcodeConfig(engineSymbologyId, "Enable", true);
                }
            }
        }

        // Enable Datamatrix rectangle
        sendBarcodeConfig("DM", "Enable", true);
        // These run after the loops, so DM ends enabled even when DATAMATRIX is not in the allowed
        // list.
        sendBarcodeConfig("DM", "RectAngle", true);

        // Centre decoding and the ITF verify count are set on every configuration, whatever the
        // list.
        sendBarcodeConfig("CENTERDECODE", "Enable", true);
        sendBarcodeConfig("CENTERDECODE", "HorizontalCtrDec", true);
        sendBarcodeConfig("HorizontalCtrDec", "Enable", true);
        sendBarcodeConfig("ITF", "VerifyTimes", 1);
    }

    @Override
    public ScannerScan getScanFromIntent(Intent intent) {
        ScannerScan scannerScan = new ScannerScan();
        // Data comes from the SCAN_BARCODE1 extra; success is a case-insensitive match of
        // SCAN_STATE against ok.
        scannerScan.setData(intent.getStringExtra("SCAN_BARCODE1"));
        scannerScan.setSuccessful(intent.getStringExtra("SCAN_STATE").equalsIgnoreCase("ok"));
        if (scannerScan.isSuccessful()) {
            // The type is read only for successful scans; a missing SCAN_BARCODE_TYPE defaults to
            // -1, which is not in the table and so becomes UNKNOWN.
            scannerScan.setSymbologyType(this.getSymbologyTypeByNewlandSymbologyId(intent.getIntExtra("SCAN_BARCODE_TYPE", -1)));
        }
        return scannerScan;
    }


    /**
     * The int and boolean overloads convert to the string value sent: 1 becomes "1", true "1",
     * false "0".
     */
    private void sendBarcodeConfig(String codeId, String property, int value) {
        this.sendBarcodeConfig(codeId, property, "" + value);
    }

    private void sendBarcodeConfig(String codeId, String property, boolean enabled) {
        this.sendBarcodeConfig(codeId, property, enabled ? "1" : "0");
    }

    private void sendBarcodeConfig(String codeId, String property, String value) {
        // The broadcast names only an action, so any receiver on the device listening for
        // ACTION_BARCODE_CFG can apply it.
        Intent intent = new Intent("ACTION_BARCODE_CFG");
        intent.putExtra("CODE_ID", codeId);
        intent.putExtra("PROPERTY", property);
        intent.putExtra("VALUE", value);
        this.activity.sendBroadcast(intent);
    }

    /**
     * Engine-level settings use a separate action, with the key itself as an int extra.
     */
    private void sendEngineConfig(String key, int value) {
        Intent intent = new Intent("ACTION_BAR_SCANCFG");
        intent.putExtra(key, value);
        this.activity.sendBroadcast(intent);
    }

    private String getSymbologyTypeName(SymbologyType symbologyType) {
        return this.supportedSymbologies.get(symbologyType);
    }

    private SymbologyType getSymbologyTypeByNewlandSymbologyId(Integer newlandId) {
        // Unlisted ids fall back to UNKNOWN, so a successful scan never gets a null type.
        SymbologyType symbologyType = this.newlandSymbologyIds.get(newlandId);
        if (symbologyType == null) {
            symbologyType = SymbologyType.UNKNOWN;
        }
        return symbologyType;
    }

    @Override
    public void enableEngine() {
        // Only switches power; the manager applies symbologies and registers the receiver after
        // this call.
        this.sendEngineConfig("EXTRA_SCAN_POWER", 1);
    }

    @Override
    public void disableEngine() {
        this.sendEngineConfig("EXTRA_SCAN_POWER", 0);
    }

    @Override
    public void setPreviewView(View view) {
        /* Do nothing for Newland. */
    }

    @Override
    public boolean usesBroadcast() {
        // True makes the manager register a receiver for getIntentFilterAction.
        return true;
    }
}
