/*
 * Implements AnalyticsTracker by turning each call into an event name plus EventProperties and
 * passing them to the static Analytics helpers. The injected EventStats and NowSource supply
 * derived values: the five-minute gate and running count for App Open, the days since the last
 * open, the next Habit Complete number, and the time window for Home Editorial Shown. Journey and
 * training starts also write the last started title and time to user storage before the event is
 * sent. Optional properties are added only when their value is present, non-null or non-empty, as
 * each method checks.
 */
package analytics;

import analytics.Analytics.EventProperties;
import app.analytics2.EventStats;
import app.datetime.DateTimes;
import app.datetime.NowSource;
import app.editorial.EditorialCardItem;
import app.repository.RepositoryProvider;
import app.storage2.BaseStorage;
import app.storage2.UserStorage;
import app.subscription2.SubscriptionResetReason;
import app.today2.DispatchConsumer;
import app.today2.SyncActionConsumer;
import app.ui.callbacks2.MainConsumer;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.Training;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.enums.ActionType;
import co.sylavik.shared.data.enums.CardType;
import co.sylavik.shared.data.source.remote.model.functionapi.UpsellPurchaseJson;
import co.sylavik.shared.ruleengine.data.congrat.Scene;
import onboarding3.BackgroundTask;
import referral.ReferrerData;
import session.AppState;
import tasks.Task;
import text.TextUtil;
import text.StringUtils;
import org.joda.time.Days;

import java.util.List;
import java.util.Optional;

import org.joda.time.DateTime;

public final class FabAnalyticsTracker implements AnalyticsTracker {

    /**
     * Preferences store that trackJourneyEvent reads and writes. trackTrainingEvent writes to
     * Analytics.userStorage instead.
     */
    public final UserStorage user;
    public final RepositoryProvider tracker;
    /**
     * Past event counts and times, read for App Open, Habit Complete and the editorial window.
     * This class only reads it.
     */
    public final EventStats eventHistory;

    /**
     * Time source for trackAppOpen and trackHomeEditorialShown. Journey and training timestamps
     * use DateTimes.now() instead.
     */
    public final NowSource clock;
    public final AppState appState;

    public FabAnalyticsTracker(final UserStorage userStorage, final RepositoryProvider repositoryProvider, final EventStats stats, final NowSource source, final AppState state) {
        this.user = userStorage;
        this.tracker = repositoryProvider;
        this.eventHistory = stats;
        this.clock = source;
        this.appState = state;
    }


    /**
     * Static, so it can be called without an instance. It sends Editorial Card Clicked with Type
     * and Value. Each Optional that is present is handed to a consumer bound to the same
     * properties before sending, and empty ones add nothing.
     */
    public static void trackEditorialCard(String cardId, String deeplink, Optional<String> source, Optional<String> columnId, Optional<String> callToActionText) {
        final EventProperties properties = new EventProperties("Type", cardId, "Value", deeplink);

        source.ifPresent(new SyncActionConsumer(properties,2));
        columnId.ifPresent(new MainConsumer(properties,6));
        callToActionText.ifPresent(new DispatchConsumer(properties,5));

        Analytics.trackEvent("Editorial Card Clicked", properties,true);
    }




    @Override
    public final void trackEvent(String name, EventProperties props, boolean useEntangled) {
        Analytics.trackEvent(name, props, useEntangled);
    }

    @Override
    public final void trackEventLogged(String eventName, EventProperties props) {
        Analytics.trackEvent(eventName, props, true);
    }

    @Override
    public final void trackGiftPremiumActivated(long premiumTime) {
        EventProperties eventProperties = new EventProperties("Value", premiumTime);
        Analytics.trackEvent("Gift Premium Activated", eventProperties, true);
    }

    @Override
    public final void trackSubscriptionTypeSelected(CardType subscriptionType) {
        // Only the card type is known here, so the other two arguments are passed as null.
        Analytics.trackSubscriptionSelected(subscriptionType, null, null);
    }

    @Override
    public final void trackSubscriptionCanceled(String action, SubscriptionResetReason reason, String source) {
        EventProperties eventProperties = new EventProperties("Source", source, "Action", "Downgrade reason: " + reason.description);
        if (action != null) {
            eventProperties.put("Id", action);
        }
        Analytics.trackEvent("Subscription Canceled", eventProperties, true);
    }

