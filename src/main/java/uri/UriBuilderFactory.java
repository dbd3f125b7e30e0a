/*
 * Parses a URI string into a UriBuilder. When the strict parse fails, it retries once after
 * re-encoding the query parameters.
 */
package uri;

import app.util2.UrlUtils;

import text.StringAppender;

import co.sylavik.shared.Ln;
import co.sylavik.shared.util.ImmutablePair;

import query.QueryParam;

import java.net.URISyntaxException;
import java.util.ArrayList;

import encoding.UrlEncoder;

public final class UriBuilderFactory {
    public static UriBuilder parseUri(String uriStr) throws URISyntaxException {
        try {
            return new UriBuilder(uriStr);
        } catch (URISyntaxException e) {
            String queryPart;
            ImmutablePair<String, String> parts = UrlUtils.splitQuery(uriStr);
            // Without a separable query the original string is retried unchanged, which fails the
            // same way and reaches the logging branch.
            if (parts == null) {
                queryPart = uriStr;
            } else {
                queryPart = parts.first;
                ArrayList<QueryParam> queryParams = UrlUtils.parseQueryParams(uriStr, parts.second);

                // When no parameters are parsed, only the part before the query is retried, so the
                // query is dropped.
                if (!queryParams.isEmpty()) {
                    StringBuilder uriWithQuery = StringAppender.builderOf(queryPart, "?");
                    UrlEncoder urlEncoder = new UrlEncoder();

                    StringBuilder builder = new StringBuilder();

                    // Each name and value is encoded and the parameters are joined with '&'; a
                    // parameter with a null value is written as its bare name.
                    for (QueryParam queryParam : queryParams) {
                        if (builder.length() != 0) {
                            builder.append("&");
                        }
                        builder.append(urlEncoder.encode(queryParam.getName()));
                        if (queryParam.getValue() != null) {
                            builder.append("=");
                            builder.append(urlEncoder.encode(queryParam.getValue()));
                        }
                    }
                    queryPart = uriWithQuery.append(builder.toString()).toString();
                }

            }
            try {
                return new UriBuilder(queryPart);
            } catch (URISyntaxException e1) {
                Ln.e("URIBuilderFactory", e1, "Trying to process invalid link, escapeUrlQueryParams failed: %s", uriStr);
                throw e1;
            }
        }
    }
}
