/*
 * Adds a module query parameter to payWeb or webViewPremium deep links that do not already carry
 * one, and returns any other link unchanged.
 */
package app.purchase2;

import co.sylavik.shared.Ln;

import uri.UriBuilder;
import uri.UriBuilderFactory;
import text.StringUtils;

public final class ModuleDeeplinkApplier {

    public static String applyModule(String deepLink, String module) {
        // A null or empty module means there is nothing to add.
        if (StringUtils.isEmpty(module)) {
            return deepLink;
        }

        final int schemeSeparatorIndex = deepLink.indexOf("://");
        // An index of -1 (no separator) or 0 (an empty scheme, as in "://x") leaves the link as it
        // is.
        if (schemeSeparatorIndex <= 0) {
            // no scheme found, return as is
            return deepLink;
        }

        final String scheme = deepLink.substring(0, schemeSeparatorIndex);
        final String deepLinkWithoutScheme = deepLink.substring(schemeSeparatorIndex + 3);
        // The custom scheme is swapped for a fixed placeholder before parsing, and the built
        // string swaps it back.
        final String deepLinkWithPrefix = "prefix://" + deepLinkWithoutScheme;
        try {
            final UriBuilder uriBuilder = UriBuilderFactory.parseUri(deepLinkWithPrefix);
            String host = uriBuilder.host;
            boolean isWebPurchaseDeeplink = host.equalsIgnoreCase("payWeb")
                || host.equalsIgnoreCase("webViewPremium");
            if (isWebPurchaseDeeplink) {
                final String moduleInUri = uriBuilder.getQueryParam("module");
                if (moduleInUri == null) {
                    uriBuilder.addQueryParam("module", module);
                    // replaceFirst changes only the first match of "prefix", which is the
                    // placeholder at the start of the built URI.
                    return uriBuilder.build().replaceFirst("prefix", scheme);
                }
            }
        } catch (Exception e) {
            // Any failure in parsing or building is logged and falls through to return the
            // original link.
            Ln.e("ApplyModuleToPayWebDeeplinkUseCase", e, "Cannot process deep link: %s", deepLink);
        }

        return deepLink;
    }
}
