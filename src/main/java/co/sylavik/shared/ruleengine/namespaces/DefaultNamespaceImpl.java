/*
 * Implements the rule engine's default namespace, the actions and helpers that campaign rules
 * call. These cover analytics events, UI configs (timed offers, floating assets, tab tooltips,
 * MelviMex, interstitials), cards, push notifications, mails, rituals, reminders, skill goals,
 * circles and campaign membership. Most config actions first deserialize the JSON through
 * JsonConverter so a malformed config fails before anything is stored, then write the raw text
 * under storage keys or hand it to a manager. Dependencies are Dagger Lazy handles, built only
 * when an action first calls get(). Rule-facing times come from the injected DateTimeSource
 * through now(), and push scheduling moves notifications out of the 23:00–08:00 quiet window.
 */
package co.sylavik.shared.ruleengine.namespaces;

import app.alarm.ringtone.AlarmScreenHelper;

import analytics.Analytics;
import analytics.AnalyticsTracker;

import com.google.common.base.Preconditions;

import campaign.CampaignStorage;
import campaign.InteractionStorage;

import app.ruleengine.CampaignObjectProvider;

import app.circles2.JoinCircleHolder;
import app.circles2.JoinCircleParameters;
import app.circles2.JoinCircleSilentlyParameters;
import app.circles2.JoinCircleUseCase;

import app.circles.model.CircleOrigin;

import ruletime.DateTimeSource;

import co.sylavik.shared.Ln;
import co.sylavik.shared.billing.BillingClient;
import co.sylavik.shared.data.Card;
import co.sylavik.shared.data.Reminder;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.enums.CardType;
import co.sylavik.shared.data.enums.SkillLevelType;
import co.sylavik.shared.data.enums.LockState;
import co.sylavik.shared.data.enums.RitualType;
import co.sylavik.shared.data.enums.StatPeriod;
import co.sylavik.shared.feature.floatingasset.FloatingAssetHandler;
import co.sylavik.shared.notification.manager.PendingNotificationManager;
import co.sylavik.shared.operation.OperationQueue;
import co.sylavik.shared.operation.SendMailOperation;
import co.sylavik.shared.ruleengine.Campaign;
import co.sylavik.shared.ruleengine.DelayExpressionTranslator;
import co.sylavik.shared.ruleengine.TriggeredEvent;
import co.sylavik.shared.ruleengine.context.RitualContext;
import co.sylavik.shared.ruleengine.context.SkillContext;
import co.sylavik.shared.ruleengine.context.LordeRenContext;
import co.sylavik.shared.ruleengine.data.MelviMexConfig;
import co.sylavik.shared.ruleengine.data.InterstitialScreenConfig;
import co.sylavik.shared.ruleengine.data.LifecycleCardConfig;
import co.sylavik.shared.ruleengine.data.PushNotificationConfig;
import co.sylavik.shared.ruleengine.data.TabTooltipConfig;
import co.sylavik.shared.ruleengine.data.TimedOfferConfigJson;
import co.sylavik.shared.ruleengine.data.floatingasset.FloatingAssetConfigJson;
import co.sylavik.shared.util.JsonConverter;
import dagger.Lazy;
import co.sylavik.shared.util.MiscUtils;
import co.sylavik.shared.util.RuntimeAssert;

import com.yahoo.squidb.data.SquidCursor;

import app.datetime.AppDateTime;
import app.datetime.DateTimes;

import app.deeplink3.DeeplinkLauncher;

import app.analytics2.EventStats;

import app.ritual.HabitFactory;

import app.interstitial.CongratsScreenView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Random;
import java.util.Set;
import java.util.stream.Collectors;

import app.dailycheck.ReminderManager;
import app.dailycheck.RitualCreator;
import app.dailycheck.SkillManager;
import app.dailycheck.StartSkillGoalHelper;

import events.NotificationEvent;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.joda.time.Period;

import app.random.PermutationStore;
import app.random.Shuffler;

import app.onboarding.SyncDependencies;

import app.reminder.RandomReminderTimeProvider;

import app.repository.ScheduleRepository;
import app.repository.RepositoryProvider;
import app.repository.RitualSuccessStatsRepository;
import app.repository.SettingsRepository;
import app.repository.SkillLevelRepository;

import result.Result;

import app.notifications2.NotificationScheduler;
import app.notifications2.RemoteNotificationScheduler;

import com.yahoo.squidb.sql.Criterion;
import com.yahoo.squidb.sql.Query;

import app.storage2.BaseStorage;
import app.storage2.UiStorage;
import app.storage2.UserStorage;

import tasks.Task;

import text.StringUtils;


public class DefaultNamespaceImpl implements DefaultNamespace.Contextual {
    public static final String TAG = "DefaultNamespaceImpl";
    /**
     * Transport names a rule may pass to schedulePN; only the exact string "fcm" selects the
     * remote scheduler, and any other value falls back to local scheduling.
     */
    private static final String TRANSPORT_TYPE_FCM   = "fcm";
    private static final String TRANSPORT_TYPE_LOCAL = "local";

    /**
     * Keys read from the event object in trackEvent(JSONObject, boolean), e.g.
     * {"name":"Opened","properties":{"Id":3}}.
     */
    static final String JSON_OBJECT_KEY_EVENT_NAME = "name";
    static final String JSON_OBJECT_KEY_EVENT_PROPERTIES = "properties";

    /**
     * One generator shared by pick, pickInt and assignVariant; unlike the reminder helpers it is
     * unseeded, so results differ between runs.
     */
    private static final Random RANDOM = new Random();

    /**
     * Source label sent with the habit-added analytics call in addTodoHabit.
     */
    private static final String SOURCE = "RE";
    /**
     * Clock behind now(); every rule-facing timestamp and quiet-hour check uses it, so rules can
     * be evaluated against an injected time.
     */
    private final DateTimeSource ruleDateTime;
    /**
     * Extra values merged into mail data by postMail; it may be null, which the two-argument
     * postMail checks before merging.
     */
    private final Map<String, Object> enrichedContext;
    protected final Lazy<JsonConverter> jsonMapperLazy;
    protected final Lazy<CampaignObjectProvider> campaignProviderLazy;
    protected final Lazy<InteractionStorage> interactionStorageLazy;
    protected final Lazy<CampaignStorage> campaignStorageLazy;
    protected final Lazy<UiStorage> uiStorageLazy;
    protected final Lazy<UserStorage> userStorageLazy;
    protected final Lazy<EventStats> eventCounterStorageLazy;
    protected final Lazy<NotificationScheduler> notificationManagerLazy;
    protected final Lazy<RemoteNotificationScheduler> remoteNotificationManagerLazy;
    protected final Lazy<SkillManager> skillManagerLazy;
    protected final Lazy<ReminderManager> reminderManagerLazy;
    protected final Lazy<BillingClient> purchaseManagerLazy;
    protected final Lazy<OperationQueue> operationPoolLazy;
    protected final Lazy<AnalyticsTracker> analytics;
    protected final Lazy<PendingNotificationManager> pendingNotificationManagerLazy;
    protected final Lazy<StartSkillGoalHelper> startLordeRenHelperLazy;
    protected final Lazy<RitualCreator> ritualEditManagerLazy;
    protected final Lazy<RepositoryProvider> repositoriesLazy;
    protected final Lazy<SyncDependencies> enableRemindersUseCaseLazy;
    protected final Lazy<CongratsScreenView> instantUIHandler;
    protected final Lazy<JoinCircleHolder> joinCircleSilentlyUseCase;
    protected final Lazy<DeeplinkLauncher<?>> deeplinkLauncherLazy;
    protected final Lazy<PermutationStore> dailyRandomElementsProvider;
    protected final Lazy<DelayExpressionTranslator> ruleEngineHelper;
    protected final Lazy<AlarmScreenHelper> ritualDefaultValuesProvider;
    protected final Lazy<RandomReminderTimeProvider> randomReminderTimeProvider;
    protected final Lazy<HabitFactory> addTodoHabitUseCase;
    protected final Lazy<FloatingAssetHandler> floatingAssetHandler;

