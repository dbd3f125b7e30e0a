/*
 * Runs a step-based onboarding flow. It takes load requests and their parameters, loads an
 * onboarding definition from remote config or a local file, and walks its list of steps. Each step
 * is sent by its type string to a background task, and the user's answers go into profile
 * preferences together with analytics events. saveProfile is the entry point: it stores the
 * incoming parameters and schedules a delayed config fetch and a delayed onboarding apply, each on
 * its own cancellable token source. The state these tasks share (onboarding, steps, currentStep
 * and several flags) sits in public fields that the continuation objects read and write, since
 * each receives this. saveState and restoreState carry that state across re-creation, and
 * startDownload uses isJourneyDownloadRunning to keep journey downloads from overlapping.
 */
package onboarding4;

import app.ui.dialogs.TaskDispatcher;

import app.repository.RepositoryProvider;

import app.dailycheck.OnboardingProvider;

import app.config4.RemoteConfigStore;

import dravovio.sync.DravoVioSyncManager;

import analytics.Analytics;
import analytics.AnalyticsTracker;
import analytics.UserTraitsBuilder;

import app.storage2.BooleanProperty;
import app.storage2.UiStorage;
import app.storage2.BaseStorage;
import app.storage2.UserStorage;

import auth.UserAuthManager;

import app.onboarding.challenge.AlnoTraVerifier;
import app.onboarding.challenge.DataInitializer;
import app.onboarding.challenge.DownloadProgressTimer;
import app.onboarding.challenge.FirstDravoVioWriter;
import app.onboarding.challenge.OnboardingPreferences;
import app.onboarding.challenge.OnboardingStepFinder;

import app.sync.refresh.ConnectivityRefresher;
import app.onboarding.ProgressDependencies;
import app.onboarding.RemoteConfigDownloader;

import app.solnezo.notifications.SolneZoManager;
import feed.FeedId;
import dravovio.setup.InitializerFactory;
import app.analytics2.EventStats;
import app.challenge5.ChallengeChecker;
import app.random.ServiceBundle;
import content2.AnyScriptContentManager;
import app.datetime.NowSource;
import filestore.FileStore;
import app.transport.TransportBackend;
import app.language.BooleanObservable;
import app.language.NameListener;
import membership.MemberHolder;
import app.keyword.KeywordResolver;
import co.sylavik.app.billing.AndroidPurchaseManager;
import onboarding.prefetch.OnboardingPrefetcher;
import app.onboarding.SchedulerDependencies;
import text.StringUtils;
import org.joda.time.Chronology;
import org.joda.time.LocalTime;
import cancellation.CancellationTokenSource;
import tasks.Task;
import tasks.Continuation;
import tasks.ValueHolder;
import cancellation.CancellationToken;
import events.NotificationEvent;
import com.google.common.base.Predicate;
import com.github.rholder.retry.Retryer;
import com.github.rholder.retry.RetryerBuilder;
import com.github.rholder.retry.WaitStrategies;
import app.home.HomeActions;
import app.home.OnboardingTaskCallable;
import app.home.ScheduledAction;
import app.async.UseCaseContinuation;
import app.tasks3.TaskCallable;
import interest.InterestCallable;
import app.ritual4.RitualCallTask;
import app.ritual2.RitualCallable;
import app.dispatch3.CallbackAdapter;
import app.dispatch3.MultiModeAdapter;
import app.onboarding3.OnboardingTask;
import app.today.TodayPresenterAction;
import app.support3.DeepLinkResultContinuation;
import app.support3.BackgroundTask;
import app.support3.ResultMapper;
import app.analytics3.DispatchCallable;
import loaders.CircleLoader;
import app.tabs4.SettingsHandler;
import app.callbacks.Strings;
import mvp.View2;
import deeplink.PayDeepLink;
import reflect.FeatureFlags;
import sync.SyncMode;

import co.sylavik.app.deeplink.handler.DeeplinkFilterPredicate;
import co.sylavik.shared.Ln;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.data.Onboarding;
import co.sylavik.shared.data.OnboardingActionJump;
import co.sylavik.shared.data.OnboardingQuestion;
import co.sylavik.shared.data.OnboardingQuestionEmail;
import co.sylavik.shared.data.OnboardingQuestionHour;
import co.sylavik.shared.data.OnboardingQuestionIcon;
import co.sylavik.shared.data.OnboardingQuestionName;
import co.sylavik.shared.data.OnboardingStep;
import co.sylavik.shared.data.OnboardingStepActions;
import co.sylavik.shared.data.OnboardingStepBodyMeasurement;
import co.sylavik.shared.data.OnboardingStepDownload;
import co.sylavik.shared.data.OnboardingStepScript;
import co.sylavik.shared.data.OnboardingStepWebView;
import co.sylavik.shared.data.enums.OnboardingStepStatus;
import co.sylavik.shared.data.enums.RitualType;
import co.sylavik.shared.data.solvivex.OnboardingStepSolviVex;
import co.sylavik.shared.data.source.remote.ContentConfigHolder;
import co.sylavik.shared.data.source.remote.ContentConfigProvider;
import co.sylavik.shared.data.source.remote.RemoteServices;
import co.sylavik.shared.billing.BillingClient;
import co.sylavik.shared.billing.WebPlanRepository;
import co.sylavik.shared.manager.liveskilltrack.data.SolneZoStatus;
import co.sylavik.shared.manager.liveskilltrack.exception.MissingSolneZoConfigException;
import co.sylavik.shared.ruleengine.TriggeredEvent;
import co.sylavik.shared.util.RuntimeAssert;
import co.sylavik.shared.util.ScopedProvider;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableBiMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

/**
 * Implements the presenter hooks of OnboardingPresenter, so setter-style overrides below store
 * user answers rather than presenter properties, and several carry parameter names unrelated to
 * the value they store.
 */
public final class OnboardingPresenter2 extends OnboardingPresenter {
    /**
     * Passed as the first argument of the Ln calls in this class; the webview step's url-script
     * catch passes its own separate tag string instead.
     */
    private static final String LOG_TAG = "OnboardingPresenter";

    /**
     * Consulted by handleStep only when feature flags are disabled and no entry in stepHandlers
     * matches the step type; being empty, it skips nothing on its own.
     */
    public static final ImmutableList SKIPPED_STEP_TYPES;
    /**
     * Consulted by handleStep when feature flags are enabled; as the same empty list, no step is
     * skipped on that path.
     */
    public static final ImmutableList ALWAYS_SKIPPED_STEP_TYPES;

    static {
        SKIPPED_STEP_TYPES = ImmutableList.of();
        // Both constants refer to the one empty list instance, so the two skip checks give the
        // same answer for every type.
        ALWAYS_SKIPPED_STEP_TYPES = SKIPPED_STEP_TYPES;
    }

    /**
     * When true, saveProfile hands control to the view through CallbackAdapter and schedules
     * neither the config fetch nor the delayed apply.
     */
    public final boolean useLocalFile;
    public final OnboardingProvider userSettings;
    public final RepositoryProvider ruleEngine;
    public final RemoteConfigStore contentLoader;
    public final DravoVioSyncManager onboardingDownloader;
    public final UserStorage userProfile;
    public final UserAuthManager userSession;
    public final BooleanProperty conditionEvaluator;
    public final UiStorage remoteConfig;
    public final BooleanObservable deeplinkResolver;
    public final TransportBackend journeyRepository;
    public final DataInitializer solneZoRepository;
    public final InitializerFactory tracker;
    public final DownloadProgressTimer downloadTimer;
    public final AnalyticsTracker analytics;
    public final OnboardingPreferences downloadMonitor;

