// Stand-in for deeplinkdispatch's DeepLinkUri (not served): a parsed deep link URI, its scheme,
// host, path segments and query parameters.
package com.airbnb.deeplinkdispatch;

import android.net.Uri;
import java.util.List;
import java.util.Set;

public final class DeepLinkUri {

    private final Uri uri;

    private DeepLinkUri(Uri uri) {
        this.uri = uri;
    }

    /** Parses a URI string; null when it has no scheme. */
    public static DeepLinkUri parse(String url) {
        if (url == null) {
            return null;
        }
        Uri uri = Uri.parse(url);
        if (uri.getScheme() == null) {
            return null;
        }
        return new DeepLinkUri(uri);
    }

    public String scheme() {
        return uri.getScheme();
    }

    public String host() {
        return uri.getHost() != null ? uri.getHost() : "";
    }

    public List<String> pathSegments() {
        return uri.getPathSegments();
    }

    public Set<String> queryParameterNames() {
        return uri.getQueryParameterNames();
    }

    public String queryParameter(String name) {
        return uri.getQueryParameter(name);
    }

    @Override
    public String toString() {
        return uri.toString();
    }
}
