/*
 * OkHttp interceptor that copies each outgoing request with a User-Agent header from the provider
 * and sends the copy down the chain.
 */
package app.http;

import auth.UserAgentProvider;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Adds the app's User-Agent header to every request. */
public final class UserAgentHeaderProvider implements Interceptor {
    public final UserAgentProvider userAgentProvider;

    public UserAgentHeaderProvider(UserAgentProvider userAgentProvider) {
        this.userAgentProvider = userAgentProvider;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any User-Agent already set instead of adding a second one.
        Request request = chain.request().newBuilder()
                .header("User-Agent", userAgentProvider.userAgent())
                .build();
        return chain.proceed(request);
    }
}