    /**
     * Null until saveProfile takes its remote branch; once set, a later saveProfile call is
     * treated as a repeat call that cancels the pending apply. It is never saved with the rest of
     * the state.
     */
    public CancellationTokenSource forcedLoadTrigger;
    /**
     * Cancelled at the start of each saveProfile call and recreated in the remote branch, so only
     * the newest delayed config fetch can still run.
     */
    public CancellationTokenSource rcFetchTrigger;

    /**
     * Created fresh on every attach and cancelled on detach; it stays null before the first
     * onViewAttached.
     */
    public CancellationTokenSource lifecycleTrigger;

    /**
     * Null until a load continuation stores a definition; fetchOnboardingIfNeeded and the
     * repeat-call check in saveProfile both test it.
     */
    public Onboarding onboarding;
    /**
     * Expected to be an element of steps; getCurrentStepIndex, clearAnswers and findJumpTarget all
     * locate it by indexOf and so rely on equals.
     */
    public OnboardingStep currentStep;
    /**
     * Set to true by startDownload before any async work, so a second call that arrives while the
     * first is in flight returns early.
     */
    public boolean isJourneyDownloadRunning;

    /**
     * Maps the "contract" type to a predicate that handleStep applies to the loaded onboarding
     * when feature flags are off; a true result skips that step.
     */
    public final ImmutableBiMap stepHandlers = ImmutableBiMap.of("contract", new DeeplinkFilterPredicate(this, 2));

    public final ConnectivityRefresher profileSource;
    public final ServiceBundle stepFlowRunner;
    public final FileStore taskScheduler;
    public final SolneZoManager solneZoService;
    public final AlnoTraVerifier stepSelector;
    public final ProgressDependencies sessionStore;
    public final ChallengeChecker purchaseOrchestrator;
    public final EventStats attributionStore;
    public final OnboardingStepFinder stepJumpResolver;
    /**
     * Wall-clock millis of the first saveProfile call; 0 until then, and compared against the
     * current time to size the apply delay and the repeat-call interval.
     */
    public long loadOnboardingFirstCallTime = 0L;
    /**
     * A duration in milliseconds, set through setCount; saveProfile subtracts the elapsed time
     * since the first call from it.
     */
    public int guaranteedOnboardingLoadingTime = 0;
    /**
     * Whole seconds between the first and a repeat saveProfile call; stays null until a repeat
     * call happens.
     */
    public Long timeBetweenFirstCallAndDeferredDeeplinkCall;
    public final ChallengeIntroPresenterImpl webViewStepProcessor;
    public final Feature feature;

    public final NameListener remoteContentStore;
    public final RemoteServices remoteDataSource;
    public final BillingClient billingDeeplinkResolver;
    public final AndroidPurchaseManager birthdayProvider;
    public final KeywordResolver rituals;
    public final FirstDravoVioWriter journeyTracker;
    public final AnyScriptContentManager timeProvider;
    public final NowSource clock;
    public final WebPlanRepository billingManager;
    public final RemoteConfigDownloader onboardingLoader;
    public final MemberHolder memberHolder;
    public final UserTraitsBuilder subscriptionManager;
    public final OnboardingPrefetcher contentConfigStore;
    /**
     * While true, needsEmailLogin always returns false.
     */
    public boolean isLoginScreenShownOrSkipped;
    public final SchedulerDependencies onboardingActionsHandler;

    /**
     * Ordered list the step index refers to; every index used by clearAnswers, findJumpTarget and
     * handleStep is a position in this list.
     */
    public List<OnboardingStep> steps = new ArrayList<>();

    /**
     * Set when a repeat saveProfile call cancels a pending apply; it drops the one-second config
     * fetch delay and is passed to fetchConfig.
     */
    public boolean isApplyOnboardingTaskHasBeenCancelledAtLeastOnce;
    /**
     * Read and written here only by saveState and restoreState.
     */
    public boolean isDownloadProgressIsShown;
    /**
     * Starts false and, within this class, changes only through restoreState.
     */
    public boolean isSkipDeeplinkCalledBeforeOnboardingFetch = false;

    /**
     * Only stores the collaborators; no token source is created here, so forcedLoadTrigger,
     * rcFetchTrigger and lifecycleTrigger all begin as null.
     */
    @SuppressWarnings("PMD.ExcessiveParameterList")
    public OnboardingPresenter2(boolean useLocalFile, OnboardingProvider userSettings, RepositoryProvider ruleEngine,
                                RemoteConfigStore contentLoader, DravoVioSyncManager onboardingDownloader,
                                UserStorage userProfile, UserAuthManager userSession,
                                BooleanProperty conditionEvaluator, UiStorage remoteConfig,
                                BooleanObservable deeplinkResolver, TransportBackend journeyRepository,
                                DataInitializer solneZoRepository, InitializerFactory tracker,
                                DownloadProgressTimer downloadTimer, AnalyticsTracker analytics,
                                OnboardingPreferences downloadMonitor, ServiceBundle stepFlowRunner,
                                FileStore taskScheduler, SolneZoManager solneZoService,
                                AlnoTraVerifier stepSelector, ProgressDependencies sessionStore,
                                ChallengeChecker purchaseOrchestrator, EventStats attributionStore,
                                OnboardingStepFinder stepJumpResolver,
                                ChallengeIntroPresenterImpl webViewStepProcessor,
                                Feature feature, NameListener remoteContentStore,
                                RemoteServices remoteDataSource, BillingClient billingDeeplinkResolver,
                                AndroidPurchaseManager birthdayProvider, KeywordResolver rituals,
                                FirstDravoVioWriter journeyTracker, AnyScriptContentManager timeProvider,
                                NowSource clock, ConnectivityRefresher profileSource,
                                WebPlanRepository billingManager, RemoteConfigDownloader onboardingLoader,
                                MemberHolder memberHolder, UserTraitsBuilder subscriptionManager,
                                OnboardingPrefetcher contentConfigStore,
                                SchedulerDependencies onboardingActionsHandler) {
        this.useLocalFile = useLocalFile;
        this.userSettings = userSettings;
        this.ruleEngine = ruleEngine;
        this.contentLoader = contentLoader;
        this.onboardingDownloader = onboardingDownloader;
        this.userProfile = userProfile;
        this.userSession = userSession;
        this.conditionEvaluator = conditionEvaluator;
        this.remoteConfig = remoteConfig;
        this.deeplinkResolver = deeplinkResolver;
        this.journeyRepository = journeyRepository;
        this.solneZoRepository = solneZoRepository;
        this.tracker = tracker;
        this.downloadTimer = downloadTimer;
        this.analytics = analytics;
        this.downloadMonitor = downloadMonitor;
        this.profileSource = profileSource;
        this.stepFlowRunner = stepFlowRunner;
        this.taskScheduler = taskScheduler;
        this.solneZoService = solneZoService;
        this.stepSelector = stepSelector;
        this.sessionStore = sessionStore;
        this.purchaseOrchestrator = purchaseOrchestrator;
        this.attributionStore = attributionStore;
        this.stepJumpResolver = stepJumpResolver;
        this.webViewStepProcessor = webViewStepProcessor;
        this.feature = feature;
        this.remoteContentStore = remoteContentStore;
        this.remoteDataSource = remoteDataSource;
        this.billingDeeplinkResolver = billingDeeplinkResolver;
        this.birthdayProvider = birthdayProvider;
        this.rituals = rituals;
        this.journeyTracker = journeyTracker;
        this.timeProvider = timeProvider;
        this.clock = clock;
        this.billingManager = billingManager;
        this.onboardingLoader = onboardingLoader;
        this.memberHolder = memberHolder;
        this.subscriptionManager = subscriptionManager;
        this.contentConfigStore = contentConfigStore;
        this.onboardingActionsHandler = onboardingActionsHandler;
    }

