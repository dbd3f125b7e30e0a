/*
 * Mutable URI model that is either parsed from a string or filled in field by field and then
 * rendered by build. Parsing keeps both the raw and the decoded form of each part. build prefers
 * the raw form and falls back to encoding the decoded one, so the methods that change a decoded
 * part clear the matching raw fields and the scheme-specific part. The fragment is written last
 * and is kept even when the scheme-specific part is used verbatim.
 */
package uri;

import text.StringUtils;

import app.urlcodec.UriPatterns;
import app.urlcodec.UrlCodec;

import parsing.Cursor;
import query.QueryParam;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Collections;
import java.util.List;

public final class UriBuilder {

    /**
     * Minus one means no port, both from the no-argument constructor and from URI.getPort; build
     * then writes no port.
     */
    public int port;

    public String scheme;

    /**
     * When this is non-null, build writes it verbatim after the scheme and skips the authority,
     * host, path and query.
     */
    public String schemeSpecificPart;

    public String authority;

    public String userInfo;

    public String host;

    /**
     * Holds the decoded segments; null when the path is absent or empty.
     */
    public List<String> pathSegments;

    public String rawFragment;

    public String fragment;

    public String rawQuery;

    public String rawPath;

    /**
     * Holds QueryParam elements; null until a query is parsed or a parameter is added.
     */
    public ArrayList queryParams;

    public String rawUserInfo;

    public static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    public UriBuilder() {
        port = -1;
    }

    public UriBuilder(String uri) throws URISyntaxException {
        URI jreUri = new URI(uri);
        scheme = jreUri.getScheme();
        schemeSpecificPart = jreUri.getRawSchemeSpecificPart();
        authority = jreUri.getRawAuthority();
        host = jreUri.getHost();
        port = jreUri.getPort();
        rawUserInfo = jreUri.getRawUserInfo();
        userInfo = jreUri.getUserInfo();
        rawPath = jreUri.getRawPath();
        String path = jreUri.getRawPath();
        List<String> segments;
        // Example: '/a/b%20c/' drops its leading slash, splits into 'a', 'b%20c' and '', and
        // decodes to 'a', 'b c' and ''. A trailing slash thus yields an empty last segment, and
        // '/' alone yields one empty segment.
        if (path != null && !path.isEmpty()) {
            // split the raw path at separators, skipping a leading one, then decode each segment
            BitSet separators = UrlCodec.SLASH;
            Cursor cursor = new Cursor(path.length());
            if (!cursor.isAtEnd()) {
                if (separators.get(path.charAt(cursor.position))) {
                    cursor.setPosition(cursor.position + 1);
                }
                List<String> parsed = new ArrayList<>();
                StringBuilder segment = new StringBuilder();
                while (!cursor.isAtEnd()) {
                    char current = path.charAt(cursor.position);
                    if (separators.get(current)) {
                        parsed.add(segment.toString());
                        segment.setLength(0);
                    } else {
                        segment.append(current);
                    }
                    cursor.setPosition(cursor.position + 1);
                }
                parsed.add(segment.toString());
                segments = parsed;
            } else {
                segments = Collections.emptyList();
            }
            // Decoding runs after splitting, so an encoded slash inside a segment does not split
            // it.
            for (int i = 0; i < segments.size(); i++) {
                segments.set(i, UrlCodec.urlDecode(segments.get(i), UTF8_CHARSET != null ? UTF8_CHARSET : UrlCodec.UTF8, false));
            }
        } else {
            segments = null;
        }
        pathSegments = segments;
        rawQuery = jreUri.getRawQuery();
        String query = jreUri.getRawQuery();
        // Both '&' and ';' are passed as separators; an empty query leaves the list null.
        queryParams = query != null && !query.isEmpty() ? UrlCodec.parseQuery(query, UTF8_CHARSET, true, '&', ';') : null;
        rawFragment = jreUri.getRawFragment();
        fragment = jreUri.getFragment();
    }

    /**
     * Clears the raw query and the scheme-specific part; otherwise build would keep writing the
     * old text and drop the new parameter.
     */
    public void addQueryParam(String name, String value) {
        if (queryParams == null) {
            queryParams = new ArrayList();
        }
        queryParams.add(new QueryParam(name, value));
        rawQuery = null;
        schemeSpecificPart = null;
    }

    /**
     * Returns a copy, or an empty list when nothing was parsed or added, so changes to the
     * returned list do not reach the builder.
     */
    public List<QueryParam> getQueryParams() {
        return this.queryParams != null ? new ArrayList(this.queryParams) : Collections.<QueryParam>emptyList();
    }

    public List<String> getPathSegments() {
        return this.pathSegments != null ? new ArrayList(this.pathSegments) : Collections.<String>emptyList();
    }

