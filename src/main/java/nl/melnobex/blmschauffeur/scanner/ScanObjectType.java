/*
 * Gives each enum constant a fixed int code starting at 1 for ONBEKEND; asValue returns it, e.g.
 * MELNOBEX_PALLET gives 10.
 */
package nl.melnobex.blmschauffeur.scanner;

public enum ScanObjectType {
    ONBEKEND(1),
    STAPELWAGEN(2),
    SLOTPLAAT(3),
    AANVOERBRIEF(4),
    DISTRIBUTIEBON(5),
    MELNOBEX_CC_DC(6),
    MELNOBEX_KOOIKAR(7),
    MELNOBEX_COLLI(8),
    MELNOBEX_HALVE_STAPELWAGEN(9),
    MELNOBEX_PALLET(10),
    MELNOBEX_VEL_KAR(11),
    MELNOBEX_QR_FLORITRACK(12);

    private final int value;
    private ScanObjectType(int x)
    {
        value = x;
    }

    public int asValue()
    {
        return value;
    }
}