    /**
     * A null step id becomes an empty string, while the script name is passed through as it is.
     */
    public static Analytics.EventProperties buildScriptProperties(OnboardingStepScript script) {
        return new Analytics.EventProperties(
                "Id", StringUtils.nullToEmpty(script.getStepId()),
                "Name", script.getScriptName());
    }

    @Override
    public final Map<String, Object> saveState() {
        // The keys must match the ones restoreState reads; renaming a key on one side makes that
        // field keep its current value on restore. Object values such as the steps list go into
        // the map as references.
        Map<String, Object> state = new HashMap<>();
        state.put("onboarding", onboarding);
        state.put("currentStep", currentStep);
        state.put("isJourneyDownloadRunning", isJourneyDownloadRunning);
        state.put("loadOnboardingFirstCallTime", loadOnboardingFirstCallTime);
        state.put("guaranteedOnboardingLoadingTime", guaranteedOnboardingLoadingTime);
        state.put("timeBetweenFirstCallAndDeferredDeeplinkCall",
                timeBetweenFirstCallAndDeferredDeeplinkCall);
        state.put("isLoginScreenShownOrSkipped", isLoginScreenShownOrSkipped);
        state.put("steps", steps);
        state.put("isApplyOnboardingTaskHasBeenCancelledAtLeastOnce",
                isApplyOnboardingTaskHasBeenCancelledAtLeastOnce);
        state.put("isDownloadProgressIsShown", isDownloadProgressIsShown);
        state.put("isSkipDeeplinkCalledBeforeOnboardingFetch",
                isSkipDeeplinkCalledBeforeOnboardingFetch);
        return state;
    }

    /**
     * Each entry is applied only when its value is an instance of the expected wrapper type, so a
     * missing key, a null or a value of another type leaves the field unchanged. For example, an
     * Integer stored under "loadOnboardingFirstCallTime" fails the Long check and is ignored.
     */
    @Override
    public final void restoreState(HashMap state) {
        Class<Onboarding> onboardingClass = Onboarding.class;
        Object onboardingObj = state.get("onboarding");
        if (onboardingClass.isInstance(onboardingObj)) {
            this.onboarding = onboardingClass.cast(onboardingObj);
        }

        Class<OnboardingStep> currentStepClass = OnboardingStep.class;
        Object currentStepObj = state.get("currentStep");
        if (currentStepClass.isInstance(currentStepObj)) {
            this.currentStep = currentStepClass.cast(currentStepObj);
        }

        Class<Boolean> isJourneyDownloadRunningClass = Boolean.class;
        Object isJourneyDownloadRunningObj = state.get("isJourneyDownloadRunning");
        if (isJourneyDownloadRunningClass.isInstance(isJourneyDownloadRunningObj)) {
            this.isJourneyDownloadRunning = isJourneyDownloadRunningClass.cast(isJourneyDownloadRunningObj);
        }

        Class<Long> loadOnboardingFirstCallTimeClass = Long.class;
        Object loadOnboardingFirstCallTimeObj = state.get("loadOnboardingFirstCallTime");
        if (loadOnboardingFirstCallTimeClass.isInstance(loadOnboardingFirstCallTimeObj)) {
            this.loadOnboardingFirstCallTime = loadOnboardingFirstCallTimeClass.cast(loadOnboardingFirstCallTimeObj);
        }

        Class<Integer> guaranteedOnboardingLoadingTimeClass = Integer.class;
        Object guaranteedOnboardingLoadingTimeObj = state.get("guaranteedOnboardingLoadingTime");
        if (guaranteedOnboardingLoadingTimeClass.isInstance(guaranteedOnboardingLoadingTimeObj)) {
            this.guaranteedOnboardingLoadingTime = guaranteedOnboardingLoadingTimeClass.cast(guaranteedOnboardingLoadingTimeObj);
        }

        Class<Long> timeBetweenFirstCallAndDeferredDeeplinkCallClass = Long.class;
        Object timeBetweenFirstCallAndDeferredDeeplinkCallObj = state.get("timeBetweenFirstCallAndDeferredDeeplinkCall");
        if (timeBetweenFirstCallAndDeferredDeeplinkCallClass.isInstance(timeBetweenFirstCallAndDeferredDeeplinkCallObj)) {
            this.timeBetweenFirstCallAndDeferredDeeplinkCall = timeBetweenFirstCallAndDeferredDeeplinkCallClass.cast(timeBetweenFirstCallAndDeferredDeeplinkCallObj);
        }

        Class<Boolean> isLoginScreenShownOrSkippedClass = Boolean.class;
        Object isLoginScreenShownOrSkippedObj = state.get("isLoginScreenShownOrSkipped");
        if (isLoginScreenShownOrSkippedClass.isInstance(isLoginScreenShownOrSkippedObj)) {
            this.isLoginScreenShownOrSkipped = isLoginScreenShownOrSkippedClass.cast(isLoginScreenShownOrSkippedObj);
        }

        // The raw List check accepts any list, so its elements are not checked to be
        // OnboardingStep before they become the step list.
        Class<List> stepsClass = List.class;
        Object stepsObj = state.get("steps");
        if (stepsClass.isInstance(stepsObj)) {
            this.steps = stepsClass.cast(stepsObj);
        }

        Class<Boolean> isApplyOnboardingTaskHasBeenCancelledAtLeastOnceClass = Boolean.class;
        Object isApplyOnboardingTaskHasBeenCancelledAtLeastOnceObj = state.get("isApplyOnboardingTaskHasBeenCancelledAtLeastOnce");
        if (isApplyOnboardingTaskHasBeenCancelledAtLeastOnceClass.isInstance(isApplyOnboardingTaskHasBeenCancelledAtLeastOnceObj)) {
            this.isApplyOnboardingTaskHasBeenCancelledAtLeastOnce = isApplyOnboardingTaskHasBeenCancelledAtLeastOnceClass.cast(isApplyOnboardingTaskHasBeenCancelledAtLeastOnceObj);
        }

        Class<Boolean> isDownloadProgressIsShownClass = Boolean.class;
        Object isDownloadProgressIsShownObj = state.get("isDownloadProgressIsShown");
        if (isDownloadProgressIsShownClass.isInstance(isDownloadProgressIsShownObj)) {
            this.isDownloadProgressIsShown = isDownloadProgressIsShownClass.cast(isDownloadProgressIsShownObj);
        }

        Class<Boolean> isSkipDeeplinkCalledBeforeOnboardingFetchClass = Boolean.class;
        Object isSkipDeeplinkCalledBeforeOnboardingFetchObj = state.get("isSkipDeeplinkCalledBeforeOnboardingFetch");
        if (isSkipDeeplinkCalledBeforeOnboardingFetchClass.isInstance(isSkipDeeplinkCalledBeforeOnboardingFetchObj)) {
            this.isSkipDeeplinkCalledBeforeOnboardingFetch = isSkipDeeplinkCalledBeforeOnboardingFetchClass.cast(isSkipDeeplinkCalledBeforeOnboardingFetchObj);
        }

    }

