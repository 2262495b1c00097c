/*
 * Wraps the CollectGo status and signature endpoints in blocking calls that report through
 * callbacks. Each call builds a fresh client at the CollectGo timeout and executes it on the
 * calling thread. Driver, receiver and shipper signing differ only in the endpoint and share sign
 * for reading the result. A success or response-failure callback runs inside the try, so if it
 * throws, onFailure is called as well.
 */
package nl.melnobex.blmschauffeur.tools;

import android.content.Context;
import android.text.TextUtils;

import nl.melnobex.blmschauffeur.apis.collectgo.CollectGoConstants;
import nl.melnobex.blmschauffeur.apis.collectgo.CollectGoRestClient;
import nl.melnobex.blmschauffeur.apis.collectgo.CollectGoSignatureApiData;
import nl.melnobex.blmschauffeur.apis.collectgo.CollectGoStatusResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Calls the CollectGo service synchronously; callers run off the main thread (ECMRCommunication).
 * A non-2xx answer passes the server's error text to onResponseFailure, an exception goes to
 * onFailure.
 */
public final class CollectGoUtils {
    /**
     * Receives getStatus results; on a 2xx answer the response object can be null when the server
     * sends no body, such as a 204.
     */
    public interface StatusCallback {
        void onSuccess(String cmrCode, CollectGoStatusResponse response);
        void onFailure(String cmrCode, String message);
        void onResponseFailure(String cmrCode, int errorCode, String message);
    }

    /**
     * Gets back the same apiData that was posted, so the caller can tell which signature the
     * result belongs to.
     */
    public interface SignCallback {
        void onSuccess(CollectGoSignatureApiData apiData);
        void onFailure(CollectGoSignatureApiData apiData, String message);
        void onResponseFailure(CollectGoSignatureApiData apiData, int errorCode, String message);
    }

    private CollectGoUtils() {
    }

    /**
     * Every CMR code of a stop is handled by CollectGo; only an empty code is not.
     */
    public static boolean isCollectGoCmrCode(String cmrCode) {
        // Null and the empty string both count as not handled.
        return !TextUtils.isEmpty(cmrCode);
    }

    public static void getStatus(Context context, String cmrCode, StatusCallback callback) {
        try {
            // execute() blocks until an answer arrives or the timeout ends, which is why this must
            // not run on the main thread.
            Response<CollectGoStatusResponse> response = CollectGoRestClient.createApi(CollectGoConstants.COMMUNICATION_TIMEOUT).getStatus(cmrCode).execute();
            if (response.isSuccessful())
                callback.onSuccess(cmrCode, response.body());
            else
                callback.onResponseFailure(cmrCode, response.code(), errorText(response));
        } catch (Exception e) {
            // e.getMessage() can be null, so the message passed on may be null.
            callback.onFailure(cmrCode, e.getMessage());
        }
    }

    public static void signDriver(Context context, CollectGoSignatureApiData apiData, SignCallback callback) {
        try {
            sign(CollectGoRestClient.createApi(CollectGoConstants.COMMUNICATION_TIMEOUT).postSignatureDriver(apiData), apiData, callback);
        } catch (Exception e) {
            callback.onFailure(apiData, e.getMessage());
        }
    }

    public static void signReceiver(Context context, CollectGoSignatureApiData apiData, SignCallback callback) {
        try {
            sign(CollectGoRestClient.createApi(CollectGoConstants.COMMUNICATION_TIMEOUT).postSignatureReceiver(apiData), apiData, callback);
        } catch (Exception e) {
            callback.onFailure(apiData, e.getMessage());
        }
    }

    public static void signShipper(Context context, CollectGoSignatureApiData apiData, SignCallback callback) {
        try {
            sign(CollectGoRestClient.createApi(CollectGoConstants.COMMUNICATION_TIMEOUT).postSignatureShipper(apiData), apiData, callback);
        } catch (Exception e) {
            callback.onFailure(apiData, e.getMessage());
        }
    }

    /**
     * A success reports only the posted data; the response body is not read.
     */
    private static void sign(Call<ResponseBody> call, CollectGoSignatureApiData apiData, SignCallback callback) throws Exception {
        Response<ResponseBody> response = call.execute();
        if (response.isSuccessful())
            callback.onSuccess(apiData);
        else
            callback.onResponseFailure(apiData, response.code(), errorText(response));
    }

    /**
     * Prefers the server's error body text and falls back to the HTTP reason phrase only when
     * there is no body. Reading with string() consumes the body, which is then closed.
     */
    private static String errorText(Response<?> response) throws Exception {
        try (ResponseBody errorBody = response.errorBody()) {
            return errorBody != null ? errorBody.string() : response.message();
        }
    }
}
