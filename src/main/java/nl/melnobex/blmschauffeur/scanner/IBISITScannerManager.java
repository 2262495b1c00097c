package nl.melnobex.blmschauffeur.scanner;

public interface IBISITScannerManager {
    void CallReceiveScanListners(ScannerScan scannerScan);
}