    @Override
    public final void onViewAttached(OnboardingView view) {
        // The cast throws ClassCastException for a view that is not a View2, before the token
        // source is replaced.
        View2 onboardingView = (View2) view;
        // Any earlier source is replaced without being cancelled.
        this.lifecycleTrigger = new CancellationTokenSource();
    }

    @Override
    public final void onViewDetached(OnboardingView view) {
        // The same View2 cast applies; when no attach came before, the field cancelled next is
        // still null.
        View2 onboardingView = (View2) view;
        // Requires onRegister to have run first, since lifecycleTrigger is only created there.
        // Each attach creates a fresh buffer, and detaching fires it.
        this.lifecycleTrigger.cancel();
    }

    @Override
    public final void setProgress(int age) {
        // Birth year is the clock's current year minus the age, so an age of 30 stores the current
        // year minus 30 whether or not the birthday has passed this year.
        int birthYear = clock.now().year().get() - age;
        userProfile.preferences.putInt("birthyear", birthYear);
    }

    @Override
    public final void setDate(DateTime birthday) {
        // Joda's DateTime.toString gives ISO-8601 text with time and offset, so the stored value
        // is more than a calendar date.
        String dateStr = birthday.toString();
        userProfile.preferences.putString("birthday", dateStr);
    }

    @Override
    public final void setAnswerScore(String key, double value) {
        // The value goes under whatever key the caller passes, but the tracked event name is fixed
        // whatever that key is.
        userProfile.preferences.putDouble(key, value);
        analytics.trackNamedEvent("Filled Current Weight");
    }

    @Override
    public final void setAnswer(String name) {
        // A null name is stored as an empty display name.
        userProfile.setDisplayName(StringUtils.nullToEmpty(name));
    }

    @Override
    public final void setTitle(String email) {
        userProfile.preferences.putString("user_mail", email);
    }

    @Override
    public final void setCount(int onboardingLoadingTime) {
        // Taken as milliseconds, because saveProfile subtracts a millisecond duration from it.
        guaranteedOnboardingLoadingTime = onboardingLoadingTime;
    }

    @Override
    public final void setWeight(double heightCm) {
        // Despite the method name, the value is stored under "height" and reported as a height
        // event.
        userProfile.preferences.putDouble("height", heightCm);
        analytics.trackNamedEvent("Filled Height Onboarding");
    }

    @Override
    public final void setQuestionIcon(OnboardingQuestionIcon question, OnboardingQuestion.ButtonKind buttonKind) {
        String value;
        // Only the positive and negative button kinds map to a value; any other kind leaves value
        // null.
        if (buttonKind == OnboardingQuestion.ButtonKind.POSITIVE) {
            value = question.getPositiveValue();
        } else if (buttonKind == OnboardingQuestion.ButtonKind.NEGATIVE) {
            value = question.getNegativeValue();
        } else {
            value = null;
        }

        // Empty or missing values save nothing, so a question with no value configured for the
        // pressed button leaves storage untouched.
        if (StringUtils.isNotEmpty(value)) {
            userProfile.saveOnboardingQuestion(value, question.getKey());
        }
    }

    @Override
    public final void saveChoice(String key, String value) {
        // Stores through saveOnboardingQuestion, whereas saveAnswers uses
        // saveOnboardingQuestionValue.
        userProfile.saveOnboardingQuestion(key, value);
    }

    @Override
    public final void saveAnswers(String key, String value) {
        userProfile.saveOnboardingQuestionValue(key, value);
    }

    @Override
    public final void clearAnswers() {
        // Moves back one step without touching stored answers. Nothing happens with no current
        // step, at index 0 (0 - 1 is -1), or when currentStep is not in steps (indexOf gives -1,
        // so -2). From index 3 the current step becomes steps.get(2).
        if (currentStep != null && getCurrentStepIndex() - 1 >= 0) {
            currentStep = steps.get(getCurrentStepIndex() - 1);
        }
    }

    @Override
    public final void setGoal(int hourOfDay, int minuteOfHour, RitualType ritualType, int weekendOffsetMinutes) {
        UserStorage profile = userProfile;
        String ritualName = ritualType.toString();
        // Keys the stored time to the ritual through its toString value.
        profile.preferences.putString("onboardingTargetRitual", ritualName);
        BaseStorage preferences = profile.preferences;
        preferences.putInt("onboardingHour", hourOfDay);
        preferences.putInt("onboardingMinute", minuteOfHour);
        // An offset of -1 means no weekend time; the weekend keys then keep whatever values they
        // already held.
        if (weekendOffsetMinutes != -1) {
            // Weekend time is the weekday time shifted by the given number of minutes
            LocalTime time = new LocalTime(hourOfDay, minuteOfHour);
            long localMillis = time.getMillisOfDay();
            Chronology chronology = time.getChronology();
            LocalTime shiftedTime;
            if (weekendOffsetMinutes == 0) {
                shiftedTime = time;
            } else {
                // Adding minutes to the millis-of-day and building a LocalTime from the result
                // wraps past midnight. For example, 22:30 plus 120 minutes is 88,200,000 ms, read
                // back as 00:30, giving weekend hour 0 and minute 30.
                shiftedTime = new LocalTime(chronology.minutes().add(localMillis, weekendOffsetMinutes), chronology);
            }
            int weekendHour = shiftedTime.getChronology().hourOfDay().get(shiftedTime.getMillisOfDay());
            if (weekendOffsetMinutes != 0) {
                // Reassigns time to the same shifted value, so the weekend minute comes from the
                // same shifted time as the weekend hour.
                time = new LocalTime(chronology.minutes().add(localMillis, weekendOffsetMinutes), chronology);
            }
            int weekendMinute = time.getChronology().minuteOfHour().get(time.getMillisOfDay());
            preferences.putInt("onboardingHourWeekend", weekendHour);
            preferences.putInt("onboardingMinuteWeekend", weekendMinute);
        }
    }

    @Override
    public final void setRating(double weightKg) {
        // Despite the method name, this stores "weight" and reports a weight event.
        userProfile.preferences.putDouble("weight", weightKg);
        analytics.trackNamedEvent("Filled Weight Onboarding");
    }

    @Override
    public final void setIconForQuestion(OnboardingQuestionIcon question, OnboardingQuestion.ButtonKind buttonKind) {
        // Questions without a key produce no event at all.
        if (StringUtils.isEmpty(question.getKey())) {
            return;
        }
        Analytics.EventProperties eventProperties = new Analytics.EventProperties("Screen", getScreenName(),
                "Id", question.getKey());
        // Other button kinds send the event without a "Value" property.
        if (buttonKind == OnboardingQuestion.ButtonKind.POSITIVE) {
            eventProperties.put("Value", question.getPositiveValue());
        } else if (buttonKind == OnboardingQuestion.ButtonKind.NEGATIVE) {
            eventProperties.put("Value", question.getNegativeValue());
        }
        analytics.trackEventLogged("Fill Question Onboarding", eventProperties);
    }

