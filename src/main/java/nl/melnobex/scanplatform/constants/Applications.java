package nl.melnobex.scanplatform.constants;

/**
 * De applicatie matching API
 */
public final class Applications {
  /**
   * BLMS
   */
  public static String MELNOBEX_CHAUFFEUR_APP = "BLMS";

  /**
   * MELNOBEXScan
   */
  public static String MELNOBEX_SCAN_APP = "MELNOBEXScan";
}
