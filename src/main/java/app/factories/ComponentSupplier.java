/*
 * Resolves a dagger Lazy chosen by ID and returns its value; for unlisted IDs it reads a remote
 * config string through a billing client instead. The generic casts are erased at runtime, so a
 * Lazy of the wrong type is not caught here. The value comes back as Object and fails only where
 * the caller casts it. Several IDs resolve the same type: 0, 7 and 20 give SkillManager, 1 and 3
 * give RemoteConfigStore, and 2, 15 and 21 give EventStats.
 */
package app.factories;

import analytics.AnalyticsTracker;
import app.alarm.ringtone.AlarmScreenHelper;
import app.analytics2.EventStats;
import campaign.CampaignStorage;
import campaign.InteractionStorage;
import app.circles2.JoinCircleHolder;
import app.config4.RemoteConfigStore;
import app.dailycheck.ReminderManager;
import app.dailycheck.SkillManager;
import app.language.DaysSinceOnboarding;
import app.language.LanguageManager;
import app.solnezo.notifications.SolneZoManager;
import app.onboarding.challenge.OnboardingPreferences;
import app.repository.ChallengeRepository;
import app.storage2.UiStorage;
import co.sylavik.shared.billing.BillingClient;
import co.sylavik.shared.notification.manager.PendingNotificationManager;
import co.sylavik.shared.ruleengine.DelayExpressionTranslator;
import co.sylavik.shared.util.JsonConverter;
import util.supplier.Supplier2;
import dagger.Lazy;

/**
 * Supplies one of several lazily provided components, picked by {@code ID}.
 */
public final class ComponentSupplier implements Supplier2, dagger.Lazy {

    /**
     * Fixed at construction and must match what source holds; ServiceFactory, for example, passes
     * 4 to get a ChallengeRepository.
     */
    public final int ID;
    /**
     * A Lazy for IDs 0 to 23, but a BillingClient for any other ID.
     */
    public final Object source;

    public ComponentSupplier(Object source, int id) {
        ID = id;
        this.source = source;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object get() {
        switch (ID) {
            case 0:
                // Each call delegates to Lazy.get, so whether repeated calls share one instance is
                // up to that Lazy.
                return ((Lazy<SkillManager>) source).get();
            case 1:
                return ((Lazy<RemoteConfigStore>) source).get();
            case 2:
            case 15:
            case 21:
                return ((Lazy<EventStats>) source).get();
            case 3:
                return ((Lazy<RemoteConfigStore>) source).get();
            case 4:
                return ((Lazy<ChallengeRepository>) source).get();
            case 5:
                return ((Lazy<UiStorage>) source).get();
            case 6:
            case 16:
                return ((Lazy<DelayExpressionTranslator>) source).get();
            case 7:
                return ((Lazy<SkillManager>) source).get();
            case 8:
                return ((Lazy<SolneZoManager>) source).get();
            case 9:
                return ((Lazy<JsonConverter>) source).get();
            case 10:
                return ((Lazy<PendingNotificationManager>) source).get();
            case 11:
                return ((Lazy<AnalyticsTracker>) source).get();
            case 12:
                return ((Lazy<JoinCircleHolder>) source).get();
            case 13:
                return ((Lazy<AlarmScreenHelper>) source).get();
            case 14:
                return ((Lazy<InteractionStorage>) source).get();
            case 17:
                return ((Lazy<OnboardingPreferences>) source).get();
            case 18:
                return ((Lazy<DaysSinceOnboarding>) source).get();
            case 19:
                return ((Lazy<LanguageManager>) source).get();
            case 20:
                return ((Lazy<SkillManager>) source).get();
            case 22:
                return ((Lazy<CampaignStorage>) source).get();
            case 23:
                return ((Lazy<ReminderManager>) source).get();
            default:
                // Every ID outside 0 to 23, negative ones included, lands here and returns the
                // remote config value for the key letter. A Lazy passed with such an ID fails this
                // cast with ClassCastException.
                return ((BillingClient) source).remoteConfig.getString("letter");
        }
    }
}
