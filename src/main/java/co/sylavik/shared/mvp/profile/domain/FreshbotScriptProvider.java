/*
 * Produces the user's subscription status as a Task of String. Non-premium users resolve at once
 * to "free". Premium users go through an asynchronous plan check on their latest purchased
 * product, and the continuation turns that result into the status. The constructor only stores its
 * collaborators in public final fields. The nested classes hold the status, subscription-source
 * and report-source strings that getScript and SubscriptionSourceResolver return.
 */
package co.sylavik.shared.mvp.profile.domain;

import app.factories.TaskContinuation;
import app.purchase.EntitlementChecker;

import app.config4.RemoteConfigStore;

import tasks.Task;

import app.keyword.KeywordResolver;

import app.datetime.AppDateTime;
import app.datetime.NowSource;

import app.storage2.UserStorage;

import app.language.LanguageSettingsScreen;

public final class FreshbotScriptProvider {
    public final UserStorage subscription;
    public final KeywordResolver contentRepository;
    public final EntitlementChecker freshbotService;
    public final AppDateTime settingsStore;
    public final NowSource environment;
    public final LanguageSettingsScreen analytics;
    public final RemoteConfigStore scriptRepository;

    public FreshbotScriptProvider(RemoteConfigStore scriptRepository, UserStorage subscription, KeywordResolver contentRepository, EntitlementChecker freshbotService, AppDateTime settingsStore, NowSource environment, LanguageSettingsScreen analytics) {
        this.scriptRepository = scriptRepository;
        this.subscription = subscription;
        this.contentRepository = contentRepository;
        this.freshbotService = freshbotService;
        this.settingsStore = settingsStore;
        this.environment = environment;
        this.analytics = analytics;
    }

    /**
     * Each call reads the premium flag afresh from subscription, so the result reflects storage at
     * call time and nothing is cached between calls.
     */
    public final Task<String> getScript() {
        if (!subscription.isPremium()) {
            // A task already holding FREE comes back here, so non-premium users never reach
            // freshbotService.
            return Task.forResult(SubscriptionStatusValue.FREE);
        }
        // The product id is passed on as read, with no emptiness check here, unlike
        // SubscriptionSourceResolver.
        String latestPurchasedProduct = subscription.getLatestPurchasedProduct();
        // "trial" while the latest product is within its trial period, else "premium".
        return freshbotService.hasActivePlan(latestPurchasedProduct)
                .continueWith(new TaskContinuation(6));
    }

    /**
     * Values that getScript can deliver.
     */
    public static class SubscriptionStatusValue {
        public static final String TRIAL = "trial";
        public static final String FREE = "free";
        public static final String PREMIUM = "premium";
    }

    /**
     * Values returned by SubscriptionSourceResolver.resolve, matched there against the stored user
     * source.
     */
    public static class SubscriptionSourceValue {
        public static final String PARTNER_GYMPASS = "partner_gympass";
        public static final String PARTNER_MENZIS = "partner_menzis";
        public static final String WEB = "web";
        public static final String STORE = "store";
        public static final String ENTERPRISE = "enterprise";
    }

    public static class ReportSourceValue {
        public static final String BOT = "In-App bot";
    }
}
