/*
 * Abstract read-only view of a parsed deep link, made of its host, its ordered path segments and
 * its query parameters.
 */
package app.deeplink.parse;

import java.util.List;
import java.util.Map;

/**
 * Deep link after parsing.
 */
public abstract class ParsedDeepLink {
    public abstract String host();

    public abstract List<String> pathSegments();

    public abstract Map<String, String> queryParameters();
}
