package module;

import app.backend.RetrofitFactory;
import app.remote.ProgressResponseBody;
import app.storage2.StringProperty;

import co.sylavik.shared.data.source.remote.DownloadProgressListener;

import concurrency.AppExecutors;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import retrofit2.Retrofit;

/**
 * The application graph's network pieces: one HTTP client and the mobile API's Retrofit.
 */
public final class NetworkModule {
    public static final String MOBILE_API_BASE_URL = "https://api.backend.example/mobile-api/";

    /**
     * A download that names a progress listener (DownloadApiImpl tags its request with one) reports its
     * reads to it through ProgressResponseBody; a restore's download task completes on the listener's "done".
     */
    public OkHttpClient provideOkHttpClient() {
        return new OkHttpClient.Builder().addInterceptor(chain -> {
            Response response = chain.proceed(chain.request());
            DownloadProgressListener listener = chain.request().tag(DownloadProgressListener.class);
            return listener == null || response.body() == null ? response
                    : response.newBuilder().body(new ProgressResponseBody(response.body(), listener)).build();
        }).build();
    }

    /**
     * The mobile API's calls go to the stored "mobileApiUrl" setting (the QA screen's) when one is set, else to
     * the constant; the setting is read as each call is sent, so one stored after the app started takes effect.
     * The calls marked Authenticated carry the user's token (the interceptor given).
     */
    public Retrofit provideMobileApi(OkHttpClient client, StringProperty mobileApiUrlFlag, Interceptor authenticated) {
        OkHttpClient settingClient = client.newBuilder().addInterceptor(chain -> {
            String url = chain.request().url().toString(), stored = mobileApiUrlFlag.getValue();
            return chain.proceed(stored == null || !url.startsWith(MOBILE_API_BASE_URL) ? chain.request()
                    : chain.request().newBuilder().url(stored + url.substring(MOBILE_API_BASE_URL.length())).build());
        }).addInterceptor(authenticated).build();
        return RetrofitFactory.createRetrofit(settingClient, AppExecutors.executors, MOBILE_API_BASE_URL);
    }
}
