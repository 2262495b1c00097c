/*
 * Groups device model strings into arrays by vendor and by capability: models without a keyboard
 * and models without GPS. One model can sit in a vendor array and a capability array at the same
 * time.
 */
package nl.melnobex.scanplatform.constants;

/**
 * De apparaat type constanten met hun bijbehorende eigenschappen.
 */
public final class DeviceTypes {
  /**
   * Seuic Cursie2
   */
  public static final String SEUIC_CRUISE2 = "d740";

  /**
   * Simphone
   */
  public static final String SIMPHONE = "Simphone";
  public static final String SIMPHONE_2D = "n2s_al";

  /**
   * Seuic AutoID-10
   */
  public static final String SEUIC_AUTOID_10 = "d560";

  /**
   * Vendor groups are built from the single model constants above, so a new model must be added
   * both as a constant and to its array.
   */
  public static final String[] SEUIC_MODELS = {SEUIC_CRUISE2, SEUIC_AUTOID_10};
  public static final String[] SIMPHONE_MODELS = {SIMPHONE, SIMPHONE_2D};

  /**
   * Zebra MC33
   */
  public static final String ZEBRA_MC33 = "MC330K";

  /**
   * Zebra TC27. Hardware buttons like Cursie2
   */
  public static final String ZEBRA_TC27 = "TC27";

  public static final String[] ZEBRA_MODELS = {ZEBRA_MC33, ZEBRA_TC27};

  public static final String MEFERI_ME61 = "ME61";
  public static final String[] MEFERI_MODELS = {MEFERI_ME61};
  public static final String NEWLAND_MT90 = "NLS-MT90";
  public static final String C66 = "C66";

  /**
   * Kept apart from the vendor arrays: SEUIC_CRUISE2 and ZEBRA_TC27 each appear here and in their
   * vendor array.
   */
  public static final String[] KEYBOARD_LESS_MODELS = {
      NEWLAND_MT90,
      C66,
      SEUIC_CRUISE2,
      MEFERI_ME61,
      ZEBRA_TC27};

  /**
   * Holds only the MC33, which is also listed in ZEBRA_MODELS.
   */
  public static final String[] GPS_LESS_MODELS = {ZEBRA_MC33};
}
