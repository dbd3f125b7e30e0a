/*
 * Static helpers for appending a query parameter to a URL string, splitting a URL at its first
 * '?', and parsing a query string into name and value pairs.
 */
package app.util2;

import query.QueryParam;
import text.StringUtils;

import co.sylavik.shared.Ln;
import co.sylavik.shared.util.ImmutablePair;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.ArrayList;

public final class UrlUtils {

    /**
     * For example, ("a.com", "q", "x y", true) gives "a.com?q=x+y", and then ("a.com?q=x+y", "p",
     * "1", false) gives "a.com?q=x+y&p=1". An empty or null value returns the URL unchanged.
     */
    public static String appendQueryParam(String url, String param, String value, boolean encode) {
        if (StringUtils.isEmpty(value)) {
            return url;
        }
        try {
            if (encode) {
                value = URLEncoder.encode(value, "UTF-8");
            }
            if (!url.contains("?")) {
                url += "?";
            }
            // A URL that already ends in '?' gets no '&', so the first parameter follows the '?'
            // directly.
            if (!url.endsWith("?")) {
                url += "&";
            }
            url += param + "=" + value;
        } catch (UnsupportedEncodingException e) {
            Ln.e("UrlEncodingUtils", "Unsupported encoding");
        }
        return url;
    }

    /**
     * Returns null when there is no query. Because split drops trailing empty parts, "a.com?" also
     * gives null.
     */
    public static ImmutablePair<String, String> splitQuery(String url) {
        String[] urlParts = url.split("\\?");
        if (urlParts.length < 2) {
            return null;
        }
        String baseUrl = urlParts[0];
        // The query is cut with substring rather than taken from urlParts[1], so any later '?'
        // stays inside it: "a?b?c" gives ("a", "b?c").
        String params = url.substring(baseUrl.length() + 1);
        return new ImmutablePair<>(baseUrl, params);
    }

    public static ArrayList<QueryParam> parseQueryParams(String url, String queryParams) throws URISyntaxException {
        String[] params = queryParams.split("&");
        ArrayList<QueryParam> nameValuePairs = new ArrayList<>();
        for (String param : params) {
            // "x=1=2" gives name "x" and value "1=2", and "flag" gives value null. "=v" gives an
            // empty name, and a lone "=" splits into nothing and throws.
            String[] kv = param.split("=");
            if (kv.length == 0) {
                throw new URISyntaxException(url, "Cannot extract parameter name");
            } else if (kv.length == 1) {
                nameValuePairs.add(new QueryParam(param, null));
            } else {
                String name = kv[0];
                String value = param.substring(name.length() + 1);
                nameValuePairs.add(new QueryParam(name, value));
            }
        }
        return nameValuePairs;
    }

}
