/*
 * Recognizes pay deep links and extracts the product alias or id, an optional module and a
 * trial-reminder flag. parse reads a link whose host is pay directly; otherwise it searches the
 * link's query values for a nested link and parses that recursively. parseOrThrow turns an empty
 * result into an exception, and parseOrEmpty turns any failure into an empty result plus a log
 * entry.
 */
package deeplink;

import kotlin.jvm.internal.Intrinsics;
import app.deeplink.parse.ParsedDeepLink;
import app.shake.CommonUtils;
import app.support3.PredicateDispatcher;

import co.sylavik.shared.Ln;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import logging.LazyUtils;

public final class PayDeepLink {
    /**
     * Parses a pay deep link, also when it is nested in a query parameter of another link.
     */
    public static Optional<PayDeepLink> parse(String url) {
        // The substring test is only a cheap prefilter: a payWeb link passes it too, and the host
        // check below decides.
        if (url != null && url.contains("pay")) {
            ParsedDeepLink deepLink = LazyUtils.parseDeepLink(url);
            List<String> path = deepLink.pathSegments();
            if (path.size() >= 1 && deepLink.host().equals("pay")) {
                final String productAliasOrId = path.get(0);
                CommonUtils.checkNotEmptyMessage("productAliasOrId is null", productAliasOrId);
                Map<String, String> queryParams = deepLink.queryParameters();
                // Only the exact value true enables the reminder; an absent module stays null.
                final boolean showTrialReminder = "true".equals(queryParams.get("showTrialReminderDialog"));
                final String module = queryParams.get("module");
                return Optional.of(new PayDeepLink(productAliasOrId, module, showTrialReminder));
            } else {
                // The first query value accepted by the filter is parsed as a link of its own, so
                // a pay link inside a parameter of another link is still found.
                Optional<String> value = deepLink.queryParameters().values().stream()
                        .filter(new PredicateDispatcher(7))
                        .findFirst();
                if (value.isPresent()) {
                    return parse(value.get());
                }
            }
        }
        return Optional.empty();
    }

    /**
     * Returns the product alias or id of the given url, or empty if it is not a valid pay deep link.
     */
    public static Optional<String> parseOrEmpty(String url) {
        // Catches every exception, both the one parseOrThrow raises and any raised while parsing,
        // so callers only ever see an empty result.
        try {
            return Optional.of(parseOrThrow(url).productAliasOrId);
        } catch (Exception e) {
            Ln.wtf("PayDeepLink", "Invalid Pay deep link: %s", url);
            return Optional.empty();
        }
    }

    public static PayDeepLink parseOrThrow(String url) {
        Optional<PayDeepLink> deepLinkOptional = parse(url);
        if (!deepLinkOptional.isPresent()) {
            throw new IllegalArgumentException(Intrinsics.stringPlus("Invalid pay deep link: ", url));
        }
        return deepLinkOptional.get();
    }

    public final String productAliasOrId;
    public final boolean showTrialReminder;
    public final String module;

    /**
     * Argument order differs from field order: module comes before the boolean.
     */
    public PayDeepLink(String productAliasOrId, String module, boolean showTrialReminder) {
        this.productAliasOrId = productAliasOrId;
        this.showTrialReminder = showTrialReminder;
        this.module = module;
    }

}
