/*
 * Callback through which an engine hands each decoded scan to the manager.
 */
package nl.melnobex.blmschauffeur.scanner;

public interface IBISITScannerManager {
    void callReceiveScanListeners(ScannerScan scannerScan);
}