    /**
     * Stores the handles only; no dependency is resolved here, so building the namespace costs
     * nothing until an action runs.
     */
    public DefaultNamespaceImpl(DateTimeSource ruleDateTime,
                                Map<String, Object> enrichedContext,
                                Lazy<JsonConverter> jsonMapperLazy,
                                Lazy<CampaignObjectProvider> campaignProviderLazy,
                                Lazy<InteractionStorage> interactionStorageLazy,
                                Lazy<CampaignStorage> campaignStorageLazy,
                                Lazy<UiStorage> uiStorageLazy,
                                Lazy<UserStorage> userStorageLazy,
                                Lazy<EventStats> eventCounterStorageLazy,
                                Lazy<NotificationScheduler> notificationManagerLazy,
                                Lazy<RemoteNotificationScheduler> remoteNotificationManagerLazy,
                                Lazy<SkillManager> skillManagerLazy,
                                Lazy<ReminderManager> reminderManagerLazy,
                                Lazy<BillingClient> purchaseManagerLazy,
                                Lazy<OperationQueue> operationPoolLazy,
                                Lazy<PendingNotificationManager> pendingNotificationManagerLazy,
                                Lazy<StartSkillGoalHelper> startLordeRenHelperLazy,
                                Lazy<RitualCreator> ritualEditManagerLazy,
                                Lazy<RepositoryProvider> repositoriesLazy,
                                Lazy<AnalyticsTracker> analytics,
                                Lazy<SyncDependencies> enableRemindersUseCaseLazy,
                                Lazy<CongratsScreenView> instantUIHandler,
                                Lazy<JoinCircleHolder> joinCircleSilentlyUseCase,
                                Lazy<DeeplinkLauncher<?>> deeplinkLauncherLazy,
                                Lazy<PermutationStore> dailyRandomElementsProvider,
                                Lazy<DelayExpressionTranslator> ruleEngineHelper,
                                Lazy<AlarmScreenHelper> ritualDefaultValuesProvider,
                                Lazy<RandomReminderTimeProvider> randomReminderTimeProvider,
                                Lazy<HabitFactory> addTodoHabitUseCase,
                                Lazy<FloatingAssetHandler> floatingAssetHandler) {
        this.ruleDateTime = ruleDateTime;
        this.enrichedContext = enrichedContext;
        this.jsonMapperLazy = jsonMapperLazy;
        this.campaignProviderLazy = campaignProviderLazy;
        this.interactionStorageLazy = interactionStorageLazy;
        this.campaignStorageLazy = campaignStorageLazy;
        this.uiStorageLazy = uiStorageLazy;
        this.userStorageLazy = userStorageLazy;
        this.eventCounterStorageLazy = eventCounterStorageLazy;
        this.notificationManagerLazy = notificationManagerLazy;
        this.remoteNotificationManagerLazy = remoteNotificationManagerLazy;
        this.skillManagerLazy = skillManagerLazy;
        this.reminderManagerLazy = reminderManagerLazy;
        this.purchaseManagerLazy = purchaseManagerLazy;
        this.operationPoolLazy = operationPoolLazy;
        this.pendingNotificationManagerLazy = pendingNotificationManagerLazy;
        this.startLordeRenHelperLazy = startLordeRenHelperLazy;
        this.ritualEditManagerLazy = ritualEditManagerLazy;
        this.repositoriesLazy = repositoriesLazy;
        this.analytics = analytics;
        this.enableRemindersUseCaseLazy = enableRemindersUseCaseLazy;
        this.instantUIHandler = instantUIHandler;
        this.joinCircleSilentlyUseCase = joinCircleSilentlyUseCase;
        this.deeplinkLauncherLazy = deeplinkLauncherLazy;
        this.dailyRandomElementsProvider = dailyRandomElementsProvider;
        this.ruleEngineHelper = ruleEngineHelper;
        this.ritualDefaultValuesProvider = ritualDefaultValuesProvider;
        this.randomReminderTimeProvider = randomReminderTimeProvider;
        this.addTodoHabitUseCase = addTodoHabitUseCase;
        this.floatingAssetHandler = floatingAssetHandler;
    }

    @Override
    public void trackEvent(String label, Object... kvs) throws Exception {
        // Delegates with postToServer set to true.
        trackEvent(label, true, kvs);
    }

    @Override
    public void trackEventOnce(String label, Object... kvs) throws Exception {
        trackEventOnce(label, true, kvs);
    }

    @Override
    public void trackEvent(String label, boolean postToServer, Object... kvs) throws Exception {
        // Arguments come in key/value pairs, so an odd count means a key without a value and is
        // rejected before anything is tracked.
        if(kvs.length % 2 != 0) {
            throw new Exception("trackEvent: kvs objects must be initialized with an even number of arguments, like so: [Key, Value, Key, Value]");
        }
        // With zero arguments the shared EMPTY properties are sent; the even-length check above
        // means the next branch runs for two or more.
        Analytics.EventProperties properties = Analytics.EventProperties.EMPTY;
        if(kvs.length > 1) {
            properties = new Analytics.EventProperties();
            // Pairs are read two at a time: ["Id", 5, "From", "RE"] yields Id=5 and From=RE. Keys
            // are stringified with toString, so a null key throws.
            for (int i = 0; i < kvs.length; i += 2) {
                properties.put(kvs[i].toString(), kvs[i + 1]);
            }
        }
        analytics.get().trackEvent(label, properties, postToServer);
    }

    @Override
    public void trackEvent(JSONObject eventJSONObject) throws JSONException {
        trackEvent(eventJSONObject, true);
    }

