/*
 * Declares the Retrofit endpoints the app calls on the server: posting logs and stop or
 * stop-action reports, fetching an employee's routes and the device settings, checking a PIN, and
 * the scanner licence and version calls. Each method returns an unexecuted Call that the caller
 * runs with execute or enqueue.
 */
package nl.melnobex.blmschauffeur.apis;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface BLMSChauffeurApi {
    /**
     * A path that starts with a slash resolves from the host root. The scanner paths below have no
     * leading slash and resolve relative to the base URL's path, so the two groups line up only
     * when the base URL has no path of its own.
     */
    @POST("/api/blms/v1/dumpLogdata")
    Call<Object> postDumpLogdata(@Query("scannerId") String scannerId, @Body DumpLogdataApiData dumpLogData);

    @POST("/api/blms/v1/stopActionReports")
    Call<StopActionApiData> postStopActionReport(@Query("scannerId") String scannerId, @Body StopActionReportApiData stopActionReportApiData);

    @POST("/api/blms/v1/stopReports")
    Call<StopApiData> postStopReport(@Query("scannerId") String scannerId, @Body StopReportApiData stopReportApiData);

    @GET("/api/blms/v1/routes/employee/{id}")
    Call<RoutesApiData> getRoutesEmployee(@Path("id") Long relationID, @Query("scannerId") String scannerId);

    /**
     * The PIN travels as a hash in the query string, and the outcome comes back in the valid flag
     * of the returned EmployeeCheck.
     */
    @GET("/api/blms/v1/employee/checkpin")
    Call<EmployeeCheck> getEmployeeCheckPin(@Query("scannerId") String scannerId, @Query("id") Long relationID, @Query("pincodehash") String pinHash);

    @GET("api/scanners/v1/licence")
    Call<LicenseResponse> getLicense(@Query("scannerId") String scannerId, @Query("versionNumber") int versionNumber, @Query("androidVersionNumber") String androidVersionNumber, @Query("applicationCode") String applicationCode);

    @GET("api/scanners/v1/version")
    Call<VersionResponse> getVersion(@Query("scannerId") String scannerId, @Query("applicationCode") String applicationCode);

    @POST("api/scanners/v1/licence")
    Call<LicenseResponse> postLicense(@Body LicenseRequest licenseRequest);

    @GET("/api/blms/v1/deviceSettings/{id}")
    Call<DeviceSettingsApiData> getDeviceSettings(@Path("id") String organisationGLN, @Query("scannerId") String scannerId, @Query("relationId") Long relationId);
}
