/*
 * Serves UserAuthManager in two ways. As a consumer it logs a failure from fetching the user
 * profile before log in. As a function it hands a string to completeAnonymousSignUp.
 * signInAnonymously uses the function form, and signInWithProvider uses the consumer form when its
 * profile fetch faults.
 */
package auth;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.source.remote.ApiException;
import callbacks.Consumer2;
import callbacks.ResultListener;

import java.net.SocketTimeoutException;

public final class AuthFailureHandler implements Consumer2, ResultListener {
    public final UserAuthManager manager;

    public AuthFailureHandler(UserAuthManager userAuthManager) {
        this.manager = userAuthManager;
    }

    @Override
    public final void accept(Object obj) {
        // The argument must be an Exception, or the cast throws.
        Throwable th = (Exception) obj;
        this.manager.getClass();
        boolean isApiException = th instanceof ApiException;
        if (isApiException && ((ApiException) th).statusCode == 401) {
            Ln.e("UserAuthManager", "Profile setup invalid: got HTTP 401 while fetching user profile before log in.", th);
        } else if (isApiException && ((ApiException) th).statusCode == 403) {
            Ln.e("UserAuthManager", "Profile setup invalid: got HTTP 403 while fetching user profile before log in.", th);
        } else if (!(th.getCause() instanceof SocketTimeoutException)) {
            Ln.e("UserAuthManager", "Profile setup invalid: got unexpected error while fetching user profile before log in.", th);
        }
    }

    @Override
    public final Object apply(Object obj) {
        // Returns the sign-up task, which completes at once when no anonymous sign-up is pending.
        return this.manager.completeAnonymousSignUp((String) obj);
    }
}
