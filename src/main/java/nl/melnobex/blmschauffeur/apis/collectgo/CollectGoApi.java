/*
 * Declares the CollectGo HTTP calls for Retrofit, with paths relative to the base URL set in
 * CollectGoRestClient. The signature posts send a CollectGoSignatureApiData as the JSON body and
 * return the raw response, while getStatus is decoded into CollectGoStatusResponse.
 */
package nl.melnobex.blmschauffeur.apis.collectgo;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CollectGoApi {

    @POST ("signature-driver")
    Call<ResponseBody> postSignatureDriver(@Body CollectGoSignatureApiData driverSignature);
    
    @GET ("pdf")
    Call<ResponseBody> getPDF(@Query ("code") String cmrCode,
        @Query ("base64") boolean getAsBase64Str,
        @Query ("photo") boolean addDriverPhoto);

    @POST ("signature-receiver")
    Call<ResponseBody> postSignatureReceiver(@Body CollectGoSignatureApiData receiverSignature);

    @POST ("signature-shipper")
    Call<ResponseBody> postSignatureShipper(@Body CollectGoSignatureApiData shipperSignature);

    @GET("api/CMR/status")
    Call<CollectGoStatusResponse> getStatus(@Query("code") String cmrCode);

}
