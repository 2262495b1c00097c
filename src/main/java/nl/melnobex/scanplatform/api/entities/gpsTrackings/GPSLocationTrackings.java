/*
 * Request body for the GPS tracking upload: a scanner id plus a list of tracking entries. Gson
 * maps each field to the JSON key named in its @SerializedName annotation.
 */
package nl.melnobex.scanplatform.api.entities.gpsTrackings;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class GPSLocationTrackings
{
	//region properties
	@SerializedName("scannerId")
	private String scannerId;

	/**
	 * Serialized as a JSON array; with Gson's default settings a null list is left out of the
	 * output.
	 */
	@SerializedName("gpsLocationTrackings")
	private List<GPSLocationTracking> gpsLocationTrackings;
	//endregion

	//region getter/setter
	public List<GPSLocationTracking> getGpsLocationTrackings() {
		return this.gpsLocationTrackings;
	}

	public void setGpsLocationTrackings(List<GPSLocationTracking> gpsLocationTrackings) {
		this.gpsLocationTrackings = gpsLocationTrackings;
	}

	public String getScannerId() {
		return this.scannerId;
	}

	public void setScannerId(String scannerId) {
		this.scannerId = scannerId;
	}
	//endregion
}
