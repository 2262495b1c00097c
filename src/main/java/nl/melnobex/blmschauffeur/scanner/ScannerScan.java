/*
 * Holds one scan result: decoded text, symbology and success flag, filled in by the engines
 * through setters. Two scans count as duplicates when their data strings are equal, whatever their
 * symbology or success.
 */
package nl.melnobex.blmschauffeur.scanner;

public class ScannerScan {

    private String data;
    private SymbologyType symbologyType;
    private boolean isSuccessful;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public SymbologyType getSymbologyType() {
        return symbologyType;
    }

    public void setSymbologyType(SymbologyType symbologyType) {
        this.symbologyType = symbologyType;
    }

    public boolean isSuccessful() {
        return isSuccessful;
    }

    public void setSuccessful(boolean successful) {
        this.isSuccessful = successful;
    }


    public boolean isDuplicateTo(ScannerScan comparableScan) {
        return this.data.equals(comparableScan.getData());
    }
}
