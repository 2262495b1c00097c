/*
 * Fixed integer scan type ids. The numbering matches the list on Status.setStatusTypeId, whose
 * value goes out under the JSON key scanTypeId. ZENDING_AANMELDEN (27) and ONTVANGEN (40) are
 * additions here.
 */
package nl.melnobex.scanplatform.constants;

/**
 * De scan type matching API
 */
public final class ScanTypes {
  public static final int PARTIJ_CONTROLE = 1;
  public static final int VERZAMELEN = 2;
  public static final int LADEN = 4;
  public static final int VERDELEN = 5;
  public static final int INSLAG = 7;
  public static final int LOSSEN = 8;
  public static final int VERZAMELEN_LADEN = 10;
  public static final int OVERDRACHT = 20;
  public static final int KOELCEL = 21;
  public static final int OVERSLAG = 22;
  public static final int LOCATIE = 25;
  public static final int DEPOT = 26;
  public static final int ZENDING_AANMELDEN = 27;
  public static final int AFLEVEREN = 29;
  public static final int ONTVANGEN = 40;
  public static final int ONDERWEG = 71;

  /**
   * The registration types form their own block, from 90 to 93.
   */
  public static final int REGISTRATIE_SCANNER = 90;
  public static final int REGISTRATIE_CRADLE = 91;
  public static final int REGISTRATIE_PISTOL_GRIP = 92;
  public static final int REGISTRATIE_ACCESSOIRES = 93;
}