    @Override
    public final void trackQuestionFilled(OnboardingQuestion question) {
        // Only the name, email and hour question types are reported; any other type sends nothing.
        if (question instanceof OnboardingQuestionName) {
            analytics.trackEventLogged("Fill Name Onboarding",
                    new Analytics.EventProperties("Screen", getScreenName()));
        } else if (question instanceof OnboardingQuestionEmail) {
            analytics.trackEventLogged("Fill Email Onboarding",
                    new Analytics.EventProperties("Screen", getScreenName(), "shouldSendEmails",
                            Boolean.valueOf(userProfile.preferences.getBoolean("shouldSendEmails", true))));
        } else if (question instanceof OnboardingQuestionHour) {
            analytics.trackEventLogged("Fill Details Onboarding",
                    new Analytics.EventProperties("Screen", getScreenName(), "shouldSendEmails",
                            Boolean.valueOf(userProfile.preferences.getBoolean("shouldSendEmails", true))));
        }
    }

    public final Task<NotificationEvent> fetchOnboardingIfNeeded() {
        Task initTask = Task.forResult(null);
        // Work is done only while no onboarding is loaded; otherwise an already completed task is
        // returned. The forced config fetch is added only when neither remote config store has
        // been fetched yet.
        if (onboarding == null) {
            // This flag is written by saveProfile from its isForced argument.
            if (userSettings.preferences.getBoolean("Onboarding", "forceLoading")) {
                RemoteConfigDownloader loader = onboardingLoader;
                // A last fetch time of zero or less is taken to mean that store has never been
                // fetched.
                if (loader.configClient.flagsLazy.get().getLastFetchTime() <= 0L
                        && loader.configClient.ritualConfigLazy.get().getLastFetchTime() <= 0L) {
                    initTask = loader.fetchConfig(isApplyOnboardingTaskHasBeenCancelledAtLeastOnce);
                    // The tracking call is started but not chained, so the load chain below
                    // neither waits for it nor sees its failure.
                    Task.call(new OnboardingTrackingCallable(this, 1), Task.BACKGROUND_EXECUTOR, null);
                }
            }

            // OnboardingLoader runs only if the start task succeeded. The next continuation runs
            // on the background executor whatever that outcome was, and
            // OnboardingStartContinuation runs only if that one succeeded.
            initTask = initTask
                    .onSuccessTask(new OnboardingLoader(this, 2))
                    .continueWithTask(new OnboardingLoadContinuation(this, 1), Task.BACKGROUND_EXECUTOR, null)
                    .onSuccess(new OnboardingStartContinuation(this, 1));
        }

        return initTask;
    }

    /**
     * True unless the status is upcoming or CLOSED; a missing config gives false instead of an
     * exception, so callers can use this as a plain check.
     */
    public final boolean canStartSolneZo(FeedId solneZoId) {
        try {
            SolneZoStatus status = solneZoService.getStatusFor(solneZoId);
            return !status.isUpcoming() && status != SolneZoStatus.CLOSED;
        } catch (MissingSolneZoConfigException e) {
            Ln.d(LOG_TAG, e, "Can't start live challenge: config is missing");
            return false;
        }
    }

    public final Analytics.EventProperties buildWebViewProperties(OnboardingStepWebView step) {
        // The raw button link is still reported under "Action"; only "Value" gets the formatted
        // plan alias.
        String url = step.getFloatingButtonDeepLink();
        // The link is checked with parse and then parsed again with parseOrThrow; an exception
        // from parseOrThrow or formatAlias turns Value into "N/A", the same as a link that is not
        // a Pay link.
        if (PayDeepLink.parse(url).isPresent()) {
            try {
                String planAlias = PayDeepLink.parseOrThrow(url).productAliasOrId;
                url = billingDeeplinkResolver.formatAlias(planAlias);
            } catch (Exception error) {
                Ln.wtf(LOG_TAG, "Invalid Pay deep link in Onboarding WebView step: %s",
                        url);
                url = "N/A";
            }
        } else {
            url = "N/A";
        }
        return new Analytics.EventProperties(
                "Id", StringUtils.nullToEmpty(step.getStepId()),
                "SourceContent", step.getUrl(),
                "Type", step.getWebEngine(),
                "Source", StringUtils.nullToEmpty(step.getModule()),
                "ActionText", step.getFloatingButtonText(),
                "Action", step.getFloatingButtonDeepLink(),
                "Value", url
        );
    }

    /**
     * Returns -1 when currentStep is null or not in steps, and callers such as setSavedStepIndex
     * receive that -1 unchanged.
     */
    public final int getCurrentStepIndex() {
        return steps.indexOf(currentStep);
    }

    /**
     * The parameter shadows the field, so the step passed in, not this.currentStep, sets where the
     * search starts.
     */
    public final Optional<OnboardingStep> findJumpTarget(OnboardingStepActions actions, OnboardingStep currentStep) {
        ScriptOrContractStepAction scriptOrContractStepAction = new ScriptOrContractStepAction(this, currentStep, 0);
        Optional action = OnboardingStepFinder.findJumpAction(actions, scriptOrContractStepAction);
        if (action.isPresent()) {
            String targetType = ((OnboardingActionJump) action.get()).getTo();
            // A null or absent current step (indexOf gives -1, clamped to 0) searches the whole
            // list. With 6 steps and the current one at index 2, only indices 2 to 5 are searched,
            // so a target at index 1 is never found.
            int fromIndex = currentStep != null ? Math.max(steps.indexOf(currentStep), 0) : 0;
            Optional jumpStep = OnboardingStepFinder.findStep(
                    null, targetType, steps.subList(fromIndex, steps.size()));
            if (jumpStep.isPresent()) {
                OnboardingStep step = (OnboardingStep) jumpStep.get();
                // The searched sublist starts at the current step itself, so a match with the same
                // step id is refused instead of returned.
                if (currentStep != null && step.getStepId().equals(currentStep.getStepId())) {
                    Ln.wtf(LOG_TAG, "Cannot jump to the same step with id %s", targetType);
                } else {
                    Ln.i(LOG_TAG, "Jumping to step: %s", step);
                    return Optional.of(step);
                }
            } else {
                Ln.wtf(LOG_TAG, "Cannot find step with id %s", targetType);
            }
        }
        return Optional.empty();
    }

