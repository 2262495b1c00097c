/*
 * Response of the GPS tracking upload. Gson fills the integer list from the "gpsLocationTrackings"
 * key and leaves it null when that key is absent.
 */
package nl.melnobex.scanplatform.api.entities.gpsTrackings.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class GPSLocationTrackingResult
{
	//region properties
	@SerializedName("gpsLocationTrackings")
	private List<Integer> gpsLocationTrackings;
	//endregion

	//region getter/setter
	public List<Integer> getGpsLocationTrackings()
	{
		return this.gpsLocationTrackings;
	}

	public void setGpsLocationTrackings(List<Integer> gpsLocationTrackings)
	{
		this.gpsLocationTrackings = gpsLocationTrackings;
	}
	//endregion
}
