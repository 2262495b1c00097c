/*
 * Wraps one scanner's list of Status scans under its scanner id, for Gson to read or write under
 * the JSON keys scannerId and scans.
 */
package nl.melnobex.scanplatform.api.entities.status;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class Statusses {
  @SerializedName("scannerId")
  private String scannerId;
  @SerializedName("scans")
  private List<Status> scans;

  public List<Status> getScans() {
    return scans;
  }

  public void setScans(final List<Status> scans) {
    this.scans = scans;
  }

  public String getScannerId() {
    return scannerId;
  }

  public void setScannerId(final String scannerId) {
    this.scannerId = scannerId;
  }
}
