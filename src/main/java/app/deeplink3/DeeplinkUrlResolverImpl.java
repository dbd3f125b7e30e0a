/*
 * Normalises a deeplink before the keyword router resolves it, clearing the navigator's error in
 * each branch that rewrites the input.
 */
package app.deeplink3;

import app.keyword.KeywordResolver;
import app.language.LanguageSettingsScreen;
import text.StringUtils;

public final class DeeplinkUrlResolverImpl implements DeeplinkUrlResolver {
    public final LanguageSettingsScreen navigator;
    public final KeywordResolver router;

    public DeeplinkUrlResolverImpl(LanguageSettingsScreen navigator, KeywordResolver router) {
        this.navigator = navigator;
        this.router = router;
    }

    @Override
    public final String resolve(String deeplink) {
        // An empty deeplink returns the fixed main-screen URI at once, without going through the
        // router.
        if (StringUtils.isEmpty(deeplink)) {
            this.navigator.hideError();
            return "co.thefab.mind://main";
        }
        // A link with no scheme, such as ://today, gets the app scheme prefixed before routing.
        if (deeplink.startsWith("://")) {
            this.navigator.hideError();
            deeplink = "co.thefab.mind".concat(deeplink);
        }
        return this.router.withStartDate().resolve(deeplink);
    }
}