    @Override
    public final void trackNotificationAppOpen() {
        trackAppOpen("Notification");
    }

    @Override
    public final void trackContentViewed(Ritual ritual, String action, String screen) {
        // identify runs before the event. The event is named by action rather than fixed, and
        // ritual must not be null.
        Analytics.identify();
        Analytics.trackEvent(action, new EventProperties("Screen", screen, "Type", ritual.getType().toString(), "Name", ritual.getName()), true);
    }

    @Override
    public final void trackWithDuration(String name, EventProperties eventProperties, long duration) {
        // The two nulls fill the message and callback slots that trackWithCallback uses.
        Analytics.timedTracker.track(name, eventProperties, null, null, duration);
    }

    @Override
    public final void trackHabitCompleted(String action, UserHabit habit, ActionType actionType, long duration, Boolean isReview, Boolean isAnticipated) {
        // Adds the next completion number from habitCompleteCount, which is empty unless
        // actionType maps to Habit Complete.
        Analytics.trackHabit(action, habit, actionType, duration, habitCompleteCount(actionType), isReview, isAnticipated);
    }

    @Override
    public final void trackContentAction(String action, Boolean isReview, Ritual ritual, ActionType actionType) {
        Analytics.trackRitual(action, isReview, ritual, actionType);
    }

    @Override
    public final void trackTimedOfferRemoved() {
        trackNamedEvent("Timed Offer Removed");
    }

    @Override
    public final void trackJourneyEvent(DravoVio dravoVio, boolean isNewTrackStart, boolean hasDoneJourneyBefore, Optional<String> parentId, Optional<String> source, String challengePicture) {
        boolean hasValue = parentId.isPresent();
        // Any DravoVio whose isNotFreeChallenge() is true is a Journey. Otherwise a present
        // parentId makes it a Live Challenge, and an absent one makes it a plain Challenge.
        final String trackType = dravoVio.isNotFreeChallenge() ? "Journey" : hasValue ? "Live Challenge" : "Challenge";


        if (isNewTrackStart) {
            final UserStorage prefs = user;
            boolean contains = prefs.preferences.getBoolean("hasAlreadyStartedCircleJourney", false);
            BaseStorage preferences = prefs.preferences;
            // The flag is written only while it is still false. Once starting the fixed uid below
            // sets it to true, later starts never reset it.
            if (!contains) {
                preferences.putBoolean("hasAlreadyStartedCircleJourney", dravoVio.getUid().equals("5tYIu6FIEY"));
            }
            preferences.putString("lastJourneyStarted", dravoVio.getTitle());
            prefs.putTimestamp("lastJourneyStartedDate", DateTimes.now());
            final Object journeyProperties = new EventProperties("Id", dravoVio.getUid(), "Name", dravoVio.getTitle(), "Type", trackType);
            // ParentId and Source are added only when a parent is present, so a source without a
            // parent is dropped.
            if (hasValue) {
                ((EventProperties) journeyProperties).put("ParentId", parentId.get());
                if (source.isPresent()) {
                    ((EventProperties) journeyProperties).put("Source", source.get());
                }
            }
            // The picture is recorded, both in the event and in preferences, only for a free
            // challenge with a non-null picture.
            if (challengePicture != null && dravoVio.isFreeChallenge()) {
                ((EventProperties) journeyProperties).put("ChallengePicture", challengePicture);
                preferences.putString("challengePicture", challengePicture);
            }
            ((EventProperties) journeyProperties).put("Value", hasDoneJourneyBefore ? "subsequent" : "first");
            // A non-empty blueprint id marks the journey as personalised and adds its TrackingId.
            if (StringUtils.isNotEmpty((String) dravoVio.get(DravoVio.BLUEPRINT_ID))) {
                ((EventProperties) journeyProperties).put("IsPersonalised", true);
                ((EventProperties) journeyProperties).put("TrackingId", StringUtils.nullToEmpty(dravoVio.get(DravoVio.TRACKING_ID)));
            }
            Analytics.trackEvent("Journey Start", (EventProperties) journeyProperties, true);
        } else {
            // Completion carries only Id, Name and Type, and no preferences are touched.
            Analytics.trackEvent("Journey Complete", new EventProperties("Id", dravoVio.getUid(), "Name", dravoVio.getTitle(), "Type", trackType), true);
        }
    }

