package co.sylavik.shared.data.source.remote.model.functionapi;

/**
 * The backend's answer to a request for the web account page: the url to open for the signed-in
 * account.
 */
public class WebAccountUrl {
    private String url;

    public String getUrl() {
        return url;
    }
}
