/*
 * Supplies the rule engine's action helpers. The class holds lazily resolved collaborators, and
 * forRuleDateTime wraps them into a fresh Contextual for each evaluation, together with the rule's
 * time source and a map of goal traits and context. Contextual is the surface rules call to post
 * and remove UI content, schedule and send notifications, manage alarms, habits and circles, track
 * events, draw random values, and enter or leave campaigns. Nothing here does more than assemble
 * that object, and every action is carried out by what forRuleDateTime returns. The fields are
 * protected, so subclasses can reach the same collaborators.
 */
package co.sylavik.shared.ruleengine.namespaces;

import app.dailycheck.ReminderManager;
import app.dailycheck.RitualCreator;
import app.dailycheck.SkillManager;
import app.dailycheck.StartSkillGoalHelper;

import co.sylavik.shared.billing.BillingClient;
import co.sylavik.shared.feature.floatingasset.FloatingAssetHandler;
import co.sylavik.shared.notification.manager.PendingNotificationManager;
import co.sylavik.shared.operation.OperationQueue;
import co.sylavik.shared.ruleengine.DelayExpressionTranslator;
import co.sylavik.shared.ruleengine.context.RitualContext;
import co.sylavik.shared.ruleengine.context.SkillContext;
import co.sylavik.shared.ruleengine.context.LordeRenContext;
import co.sylavik.shared.util.JsonConverter;
import dagger.Lazy;

import app.circles2.JoinCircleHolder;

import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import analytics.AnalyticsTracker;

import app.alarm.ringtone.AlarmScreenHelper;
import app.analytics2.EventStats;
import app.deeplink3.DeeplinkLauncher;
import app.interstitial.CongratsScreenView;
import app.notifications2.NotificationScheduler;
import app.notifications2.RemoteNotificationScheduler;
import app.onboarding.SyncDependencies;
import app.random.PermutationStore;
import app.repository.RepositoryProvider;
import app.ritual.HabitFactory;
import app.ruleengine.CampaignObjectProvider;
import app.storage2.UiStorage;
import app.storage2.UserStorage;

import campaign.CampaignStorage;
import campaign.InteractionStorage;

import app.reminder.RandomReminderTimeProvider;
import ruletime.DateTimeSource;

/**
 * Building this class resolves nothing. Each field is a Dagger Lazy, whose get() builds its target
 * on the first call and returns that same instance afterwards, so a collaborator that no rule
 * touches is never created.
 */
public class DefaultNamespace {

    /**
     * Field names and types are paired exactly as declared here, for example purchaseManagerLazy
     * holds a BillingClient. Go by the type when tracing which collaborator a call reaches.
     */
    protected final Lazy<JsonConverter> jsonMapperLazy;

    protected final Lazy<CampaignObjectProvider> campaignProviderLazy;

    protected final Lazy<InteractionStorage> interactionStorageLazy;
    protected final Lazy<CampaignStorage> campaignStorageLazy;
    protected final Lazy<UiStorage> uiStorageLazy;
    protected final Lazy<UserStorage> userStorageLazy;
    /**
     * EventNamespace also reads an EventStats, for event counts and last times. When both classes
     * are given the same binding, events recorded through one are visible to the other.
     */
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

    /**
     * Same DelayExpressionTranslator type that the campaign, event and interaction namespaces use
     * for their delay checks.
     */
    protected final Lazy<DelayExpressionTranslator> ruleEngineHelper;

    protected final Lazy<AlarmScreenHelper> ritualDefaultValuesProvider;

    protected final Lazy<RandomReminderTimeProvider> randomReminderTimeProvider;

    protected final Lazy<HabitFactory> addTodoHabitUseCase;

    protected final Lazy<FloatingAssetHandler> floatingAssetHandlerLazy;

    /**
     * Every parameter has a distinct Lazy type, so swapping two arguments fails to compile instead
     * of wiring the wrong collaborator. The body only stores each holder and never calls get().
     */
    public DefaultNamespace(Lazy<JsonConverter> jsonMapperLazy,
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
                            Lazy<FloatingAssetHandler> floatingAssetHandlerLazy) {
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
        this.analytics = analytics;
        this.pendingNotificationManagerLazy = pendingNotificationManagerLazy;
        this.startLordeRenHelperLazy = startLordeRenHelperLazy;
        this.ritualEditManagerLazy = ritualEditManagerLazy;
        this.repositoriesLazy = repositoriesLazy;
        this.enableRemindersUseCaseLazy = enableRemindersUseCaseLazy;
        this.instantUIHandler = instantUIHandler;
        this.joinCircleSilentlyUseCase = joinCircleSilentlyUseCase;
        this.deeplinkLauncherLazy = deeplinkLauncherLazy;
        this.dailyRandomElementsProvider = dailyRandomElementsProvider;
        this.ruleEngineHelper = ruleEngineHelper;
        this.ritualDefaultValuesProvider = ritualDefaultValuesProvider;
        this.randomReminderTimeProvider = randomReminderTimeProvider;
        this.addTodoHabitUseCase = addTodoHabitUseCase;
        this.floatingAssetHandlerLazy = floatingAssetHandlerLazy;
    }


