/*
 * Lists the barcode symbologies a scan can report, each tied to a fixed integer code from 1 to 35
 * that asValue returns; UNKNOWN holds 26 rather than coming last.
 */
package nl.melnobex.blmschauffeur.scanner;

public enum SymbologyType {
    AIM128(1),
    ISSN(2),
    ISBN(3),
    CODABAR(4),
    CODE11(5),
    CODE39(6),
    CODE93(7),
    CODE128(8),
    CHINA_POST(9),
    CSC(10),
    EAN8(11),
    EAN13(12),
    GS1_128(13),
    IATA25(14),
    I2O5(15),
    I6(16),
    I14(17),
    ISBT(18),
    M2O5(19),
    AZT(20),
    MSI(21),
    STRT25(22),
    TELEPEN(23),
    UPC_A(24),
    UPC_E(25),
    UNKNOWN(26),
    QRCODE(27),
    PLESSEY(28),
    MSI_PLESSEY(29),
    PDF417(30),
    MICRO_PDF417(31),
    MICRO_QR(32),
    IND25(33),
    STD25(34),
    DATAMATRIX(35);


    /**
     * Set once by the constructor; no two constants share a code.
     */
    private final int value;

    SymbologyType(int value) {
        this.value = value;
    }

    public int asValue() {
        return value;
    }
}
