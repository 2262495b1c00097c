package nl.melnobex.blmschauffeur.apis;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import nl.melnobex.blmschauffeur.general.BLMSSettings;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the shared BLMSChauffeurApi on the scanplatform URL. createApi builds a new one with a
 * caller-chosen timeout and makes it the shared one, so getApi() afterwards uses that timeout.
 */
public class BLMSChauffeurRestClient {

    private static BLMSChauffeurRestClient instance = null;

    private BLMSChauffeurApi blmsChauffeurApi;

    /**
     * The one timeout, in milliseconds, applies separately to connecting, reading and writing.
     */
    private BLMSChauffeurRestClient(long timeoutMillis) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .writeTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .build();

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        // Dates are read through DateDeserializer; with no serializer registered, written dates
        // still use the setDateFormat pattern.
        gsonBuilder.registerTypeAdapter(Date.class, new DateDeserializer());
        Gson gson = gsonBuilder.create();

        // The settings strip the trailing "/", which Retrofit needs on a base URL.
        blmsChauffeurApi = new Retrofit.Builder()
                .baseUrl(BLMSSettings.getInstance().getScanplatformUrl() + "/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(BLMSChauffeurApi.class);
    }

    /**
     * Builds the shared client on first use, with a 15000 ms (15 s) timeout.
     */
    public static synchronized BLMSChauffeurRestClient getInstance() {
        if (instance == null) {
            instance = new BLMSChauffeurRestClient(15000);
        }
        return instance;
    }

    public BLMSChauffeurApi getApi() {
        return blmsChauffeurApi;
    }

    /**
     * Replaces the shared instance, so later getInstance() calls get this timeout and the URL as
     * it is read now.
     */
    public static synchronized BLMSChauffeurApi createApi(long timeoutMillis) {
        instance = new BLMSChauffeurRestClient(timeoutMillis);
        return instance.getApi();
    }
}
