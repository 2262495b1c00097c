/*
 * Builds Retrofit clients for CollectGoApi that send Basic authentication on every request and
 * decode dates through DateDeserializer. getInstance lazily creates one shared client, reading
 * base URL and credentials from BLMSSettings only once, with five-minute connect and read timeouts
 * and a fifteen-second write timeout. createApi instead checks the settings and builds a fresh
 * client, with one caller-chosen timeout, on every call. It therefore picks up settings changed
 * after the singleton was made.
 */
package nl.melnobex.blmschauffeur.apis.collectgo;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import nl.melnobex.blmschauffeur.apis.DateDeserializer;
import nl.melnobex.blmschauffeur.general.BLMSDebug;
import nl.melnobex.blmschauffeur.general.BLMSSettings;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CollectGoRestClient {
    
    private static CollectGoRestClient instance = null;
    
    private CollectGoApi collectGoApi;
    
    private CollectGoRestClient() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .addInterceptor(new BasicAuthInterceptor(BLMSSettings.getInstance().getCollectGoClientId(),
                                    BLMSSettings.getInstance().getCollectGoClientSecret()))
            .connectTimeout(5, TimeUnit.MINUTES)
            .readTimeout(5, TimeUnit.MINUTES)
            .writeTimeout(15, TimeUnit.SECONDS)
            .build();
    
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        gsonBuilder.registerTypeAdapter(Date.class, new DateDeserializer());
        Gson gson = gsonBuilder.create();
    
        collectGoApi = new Retrofit.Builder()
            .baseUrl(BLMSSettings.getInstance().getCollectGoBaseUrl())
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(CollectGoApi.class);
    }
    
    /**
     * Synchronized so that concurrent first calls still create a single instance, and settings
     * changed afterwards never reach it.
     */
    public static synchronized CollectGoRestClient getInstance() {
        if (instance == null) {
            instance = new CollectGoRestClient();
        }
        return instance;
    }
    
    public CollectGoApi getApi() {
        return collectGoApi;
    }

    /**
     * The one timeout applies to connect, read and write alike; for example, 10000 gives each of
     * them ten seconds.
     */
    public static synchronized CollectGoApi createApi(long timeoutMillis) {
        // The base URL, client ID and client secret must all be non-empty. A null or empty value
        // logs which settings are missing and throws, so no client is built.
        if (TextUtils.isEmpty(BLMSSettings.getInstance().getCollectGoBaseUrl())
                || TextUtils.isEmpty(BLMSSettings.getInstance().getCollectGoClientId())
                || TextUtils.isEmpty(BLMSSettings.getInstance().getCollectGoClientSecret())) {
            // The secret itself is never logged, only whether it is missing or empty.
            String clientSecret = BLMSSettings.getInstance().getCollectGoClientSecret();
            BLMSDebug.log("CollectGo settings are incomplete. BaseUrl=" +
                    ((BLMSSettings.getInstance().getCollectGoBaseUrl() != null) ?
                            "\"" + BLMSSettings.getInstance().getCollectGoBaseUrl() + "\"" : "null") +
                    ", ClientId=" +
                    ((BLMSSettings.getInstance().getCollectGoClientId() != null) ?
                            "\"" + BLMSSettings.getInstance().getCollectGoClientId() + "\"" : "null") +
                    ", ClientSecret=" +
                    ((clientSecret != null) ?
                            (clientSecret.isEmpty() ? "\"\"" : "\"***\"") : "null")
                    , BLMSDebug.LogType.ERROR);
            // This is an unchecked RuntimeException, so callers must catch it themselves to keep
            // it from propagating.
            throw new RuntimeException("CollectGo communicatie instellingen zijn onvolledig, controleer in BLMS");
        }

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new BasicAuthInterceptor(BLMSSettings.getInstance().getCollectGoClientId(),
                        BLMSSettings.getInstance().getCollectGoClientSecret()))
                .connectTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .writeTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .build();

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        gsonBuilder.registerTypeAdapter(Date.class, new DateDeserializer());
        Gson gson = gsonBuilder.create();

        return new Retrofit.Builder()
                .baseUrl(BLMSSettings.getInstance().getCollectGoBaseUrl())
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(CollectGoApi.class);
    }

    
    // CollectGo Basic Authentication Interceptor Class
    public static class BasicAuthInterceptor implements Interceptor {
        private String credentials;
        
        public BasicAuthInterceptor(String user, String password) {
            // The header value is built once from user and password, so changed credentials need a
            // new interceptor and client.
            this.credentials = Credentials.basic(user, password);
        }
        
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // header() replaces any Authorization header the request already carries instead of
            // adding a second one.
            Request authenticatedRequest = request.newBuilder().header(
                "Authorization", credentials).build();
            return chain.proceed(authenticatedRequest);
        }
    }
}
