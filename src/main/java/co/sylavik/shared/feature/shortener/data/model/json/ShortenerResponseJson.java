package co.sylavik.shared.feature.shortener.data.model.json;

/**
 * The URL shortener's answer (parsed by Gson): the short link.
 */
public class ShortenerResponseJson {
    private String shortUrl;

    public String getShortUrl() {
        return shortUrl;
    }
}
