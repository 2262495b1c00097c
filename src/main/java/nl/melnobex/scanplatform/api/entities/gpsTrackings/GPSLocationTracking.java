/*
 * Gson-mapped GPS point with an id, latitude, longitude and report time, filled through setters,
 * with toString printing all four. Every field is boxed, so one that was never set stays null, and
 * by default Gson leaves null fields out of the JSON.
 */
package nl.melnobex.scanplatform.api.entities.gpsTrackings;

import java.util.Date;

import com.google.gson.annotations.SerializedName;

public final class GPSLocationTracking {
  @SerializedName("gpsLocationTrackingId")
  private Integer gpsLocationTrackingId;
  @SerializedName("latitude")
  private Double latitude;
  @SerializedName("longitude")
  private Double longitude;
  /**
   * Written in the date format of the Gson instance that serializes it.
   */
  @SerializedName("reportDateTime")
  private Date reportDateTime;

  public void setGpsLocationTrackingId(final Integer gpsLocationTrackingId) {
    this.gpsLocationTrackingId = gpsLocationTrackingId;
  }

  public void setLatitude(final Double latitude) {
    this.latitude = latitude;
  }

  public void setLongitude(final Double longitude) {
    this.longitude = longitude;
  }

  public void setReportDateTime(final Date reportDateTime) {
    this.reportDateTime = reportDateTime;
  }

  @Override
  public String toString() {
    return "GPSLocationTracking{"
        + "gpsLocationTrackingId=" + gpsLocationTrackingId
        + ", latitude=" + latitude
        + ", longitude=" + longitude
        + ", reportDateTime=" + reportDateTime
        + '}';
  }
}