    /**
     * Decides whether to skip the step, then stores its index and starts the background work for
     * its type; each case only starts tasks and returns.
     */
    public final void handleStep(OnboardingStep step, boolean readyForNextStep) {
        Ln.i(LOG_TAG, "Handling onboarding step: %s", step);

        // init must run before enabled is read, otherwise the flag may not yet hold its configured
        // value.
        FeatureFlags.init();
        boolean skipStep;
        if (FeatureFlags.enabled) {
            skipStep = ALWAYS_SKIPPED_STEP_TYPES.contains(step.getType());
        } else {
            String type = step.getType();
            ImmutableBiMap handlers = stepHandlers;
            // With flags off, a type that has a handler is decided by its predicate on the loaded
            // onboarding, and any other type by SKIPPED_STEP_TYPES.
            skipStep = handlers.containsKey(type)
                    ? ((Predicate) handlers.get(step.getType())).apply(onboarding)
                    : SKIPPED_STEP_TYPES.contains(step.getType());
        }

        if (skipStep) {
            Ln.i(LOG_TAG, "Ignoring onboarding step: %s", step);
            // A skipped step is completed at once through trackStart, and its index is not saved.
            trackStart();
            return;
        }

        // Saved before the switch, so even an unknown type that throws below has already stored
        // its index, which is -1 if currentStep is not in steps.
        downloadMonitor.setSavedStepIndex(getCurrentStepIndex());

        switch (step.getType()) {
            case "questions":
                Task.call(new ScheduledAction(this, step, readyForNextStep, 1), Task.BACKGROUND_EXECUTOR, null);
                break;

            case "stepScript":
                Task.call(new OnboardingWritingCallable(this, step, 1), Task.BACKGROUND_EXECUTOR, null);
                break;

            // journey and superpowers start the same TaskCallable on the first DravoVio id and
            // differ only in the continuation run after it succeeds.
            case "journey": {
                String dravoVioId = userProfile.getFirstDravoVioId();
                Task.callInBackground(new TaskCallable(27, solneZoRepository, dravoVioId)).onSuccess(
                        new OnboardingLoader(this, 3),
                        Task.BACKGROUND_EXECUTOR,
                        null
                );
                break;
            }

            case "superpowers": {
                String dravoVioId = userProfile.getFirstDravoVioId();
                Task.callInBackground(new TaskCallable(27, solneZoRepository, dravoVioId))
                        .onSuccess(new UseCaseContinuation(27, this, step), Task.BACKGROUND_EXECUTOR, null);
                break;
            }

            // goalChoice and journey_plan share OnboardingInterstitialCallable and differ only in
            // its integer argument, 0 versus 1; several other types pair up the same way.
            case "goalChoice":
                Task.call(new OnboardingInterstitialCallable(this, step, readyForNextStep, 0), Task.BACKGROUND_EXECUTOR, null);
                break;

            case "journey_plan":
                Task.call(new OnboardingInterstitialCallable(this, step, readyForNextStep, 1), Task.BACKGROUND_EXECUTOR, null);
                break;

            case "alljourneys":
                Task.call(new OnboardingAllJourneysCallable(this, step, 1), Task.BACKGROUND_EXECUTOR, null);
                break;

            case "contract":
                Task.call(new OnboardingWritingCallable(this, step, 0), Task.BACKGROUND_EXECUTOR, null);
                break;

            case "goalMultiChoice":
                Task.call(new OnboardingChallengeCallable(this, step, 1), Task.BACKGROUND_EXECUTOR, null);
                break;

            case "end":
                Task.call(new OnboardingDownloadCallable(this, step, readyForNextStep, 1), Task.BACKGROUND_EXECUTOR, null);
                break;

            case "goal":
                // Each later stage runs only if the one before it succeeded, and the last stage
                // runs on the background executor.
                Task.callInBackground(new BackgroundTask(solneZoRepository, 27))
                        .onSuccess(new OnboardingLoadContinuation(this, 3))
                        .onSuccessTask(new OnboardingStartContinuation(this, 2))
                        .onSuccess(new TodayPresenterAction(7, this, step), Task.BACKGROUND_EXECUTOR, null);
                break;

            case "solvivex": {
                // A step typed "solvivex" must be an OnboardingStepSolviVex, otherwise the cast
                // throws; bodyMeasurements and webview steps carry the same requirement.
                OnboardingStepSolviVex solviVexStep = (OnboardingStepSolviVex) step;
                Task.callInBackground(new InterestCallable(14, memberHolder, solviVexStep))
                        .doOnSuccess(new SolviVexCallback(this)::onResult);
                break;
            }

            case "video":
                Task.call(new OnboardingAllJourneysCallable(this, step, 0), Task.BACKGROUND_EXECUTOR, null);
                break;

            case "interstitial":
                Task.call(new OnboardingChallengeCallable(this, step, 3), Task.BACKGROUND_EXECUTOR, null);
                break;

            case "bodyMeasurements":
                Task.call(new OnboardingTaskCallable(6, this,
                        (OnboardingStepBodyMeasurement) step), Task.BACKGROUND_EXECUTOR, null);
                break;

            case "webview": {
                OnboardingStepWebView webViewStep = (OnboardingStepWebView) step;
                ChallengeIntroPresenterImpl processor = webViewStepProcessor;
                // The URL script is evaluated through the step processor's rule engine. A non-null
                // result replaces the step's URL, while an exception or a non-String result (whose
                // cast also lands in the catch) keeps the original step, and processing continues.
                if (webViewStep.getUrlScript() != null) {
                    try {
                        Object url = processor.ruleEngine.evaluateToObject(webViewStep.getUrlScript(), TriggeredEvent.BLANK);
                        if (url != null) {
                            webViewStep = webViewStep.copyWithUrl((String) url);
                        }
                    } catch (Exception e) {
                        Ln.wtf("StepBasedFlowRuleEngineWrapper", e,
                                String.format("Failed to execute url script in web view onboarding step: [%1s]",
                                        webViewStep.getUrlScript()));
                    }
                }
                Task.call(new RitualCallTask(9, this, webViewStep), Task.BACKGROUND_EXECUTOR, null);
                break;
            }

            case "notifications":
                Task.call(new OnboardingDownloadCallable(this, step, readyForNextStep, 0), Task.BACKGROUND_EXECUTOR, null);
                break;

            case "challenge": {
                // One holder is shared by the continuation and the final action, so the final
                // action can read what the continuation stored.
                ValueHolder challengeCapture = new ValueHolder<>();
                Task.callInBackground(new OnboardingChallengeCallable(this, step, 0))
                        .continueWith(new OnboardingContinuation(1, this, challengeCapture), Task.IMMEDIATE_EXECUTOR)
                        .onSuccess(new TodayPresenterAction(6, this, challengeCapture),
                                Task.BACKGROUND_EXECUTOR, null);
                break;
            }

            case "download":
                // The continuation runs whether or not DispatchCallable succeeded, so the step
                // proceeds even after a failed dispatch.
                Task.callInBackground(new DispatchCallable(solneZoRepository, 24))
                        .continueWith(new OnboardingContinuation(0, this, step),
                                Task.BACKGROUND_EXECUTOR);
                break;

            case "writing":
                Task.call(new OnboardingChallengeCallable(this, step, 2), Task.BACKGROUND_EXECUTOR, null);
                break;

            case "createProfile":
                Task.call(new RitualCallTask(10, this, step), Task.BACKGROUND_EXECUTOR, null);
                break;

            default:
                // A type string not listed above fails loudly instead of stalling the flow.
                throw new IllegalStateException("Unhandled step value " + step);
        }
    }

    public final void loadNextStep(OnboardingStepStatus progressState) {
        Ln.i(LOG_TAG, "Loading next step. Current: %s", currentStep);
        // Nothing is returned, so callers cannot wait for the next step or see its failure.
        Task.callInBackground(new OnboardingTaskCallable(5, this, progressState));
    }

