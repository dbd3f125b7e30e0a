/*
 * Completes a TaskCompletionSource with the provider type an email address is registered under,
 * based on Firebase's list of sign-in methods for it. Google wins over password. An address with
 * neither method completes with null rather than with an error.
 */
package app.auth;

import auth.AuthProvider;

import com.google.firebase.auth.SignInMethodQueryResult;

import co.sylavik.shared.Ln;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.List;

import tasks.TaskCompletionSource;

public final class SignInMethodsListener implements OnCompleteListener {
    @Override
    public final void onComplete(Task task) {
        boolean successful = task.isSuccessful();
        if(successful) {
            SignInMethodQueryResult result = (SignInMethodQueryResult)task.getResult();
            List<String> list = result.getSignInMethods();
            // Checked first, so an account that has both a Google and a password method reports
            // GOOGLE.
            if(list.contains("google.com")) {
                AuthProvider.ProviderType googleType = AuthProvider.ProviderType.GOOGLE;
                this.completer.setResult(googleType);
            }
            else if(list.contains("password")) {
                AuthProvider.ProviderType mailType = AuthProvider.ProviderType.EMAIL;
                this.completer.setResult(mailType);
            }
            else {
                // An empty list of sign-in methods also ends up here.
                this.completer.setResult((AuthProvider.ProviderType)null);
            }
        }
        else {
            Exception exception = task.getException();
            // Logs the email together with the exception, then passes the exception on unchanged.
            Ln.w("UserAuthManager", exception, "Error getting sign in methods for user: %s", new Object[]{this.email});
            this.completer.setError(exception);
        }
    }

    public SignInMethodsListener(TaskCompletionSource completer2, String email2) {
        this.completer = completer2;
        this.email = email2;
    }

    public final TaskCompletionSource completer;
    public final String email;
}