    @Override
    public void trackEvent(JSONObject eventJSONObject, boolean postToServer) throws JSONException {
        Analytics.EventProperties properties = Analytics.EventProperties.EMPTY;
        // getString throws JSONException when "name" is missing, and the caller sees that
        // exception.
        String eventName = eventJSONObject.getString(JSON_OBJECT_KEY_EVENT_NAME);
        JSONObject eventPropertiesJSONObject = eventJSONObject.getJSONObject(JSON_OBJECT_KEY_EVENT_PROPERTIES);
        if (eventPropertiesJSONObject != null) {
            properties = new Analytics.EventProperties();
            // Properties are copied one key at a time with their raw JSON values, so nested
            // objects or arrays pass through as-is.
            Iterator<String> iter = eventPropertiesJSONObject.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                properties.put(key, eventPropertiesJSONObject.get(key));
            }
        }
        analytics.get().trackEvent(eventName, properties, postToServer);
    }

    @Override
    public void trackEventOnce(String label, boolean postToServer, Object... kvs) throws Exception {
        // The event is sent only while EventStats reports a count of zero for this label; any
        // earlier recorded occurrence suppresses it.
        final long eventTriggerCount = eventCounterStorageLazy.get().getEventCount(label);
        if (eventTriggerCount == 0) {
            trackEvent(label, postToServer, kvs);
        }
    }

    @Override
    @Deprecated
    public boolean since(String event, String delay) {
        // The last recorded time of the event is compared against the delay expression measured
        // back from the rule clock.
        final long lastTime = eventCounterStorageLazy.get().getLastEventTime(event);
        return ruleEngineHelper.get().isOlderThanDelay(lastTime, delay, now());
    }

    @Override
    public void postTimedOffer(JSONObject offerConfig) throws Exception {
        try {
            // Deserialization runs first to validate the config and read its id; if it fails,
            // nothing is written to storage.
            TimedOfferConfigJson offerConfigJson = jsonMapperLazy.get().deserialize(offerConfig.toString(), TimedOfferConfigJson.class);
            UiStorage uiStorage = uiStorageLazy.get();
            String config = offerConfig.toString();
            DateTime showDate = now();
            BaseStorage storage = uiStorage.storage;
            // The raw JSON and the time it was posted are both kept, so the display side can
            // rebuild the offer and know when it started; a second post overwrites both.
            storage.putDateTime("timedOffer_showDate", showDate);
            storage.putString("timedOffer_config", config);
            analytics.get().trackTimedOfferReceived(offerConfigJson.id);
        } catch (Exception e) {
            // Every failure, including analytics, is rewrapped with the config text so a rule
            // error log shows which payload broke.
            throw new Exception("postTimedOffer() failed with config=[ " + offerConfig + " ]", e);
        }
    }

    @Override
    public void removeTimedOffer() {
        // Removal and the removed event happen only when an offer is stored, so repeated calls
        // track nothing extra.
        if (uiStorageLazy.get().hasTimedOffer()) {
            uiStorageLazy.get().clearTimedOfferConfig();
            analytics.get().trackTimedOfferRemoved();
        }
    }

    @Override
    public void postFloatingAsset(JSONObject floatingAssetConfig) throws Exception {
        try {
            FloatingAssetConfigJson floatingAssetJson = jsonMapperLazy.get().deserialize(floatingAssetConfig.toString(), FloatingAssetConfigJson.class);
            UiStorage uiStorage = uiStorageLazy.get();
            String config = floatingAssetConfig.toString();
            // The storage key ends in the host enum's name, so each host keeps at most one config
            // and posting again for the same host replaces it.
            String host = floatingAssetJson.getHost().name();
            uiStorage.storage.putString("floatingAsset_config_" + host, config);
        } catch (Exception e) {
            throw new Exception("postFloatingAsset() failed with config=[ " + floatingAssetConfig + " ]", e);
        }
    }

    @Override
    public void showTabTooltip(JSONObject config) throws Exception {
        try {
            TabTooltipConfig tooltipConfig = jsonMapperLazy.get().deserialize(config.toString(), TabTooltipConfig.class);
            // The raw config is saved under a single key, so a new tooltip replaces any earlier
            // one.
            uiStorageLazy.get().storage.putString("tabTooltip_config", config.toString());
            analytics.get().trackEventLogged("Tab Tooltip Received", new Analytics.EventProperties("Id", tooltipConfig.getId()));
        } catch (Exception e) {
            throw new Exception("showTabTooltip() failed with config=[ " + config + " ]", e);
        }
    }

    @Override
    public void postMelviMex(JSONObject melviMexConfig) throws Exception {
        try {
            MelviMexConfig melviMexConfigJson = jsonMapperLazy.get().deserialize(melviMexConfig.toString(), MelviMexConfig.class);
            UiStorage uiStorage = uiStorageLazy.get();
            String config = melviMexConfig.toString();
            DateTime showDate = now();
            BaseStorage storage = uiStorage.storage;
            // Mirrors postTimedOffer: show date and raw config are stored under separate keys, and
            // removeMelviMex clears both.
            storage.putDateTime("melviMex_ShowDate", showDate);
            storage.putString("melviMex_Config", config);
            analytics.get().trackMelviMexReceived(melviMexConfigJson.getId());
        } catch (Exception e) {
            throw new Exception("postMelviMex() failed with config=[ " + melviMexConfig + " ]", e);
        }
    }

    @Override
    public void removeMelviMex() {
        if (uiStorageLazy.get().storage.containsKey("melviMex_Config")) {
            // The config is read before its keys are removed because its id is still needed for
            // the removed event.
            MelviMexConfig melviMexConfig = uiStorageLazy.get().getMelviMexConfig();
            uiStorageLazy.get().storage.remove("melviMex_Config");
            uiStorageLazy.get().storage.remove("melviMex_ShowDate");
            analytics.get().trackMelviMexRemoved(melviMexConfig.getId());
        }
    }

    @Override
    public void removeFloatingAsset(String viewName) {
        floatingAssetHandler.get().removeAsset(viewName);
    }

    @Override
    public void postCard(JSONObject cardConfig) throws Exception {
        try {
            LifecycleCardConfig cardConfigJson = jsonMapperLazy.get().deserialize(cardConfig.toString(), LifecycleCardConfig.class);
            // Static card types keep only the config's data field, while lifecycle cards keep the
            // whole JSON so getCardConfigId can later parse their id.
            boolean isStaticCard = cardConfigJson.getType().isStatic();
            DateTime now = now();
            Card c = new Card();
            c.setCreatedAt(now);
            c.setUpdatedAt(now);
            c.setType(cardConfigJson.getType());
            c.set(Card.canDismissColumn, cardConfigJson.isDismissible());
            c.set(Card.isOfferColumn, cardConfigJson.isOffer());
            // A static card with empty data keeps no data at all.
            if (!isStaticCard) {
                c.setData(cardConfig.toString());
            } else if (!StringUtils.isEmpty(cardConfigJson.getData())) {
                c.setData(cardConfigJson.getData());
            }

            // saveCard may throw for offer cards or a failed persist, and then the posted event
            // below is never tracked.
            saveCard(c);

            // The product sent to analytics comes from the billing client's deeplink for the card
            // type, falling back to the config's own deeplink when that is empty.
            String product = purchaseManagerLazy.get().deeplinkFor(cardConfigJson.getType());
            if (StringUtils.isEmpty(product)) {
                product = cardConfigJson.getDeeplink();
            }
            Analytics.trackCardPosted(cardConfigJson.getType(), cardConfigJson.getId(), product);
        } catch (Exception e) {
            throw new Exception("postCard() failed with config=[ " + cardConfig.toString() + " ]", e);
        }
    }

    @Override
    public void postCardIfNotExist(JSONObject cardConfig) throws Exception {
        try {
            LifecycleCardConfig cardConfigJson = jsonMapperLazy.get().deserialize(cardConfig.toString(), LifecycleCardConfig.class);
            boolean isStaticCard = cardConfigJson.getType().isStatic();
            // An existing card is looked up by type plus the config's data field, with null data
            // treated as an empty key.
            Card existingCard = repositoriesLazy.get().getCourseRepository().findByTypeAndKey(cardConfigJson.getType(), StringUtils.nullToEmpty(cardConfigJson.getData()));
            boolean existingDeletedCard = existingCard != null && existingCard.get(Card.isDismissedColumn);
            // A card is posted when none exists or the existing one was dismissed; an active card
            // with the same type and key leaves everything unchanged.
            boolean postNewCard = (existingCard == null || existingDeletedCard);
            if (postNewCard) {
                DateTime now = now();
                // Reusing a dismissed row keeps its identity, and its flags and timestamps are
                // reset as if it were new.
                Card c = existingCard != null ? existingCard : new Card();
                c.set(Card.isDismissedColumn, false);
                c.setCreatedAt(now);
                c.setUpdatedAt(now);
                c.setType(cardConfigJson.getType());
                c.set(Card.canDismissColumn, cardConfigJson.isDismissible());
                c.set(Card.isOfferColumn, cardConfigJson.isOffer());
                if (!isStaticCard) {
                    c.setData(cardConfig.toString());
                } else if (!StringUtils.isEmpty(cardConfigJson.getData())) {
                    c.setData(cardConfigJson.getData());
                }

                saveCard(c);

                // Unlike postCard, the product comes only from the billing client here, with no
                // fallback to the config's deeplink.
                String product = purchaseManagerLazy.get().deeplinkFor(cardConfigJson.getType());
                Analytics.trackCardPosted(cardConfigJson.getType(), cardConfigJson.getId(), product);
            }
        } catch (Exception e) {
            throw new Exception("postCardIfNotExist() failed with config=[ " + cardConfig.toString() + " ]", e);
        }
    }

    @Override
    public void deleteCardWithType(String cardType) {
        // valueOf throws IllegalArgumentException for an unknown type name.
        CardType type = CardType.valueOf(cardType);
        // Only static types are handled here; lifecycle cards are logged and ignored, and
        // deleteCardWithId handles them by config id.
        if (!type.isStatic()) {
            Ln.wtf(TAG, "Used deleteCardWithType to delete a lifecycle card.");
            return;
        }
        Card card = repositoriesLazy.get().getCourseRepository().findByType(type);
        if (card != null) {
            repositoriesLazy.get().getCourseRepository().markEnabled(card);
        }
    }

    @Override
    public void deleteCardWithId(String cardId) {
        SettingsRepository courseRepository = repositoriesLazy.get().getCourseRepository();
        // Only lifecycle cards carry a config id in their data, so static cards are filtered out
        // before parsing.
        List<Card> cards = courseRepository
                .getPendingSettings()
                .stream()
                .filter(DefaultNamespaceImpl::isLifecycleCard)
                .collect(Collectors.toList());
        // Every matching card is handled, not just the first, so duplicate posts of the same
        // config are all cleared.
        for (Card card : cards) {
            Optional<String> configIdOptional = getCardConfigId(card);
            if (configIdOptional.isPresent() && configIdOptional.get().equals(cardId)) {
                courseRepository.markEnabled(card);
            }
        }
    }

    @Override
    public void removeAllCards() {
        // The current journey's cards are handled first, then one update writes the dismissed flag
        // through a template card.
        removeCurrentJourneyCards();
        SettingsRepository courseRepository = repositoriesLazy.get().getCourseRepository();
        Card card = new Card();
        card.set(Card.isDismissedColumn, Boolean.TRUE);
        // The null criterion places no restriction on rows, so the template's dismissed flag is
        // applied across the card table.
        courseRepository.database.update(null, card);
    }

    @Override
    public void removeCurrentJourneyCards() {
        String currentJourneyId = skillManagerLazy.get().getCurrentDravoVioId();
        skillManagerLazy.get().selectTrack(currentJourneyId);
    }

    public static boolean isLifecycleCard(Card card) {
        return !card.getType().isStatic();
    }

    /**
     * Returns the id from a lifecycle card's stored config; empty data or data that fails to parse
     * gives an empty Optional and a log entry, so one malformed card cannot stop a deletion loop.
     */
    private Optional<String> getCardConfigId(Card card) {
        Optional<String> result;
        String data = card.getData();
        if (StringUtils.isEmpty(data)) {
            result = Optional.empty();
        } else {
            try {
                LifecycleCardConfig cardConfig = jsonMapperLazy.get().deserialize(data, LifecycleCardConfig.class);
                result = Optional.ofNullable(cardConfig.getId());
            } catch (Exception e) {
                Ln.e(TAG, e, "Failed to convert card data to config");
                result = Optional.empty();
            }
        }

        return result;
    }

    @Override
    public void dismissSkillCards(SkillContext context) {
        // Every skill level stored for the habit in the context is passed to unlockSkill, whatever
        // its type.
        List<SkillLevel> skillLevels = repositoriesLazy.get().getReviewRepository().findAllByHabitId(context.getId());
        for (SkillLevel skillLevel : skillLevels) {
            skillManagerLazy.get().unlockSkill(skillLevel);
        }
    }

    @Override
    public void dismissSkillCards(SkillContext context, String cardTypeName) {
        // Same as above, limited to levels whose type matches the name; valueOf throws on an
        // unknown name.
        SkillLevelType cardType = SkillLevelType.valueOf(cardTypeName);
        List<SkillLevel> skillLevels = repositoriesLazy.get().getReviewRepository().findByHabitAndStatus(context.getId(), cardType);
        for (SkillLevel skillLevel : skillLevels) {
            skillManagerLazy.get().unlockSkill(skillLevel);
        }
    }

    @Override
    public void postPN(JSONObject config, boolean ignoreQuietHours) throws Exception {
        try {
            Ln.d(TAG, "postPN called with: %s", config);
            PushNotificationConfig pushNotificationConfig = jsonMapperLazy.get().deserialize(config.toString(), PushNotificationConfig.class);
            DateTime now = now();
            // quiet hours last from 23:00 until 8:00
            boolean afterHours = !(now.getHourOfDay() < 23 && now.getHourOfDay() >= 8);
            // When ignoreQuietHours is set, the push is published at once at any hour.
            if (!afterHours || ignoreQuietHours) {
                publishPN(pushNotificationConfig);
            } else {
                // A deferred push is scheduled locally for the next 08:00, e.g. posted at 23:30 it
                // becomes 08:00 the next day and at 02:00 it becomes 08:00 the same day.
                schedulePN(pushNotificationConfig, applyQuietHours(now), TRANSPORT_TYPE_LOCAL);
            }
        } catch (Exception e) {
            throw new Exception("postPN() failed with config=[ " + config.toString() + " ]", e);
        }
    }

    @Override
    @Deprecated
    public void sendPN(JSONObject config, boolean ignoreQuietHours) throws Exception {
        postPN(config, ignoreQuietHours);
    }

    @Override
    public void postPN(JSONObject config) throws Exception {
        postPN(config, false);
    }

    @Override
    @Deprecated
    public void sendPN(JSONObject config) throws Exception {
        postPN(config);
    }

    @Override
    public void schedulePN(JSONObject config, DateTime time) throws Exception {
        // The schedulePN overloads fill in defaults: local transport and quiet hours applied.
        schedulePN(config, time, TRANSPORT_TYPE_LOCAL);
    }

    @Override
    public void schedulePN(JSONObject config, String delayExpression) throws Exception {
        schedulePN(config, delayExpression, TRANSPORT_TYPE_LOCAL);
    }

    @Override
    public void schedulePN(JSONObject config, String delayExpression, String transport) throws Exception {
        schedulePN(config, delayExpression, false, transport);
    }

    @Override
    public void schedulePN(JSONObject config, String delayExpression, boolean ignoreQuietHours) throws Exception {
        schedulePN(config, delayExpression, ignoreQuietHours, TRANSPORT_TYPE_LOCAL);
    }

    @Override
    public void schedulePN(JSONObject config, String delayExpression, boolean ignoreQuietHours, String transport) throws Exception {
        try {
            PushNotificationConfig pushNotificationConfig = jsonMapperLazy.get().deserialize(config.toString(), PushNotificationConfig.class);
            // The delay expression becomes a Joda Period and is added to the rule clock; an
            // expression that cannot be translated ends in the wrapped exception below.
            Period delay = ruleEngineHelper.get().translateDelayExpression(delayExpression);
            DateTime scheduleTime = now().plus(delay);
            // A delay of two hours from 22:00 gives 00:00, which is quiet, so applyQuietHours
            // moves it to 08:00 on that same date.
            if (!ignoreQuietHours && !(scheduleTime.getHourOfDay() < 23 && scheduleTime.getHourOfDay() >= 8)) {
                scheduleTime = applyQuietHours(scheduleTime);
            }
            // The time passed in here is used as given, with no quiet-hour adjustment.
            schedulePN(pushNotificationConfig, scheduleTime, transport);
        } catch (Exception e) {
            throw new Exception("schedulePN() failed with config=[ " + config.toString() + " ]", e);
        }
    }

    @Override
    public void schedulePN(JSONObject config, DateTime time, String transport) throws Exception {
        try {
            PushNotificationConfig pushNotificationConfig = jsonMapperLazy.get().deserialize(config.toString(), PushNotificationConfig.class);
            schedulePN(pushNotificationConfig, time, transport);
        } catch (Exception e) {
            throw new Exception("schedulePN() failed with config=[ " + config.toString() + " ]", e);
        }
    }

    @Override
    public void postMail(String templateName) {
        String userMail = userStorageLazy.get().getUserMail();
        // Mail is queued only when the user has a stored address; otherwise the call does nothing.
        if (!StringUtils.isEmpty(userMail)) {
            OperationQueue operationQueue = operationPoolLazy.get();
            SendMailOperation.MailBuilder builder = SendMailOperation.newBuilder();
            builder.templateName = templateName;
            // The enriched context is sent as the whole data map, and it may be null.
            builder.data = enrichedContext;
            operationQueue.enqueue(new SendMailOperation(builder));
        }
    }

    @Override
    public void postMail(String templateName, Map<String, Object> data) {
        String userMail = userStorageLazy.get().getUserMail();
        if (!StringUtils.isEmpty(userMail)) {
            if (enrichedContext != null) {
                // putAll writes into the caller's map, so it must be mutable, and context values
                // replace data values that share a key.
                data.putAll(enrichedContext);
            }
            OperationQueue operationQueue = operationPoolLazy.get();
            SendMailOperation.MailBuilder builder = SendMailOperation.newBuilder();
            builder.templateName = templateName;
            builder.data = data;
            operationQueue.enqueue(new SendMailOperation(builder));
        }
    }

    @Override
    @Deprecated
    public void sendInter(JSONObject interstitialConfig) throws Exception {
        postInter(interstitialConfig);
    }

    @Override
    public void postInter(JSONObject interstitialConfig) throws Exception {
        postInter(interstitialConfig, false);
    }

    @Override
    @Deprecated
    public void sendInterstitial(JSONObject interstitialConfig) throws Exception {
        postInter(interstitialConfig);
    }

    @Override
    public void postInter(JSONObject interstitialConfig, boolean showImmediately) throws Exception {
        try {
            InterstitialScreenConfig config = jsonMapperLazy.get().deserialize(interstitialConfig.toString(), InterstitialScreenConfig.class);
            analytics.get().trackInterstitialReceived(config.getId());
            // Immediate display is handed to Task.call and its result ignored, so a failure inside
            // postInterImpl does not reach this catch block.
            if (showImmediately) {
                //noinspection ResultOfMethodCallIgnored
                Task.call(() -> {
                    postInterImpl(config);
                    return null;
                });
            } else {
                // Otherwise the config is stored with the rule time for the UI to pick up later.
                uiStorageLazy.get().setInterstitialScreenConfig(config, now());
            }
        } catch (Exception e) {
            throw new Exception("postInter() failed with config=[ " + interstitialConfig.toString() + " ]", e);
        }
    }

    public void postInterImpl(InterstitialScreenConfig config) {
        // If the handler's view is not showing, the interstitial is tracked as dropped and stored,
        // falling back to the deferred path.
        if (instantUIHandler.get().isShowing()) {
            instantUIHandler.get().showInterstitial(config);
        } else {
            analytics.get().trackInterstitialDropped(config.getId());
            uiStorageLazy.get().setInterstitialScreenConfig(config, now());
        }
    }

    @Override
    public void deactivateAllAlarms() {
        ReminderManager reminderManager = reminderManagerLazy.get();
        ScheduleRepository reminderRepository = reminderManager.reminderRepository;
        // The query has no where clause, so every stored reminder is read and disabled one by one.
        Query query = Query.select(Reminder.columns);
        for (Reminder reminder : (ArrayList<Reminder>) reminderRepository.readAll(reminderRepository.database.query(Reminder.class, query))) {
            reminderManager.disableReminder(reminder);
        }
    }

    @Override
    public void displayRitualDetailsAlarmTutorial() {
        // Sets or clears a UI flag read elsewhere; the two methods differ only in the value
        // written.
        uiStorageLazy.get().storage.putBoolean("ritualAlarmTutorial", true);
    }

    @Override
    public void hideRitualDetailsAlarmTutorial() {
        uiStorageLazy.get().storage.putBoolean("ritualAlarmTutorial", false);
    }

    @Override
    public Object pick(Object[] list) {
        // An empty array makes nextInt(0) throw IllegalArgumentException.
        return list[RANDOM.nextInt(list.length)];
    }

    @Override
    public int pickInt(int maxInt) {
        // Returns 0 to maxInt - 1; maxInt must be positive or nextInt throws.
        return RANDOM.nextInt(maxInt);
    }

    @Override
    public void unlockNextSkill() {
        // The current track name is read and passed to selectSkill, and the same id is later used
        // to look up the Skill.
        String skillId = skillManagerLazy.get().getCurrentTrackName();
        skillManagerLazy.get().selectSkill(skillId);
        String currentDravoVioId = skillManagerLazy.get().getCurrentDravoVioId();
        // A goal still in progress on the current DravoVio is saved before the next reminder is
        // computed.
        SkillLevel skillLevel = repositoriesLazy.get().getReviewRepository().findInProgressGoal(currentDravoVioId);
        if (skillLevel != null) {
            skillManagerLazy.get().saveSkill(skillLevel);
        }
        DravoVio dravoVio = repositoriesLazy.get().getBookmarkRepository().findByUid(currentDravoVioId);
        Skill skill = repositoriesLazy.get().getLogger().findByUid(skillId);
        // The DravoVio and Skill found by uid are passed with the rule time to findNextReminder.
        skillManagerLazy.get().findNextReminder(now(), dravoVio, skill);
    }

    @Override
    public void startGoal(LordeRenContext lordeRenContext) {
        StartSkillGoalHelper helper = startLordeRenHelperLazy.get();
        String skillLevelId = lordeRenContext.getId();
        SkillLevelRepository skillLevelRepository = helper.skillLevelRepository;
        SkillLevel skillLevel = skillLevelRepository.findByUid(skillLevelId);
        // findByUid result is used without a null check, so the level id in the context must
        // exist.
        LordeRen lordeRen = skillLevel.getLordeRen();
        Optional<Ritual> ritualOptional = helper.ritualProvider.resolveFor2(lordeRen);
        // Only an UNLOCKED level starts a goal; any other state leaves everything unchanged.
        if (skillLevel.getState() == LockState.UNLOCKED) {
            boolean hasRitual = ritualOptional.isPresent();
            RitualCreator ritualCreator = helper.ritualCreator;
            if (!hasRitual) {
                // A missing ritual can only be rebuilt for CUSTOM ritual types; otherwise
                // checkState throws IllegalStateException.
                Preconditions.checkState(skillLevel.getLordeRen().getRitualType() == RitualType.CUSTOM,
                        "Recreating the ritual is only available for Challenge SkillTracks.");
                ritualOptional = Optional.ofNullable(ritualCreator.createRitualFromConfig(helper.defaultRitualProvider.getLastChallengeRitual()));
            }
            // If the rebuild returned null the Optional is empty and get() throws
            // NoSuchElementException.
            Ritual ritual = ritualOptional.get();
            ritualCreator.addLordeRenHabits(skillLevel.getLordeRen(), Optional.of(ritual));
            ritualCreator.removePreviousSkillGoals(skillLevel, Optional.of(ritual));
            SkillManager skillManager = helper.skillManager;
            SkillLevel currentSkillLevel = skillLevelRepository.findInProgressGoal(skillManager.getCurrentDravoVioId());
            if (currentSkillLevel != null) {
                LordeRen currentLordeRen = currentSkillLevel.getLordeRen();
                // Another goal still in progress and not completed is saved before the new one is
                // scheduled; the same LordeRen is skipped.
                if (currentSkillLevel.getState() != LockState.COMPLETED && currentLordeRen != null
                        && !currentLordeRen.getUid().equals(skillLevel.getLordeRen().getUid())) {
                    skillManager.saveSkill(currentSkillLevel);
                }
            }
            // Checks that AppDateTime was initialized before adjustToDay uses it; this goal is
            // dated by the device clock, not the rule clock.
            RuntimeAssert.assertNonNull(AppDateTime.provider, "AppDateTime.initialize() need to be called first");
            SkillLevel nextSkillLevel = skillManager.scheduleSkill(skillLevel, AppDateTime.adjustToDay(DateTimes.now()), null);
            DravoVio dravoVio = skillLevel.getDravoVio();
            if (dravoVio.isChallenge()) {
                skillManager.setCurrentTrack(dravoVio.getUid());
            }
            // setNextSkill receives the returned next level first and skillLevel last.
            if (nextSkillLevel != null) {
                skillManager.setNextSkill(nextSkillLevel);
            }
            skillManager.setNextSkill(skillLevel);
        }
    }

    @Override
    public void enableRitualAlarm(RitualContext context) {
        // The ritual is looked up by the context id and its reminders are enabled through
        // ReminderManager.
        Ritual ritual = repositoriesLazy.get().getEventRepository().findById(context.getId());
        reminderManagerLazy.get().enableReminders(ritual);
    }

    @Override
    public void deactivateAlarm(String ritualText) {
        // The argument is a RitualType name; valueOf throws on an unknown one, and every reminder
        // owned by the ritual of that type is disabled.
        RitualType type = RitualType.valueOf(ritualText);
        ReminderManager reminderManager = reminderManagerLazy.get();
        Ritual ritual = reminderManager.skillRepository.findByType(type);
        for (Reminder reminder : (ArrayList<Reminder>) reminderManager.reminderRepository.listForOwner(ritual)) {
            reminderManager.disableReminder(reminder);
        }
    }

    @Override
    public void addHabit(RitualContext context, String habitTag) {
        ritualEditManagerLazy.get().isHabitInRitual(context.getId(), habitTag);
    }

    @Override
    public void createCustomRitual(String tag, String name, String image, String frequency, String daysOfWeek) {
        // The ritual is created or revived first so the repeating reminder has an owner.
        Ritual ritual = createRitual(tag, name, image);
        reminderManagerLazy.get().createRepeatingReminder(ritual, frequency, daysOfWeek);
    }

    @Override
    public void addTodoHabit(String tag, String habitTag, int index) {
        // The habit is created at the given index in the tagged ritual, and the added event is
        // tracked with the "RE" source.
        UserHabit ritualHabit = addTodoHabitUseCase.get().createRitual(index, tag, habitTag);
        analytics.get().trackUserHabitAdded(ritualHabit.getHabit(), SOURCE);
    }

    @Override
    public int assignVariant(String abTestName, int variantCount) {
        UserStorage userStorage = userStorageLazy.get();
        String variantKey = "experimentVariant_" + abTestName;
        // -1 marks a test that has no stored variant yet; once stored, the same index is returned
        // on every later call.
        int assignedIndex = userStorage.preferences.getInt(variantKey, -1);
        if (assignedIndex == -1) {
            // First assignment picks 0 to variantCount - 1; the key ignores variantCount, so later
            // calls with a different count keep the old index.
            assignedIndex = RANDOM.nextInt(variantCount);
            userStorageLazy.get().preferences.putInt("experimentVariant_" + abTestName, assignedIndex);
        }
        return assignedIndex;
    }

    @Override
    public void createCustomRitual(String tag, String name, String image) {
        createRitual(tag, name, image);
    }

    private Ritual createRitual(String tag, String name, String image) {
        AlarmScreenHelper ritualDefaultValuesProvider = this.ritualDefaultValuesProvider.get();
        // Fallback header used when the image is malformed or unknown.
        String ritualImageResourcePath = "ritualHeader://journal";
        if (!image.startsWith("ritualHeader://")) {
            Ln.wtf(TAG, "malformatted image used: %s. image should use ritualHeader:// prefix, falling back to %s", image, ritualImageResourcePath);
            image = ritualImageResourcePath;
        }
        List<String> defaultImages = Arrays.asList(
                "ritualHeader://morning",
                "ritualHeader://afternoon",
                "ritualHeader://evening",
                "ritualHeader://beautiful_life",
                "ritualHeader://beauty",
                "ritualHeader://healthy_food",
                "ritualHeader://running",
                "ritualHeader://notebook",
                "ritualHeader://relaxation",
                "ritualHeader://zen",
                "ritualHeader://weight_training",
                "ritualHeader://swimming",
                "ritualHeader://yoga",
                "ritualHeader://breakfast",
                "ritualHeader://general_exercise",
                "ritualHeader://ball_sports");
        List<String> hiddenImages = Arrays.asList(
                "ritualHeader://journal",
                "ritualHeader://hidden",
                "ritualHeader://hidden_fruits",
                "ritualHeader://hidden_lunchbox",
                "ritualHeader://hidden_avocado",
                "ritualHeader://hidden_oatmeal");
        List<String> colorImages = Arrays.asList(
                "ritualHeader://default",
                "ritualHeader://flamingo",
                "ritualHeader://grape",
                "ritualHeader://tangerine",
                "ritualHeader://banana");
        List<String> classicImages = Arrays.asList(
                "ritualHeader://be_grateful_classic",
                "ritualHeader://disconnect_classic",
                "ritualHeader://drink_water_classic",
                "ritualHeader://evening_classic",
                "ritualHeader://morning_classic");
        List<String> challengeImages = Arrays.asList(
                "ritualHeader://challenge_morning_exercise",
                "ritualHeader://challenge_meditate",
                "ritualHeader://challenge_deep_work",
                "ritualHeader://challenge_breathe",
                "ritualHeader://challenge_be_grateful",
                "ritualHeader://challenge_log_my_time",
                "ritualHeader://challenge_30_day_declutter",
                "ritualHeader://challenge_exercise_group",
                "ritualHeader://challenge_meditation_group",
                "ritualHeader://challenge_study_group",
                "ritualHeader://challenge_walking_meeting",
                "ritualHeader://challenge_cooking_group",
                "ritualHeader://challenge_act_of_kindness",
                "ritualHeader://challenge_one_minute_stretch",
                "ritualHeader://challenge_short_walk");
        // The image must appear in one of the five known lists; otherwise ritualImageResourcePath
        // keeps its journal fallback.
        if (defaultImages.contains(image) || hiddenImages.contains(image) || colorImages.contains(image)
                || classicImages.contains(image) || challengeImages.contains(image)) {
            ritualImageResourcePath = image;
        } else {
            Ln.wtf(TAG, "Failed to find ritual image %s, falling back to %s", image, "ritualHeader://journal");
        }
        // Spaces are removed from the tag before lookup, so "Morning Run" and "MorningRun" refer
        // to the same ritual.
        tag = tag.replace(" ", "");
        RitualType type = RitualType.CUSTOM;
        Ritual ritual = repositoriesLazy.get().getEventRepository().findByKey(tag);
        // A new ritual gets CUSTOM type, a ringtone for that type, the default alarm screen mode,
        // and voice and silent-mode ringing off.
        if (ritual == null) {
            ritual = new Ritual();
            ritual.set(Ritual.nameProperty, name);
            ritual.set(Ritual.tagProperty, tag);
            ritual.set(Ritual.imageProperty, ritualImageResourcePath);
            ritual.setType(type);
            String triggeredRingtune = AlarmScreenHelper.ringtoneForTimeOfDay(type);
            ritual.set(Ritual.alarmFileNameProperty, triggeredRingtune);
            ritual.setAlarmType(ritualDefaultValuesProvider.screenMode());
            ritual.set(Ritual.activateVoiceAlarmProperty, false);
            ritual.set(Ritual.ringInSilentModeProperty, false);
            ritual.setCreatedAt(now());
            ritual.setUpdatedAt(now());
        } else {
            ritual.set(Ritual.isDeletedProperty, false);
            ritual.set(Ritual.nameProperty, name);
            ritual.set(Ritual.imageProperty, ritualImageResourcePath);
            ritual.setUpdatedAt(now());
        }
        repositoriesLazy.get().getEventRepository().save(ritual);
        return ritual;
    }

    @Override
    public String[] dailyRandomElements(String id, String[] elements, int total) {
        PermutationStore permutationStore = dailyRandomElementsProvider.get();
        String[] result;
        // Asking for more items than the array holds is logged and answered with an empty array.
        if (total > elements.length) {
            Ln.wtf("DailyRandomElementsProvider", "Cannot ask for more elements than the array contains: [id]=" + id);
            result = new String[0];
        } else {
            String createdAtKey = "DailyRandom_CreatedAt_" + id;
            DateTime createdAt = permutationStore.store.getDateTime(createdAtKey);
            if (createdAt == null) {
                // The first call for an id stores a fresh permutation and returns its first total
                // items.
                result = Arrays.copyOfRange(permutationStore.createPermutation(id, elements), 0, total);
            } else {
                // Whole days between today's midnight and the stored creation time, using
                // 86,400,000 ms per day.
                long daysSinceCreation = (permutationStore.clock.now().withTimeAtStartOfDay().getMillis() - createdAt.getMillis()) / 86400000L;
                // Each day uses the next block of total items; with 10 elements and total 3, days
                // 0–2 return slices 0–3, 3–6 and 6–9, and day 3 needs 12 items, so a new
                // permutation is made.
                if ((1L + daysSinceCreation) * total > elements.length) {
                    result = Arrays.copyOfRange(permutationStore.createPermutation(id, elements), 0, total);
                } else {
                    int start = (int) daysSinceCreation * total;
                    int end = total + start;
                    // The stored permutation may belong to a different array under the same id; if
                    // the slice would overrun it, an empty array is returned.
                    if (end > permutationStore.getPermutation(id).length) {
                        Ln.wtf("DailyRandomElementsProvider",
                                "Size of stored permutation and passed array do not match, `id` must be unique for each array: [id]=" + id);
                        result = new String[0];
                    } else {
                        result = Arrays.copyOfRange(permutationStore.getPermutation(id), start, end);
                    }
                }
            }
        }
        return result;
    }
    
    @Override
    public void updatePastRitualSuccessStat(RitualContext context, final int days) {
        Ritual ritual = repositoriesLazy.get().getEventRepository().findById(context.getId());
        RitualSuccessStatsRepository statsRepository = repositoriesLazy.get().getTrainingMapper();
        long ritualId = ritual.getRowId();
        List<UserHabit> userHabits = statsRepository.userHabitRepository.findByRitual(ritualId);
        DateTime today = DateTimes.now();
        // Covers the days before today but not today: with days = 3 it writes for today-3, today-2
        // and today-1, and days = 0 writes nothing.
        for (DateTime day = today.minusDays(days); day.isBefore(today); day = day.plusDays(1)) {
            // Each day gets a RITUAL_SUCCESS stat with value 2 for the ritual and a HABIT_SUCCESS
            // stat with value 1 for each of its habits.
            statsRepository.saveStat(StatPeriod.DAILY, ritual.getRowId(), null, day, "RITUAL_SUCCESS", 2L);
            for (UserHabit userHabit : userHabits) {
                statsRepository.saveStat(StatPeriod.DAILY, userHabit.getRowId(), userHabit.getRitual().getRowId(), day, "HABIT_SUCCESS", 1L);
            }
        }
    }

    @Override
    public void forceDone(String triggerRuleId) {
        InteractionStorage interactionStorage = interactionStorageLazy.get();
        // The done time comes from the interaction storage's own clock, not the rule clock.
        long doneTime = interactionStorage.clock.now().toDate().getTime();
        String executedCountKey = "beenExecutedCount_" + triggerRuleId;
        // Marks the rule as executed one more time and done, as if it had fired, and clears its
        // quarantine hash and ignored flag so those states do not persist.
        int executedCount = interactionStorage.getExecutedCount(triggerRuleId) + 1;
        BaseStorage storage = interactionStorage.store;
        storage.putInt(executedCountKey, executedCount);
        storage.putBoolean("beenDone_" + triggerRuleId, true);
        storage.putLong("beenDoneTime_" + triggerRuleId, doneTime);
        storage.remove("quarantineHash_" + triggerRuleId);
        storage.remove("ignored_" + triggerRuleId);
    }

    @Override
    public void joinCircles(Map<String, Boolean> circles) {
        final List<JoinCircleParameters> parameters = new ArrayList<>();
        // Each map entry pairs a circle id with its notification setting.
        for (Map.Entry<String, Boolean> circle : circles.entrySet()) {
            final String circleId = circle.getKey();
            final Optional<Boolean> notificationEnabledOptional = Optional.of(circle.getValue());
            final JoinCircleSilentlyParameters joinCircleParameters = new JoinCircleSilentlyParameters(circleId, notificationEnabledOptional);
            parameters.add(joinCircleParameters);
        }

        final JoinCircleUseCase joinCircleUseCase = joinCircleSilentlyUseCase.get().joinUseCase;
        final List<Task<NotificationEvent>> joinTasks = new ArrayList<>();
        for (int i = 0; i < parameters.size(); i++) {
            final JoinCircleParameters circleParameters = parameters.get(i);
            joinTasks.add(joinCircleUseCase.join(circleParameters.getCircleId(), circleParameters.getNotificationEnabled(),
                    true, CircleOrigin.UNKNOWN, false));
        }
        // The joins run together; one combined result is logged on success, and a failure is
        // logged once for the whole set.
        Task.whenAllResult(joinTasks)
                .onSuccess(task -> NotificationEvent.INSTANCE)
                .handle(result -> onCirclesJoined(circles, result),
                        error -> onCirclesJoinFailed(circles, error));
    }

    @Override
    public void joinCircle(String circleId, boolean notificationEnabled) {
        final Optional<Boolean> notificationEnabledOptional = Optional.of(notificationEnabled);
        final JoinCircleSilentlyParameters joinCircleParameters = new JoinCircleSilentlyParameters(circleId, notificationEnabledOptional);
        final JoinCircleUseCase joinCircleUseCase = joinCircleSilentlyUseCase.get().joinUseCase;
        // Unlike joinCircles, the last argument to join is true here.
        joinCircleUseCase.join(joinCircleParameters.circleId, joinCircleParameters.notificationEnabled, true, CircleOrigin.UNKNOWN, true)
                .handle(result -> onCircleJoined(circleId, result),
                        error -> onJoinCircleFailed(error));
    }

    public static void onCirclesJoined(Map<String, Boolean> circles, NotificationEvent notificationEvent) {
        Ln.i(TAG, "Circles: [" + circles.keySet() + "] successfully joined");
    }

    public static void onCirclesJoinFailed(Map<String, Boolean> circles, Exception error) {
        Ln.e(TAG, error, "Joining circles [" + circles.keySet() + "] failed");
    }

    public static void onCircleJoined(String circleId, NotificationEvent notificationEvent) {
        Ln.i(TAG, "Circle (id=" + circleId + ") successfully joined");
    }

    public static void onJoinCircleFailed(Exception error) {
        Ln.e(TAG, error, "Joining circle failed");
    }

    @Override
    public int jsonArraySize(JSONArray array) {
        return array.length();
    }

    @Override
    public void print(Object parameter) {
        if (parameter != null) {
            Ln.d(TAG, parameter.getClass() + " - " + parameter);
        } else {
            Ln.d(TAG, "Null");
        }
    }

    @Override
    public String encode(String string) throws Exception {
        // Form encoding with UTF-8: "a b&c" becomes "a+b%26c".
        return URLEncoder.encode(string, "UTF-8");
    }

    @Override
    public void launchDeeplink(String deeplinkUri) {
        //noinspection ResultOfMethodCallIgnored
        Task.call(() -> {
            // The launch is handed to Task.call and its result ignored, so the rule does not wait
            // for it or see its errors.
            deeplinkLauncherLazy.get().launchDeeplink(deeplinkUri);
            return null;
        });
    }

    @Override
    public void enterCampaign(String campaignId) throws Exception {
        CampaignObjectProvider campaignProvider = campaignProviderLazy.get();
        Campaign campaign = null;
        // A linear search for the first campaign whose id equals the argument.
        for (Campaign element : campaignProvider.getObjects()) {
            if (matchesCampaignId(campaignId, element)) {
                campaign = element;
                break;
            }
        }
        if (campaign == null) {
            throw new Exception("enterCampaign() failed, campaign with id=[ " + campaignId + " ] not found");
        }
        // Entering is skipped when the user is already part of the campaign, so repeated calls do
        // not re-enter it.
        if (!campaignStorageLazy.get().isPartOf(campaignId)) {
            campaignStorageLazy.get().enterCampaign2(campaign);
        }
    }

    private static boolean matchesCampaignId(String campaignId, Campaign element) {
        return element.getId().equals(campaignId);
    }

    @Override
    public void exitCampaign(String campaignId) throws Exception {
        CampaignObjectProvider campaignProvider = campaignProviderLazy.get();
        // Same lookup as enterCampaign, done through MiscUtils.findFirst; a campaign the user is
        // not part of is left as it is.
        Campaign campaign = (Campaign) MiscUtils.findFirst(campaignProvider.getObjects(), element -> matchesCampaignIdForExit(campaignId, (Campaign) element));
        if (campaign == null) {
            throw new Exception("exitCampaign() failed, campaign with id=[ " + campaignId + " ] not found");
        }
        if (campaignStorageLazy.get().isPartOf(campaignId)) {
            campaignStorageLazy.get().exitCampaign2(campaign);
        }
    }

    public static boolean matchesCampaignIdForExit(String campaignId, Campaign element) {
        return element.getId().equals(campaignId);
    }

    @Override
    public Object[] append(Object element, Object[] elements) {
        int origSize = elements.length;
        // Returns a new array one slot longer, e.g. [a, b] plus c gives [a, b, c]; the input array
        // is not changed.
        Object[] newArray = Arrays.copyOf(elements, origSize + 1);
        newArray[origSize] = element;
        return newArray;
    }

    @Override
    public Object[] removeFirst(Object[] elements) {
        // [a, b, c] gives [b, c] and a single element gives an empty array; an empty input throws
        // because the start index 1 passes the end.
        return Arrays.copyOfRange(elements, 1, elements.length);
    }

    @Override
    public Object pick(List list) {
        return list.get(RANDOM.nextInt(list.size()));
    }

    @Override
    public Object[] randomPermutation(Object[] objects) {
        new Shuffler();
        // Arrays.asList writes through to the given array, so the shuffle also reorders the
        // caller's array, and toArray returns a copy of that order.
        final List<Object> shuffled = Arrays.asList(objects);
        Collections.shuffle(shuffled);
        return shuffled.toArray();
    }

    @Override
    public JSONArray randomPermutation(JSONArray jsonArrays) {
        final Object[] objects = new Object[jsonArrays.length()];
        for (int i = 0; i < jsonArrays.length(); i++) {
            try {
                // A slot that cannot be read is logged and left null, so the output keeps the
                // input's length.
                objects[i] = jsonArrays.get(i);
            } catch (Exception e) {
                Ln.e(TAG, e, "Random permutation of json array failed");
            }
        }
        final Object[] shuffled = randomPermutation(objects);
        JSONArray result = new JSONArray();
        for (int i = 0; i < jsonArrays.length(); i++) {
            result.put(shuffled[i]);
        }
        return result;
    }

    @Override
    public Object[][] permutations(Object[] objects) {
        new Shuffler();
        final List<List<Object>> permutations = new ArrayList<>();
        // Shuffler.permute fills the list, and each collected permutation becomes one row of the
        // returned array.
        Shuffler.permute(0, objects, (ArrayList) permutations);
        final Object[][] result = new Object[permutations.size()][objects.length];
        for (int i = 0; i < permutations.size(); i++) {
            final List<Object> permutation = permutations.get(i);
            result[i] = permutation.toArray();
        }
        return result;
    }

    @Override
    public void enableReminders() {
        SyncDependencies enableRemindersUseCase = enableRemindersUseCaseLazy.get();

        // Runs only while a first DravoVio id is stored.
        String goalId = enableRemindersUseCase.goalStore.getFirstDravoVioId();
        if (goalId != null) {
            Task.callInBackground(() -> { enableRemindersUseCase.habitRepository.goalManager.setCurrentTrack(goalId); return null; })
                    .onSuccess(task -> {
                        // The stored id is removed only after the track is set; onSuccess is
                        // skipped on failure, so the id stays for a later call.
                        enableRemindersUseCase.goalStore.preferences.remove("firstDravoVioId");
                        return null;
                    })
                    .continueWith(task -> {
                        // Errors from either step reach this continuation and are logged instead
                        // of thrown.
                        if (task.isFaulted()) {
                            Ln.e(SyncDependencies.class.getSimpleName(), task.getError().getMessage());
                        }
                        return null;
                    });
        }
    }

    private void publishPN(PushNotificationConfig config) {
        // Any scheduled copy of this push is cancelled, the receipt is tracked, and its id is
        // added to the received set.
        notificationManagerLazy.get().cancelConfig(config);
        analytics.get().trackEventLogged("Push Received", new Analytics.EventProperties("Id", config.getId()));
        UserStorage userStorage = userStorageLazy.get();
        String pushId = config.getId();
        BaseStorage storage = userStorage.preferences;
        Set<String> receivedPushIds = storage.getStringSet("receivedPushIds", new HashSet<>());
        // The set is written back only for a new id, so a repeated push leaves storage unchanged.
        if (!receivedPushIds.contains(pushId)) {
            receivedPushIds.add(pushId);
            storage.putStringSet("receivedPushIds", receivedPushIds);
        }
    }

    private void schedulePN(PushNotificationConfig pushNotificationConfig, DateTime time, String transport) {
        final PendingNotificationManager manager = pendingNotificationManagerLazy.get();
        pushNotificationConfig.getId();
        String exclusionCondition = pushNotificationConfig.getExclusionCondition();
        String transportType = TRANSPORT_TYPE_LOCAL;
        Optional<String> exclusionConditionOptional = Optional.ofNullable(exclusionCondition);
        final TriggeredEvent event = TriggeredEvent.BLANK;
        boolean alreadyFired = false;
        // The exclusion condition is evaluated by the rule engine against a blank event, and a
        // true result means the push is not scheduled.
        if (exclusionConditionOptional.isPresent()) {
            try {
                final String condition = exclusionConditionOptional.get();
                alreadyFired = (Boolean) Result.attempt(() -> manager.ruleEngine.evaluateEvent(condition, event))
                        .onFailure(error -> Ln.e("PendingNotificationManager", error, condition))
                        .get();
            } catch (Exception e) {
                // A failed or non-boolean evaluation is logged and alreadyFired stays false, so
                // the push is still scheduled.
                Ln.wtf("PendingNotificationManager", e, e.getMessage());
            }
        }
        if (!alreadyFired) {
            if (transport.equals(TRANSPORT_TYPE_FCM)) {
                remoteNotificationManagerLazy.get().scheduleNotification(pushNotificationConfig, time);
            } else {
                notificationManagerLazy.get().scheduleConfig(pushNotificationConfig, time);
            }
        }
    }

    private DateTime applyQuietHours(DateTime dateTime) {
        // Moves the time to 08:00 on the same date, and to the next day when that is already past
        // by the rule clock: 23:30 becomes 08:00 the next day.
        DateTime nextMorning = dateTime.withTime(8, 0, 0, 0);
        if (nextMorning.isBefore(now())) {
            return nextMorning.plusDays(1);
        }
        return nextMorning;
    }

    private DateTime now() {
        return ruleDateTime.get();
    }

    @Override
    public int getRandomReminderHour(DateTime day) {
        int dayOfYear = day.dayOfYear().get();
        // Seeded by day of year, so one date always gives the same hour from 9 to 22; the same
        // date in another year repeats it.
        return new Random(dayOfYear).nextInt(14) + 9;
    }

    @Override
    public int getRandomReminderMinute(DateTime day) {
        int dayOfYear = day.dayOfYear().get();
        // Same seeding as the hour, giving a minute from 1 to 59.
        return new Random(dayOfYear).nextInt(59) + 1;
    }

    private void removePreviousCardsIfNeeded(Card card) {
        // Only BIG_CARD cards replace earlier ones, and only those with the same offer flag that
        // are not dismissed.
        if (card.getType() == CardType.BIG_CARD) {
            SettingsRepository courseRepository = repositoriesLazy.get().getCourseRepository();
            CardType type = card.getType();
            boolean isOffer = card.get(Card.isOfferColumn).booleanValue();
            List<Card> cards = new ArrayList<>();
            Query query = Query.select(Card.properties);
            query.where(Criterion.and(Card.isDismissedColumn.eq(false), Card.isOfferColumn.eq(isOffer),
                    Card.typeColumn.eq(type)));
            SquidCursor<Card> cursor = courseRepository.database.query(Card.class, query);
            try {
                // Rows are copied into a list and the cursor is closed in finally before any card
                // is changed, so the updates never run while the cursor is open.
                while (cursor.moveToNext()) {
                    Card staleCard = new Card();
                    staleCard.readPropertiesFromCursor(cursor);
                    cards.add(staleCard);
                }
            } finally {
                cursor.close();
            }
            for (Card staleCard : cards) {
                repositoriesLazy.get().getCourseRepository().markEnabled(staleCard);
            }
        }
    }

    private void saveCard(Card card) throws Exception {
        // An offer card can only be saved while isSphereEnabled reports true; otherwise the post
        // fails before any card is touched.
        if (card.get(Card.isOfferColumn)) {
            if (!purchaseManagerLazy.get().isSphereEnabled()) {
                throw new Exception("saveCard() failed with CardType=[ " + card.getType() + " ] data=[ " + card.getData() + " ], cannot save offer card when sphere is disabled");
            }
        }

        // Older big cards are handled before the new one is persisted, so the new card is not
        // matched by that query.
        removePreviousCardsIfNeeded(card);

        boolean saved = repositoriesLazy.get().getCourseRepository().database.persist(card);
        // persist returning false is turned into an exception, which postCard and
        // postCardIfNotExist rewrap with the config.
        if (!saved) {
            throw new Exception("saveCard() failed with CardType=[ " + card.getType() + " ] data=[ " + card.getData() + " ]");
        }
    }

}
