/*
 * Declares the analytics calls the app makes for app opens, content, habits, subscriptions,
 * purchases, journeys and rule-engine items. Most methods are abstract. The default methods are
 * aliases that route to trackEventLogged or trackNamedEvent, plus the alarm-type event and a
 * log-only breadcrumb, so an implementation gets them without writing them. FabAnalyticsTracker is
 * the implementation in this package.
 */
package analytics;

import app.editorial.EditorialCardItem;
import app.subscription2.SubscriptionResetReason;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.Training;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.enums.ActionType;
import co.sylavik.shared.data.enums.CardType;
import co.sylavik.shared.data.enums.ReminderType;
import co.sylavik.shared.data.source.remote.model.functionapi.UpsellPurchaseJson;
import co.sylavik.shared.ruleengine.data.congrat.Scene;
import referral.ReferrerData;

import java.util.List;
import java.util.Optional;

public interface AnalyticsTracker {

    void identify();

    void trackDirectAppOpen();

    void trackNamedEvent(String event);

    void trackNotificationAppOpen();

    void trackInstallReferrer(ReferrerData data);

    /**
     * FabAnalyticsTracker passes useEntangled through unchanged, while its own
     * Analytics.trackEvent calls for fixed events all pass true.
     */
    void trackEvent(String name, Analytics.EventProperties props, boolean useEntangled);

    /**
     * FabAnalyticsTracker sends this as Analytics.trackEvent with the flag set to true.
     */
    void trackEventLogged(String eventName, Analytics.EventProperties props);

    /** Same as trackEventLogged. */
    /** A ritual's alarm style was changed away from previousType. */
    default void trackAlarmTypeChanged(ReminderType previousType, long ritualId) {
        // String.valueOf turns a null previousType into the text null instead of throwing.
        trackEventLogged("Alarm Type Changed", new Analytics.EventProperties("Previous Type", String.valueOf(previousType), "Ritual Id", ritualId));
    }

    /**
     * Alias of trackEventLogged, like the two-argument trackEvent overload below.
     */
    default void track(String name, Analytics.EventProperties props) {
        trackEventLogged(name, props);
    }

    /** Same as trackEventLogged. */
    default void trackEvent(String name, Analytics.EventProperties props) {
        trackEventLogged(name, props);
    }

    /** Same as trackNamedEvent. */
    default void track(String name) {
        trackNamedEvent(name);
    }

    /** Same as trackNamedEvent. */
    default void trackEvent(String name) {
        trackNamedEvent(name);
    }

    /**
     * In FabAnalyticsTracker the duration goes to Analytics.timedTracker along with the name and
     * properties.
     */
    void trackWithDuration(String name, Analytics.EventProperties props, long duration);

    void trackContentViewed(Ritual ritual, String action, String screen);

    void trackContentAction(String action, Boolean isReview, Ritual ritual, ActionType actionType);

    void trackContentOpened(String action, Ritual ritual, ActionType actionType);

    void trackUserHabitAdded(Habit habit, String screen);

    void trackUserHabitRemoved(Habit habit, String screen);

    /**
     * In FabAnalyticsTracker, an action that maps to Habit Complete also gets the next completion
     * number from EventStats.
     */
    void trackHabitCompleted(String action, UserHabit habit, ActionType actionType,  long duration,  Boolean isReview,  Boolean isAnticipated);

    void trackHabitAction(String action, UserHabit habit, ActionType actionType,  Boolean isMiniReminder);

    void trackSubscriptionTypeSelected(CardType cardType);

    void trackSubscriptionEvent(CardType cardType, String subscriptionType, String trialDuration, String trigger);

    /** A tap on a card of cardType, with its id and deeplink when it has them, on the given screen. */
    void trackCardClick(CardType cardType, String id, String deeplink, String screen);

    void trackSubscriptionCanceled(String reason, SubscriptionResetReason resetReason, String flipAnalyticsId);

    void trackCongratScene(Scene scene);

    void trackGiftPremiumActivated(long premiumTime);

    void trackGiftPremiumDeactivated();

    void trackTimedOfferReceived(String triggerEvent);

    void trackTimedOfferRemoved();

    void trackTrainingEvent(Training training, boolean isNewTrainingStart);

    /**
     * In FabAnalyticsTracker, parentId decides between Live Challenge and Challenge for free
     * challenges, and source is kept only when a parentId is present.
     */
    void trackJourneyEvent(DravoVio dravoVio, boolean isNewTrackStart, boolean hasDoneJourneyBefore, Optional<String> parentId, Optional<String> source, String challengePicture);

    void trackRitualAlarmEnabled();

    void trackScriptDropped(String id);

    void trackSurveyDropped(String id);

    void trackInterstitialReceived(String id);

    void trackInterstitialDropped(String id);

    void trackAdShowFailed(String reason);

    void trackMelviMexReceived(String id);

    void trackMelviMexRemoved(String id);

    void trackMelviMexClicked(String id, String action);

    void trackHomeTopImageClicked(String cardId, String action);

    /**
     * FabAnalyticsTracker sends nothing for an empty list, or when 20 seconds or more have passed
     * since the last App Open.
     */
    void trackHomeEditorialShown(List<String> idList);

    void trackDeeplinkOpened(EditorialCardItem cardItem);

    void trackSphereSubscribeDialog(String screen, String action);

    /**
     * id and source may be null, and FabAnalyticsTracker then leaves them out of the event.
     */
    void trackPurchaseInitiated(String screen, String action, String type, String id, String source);

    void trackPurchaseSuccess(UpsellPurchaseJson upsellPurchaseJson, String source);

    void flush();

    /**
     * In FabAnalyticsTracker, message and callback go straight to Analytics.tracker.track with -1
     * in the duration slot.
     */
    void trackWithCallback(String name, Analytics.EventProperties props, String message, UserTraitsBuilder.PropertyCollector callback);

    /** Leaves a breadcrumb of a user action on a screen in the app log (and so in crash reports). */
    default void logEvent(String screen, String action) {
        co.sylavik.shared.Ln.i(screen, "%s", action);
    }
}