    @Override
    public final void trackRitualAlarmEnabled() {
        Analytics.identify();
        Analytics.trackNamed("Ritual Alarm Enabled");
    }

    @Override
    public final void trackSubscriptionEvent(CardType cardType, String subscriptionType, String trialDuration, String trigger) {
        Analytics.trackSubscription(cardType, subscriptionType, trialDuration, trigger);
    }

    @Override
    public final void trackCardClick(CardType cardType, String id, String deeplink, String screen) {
        // Analytics.trackCard takes screen before deeplink, the reverse of this method's parameter
        // order.
        Analytics.trackCard(cardType, id, screen, deeplink);
    }

    /**
     * Returns the stored Habit Complete count plus one when ActionEvents names actionType Habit
     * Complete. For example, 4 recorded completions give Optional.of(5). Any other action gives
     * Optional.empty().
     */
    public final Optional<Integer> habitCompleteCount(ActionType actionType) {
        return "Habit Complete".equals(Analytics.ActionEvents.nameOf(actionType)) ? Optional.of(eventHistory.getEventCount("Habit Complete") + 1) : Optional.empty();
    }


    /**
     * str becomes the Source property: Direct or Notification from the two callers. When appState
     * returns true for isNotFirstTimeAppActivated, the event is always sent; otherwise it must
     * pass the five-minute gate.
     */
    public final void trackAppOpen(final String str) {
        final boolean isNotFirstTimeAppActivated = appState.isNotFirstTimeAppActivated();
        boolean hasAppOpened = true;
        if (!isNotFirstTimeAppActivated) {
            final long eventTime = clock.now().getMillis();
            final long lastAppCloseTimestamp = eventHistory.getLastEventTime("App Closed");
            final long lastAppOpenTimestamp = eventHistory.getLastEventTime("App Open");
            // an open only counts when neither the last close nor the last open was within five minutes
            if (eventTime - lastAppCloseTimestamp > 300000L && eventTime - lastAppOpenTimestamp > 300000L) {
                hasAppOpened = true;
            } else {
                hasAppOpened = false;
            }
        }

         if (hasAppOpened) {
            final DateTime lastAppOpenDateTime = eventHistory.getLastEventDate("App Open");
            // -1 marks that no App Open has been recorded yet; otherwise this is the number of
            // whole days between the last open and now.
            final int daysDiff = (lastAppOpenDateTime == null) ? -1 : Days.daysBetween(lastAppOpenDateTime, clock.now()).getDays();
            final int count = eventHistory.getEventCount("App Open");
             // Count is the recorded total plus one, so the first tracked open reports 1.
             Analytics.trackEvent("App Open", new EventProperties("Source", str, "Count", count + 1, "DaysSinceLastOccurrence", daysDiff), true);
        }
    }

    @Override
    public final void trackCongratScene(Scene scene) {
        // Id is added only when the scene identifier is non-empty.
        EventProperties eventProperties = new EventProperties("Type", scene.getType());
        if (StringUtils.isNotEmpty(scene.getIdentifier())) {
            eventProperties.put("Id", scene.getIdentifier());
        }
        Analytics.trackEvent("Congrat Scene Viewed", eventProperties, true);
    }

    @Override
    public final void trackMelviMexClicked(String str, String str2) {
        Analytics.trackEvent("Flat Card Clicked", new EventProperties("Id", str, "Value", str2), true);
    }

    @Override
    public final void trackUserHabitRemoved(Habit habit, String str) {
        String str2 = habit.getIsCustom() ? "CUSTOM" : "PREDEFINED";
        Analytics.trackEvent("Remove UserHabit", new EventProperties("Screen", str, "Id", habit.getUid(), "Name", habit.getName(), "Type", str2), true);
    }

    @Override
    public final void trackScriptDropped(String str) {
        final EventProperties eventProperties = new EventProperties();
        eventProperties.put("Id", str);
        Analytics.trackEvent("Script Dropped", eventProperties, true);
    }

