// Stand-in for firebase-auth's reCAPTCHA client (firebase-auth is not served): there is no
// reCAPTCHA service here, so every token request fails.
package authclient;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ReCaptchaClient {
    /** Asks for a token for the given action. */
    public Task<String> requestToken(String action) {
        return Tasks.forException(new UnsupportedOperationException("reCAPTCHA is not available"));
    }
}