    /**
     * An empty argument list sets the segments to null. Clearing the raw path and the
     * scheme-specific part makes build encode the new segments.
     */
    public void setPathSegments(String... segments) {
        pathSegments = segments.length > 0 ? Arrays.asList(segments) : null;
        schemeSpecificPart = null;
        rawPath = null;
    }

    public String build() {
        StringBuilder builder = new StringBuilder();
        if (scheme != null) {
            builder.append(scheme);
            builder.append(':');
        }
        if (schemeSpecificPart != null) {
            builder.append(schemeSpecificPart);
        } else {
            // An authority, when present, is written raw and replaces the host, user info and port
            // handling below.
            if (authority != null) {
                builder.append("//");
                builder.append(authority);
            } else if (host != null) {
                builder.append("//");
                if (rawUserInfo != null) {
                    builder.append(rawUserInfo);
                    builder.append("@");
                } else if (userInfo != null) {
                    UrlCodec.urlEncode(builder, userInfo, UTF8_CHARSET != null ? UTF8_CHARSET : UrlCodec.UTF8, UrlCodec.USERINFO, false);
                    builder.append("@");
                }
                // IPv6 hosts are enclosed in brackets
                boolean isIpv6;
                if (UriPatterns.IPV6_STD_PATTERN.matcher(host).matches()) {
                    isIpv6 = true;
                } else {
                    // A host that fails the full IPv6 pattern is still bracketed if it matches the
                    // compressed hex form with at most seven colons, such as '::1'.
                    int colonCount = 0;
                    for (int i = 0; i < host.length(); i++) {
                        if (host.charAt(i) == ':') {
                            colonCount++;
                        }
                    }
                    isIpv6 = colonCount <= 7 && UriPatterns.IPV6_HEX_COMPRESSED_PATTERN.matcher(host).matches();
                }
                if (isIpv6) {
                    builder.append("[");
                    builder.append(host);
                    builder.append("]");
                } else {
                    builder.append(host);
                }
                if (port >= 0) {
                    builder.append(":");
                    builder.append(port);
                }
            }
            if (rawPath != null) {
                String temp = rawPath;
                // This is true only when nothing, not even a scheme, has been written yet;
                // otherwise a relative raw path such as 'x' gets a leading slash.
                boolean noAuthority = builder.length() == 0;
                // A blank raw path is written as nothing.
                if (StringUtils.isBlank(temp)) {
                    temp = "";
                } else {
                    if (!noAuthority && !temp.startsWith("/")) {
                        temp = "/".concat(temp);
                    }
                }
                builder.append(temp);
            } else if (pathSegments != null) {
                // Each segment is preceded by a slash and encoded with the path character set, so
                // characters outside that set, such as spaces, are percent-encoded.
                for (final String pathSegment : pathSegments) {
                    builder.append('/');
                    UrlCodec.urlEncode(builder, pathSegment, UTF8_CHARSET, UrlCodec.PCHAR, false);
                }
            }
            if (rawQuery != null) {
                builder.append("?");
                builder.append(rawQuery);
            } else if (queryParams != null && !queryParams.isEmpty()) {
                builder.append("?");
                int count = 0;
                // Parameters are joined with '&'. A null name writes nothing, and '=' plus the
                // value appear only for a non-null value, so a parameter 'a' with a null value
                // renders as 'a'.
                for (QueryParam param : (Iterable<QueryParam>) queryParams) {
                    if (count > 0) {
                        builder.append('&');
                    }
                    String name = param.getName();
                    if (name != null) {
                        UrlCodec.urlEncode(builder, name, UTF8_CHARSET != null ? UTF8_CHARSET : UrlCodec.UTF8, UrlCodec.FORM_SAFE, true);
                    }
                    if (param.getValue() != null) {
                        builder.append("=");
                        String value = param.getValue();
                        if (value != null) {
                            UrlCodec.urlEncode(builder, value, UTF8_CHARSET != null ? UTF8_CHARSET : UrlCodec.UTF8, UrlCodec.FORM_SAFE, true);
                        }
                    }
                    count++;
                }
            }
        }
        // The raw fragment takes precedence over the decoded one, which is encoded with the URI
        // character set.
        if (rawFragment != null) {
            builder.append("#");
            builder.append(rawFragment);
        } else if (fragment != null) {
            builder.append("#");
            UrlCodec.urlEncode(builder, fragment, UTF8_CHARSET == null ? UrlCodec.UTF8 : UTF8_CHARSET, UrlCodec.URI, false);
        }
        return builder.toString();
    }

    /**
     * Returns the value of the first parameter with this name, or null when none matches or that
     * value is null.
     */
    public String getQueryParam(String name) {
        for (QueryParam param : getQueryParams()) {
            if (param.getName().equals(name)) {
                return param.getValue();
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return build();
    }
}
