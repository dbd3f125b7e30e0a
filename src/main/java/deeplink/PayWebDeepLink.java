/*
 * Recognizes pay web deep links and reads the plan they name. A link is accepted when its host is
 * payWeb and it carries a plan or url query parameter; otherwise a nested link from its query
 * values is tried recursively. The plan comes from the plan parameter or, failing that, from the
 * plan parameter of the URI held in url.
 */
package deeplink;

import kotlin.jvm.internal.Intrinsics;
import app.deeplink.parse.ParsedDeepLink;
import app.injection.OperationFilter;

import co.sylavik.shared.Ln;

import java.net.URISyntaxException;
import java.util.Map;
import java.util.Optional;

import logging.LazyUtils;

import uri.UriBuilderFactory;

public final class PayWebDeepLink {
    /**
     * Parses a pay web deep link, also when it is nested in a query parameter of another link.
     */
    public static Optional<ParsedDeepLink> parse(String url) {
        if (url != null && url.contains("payWeb")) {
            ParsedDeepLink deepLink = LazyUtils.parseDeepLink(url);
            Map<String, String> queryParams = deepLink.queryParameters();
            // Computed before the host check: a payWeb link that has neither key is treated like
            // any other link and searched for a nested one.
            final boolean valid = queryParams.containsKey("plan") || queryParams.containsKey("url");
            if (deepLink.host().equals("payWeb") && valid) {
                return Optional.of(deepLink);
            } else {
                Optional<String> value = queryParams.values().stream()
                        .filter(new OperationFilter(6))
                        .findFirst();
                if (value.isPresent()) {
                    return parse(value.get());
                }
            }
        }
        return Optional.empty();
    }

    /**
     * Returns the plan of the given url, or empty if there is none or it is not a valid pay web deep link.
     */
    public static Optional<String> parseOrEmpty(String url) {
        try {
            // ofNullable turns a valid link without any plan into empty without logging; only
            // exceptions are logged.
            return Optional.ofNullable(parseOrThrow(url));
        } catch (Exception e) {
            Ln.wtf("PayDeepLink", "Invalid Pay Web deep link: %s", url);
            return Optional.empty();
        }
    }

    public static String parseOrThrow(String url) {
        Optional<ParsedDeepLink> deepLink = parse(url);
        if (!deepLink.isPresent()) {
            throw new IllegalArgumentException(Intrinsics.stringPlus("Invalid pay web deep link: ", url));
        } else {
            ParsedDeepLink deepLink2 = deepLink.get();
            // When both parameters are present, plan takes precedence and url is ignored.
            String plan = (String) deepLink2.queryParameters().get("plan");
            if (plan != null) {
                return plan;
            }
            String parameter = (String) deepLink2.queryParameters().get("url");
            if (parameter != null) {
                try {
                    return UriBuilderFactory.parseUri(parameter).getQueryParam("plan");
                } catch (URISyntaxException e) {
                    // A malformed url value is rethrown as IllegalArgumentException, which
                    // parseOrEmpty then catches.
                    throw new IllegalArgumentException("Unable to parse url: " + parameter);
                }
            }
            return null;
        }
    }
}