    @Override
    public final void trackMelviMexRemoved(String str) {
        final EventProperties eventProperties = new EventProperties();
        // An empty id leaves the event with no properties at all.
        if (!StringUtils.isEmpty(str)) {
            eventProperties.put("Id", str);
        }
        Analytics.trackEvent("Flat Card Removed", eventProperties, true);
    }

    @Override
    public final void flush() {
        Analytics.tracker.flush();
    }

    @Override
    public final void trackWithCallback(String name, EventProperties props, String message, UserTraitsBuilder.PropertyCollector callback) {
        // -1L fills the duration slot that trackWithDuration sets with a real duration.
        Analytics.tracker.track(name, props, message, callback, -1L);
    }

    @Override
    public final void trackUserHabitAdded(Habit habit, String str) {
        String str2 = habit.get(Habit.isTodoHabit) ? "TODO" : habit.getIsCustom() ? "CUSTOM" : "PREDEFINED";
        Analytics.trackEvent("Add UserHabit", new EventProperties("Screen", str, "Id", habit.getUid(), "Name", habit.getName(), "Type", str2), true);
    }

    @Override
    public final void trackInstallReferrer(ReferrerData referrerData) {
        Analytics.trackEvent("Install via Referrer", ReferrerProperties.buildReferrerProperties(referrerData), true);
    }


    @Override
    public final void identify() {
        Analytics.identify();
    }

    @Override
    public final void trackNamedEvent(String str) {
        // Sends the shared EMPTY properties, so the event carries no properties.
        Analytics.trackEvent(str, Analytics.EventProperties.EMPTY, true);
    }

    @Override
    public final void trackGiftPremiumDeactivated() {
        trackNamedEvent("Gift Premium Deactivated");
    }

    @Override
    public final void trackHomeTopImageClicked(String cardId, String action) {
        EventProperties eventProperties = new EventProperties("Id", cardId);
        if (StringUtils.isNotEmpty(action)) {
            eventProperties.put("Value", action);
        }
        Analytics.trackEvent("Home Top Image Clicked", eventProperties, true);
    }

    @Override
    public final void trackDeeplinkOpened(EditorialCardItem editorialCardItem) {
        final Optional<String> cardId = Optional.ofNullable(editorialCardItem.cardId);
        final String deeplink = editorialCardItem.deeplink;
        // A non-empty deeplink is reported at once as an editorial card of type deeplink, with the
        // card id in the call-to-action slot. Without one, the work moves to a BackgroundTask that
        // is given this tracker, the item and the card id.
        if (StringUtils.isNotEmpty(deeplink)) {
            trackEditorialCard("deeplink", deeplink, Optional.empty(), Optional.empty(), cardId);
        } else {
            Task.callInBackground(new BackgroundTask(1, this, editorialCardItem, cardId));
        }
    }

    @Override
    public final void trackDirectAppOpen() {
        trackAppOpen("Direct");
    }

    @Override
    public final void trackTrainingEvent(Training training, boolean z) {
        // Reads the static Analytics.userStorage, not the user field. When it is null the
        // preferences are skipped, but the event is still sent.
        final UserStorage storage = Analytics.userStorage;
        if (storage != null) {
            String name = training.getName();
            storage.preferences.putString("lastTrainingStarted", name);
            Analytics.userStorage.putTimestamp("lastTrainingStartedDate", DateTimes.now());
        }
        // z true means a start and false means a completion.
        String action = z ? "Training Start" : "Training Complete";
        Analytics.trackEvent(action, new EventProperties("Screen", "TrainingActivity", "Id", training.getUid(), "Name", training.getName()), true);
    }

    @Override
    public final void trackTimedOfferReceived(String str) {
        final EventProperties eventProperties = new EventProperties();
        eventProperties.put("Id", str);
        Analytics.trackEvent("Timed Offer Received", eventProperties, true);
    }

    @Override
    public final void trackInterstitialReceived(String str) {
        final EventProperties eventProperties = new EventProperties();
        if (StringUtils.isNotEmpty(str)) {
            eventProperties.put("Id", str);
        }
        // The literal is non-empty, so Source is always Rule Engine.
        if (StringUtils.isNotEmpty("Rule Engine")) {
            eventProperties.put("Source", "Rule Engine");
        }
        Analytics.trackEvent("Interstitial Received", eventProperties, true);
    }

