package nl.melnobex.scanplatform.constants;

/**
 * Diensten van dit applicatie
 */
public final class Services {
  /**
   * Externe uri ctr is de gps locatie service wordt gestart van.
   */
  public static final String EXTERNAL_URL_EXTRA = "externalUrl";

  /**
   * De code van de applicatie welke aanroept.
   */
  public static final String APPLICATION_CODE_EXTRA = "applicationCode";
}
