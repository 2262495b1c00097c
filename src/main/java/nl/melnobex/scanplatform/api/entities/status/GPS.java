/*
 * Gson-mapped coordinate pair. Double rather than double keeps an unset position null, and Gson
 * omits it by default instead of sending 0.0.
 */
package nl.melnobex.scanplatform.api.entities.status;

import com.google.gson.annotations.SerializedName;

public final class GPS {
  @SerializedName("latitude")
  private Double latitude;
  @SerializedName("longitude")
  private Double longitude;

  public void setLatitude(final Double latitude) {
    this.latitude = latitude;
  }

  public void setLongitude(final Double longitude) {
    this.longitude = longitude;
  }

  @Override
  public String toString() {
    return "GPS{"
        + "latitude=" + latitude
        + ", longitude=" + longitude
        + '}';
  }
}
