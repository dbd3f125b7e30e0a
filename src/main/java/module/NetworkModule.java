package module;

import app.backend.RetrofitFactory;

import concurrency.AppExecutors;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * The application graph's network pieces: one HTTP client and the mobile API's Retrofit.
 */
public final class NetworkModule {
    public static final String MOBILE_API_BASE_URL = "https://api.backend.example/mobile-api/";

    public OkHttpClient provideOkHttpClient() {
        return new OkHttpClient();
    }

    public Retrofit provideMobileApi(OkHttpClient client) {
        return RetrofitFactory.createRetrofit(client, AppExecutors.executors, MOBILE_API_BASE_URL);
    }
}
