package co.sylavik.shared.data.source.remote.auth;

/**
 * The error of a call that needs a signed-in user when nobody is signed in.
 */
public class UserNotLoggedInException extends Exception {

    public UserNotLoggedInException() {
        super("User is not logged in");
    }
}
