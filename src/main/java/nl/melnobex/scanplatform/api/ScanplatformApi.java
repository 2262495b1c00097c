/*
 * Retrofit declaration of the scan platform HTTP endpoints: license lookup and registration,
 * version check, and uploads of scans and GPS trackings. Each method returns a Call that the
 * caller must execute or enqueue, and every path is resolved against the Retrofit base URL.
 */
package nl.melnobex.scanplatform.api;

import nl.melnobex.scanplatform.api.entities.gpsTrackings.GPSLocationTrackings;
import nl.melnobex.scanplatform.api.entities.gpsTrackings.response.GPSLocationTrackingResult;
import nl.melnobex.scanplatform.api.entities.licenseRequest.LicenseRequest;
import nl.melnobex.scanplatform.api.entities.licenseRequest.LicenseResponse;
import nl.melnobex.scanplatform.api.entities.status.Statusses;
import nl.melnobex.scanplatform.api.entities.status.response.StatusResult;
import nl.melnobex.scanplatform.api.entities.version.VersionResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ScanplatformApi
{
	@GET("api/scanners/v1/licence")
	Call<LicenseResponse> getLicense(@Query("scannerId") String scannerId, @Query("versionNumber") int versionNumber, @Query("androidVersionNumber") String androidVersionNumber, @Query("applicationCode") String applicationCode);

	/**
	 * The body object is serialized by the Retrofit converter; the entity classes carry Gson
	 * annotations.
	 */
	@POST("api/scanners/v1/licence")
	Call<LicenseResponse> postLicense(@Body LicenseRequest licenseRequest);

	@GET("api/scanners/v1/version")
	Call<VersionResponse> getVersion(@Query("scannerId") String scannerId, @Query("applicationCode") String applicationCode);

	/**
	 * The application code travels in the query string while the statuses form the JSON body.
	 */
	@POST("api/scanners/v1/scans")
	Call<StatusResult> postScans(@Query("applicationCode") String applicationCode, @Body Statusses statusses);

	@POST("api/scanners/v1/gpsLocationTracking")
	Call<GPSLocationTrackingResult> postGPSLocationTrackings(@Query("applicationCode") String applicationCode, @Body GPSLocationTrackings gpsLocationTrackings);

}