    @Override
    public final void trackHomeEditorialShown(List<String> list) {
        // An empty list is never reported. The ids are sent as the list's toString, for example
        // [a, b].
        long eventTime = clock.now().getMillis();
        long lastAppOpenTime = eventHistory.getLastEventTime("App Open");
        // only reported within 20 seconds after the app was opened
        if (!list.isEmpty() && eventTime - lastAppOpenTime < 20000) {
            Analytics.trackEvent("Home Editorial Shown", new EventProperties("EditorialIds", list.toString()), true);
        }
    }

    @Override
    public final void trackHabitAction(String action, UserHabit userHabit, ActionType actionType, Boolean isMiniReminder) {
        // Takes the same route as trackHabitCompleted, but with duration -1, no review flag, and
        // isMiniReminder in the last slot.
        Analytics.trackHabit(action, userHabit, actionType, -1, habitCompleteCount(actionType), null, isMiniReminder);
    }

    @Override
    public final void trackSurveyDropped(String surveyId) {
        final EventProperties eventProperties = new EventProperties();
        eventProperties.put("Id", surveyId);
        Analytics.trackEvent("Survey Dropped", eventProperties, true);
    }

    @Override
    public final void trackContentOpened(String action, Ritual ritual, ActionType actionType) {
        Analytics.trackRitual(action, null, ritual, actionType);
    }

    @Override
    public final void trackPurchaseInitiated(String action, String action2, String type, String id, String source) {
        // Screen, Action and Type are always set, while Id and Source are added only when
        // non-null.
        EventProperties eventProperties = new EventProperties("Screen", action, "Action", action2, "Type", type);
        if (id != null) {
            eventProperties.put("Id", id);
        }
        if (source != null) {
            eventProperties.put("Source", source);
        }
        Analytics.trackEvent("Purchase Initiated", eventProperties, true);
    }

    @Override
    public final void trackPurchaseSuccess(UpsellPurchaseJson upsellPurchaseJson, String source) {
        // The keys for Currency, ItemId, Price, SubscriptionId and Source go through
        // TextUtil.formatKey. Id, Name, Reference and Type are used as they are.
        Analytics.trackEvent("Purchase Success", new EventProperties(TextUtil.formatKey("Currency"), upsellPurchaseJson.getCurrency(), "Id", upsellPurchaseJson.getItemCode(), TextUtil.formatKey("ItemId"), upsellPurchaseJson.getItemId(), "Name", upsellPurchaseJson.getName(), TextUtil.formatKey("Price"), upsellPurchaseJson.getPrice(), "Reference", upsellPurchaseJson.getReference(), TextUtil.formatKey("SubscriptionId"), upsellPurchaseJson.getSubscriptionId(), "Type", upsellPurchaseJson.getType(), TextUtil.formatKey("Source"), source), true);
    }

    @Override
    public final void trackSphereSubscribeDialog(String screen, String action) {
        // Reuses Purchase Initiated with a fixed Type and no Id or Source.
        trackPurchaseInitiated(screen, action, "showSphereSubscribeDialog", null, null);
    }

    @Override
    public final void trackAdShowFailed(String str) {
        final EventProperties eventProperties = new EventProperties();
        eventProperties.put("Value", str);
        Analytics.trackEvent("Ad Show Failed", eventProperties, true);
    }

    @Override
    public final void trackMelviMexReceived(String str) {
        final EventProperties eventProperties = new EventProperties();
        if (!StringUtils.isEmpty(str)) {
            eventProperties.put("Id", str);
        }
        // Works as in trackInterstitialReceived: Id is added only when non-empty, and Source is
        // always Rule Engine.
        if (!StringUtils.isEmpty("Rule Engine")) {
            eventProperties.put("Source", "Rule Engine");
        }
        Analytics.trackEvent("Flat Card Received", eventProperties, true);
    }

    @Override
    public final void trackInterstitialDropped(String interstitialId) {
        final EventProperties eventProperties = new EventProperties();
        if (StringUtils.isNotEmpty(interstitialId)) {
            eventProperties.put("Id", interstitialId);
        }
        Analytics.trackEvent("Interstitial Dropped", eventProperties, true);
    }
}
