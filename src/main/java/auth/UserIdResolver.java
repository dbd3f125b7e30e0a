package auth;

/**
 * Turns the signed-in user's auth token into the Authorization header value the backend takes
 * for calls made on that user's behalf.
 */
public final class UserIdResolver {
    public String resolve(String authToken) {
        return "Bearer " + authToken;
    }
}
