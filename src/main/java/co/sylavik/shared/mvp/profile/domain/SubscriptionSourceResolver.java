/*
 * Classifies where a premium user's subscription comes from and returns it as a string.
 * Non-premium users get an empty string. Premium users are matched in a fixed priority order:
 * enterprise, then each partner, then web, then a store purchase. The injected collaborators other
 * than subscription and platformRepository take no part in resolve.
 */
package co.sylavik.shared.mvp.profile.domain;

import text.StringUtils;

import auth.UserAuthManager;

import co.sylavik.shared.mvp.profile.domain.FreshbotScriptProvider.SubscriptionSourceValue;

import app.datetime.AppDateTime;
import app.datetime.NowSource;

import app.storage2.UserStorage;

import app.language.LanguageSettingsScreen;
import app.language.LanguageManager;

public final class SubscriptionSourceResolver {
    public final UserStorage subscription;
    public final AppDateTime settingsStore;
    public final NowSource environment;
    public final LanguageSettingsScreen platformRepository;
    public final UserAuthManager purchaseInfo;
    public final LanguageManager userRepository;
    public final FreshbotScriptProvider scriptProvider;

    public SubscriptionSourceResolver(
            LanguageSettingsScreen platformRepository, AppDateTime settingsStore, NowSource environment,
            UserAuthManager purchaseInfo, UserStorage subscription, LanguageManager userRepository,
            FreshbotScriptProvider scriptProvider) {
        this.subscription = subscription;
        this.settingsStore = settingsStore;
        this.environment = environment;
        this.platformRepository = platformRepository;
        this.purchaseInfo = purchaseInfo;
        this.userRepository = userRepository;
        this.scriptProvider = scriptProvider;
    }

    /**
     * Checks run top to bottom and the first match wins. For example, a source
     * "work_partner_gympass" returns ENTERPRISE because the "work_" test comes first.
     */
    public final String resolve() {
        if (!subscription.isPremium()) {
            return "";
        }
        // The user source must not be null for premium users, because contains is called on it
        // directly.
        String userSource = subscription.getUserSource();
        // Matching is by substring, so any source with "work_" anywhere in it counts as
        // enterprise.
        if (userSource.contains("work_")) {
            return SubscriptionSourceValue.ENTERPRISE;
        }
        // The partner constants double as the substrings searched for, so "partner_menzis_x"
        // resolves to PARTNER_MENZIS.
        if (userSource.contains(SubscriptionSourceValue.PARTNER_GYMPASS)) {
            return SubscriptionSourceValue.PARTNER_GYMPASS;
        }
        if (userSource.contains(SubscriptionSourceValue.PARTNER_MENZIS)) {
            return SubscriptionSourceValue.PARTNER_MENZIS;
        }
        // Web is tested only after all three source-string checks, so a web subscriber whose
        // source names a partner resolves to that partner.
        if (subscription.isWebSubscriber()) {
            return SubscriptionSourceValue.WEB;
        }
        String latestPurchasedProduct = subscription.getLatestPurchasedProduct();
        // A non-empty product calls showError on platformRepository and then returns the literal
        // "Google Play Store" rather than a SubscriptionSourceValue constant.
        if (StringUtils.isNotEmpty(latestPurchasedProduct)) {
            platformRepository.showError();
            return "Google Play Store";
        }
        // Reached when the product is null or empty, giving "store".
        return SubscriptionSourceValue.STORE;
    }
}