    public final void prepareJourney() {
        // Requires a loaded onboarding; with onboarding still null this call throws
        // NullPointerException.
        String dravoVioId = onboarding.getJourneyId();
        journeyTracker.saveFirstDravoVioId(dravoVioId);
        ContentConfigHolder remoteSource = userSettings.remoteSource;
        // Removing the stored content config and installing a new lazy provider makes the next
        // read rebuild the config; both happen before the background load starts.
        remoteSource.storage.remove("key_content_config");
        remoteSource.configCache = ScopedProvider.asLazy(new ContentConfigProvider(remoteSource));
        // Cancels the download timer's event source, which also reaches any work already scheduled
        // on that source's token.
        downloadTimer.getEventBuffer().cancel();
        // Both later stages are attached with continueWith, so each runs whether or not the
        // previous one failed.
        Task.callInBackground(new CircleLoader(solneZoRepository, 28))
                .continueWith(new OnboardingLoadContinuation(this, 4), Task.IMMEDIATE_EXECUTOR)
                .continueWith(new OnboardingStartContinuation(this, 3), Task.BACKGROUND_EXECUTOR);
    }

    public final boolean needsEmailLogin() {
        String userEmail = userSettings.preferences.getString("Onboarding", "email", null);
        String email = userSession.getAuthSource();
        // Counts as a change only when both emails are non-empty and differ; if either is empty
        // this is false.
        boolean authEmailChanged = StringUtils.isNotEmpty(email) && StringUtils.isNotEmpty(userEmail) ? !userEmail.equals(email) : false;
        // Example: stored email "a@x", auth source "b@x", authenticated and login not yet shown
        // gives true. With no stored onboarding email the result is always false.
        return StringUtils.isNotEmpty(userEmail) && !isLoginScreenShownOrSkipped && (!userSession.isAuthenticated() || authEmailChanged);
    }

    public final Task<NotificationEvent> startDownload() {
        // An already running download, or a loading step reported by downloadMonitor, returns a
        // completed null task and starts nothing.
        if (isJourneyDownloadRunning || downloadMonitor.isLoadingStep()) {
            Ln.i(LOG_TAG, "Download already started");
            return Task.forResult(null);
        }

        Ln.i(LOG_TAG, "Starting download");

        if (currentStep instanceof OnboardingStepDownload) {
            // Only download steps show progress and start the timer; other step types go straight
            // to the sync below.
            runOnView(new MultiModeAdapter(21));

            OnboardingStepDownload step = (OnboardingStepDownload) currentStep;

            // The first argument is false only when the download step is the first step, at index
            // 0.
            downloadTimer.start(getCurrentStepIndex() != 0,
                    step.getMinimumWaitTime(),
                    step.getMaximumWaitTime());

            CancellationToken timerToken = downloadTimer.getEventBuffer().getToken();

            // The 100 ms delay shares the timer's token, so cancelling the timer before it fires
            // also cancels the follow-up continuation.
            Task.delay(100L, timerToken)
                    .continueWith(new OnboardingContinuation(2, this, timerToken), Task.BACKGROUND_EXECUTOR);
        }

        String dravoVioId = userProfile.getFirstDravoVioId();
        RuntimeAssert.assertFalse(isJourneyDownloadRunning, "Started download before the previous one finished");
        ValueHolder verifyTask = new ValueHolder<>();

        // The holder starts at 1 and is shared by the stop strategy and the retry listener.
        verifyTask.set(1);
        // Set before any task is started, so a second call made during this one takes the early
        // return.
        isJourneyDownloadRunning = true;

        // Retry the skill track sync every 2 seconds (2000 ms) after any exception, until the stop
        // strategy (retryAction) ends the retries
        TimeUnit unit = TimeUnit.SECONDS;
        HomeActions retryAction = new HomeActions(4, this, verifyTask);
        Retryer retryPolicy = RetryerBuilder.newBuilder()
                .retryIfException()
                .withWaitStrategy(WaitStrategies.fixedWait(2L, unit))
                .withStopStrategy(retryAction)
                .withRetryListener(new DravoVioSyncRetry(verifyTask, dravoVioId))
                .build();

        // These three holders are passed to both RitualCallable and OnboardingContentDownloader,
        // so the two share whatever values get stored in them.
        ValueHolder journeyResult = new ValueHolder<>();
        ValueHolder contentResult = new ValueHolder<>();
        ValueHolder syncResult = new ValueHolder<>();

        Task downloadTask = Task.callInBackground(
                new RitualCallable(this, syncResult, journeyResult, contentResult, 2));

        // The same token goes to the downloader and to both token-taking continuations, so
        // cancelling that source affects every stage.
        CancellationToken downloadToken = downloadTimer.getEventBuffer().getToken();
        OnboardingContentDownloader contentDownloader = new OnboardingContentDownloader(
                this,
                syncResult,
                journeyResult,
                contentResult,
                downloadToken,
                dravoVioId);
        // The wrapped callable runs the content downloader under the retry policy each time it is
        // called.
        Retryer.RetryerCallable retryRunner = retryPolicy.wrap(contentDownloader);

        // The retried download starts only if downloadTask succeeded; the next two stages are
        // attached with continueWithTask and continueWith, so they run on either outcome.
        return downloadTask.onSuccessTask(new OnboardingContinuation(3, retryRunner, downloadToken))
                .continueWithTask(new OnboardingTask(downloadToken, 5), Task.IMMEDIATE_EXECUTOR, null)
                .continueWith(new OnboardingLoadContinuation(this, 2), Task.BACKGROUND_EXECUTOR);
    }

    /**
     * Blocks the calling thread until the download completes, so it has to run off the main
     * thread.
     */
    public final void downloadJourneyFile(CancellationToken ct, String journeyUrl) throws Exception {
        Task<NotificationEvent> downloadTask;
        if (StringUtils.isEmpty(journeyUrl)) {
            // A null or empty URL skips the download and finishes with NotificationEvent.INSTANCE.
            downloadTask = Task.forResult(NotificationEvent.INSTANCE);
        } else {
            SyncMode syncMode = SyncMode.FORCE_UPDATE;
            downloadTask = onboardingDownloader.download(journeyUrl, syncMode, ct);
        }
        downloadTask.waitForCompletion();
        // The task's error is rethrown, so a faulted download reaches the caller as an exception
        // that a retry policy can act on.
        if (downloadTask.isFaulted()) {
            throw downloadTask.getError();
        }
    }

    public final void trackDownloadResult() {
        // Only download steps are reported; every other step sends nothing.
        if (currentStep != null && currentStep instanceof OnboardingStepDownload) {
            OnboardingStepDownload currentStep = (OnboardingStepDownload) this.currentStep;

            DownloadProgressTimer downloadTimer = this.downloadTimer;
            long startTimeMillis = downloadTimer.getStartedAtMillis();
            // toSeconds truncates, so 4,999 ms counts as 4 seconds.
            long durationSeconds = TimeUnit.MILLISECONDS
                    .toSeconds(System.currentTimeMillis() - startTimeMillis);

            // "WithinMaximumTime" needs both a duration within the maximum and a maximum-wait
            // timer that has not fired.
            String eventType = durationSeconds <= downloadTimer.getMaxWaitSeconds()
                    && !downloadTimer.isMaxWaitTimerFired() ?
                    "WithinMaximumTime" : "NotWithinMaximumTime";

            String eventValue = downloadMonitor.isLoadingStep() ? "Download succeeded"
                    : "Download failed";

            // Missing config or base URL uses a placeholder, so SourceContent always has a "base -
            // name" form.
            String sourceBaseUrl = currentStep.getContentConfig() != null
                    && currentStep.getContentConfig().getBaseUrl() != null ?
                    currentStep.getContentConfig().getBaseUrl() : "No Content Base Url";

            String sourceContentName = currentStep.getContentConfig() != null
                    && currentStep.getContentConfig().getContentName() != null ?
                    currentStep.getContentConfig().getContentName() : "No Content Name";

            analytics.trackEventLogged("Onboarding Personalized Started",
                    new Analytics.EventProperties(
                            "Duration", durationSeconds,
                            "Type", eventType,
                            "Value", eventValue,
                            "SourceContent", Strings.concat(sourceBaseUrl, " - ", sourceContentName)));
        }
    }

