package nl.melnobex.blmschauffeur.scanner;

public class ScannerScan {

    private String data;
    private SymbologyType symbologyType;
    private boolean isSuccessFul;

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

    public boolean isSuccessFul() {
        return isSuccessFul;
    }

    public void setSuccessFull(boolean successFul) {
        this.isSuccessFul = successFul;
    }


    public boolean isDuplicateTo(ScannerScan comparableScan) {
        return this.data.equals(comparableScan.getData());
    }
}