    /**
     * Returns a Contextual Helper
     *
     * @return the helper
     */
    public Contextual forRuleDateTime(
            final DateTimeSource ruleTimeSourceProvider,
            final Map<String, Object> goalTraitsAndContext) {
        // A new implementation object is built on every call, so the time source and the context
        // map belong to one evaluation. The Lazy holders, and so the collaborator instances they
        // yield, are shared by all of these objects. The two per-call values come first, followed
        // by the fields in the same order as this class's constructor parameters.
        return new DefaultNamespaceImpl(ruleTimeSourceProvider, goalTraitsAndContext, jsonMapperLazy,
                campaignProviderLazy,
                interactionStorageLazy,
                campaignStorageLazy,
                uiStorageLazy,
                userStorageLazy,
                eventCounterStorageLazy,
                notificationManagerLazy,
                remoteNotificationManagerLazy,
                skillManagerLazy,
                reminderManagerLazy,
                purchaseManagerLazy,
                operationPoolLazy,
                pendingNotificationManagerLazy,
                startLordeRenHelperLazy,
                ritualEditManagerLazy,
                repositoriesLazy,
                analytics,
                enableRemindersUseCaseLazy,
                instantUIHandler,
                joinCircleSilentlyUseCase,
                deeplinkLauncherLazy,
                dailyRandomElementsProvider,
                ruleEngineHelper,
                ritualDefaultValuesProvider,
                randomReminderTimeProvider,
                addTodoHabitUseCase,
                floatingAssetHandlerLazy);
    }

    /**
     * Every method here is carried out by the object that forRuleDateTime returns. Many methods
     * that take a JSONObject payload declare throws Exception, so a rule calling them must either
     * catch the failure or let it propagate.
     */
    public interface Contextual {

        /**
         * Declares throws Exception, so a rule posting an asset must handle failure.
         */
        void postFloatingAsset(JSONObject inter) throws Exception;

        //Interstitial Manager

        /**
         * Post a Inter to be displayed
         */
        void postInter(JSONObject inter) throws Exception;

        /**
         * Post a Inter to be displayed
         */
        void sendInter(JSONObject inter) throws Exception;

        /**
         * Post a Inter to be displayed
         */
        void postInter(JSONObject inter, boolean displayNow) throws Exception;

        /**
         * Post a Inter to be displayed
         */
        void sendInterstitial(JSONObject inter) throws Exception;


        /**
         * Removal takes only a campaign id, so an asset is removed by its campaign and not by the
         * payload that posted it.
         */
        void removeFloatingAsset(String campaignId);

        //Timed Offer

        void postTimedOffer(JSONObject timedOffer) throws Exception;

        /**
         * Unlike removeFloatingAsset, this takes no argument, so a rule cannot name which timed
         * offer to remove.
         */
        void removeTimedOffer();

        /**
         * The tooltip is described as JSON, and the call may throw any Exception.
         */
        void showTabTooltip(JSONObject tabTooltip) throws Exception;


        //Flat Card Manager

        void postMelviMex(JSONObject melviMex) throws Exception;

        /**
         * Takes no argument, like removeTimedOffer.
         */
        void removeMelviMex();

        /**
         * Removes the current journey cards without naming any of them.
         */
        void removeCurrentJourneyCards();


        void postCard(JSONObject journeyComponent) throws Exception;

        /**
         * Has the same JSON argument and throws clause as postCard; the two differ only in how the
         * implementation handles them.
         */
        void postCardIfNotExist(JSONObject journeyCardAdaptive) throws Exception;


        /**
         * Card removal has three scopes: all cards, every card of a given type string, or one card
         * by id.
         */
        void removeAllCards();

        void deleteCardWithType(String type);

        void deleteCardWithId(String id);

        //Alarms

        void enableRitualAlarm(RitualContext ritualContext);

        /**
         * enableReminders and deactivateAllAlarms take no argument. enableRitualAlarm and
         * deactivateAlarm each target one ritual context or one campaign id.
         */
        void enableReminders();

        void deactivateAllAlarms();

        void deactivateAlarm(String campaignId);

        /**
         * The tutorial show and hide calls form a pair with no arguments.
         */
        void displayRitualDetailsAlarmTutorial();

        void hideRitualDetailsAlarmTutorial();



        //Mail Manager
        void postMail(String triggerEvent);

        /**
         * This overload of postMail adds a map of custom attributes next to the trigger event.
         * Neither overload declares a checked exception.
         */
        void postMail(String triggerEvent, Map<String, Object> customAttributes);


