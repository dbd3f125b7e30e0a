package co.sylavik.shared.data.source.remote.model.functionapi;

/**
 * A custom sign-in token issued by the backend (parsed by Gson).
 */
public class CustomAuthTokenJson {
    private String customToken;

    public String getCustomToken() {
        return customToken;
    }
}
