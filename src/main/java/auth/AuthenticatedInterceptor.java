package auth;

import java.io.IOException;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.Response;
import retrofit2.Invocation;
import tasks.Task;

/**
 * Sends each backend call marked {@link Authenticated} with the signed-in user's token in the
 * Authorization header; with nobody signed in, the anonymous account's (signed in first), unless
 * fallbackToAnonymousAccount is false. Runs on the call's own (background) thread.
 */
public final class AuthenticatedInterceptor implements Interceptor {
    public final Provider<UserAuthManager> userAuthManager;
    public final UserIdResolver userIdResolver = new UserIdResolver();

    public AuthenticatedInterceptor(Provider<UserAuthManager> userAuthManager) {
        this.userAuthManager = userAuthManager;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Invocation invocation = chain.request().tag(Invocation.class);
        Authenticated authenticated = invocation == null ? null : invocation.method().getAnnotation(Authenticated.class);
        if (authenticated == null) {
            return chain.proceed(chain.request());
        }
        Task<String> token = userAuthManager.get().getAuthToken(authenticated.fallbackToAnonymousAccount());
        try {
            token.waitForCompletion();
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        if (token.isFaulted()) {
            throw new IOException("No auth token for " + invocation.method().getName(), token.getError());
        }
        return chain.proceed(chain.request().newBuilder()
                .header("Authorization", userIdResolver.resolve(token.getResult())).build());
    }
}
