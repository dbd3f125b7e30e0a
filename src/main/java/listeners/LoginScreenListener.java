package listeners;

/**
 * The login screen as its views see it: the Google button starts the Google sign-in.
 */
public interface LoginScreenListener {

    void startGoogleSignIn();
}
