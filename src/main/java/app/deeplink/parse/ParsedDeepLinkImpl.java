/*
 * Stores the three parts of a parsed deep link in final fields without copying them. The
 * constructor rejects a null host or a null path list. Equality, hashing and the text form are all
 * built from those three parts.
 */
package app.deeplink.parse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ParsedDeepLinkImpl extends ParsedDeepLink {
    public final String host;
    public final List<String> pathSegments;
    public final Map<String, String> queryParameters;

    public ParsedDeepLinkImpl(HashMap<String, String> queryParameters, List<String> pathSegments, String host) {
        if (host == null) {
            throw new NullPointerException("Null host");
        }
        // The host is checked and assigned before the path list, so a call where both are null
        // reports "Null host".
        this.host = host;
        if (pathSegments == null) {
            throw new NullPointerException("Null pathSegments");
        }
        this.pathSegments = pathSegments;
        // The query map is stored exactly as it was passed in.
        this.queryParameters = queryParameters;
    }

    @Override
    public final String host() {
        return host;
    }

    @Override
    public final List<String> pathSegments() {
        return pathSegments;
    }

    @Override
    public final Map<String, String> queryParameters() {
        return queryParameters;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any ParsedDeepLink subclass can be equal to this one, because the other side is read
        // only through its accessors and never through its fields.
        if (o instanceof ParsedDeepLink) {
            ParsedDeepLink other = (ParsedDeepLink) o;
            return host.equals(other.host())
                    && pathSegments.equals(other.pathSegments())
                    && queryParameters.equals(other.queryParameters());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The host hash is XORed with a constant, then each later part is folded in by multiplying
        // by 1000003 and XORing its hash, so the same parts in a different order give a different
        // result.
        return ((host.hashCode() ^ 0xf4243) * 1000003 ^ pathSegments.hashCode()) * 1000003 ^ queryParameters.hashCode();
    }

    @Override
    public final String toString() {
        return "ParsedDeepLink{host=" + host + ", pathSegments=" + pathSegments + ", queryParameters=" + queryParameters + "}";
    }
}
