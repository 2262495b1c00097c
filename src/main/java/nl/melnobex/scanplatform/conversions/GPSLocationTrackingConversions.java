package nl.melnobex.scanplatform.conversions;

import nl.melnobex.scanplatform.api.entities.gpsTrackings.GPSLocationTracking;

/**
 * Maps the stored GPS stamp one field to one field onto the API message. A null tracking throws a
 * NullPointerException.
 */
public final class GPSLocationTrackingConversions {
  /**
   * Converteer een GPS stempel naar een API bericht.
   *
   * @param tracking gps stempel
   * @return GPS bericht
   */
  public static GPSLocationTracking toApi(
      final nl.melnobex.scanplatform.database.entities.GPSLocationTracking tracking) {
    GPSLocationTracking apiTracking = new GPSLocationTracking();
    apiTracking.setGpsLocationTrackingId(tracking.getId());
    apiTracking.setLatitude(tracking.getLatitude());
    apiTracking.setLongitude(tracking.getLongitude());
    apiTracking.setReportDateTime(tracking.getReportDateTime());
    return apiTracking;
  }
}
