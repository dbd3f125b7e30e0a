package encoding;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** Encodes the names and values of URL query parameters (UTF-8, form encoding). */
public final class UrlEncoder {
    public String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