    @Override
    public final void trackStart() {
        // Completes the current step with COMPLETED; handleStep also calls this to pass over
        // skipped steps.
        loadNextStep(OnboardingStepStatus.COMPLETED);
    }

    public final void trackIdEvent(String id, String value) {
        // A null value is sent as an empty "Id".
        analytics.trackEventLogged(id,
                new Analytics.EventProperties("Id", StringUtils.nullToEmpty(value)));
    }

    @Override
    public final void saveProfile(String type, Boolean isForced, HashMap userMap, String source, String email, String solneZoFeedId, Boolean isForcedLocalFile, int applyOnboardingDelay) {
        // A non-null trigger means an earlier call already scheduled an apply, so this call counts
        // as a repeat.
        if (forcedLoadTrigger != null) {
            long loadOnboardingCallTime = loadOnboardingFirstCallTime;
            long callTimeMs = System.currentTimeMillis();
            // Truncated to whole seconds, so 2,500 ms gives 2.
            timeBetweenFirstCallAndDeferredDeeplinkCall = TimeUnit.MILLISECONDS
                    .toSeconds(callTimeMs - loadOnboardingCallTime);

            // If onboarding is already applied, the repeat call only records an event and returns,
            // without storing any of its parameters.
            if (onboarding != null) {
                Ln.i(LOG_TAG, "loadOnboarding() skipped as the previous one already applied");
                analytics.trackEventLogged("Onboarding Not Applied",
                        new Analytics.EventProperties("Duration", timeBetweenFirstCallAndDeferredDeeplinkCall));
                return;
            }

            // Cancels the pending delayed apply so the rescheduled one below replaces it.
            forcedLoadTrigger.cancel();
            isApplyOnboardingTaskHasBeenCancelledAtLeastOnce = true;
        } else {
            RemoteServices services = remoteDataSource;
            services.userApi.getGeolocation().continueWith(new TaskDispatcher(services, 11));
            // forcedLoadTrigger is assigned only in the remote branch below, so in local-file and
            // forced-local-file modes every call comes back through this first-call branch and
            // resets this time.
            loadOnboardingFirstCallTime = System.currentTimeMillis();
        }

        if (rcFetchTrigger != null) {
            rcFetchTrigger.cancel();
        }

        Ln.i(LOG_TAG, "loading onboarding, type: %s, isForced: %b, source: %s, email: %s, solneZoFeedId: %s, userMap: %s, isForcedLocalFile: %b",
                type, isForced, source, email, solneZoFeedId, userMap, isForcedLocalFile);

        // Null or empty parameters leave the earlier stored values in place instead of clearing
        // them.
        if (type != null) {
            userSettings.preferences.putString("Onboarding", "type", type);
        }
        if (isForced != null) {
            userSettings.preferences.putBoolean("Onboarding", "forceLoading", isForced);
        }
        if (StringUtils.isNotEmpty(source)) {
            userProfile.preferences.putString("user_source", source);
        }
        if (StringUtils.isNotEmpty(email)) {
            userSettings.preferences.putString("Onboarding", "email", email);
        }
        if (StringUtils.isNotEmpty(solneZoFeedId)) {
            userSettings.preferences.putString("Onboarding", "live_challenge_feed_id", solneZoFeedId);
        }
        if (isForcedLocalFile != null) {
            userSettings.preferences.putBoolean("Onboarding", "is_forced_local_file", isForcedLocalFile);
        }

        // Each entry is copied into profile preferences; keys and values must be Strings, or the
        // casts throw.
        if (userMap != null && userMap.size() != 0) {
            for (Map.Entry entry : (Set<Map.Entry>) userMap.entrySet()) {
                String key = (String) entry.getKey();
                String value = (String) entry.getValue();
                userProfile.preferences.putString(key, value);
            }
        }

        if (useLocalFile) {
            runOnView(new CallbackAdapter(22));
        } else if (userSettings.preferences.getBoolean("Onboarding", "is_forced_local_file")) {
            // On success the loaded result is passed to SettingsHandler, and no delayed fetch or
            // apply is scheduled.
            fetchOnboardingIfNeeded().onSuccess((Continuation) completed -> { new SettingsHandler(2).accept(completed.getResult()); return null; });
            Ln.d(LOG_TAG, "initOnboardingFromForcedLocalFile() called");
        } else {
            this.rcFetchTrigger = new CancellationTokenSource();

            EventStats stats = attributionStore;
            long rcFetchDelayMs;
            // The one-second delay applies only while neither of the two attribution and deeplink
            // events has ever been counted and no apply has been cancelled; otherwise the fetch
            // starts at once.
            if (stats.getEventCount("Adjust Attribution Fetched") == 0
                    && stats.getEventCount("Deferred Deeplink Fetched") == 0
                    && !isApplyOnboardingTaskHasBeenCancelledAtLeastOnce) {
                rcFetchDelayMs = 1000L;
            } else {
                rcFetchDelayMs = 0L;
            }

            // The delay uses rcFetchTrigger's token, so the next saveProfile call cancels this
            // fetch if it has not started.
            Task.delay(rcFetchDelayMs, rcFetchTrigger.getToken()).onSuccessTask(
                    new OnboardingStartContinuation(this, 0));

            forcedLoadTrigger = new CancellationTokenSource();

            long elapsedMs = System.currentTimeMillis() - loadOnboardingFirstCallTime;
            // Example: guaranteed time 3000 ms, 1200 ms since the first call and an apply delay of
            // 500 ms give max(1800, 500), which is 1800 ms. On a first call the elapsed time is
            // about 0, giving about 3000 ms.
            long onboardingFetchDelayMs = Math.max(guaranteedOnboardingLoadingTime - elapsedMs, applyOnboardingDelay);

            // OnboardingReadContinuation runs only if the delay finishes without cancellation,
            // while the last continuation runs on any outcome.
            Task.delay(onboardingFetchDelayMs, forcedLoadTrigger.getToken()).makeVoid()
                    .onSuccessTask(new OnboardingReadContinuation(this, 0))
                    .continueWith(new DeepLinkResultContinuation(11));

            Ln.d(LOG_TAG, "initOnboarding() called. RC fetch delay: %d[ms], apply onboarding delay: %d[ms] (effective: %d[ms])",
                    rcFetchDelayMs, applyOnboardingDelay, onboardingFetchDelayMs);
        }

        // Runs on every call that gets past the early return, in all three modes.
        Task.callInBackground(new DispatchCallable(solneZoRepository, 24));
    }

    @Override
    public final void fetchOnboarding() {
        // Unlike fetchOnboardingIfNeeded, this fetches without checking whether onboarding is
        // already loaded and passes false to fetchConfig. The final continueWith runs on any
        // outcome.
        onboardingLoader.fetchConfig(false).onSuccessTask(new OnboardingLoader(this, 0)).onSuccess(
                new OnboardingLoadContinuation(this, 0), Task.BACKGROUND_EXECUTOR).continueWith(
                new ResultMapper(6));
    }
}
