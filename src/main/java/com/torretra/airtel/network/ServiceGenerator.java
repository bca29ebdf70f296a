package com.torretra.airtel.network;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one Retrofit client of the app. The base URL is the system property "BASE_URL" when
 * it is set, else {@link Config#BASE_URL}; the client is rebuilt only when that URL changes.
 * Request and response bodies, and the values of a @PartMap, go through the Gson converter.
 * Callbacks run on the main thread.
 */
public class ServiceGenerator {

    private static ServiceGenerator mInstance;

    private final String mBaseUrl;
    private final AirtelClient mClientService;

    private ServiceGenerator(String baseUrl) {
        mBaseUrl = baseUrl;
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .build();
        mClientService = retrofit.create(AirtelClient.class);
    }

    public static synchronized ServiceGenerator getInstance() {
        String baseUrl = System.getProperty("BASE_URL");
        if (baseUrl == null || baseUrl.length() == 0) {
            baseUrl = Config.BASE_URL;
        }
        if (mInstance == null || !mInstance.mBaseUrl.equals(baseUrl)) {
            mInstance = new ServiceGenerator(baseUrl);
        }
        return mInstance;
    }

    public AirtelClient getClientService() {
        return mClientService;
    }
}
