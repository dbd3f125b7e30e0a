package http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Enables the response cache for calls that ask for it: a request carrying a Cache-Control header
 * gets that policy on its response (in place of the server's Pragma/Cache-Control), so OkHttp's
 * Cache stores it. Other calls pass through unchanged.
 */
public final class CacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        String cacheControl = request.header("Cache-Control");
        if (cacheControl == null || cacheControl.isEmpty()) {
            return response;
        }
        return response.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", cacheControl)
                .build();
    }
}
