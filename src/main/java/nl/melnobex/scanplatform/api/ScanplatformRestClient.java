package nl.melnobex.scanplatform.api;

import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds a ScanplatformApi on the given platform URL for each call, so a changed URL takes effect
 * on the next call.
 */
public final class ScanplatformRestClient
{
	/**
	 * externalUrl must be an absolute http or https URL, or Retrofit's baseUrl throws
	 * IllegalArgumentException.
	 */
	public static ScanplatformApi createApi(long timeoutMillis, String externalUrl)
	{
		// The timeout, in milliseconds, applies separately to connecting, reading and writing.
		OkHttpClient okHttpClient = new OkHttpClient.Builder()
				.connectTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
				.readTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
				.writeTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
				.build();

		// The platform URL is stored without its trailing "/", which Retrofit needs on a base URL.
		return new Retrofit.Builder()
				.baseUrl(externalUrl.endsWith("/") ? externalUrl : externalUrl + "/")
				.client(okHttpClient)
				.addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create()))
				.build()
				.create(ScanplatformApi.class);
	}
}