        //RandomTime
        int getRandomReminderHour(DateTime instant);

        /**
         * The hour and the minute come from separate calls, each given the instant to work from.
         */
        int getRandomReminderMinute(DateTime instant);


        //SkillManager
        void unlockNextSkill();
        /**
         * Starting a goal takes a LordeRenContext, while dismissing skill cards takes a
         * SkillContext.
         */
        void startGoal(LordeRenContext lordeRenContext);
        void dismissSkillCards(SkillContext skillContext);
        /**
         * Adds a resources-track string to the plain dismissal overload.
         */
        void dismissSkillCards(SkillContext skillContext, String resourcesTrack);



        /**
         * Takes a plain title, description and integer priority rather than a context object.
         */
        void addTodoHabit(String title, String description, int priority);

        /**
         * Takes a RitualContext plus a string for where the call came from.
         */
        void addHabit(RitualContext ritual,String from);

        /**
         * Time and days are passed as strings, so their format is whatever the implementation
         * parses.
         */
        void createCustomRitual(String name, String time, String days);

        /**
         * The longer overload adds a color and an icon to the name, time and days.
         */
        void createCustomRitual(String name, String time, String days, String color, String icon);


        /**
         * trackEvent and trackEventOnce each come with and without a unique flag. Properties are
         * passed as varargs Objects, and these forms may throw any Exception.
         */
        void trackEvent(String eventName, Object... props) throws Exception;


        void trackEventOnce(String eventName, Object... props) throws Exception;

        void trackEvent(String eventName,boolean unique, Object... props) throws Exception;
        void trackEventOnce(String eventName,boolean unique, Object... props) throws Exception;

        /**
         * The JSONObject forms declare only JSONException, which is narrower than the Exception of
         * the varargs forms. The second one adds a force flag.
         */
        void trackEvent(JSONObject inter) throws JSONException;
        void trackEvent(JSONObject inter, boolean force) throws JSONException;


        /**
         * General helpers for rule scripts follow: logging, random picks from arrays, raw Lists
         * and int bounds, appending to an array, dropping an array's first element, permutations
         * of arrays and JSON arrays, and the size of a JSON array.
         */
        void print(Object log);
        Object pick(Object[] collection);
        Object pick(List collection);
        int pickInt(int bound);
        Object[] append(Object element, Object[] array);
        Object[] removeFirst(Object[] array);
        Object[] randomPermutation(Object[] array);
        JSONArray randomPermutation(JSONArray array);
        int jsonArraySize(JSONArray array);

        Object[][] permutations(Object[] array);

        /**
         * Takes a key, the candidate elements and how many elements to return for the day.
         */
        String[] dailyRandomElements(String key, String[] elements, int dailyElements);

        /**
         * Push notification methods overload on three axes: a local flag, a schedule given either
         * as an envelope string or as a DateTime, and an environment string. All of them may throw
         * any Exception.
         */
        void postPN(JSONObject pn) throws Exception;

        void postPN(JSONObject pn, boolean local) throws Exception;

        void sendPN(JSONObject pn) throws Exception;

        void sendPN(JSONObject pn, boolean local) throws Exception;

        void schedulePN(JSONObject pn, String envelope) throws Exception;

        void schedulePN(JSONObject pn, DateTime dateTime) throws Exception;

        void schedulePN(JSONObject pn, String envelope, boolean local) throws Exception;

        void schedulePN(JSONObject pn, DateTime dateTime, String environment) throws Exception;

        /**
         * Sits among the notification methods but takes a key and a variant count and returns an
         * int.
         */
        int assignVariant(String key, int countVariant);

        void schedulePN(JSONObject pn, String envelope, String environment) throws Exception;

        void schedulePN(JSONObject pn, String envelope, boolean local, String environment) throws Exception;

        void launchDeeplink(String schme);


        /**
         * Joining a circle takes a reference string and a userJoining flag.
         */
        void joinCircle(String reference, boolean userJoining) throws Exception;

        /**
         * Batch form of joinCircle, keyed by String with one Boolean per entry. It may throw any
         * Exception.
         */
        void joinCircles(Map<String, Boolean> circles) throws Exception;

        /**
         * Takes the ritual context and a count of times.
         */
        void updatePastRitualSuccessStat(RitualContext ritualContext, int numberOfTimes);

        /**
         * Takes a campaign id and declares no checked exception.
         */
        void forceDone(String campaignId);

        String encode(String input) throws Exception;

        /**
         * Has the same signature as CampaignNamespace.Contextual.since, so the check is also
         * reachable from this namespace.
         */
        boolean since(String id, String timelapse);

        /**
         * enterCampaign and exitCampaign both take a campaign id and may throw any Exception.
         */
        void exitCampaign(String campaignId) throws Exception;

        void enterCampaign(String campaignId) throws Exception;
    }
}
