package app.interaction;

import analytics.AnalyticsTracker;
import app.analytics2.EventStats;
import app.dailycheck.ReminderManager;
import app.dailycheck.StartSkillGoalHelper;
import app.datetime.AppDateTime;
import app.deeplink.DeepLinkHandler;
import app.deeplink3.DeeplinkLauncher;
import app.language.BooleanObservable;
import app.language.LanguageSettingsScreen;
import app.solnezo.notifications.SolneZoManager;
import app.notifications2.NotificationScheduler;
import app.onboarding.SyncDependencies;
import app.onboarding.challenge.OnboardingPreferences;
import app.reminder.RandomReminderTimeProvider;
import app.repository.SkillLinkRepository;
import app.storage2.UserStorage;

import campaign.CampaignStorage;

import co.sylavik.shared.billing.BillingClient;
import co.sylavik.shared.ruleengine.DelayExpressionTranslator;
import co.sylavik.shared.util.Supplier2;

/**
 * Returns the provider's value cast to the type chosen by index. The cast only checks the type at
 * runtime, and the result is still returned as Object.
 */
public final class ServiceSupplier implements Supplier2, dagger.Lazy {
    public final int index;
    public final dagger.Lazy provider;

    /**
     * Note that the arguments come in the order (provider, index), not the order of the fields.
     */
    public ServiceSupplier(dagger.Lazy provider, int i) {
        this.index = i;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // A provider that yields a different type throws ClassCastException here. Cases 0 and 2
        // apply the same cast, as do 4 and 15. Any index outside 0 to 20 behaves like case 1.
        switch (this.index) {
            case 0:
                return (AnalyticsTracker) this.provider.get();
            case 1:
                return (DelayExpressionTranslator) this.provider.get();
            case 2:
                return (AnalyticsTracker) this.provider.get();
            case 3:
                return (SkillLinkRepository) this.provider.get();
            case 4:
                return (UserStorage) this.provider.get();
            case 5:
                return (DeepLinkHandler) this.provider.get();
            case 6:
                return (EventStats) this.provider.get();
            case 7:
                return (OnboardingPreferences) this.provider.get();
            case 8:
                return (ReminderManager) this.provider.get();
            case 9:
                return (StartSkillGoalHelper) this.provider.get();
            case 10:
                return (SyncDependencies) this.provider.get();
            case 11:
                return (DeeplinkLauncher) this.provider.get();
            case 12:
                return (RandomReminderTimeProvider) this.provider.get();
            case 13:
                return (CampaignStorage) this.provider.get();
            case 14:
                return (NotificationScheduler) this.provider.get();
            case 15:
                return (UserStorage) this.provider.get();
            case 16:
                return (LanguageSettingsScreen) this.provider.get();
            case 17:
                return (BooleanObservable) this.provider.get();
            case 18:
                return (AppDateTime) this.provider.get();
            case 19:
                return (SolneZoManager) this.provider.get();
            case 20:
                return (BillingClient) this.provider.get();
            default:
                return (DelayExpressionTranslator) this.provider.get();
        }
    }
}
