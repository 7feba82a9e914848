/*
 * Lazily builds a single Retrofit client on Config.base_url with a Gson converter and hands out
 * its ApiInterface. Asynchronous callbacks are posted to the main looper.
 */
package rz.hrsoftbd.prayertime.retrofit;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rz.hrsoftbd.prayertime.Utils.Config;

/**
 * One Retrofit on Config.base_url with Gson; callbacks run on the main thread.
 */
public class ApiClient {
    private static ApiClient instance;
    private final ApiInterface api;

    private ApiClient() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Config.base_url)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
        api = retrofit.create(ApiInterface.class);
    }

    /**
     * synchronized so that two first calls made at the same time cannot build two clients.
     */
    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public ApiInterface getApi() {
        return api;
    }
}
