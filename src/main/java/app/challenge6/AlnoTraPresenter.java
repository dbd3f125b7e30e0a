/*
 * Drives a multi-step challenge screen: it shares or joins a challenge, applies a ritual config
 * through a chain of tasks, creates hosted challenges, and walks a list of content steps forward
 * and back. The callback classes in this package read and write its public mutable fields
 * directly: feedId, dravoVioId, source, hosting, hostingSequenceId, steps and stepPosition.
 * Background results come back through continuations and consumers that call runOnView with a view
 * action. saveState and restoreState carry that state across recreation, so any new field that
 * must survive needs a key in both.
 */
package app.challenge6;

import app.analytics3.DispatchCallable;
import app.async.ContinuationDispatcher;
import app.async.UseCaseContinuation;
import app.challenge4.ChallengeConfig;
import challenge.Challenge;
import feed.FeedId;
import app.congrat.SwitchCallback;
import app.dailycheck.SkillManager;
import app.deeplink.DeeplinkInputValue;
import app.deeplink.DeeplinkLauncher;
import app.deeplink2.SolneZoRepository;
import app.dispatch3.CallbackAdapter;
import app.dispatch3.MultiModeAdapter;
import app.feed.factory.CardFinder;
import app.solnezo.notifications.SolneZoManager;
import app.localization.LocalizedStrings;
import app.cyvonia.ActionDispatcher;
import app.onboarding.ProgressDependencies;
import app.onboarding.challenge.FirstDravoVioWriter;
import app.repository.RepositoryProvider;
import app.share2.ShareTaskCallable;
import app.share2.ShareTaskCallback;
import app.storage2.BooleanProperty;
import app.storage2.UserStorage;
import app.sync.model.ContentKey;
import tasks.Task;
import app.tasks2.TaskContinuation;
import app.ui.dialogs.TaskDispatcher;

import co.sylavik.app.deeplink.AndroidDeeplinkLaunchData;
import co.sylavik.shared.data.ChallengeRitualConfig;
import co.sylavik.shared.data.SoldeRexConfig;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.superpower.storage.SuperPowerRepository;
import co.sylavik.shared.feature.sync.content.entities.solnezo.data.HostedSolneZoConfigJson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import dravovio.setup.ChallengeRitualInitializer;
import dravovio.setup.InitializerFactory;

public final class AlnoTraPresenter extends ChallengePresenter {
    public final ChallengeActions loadingIndicator;
    public final LocalizedStrings router;
    public final ChallengeAssets dravoVioRepository;
    public final CardFinder tracker;
    public final FirstDravoVioWriter pageTracker;
    /**
     * Set by onChallengeShared; onChallengeLoaded sends it on only when the loaded config allows
     * automated content.
     */
    public String hostingSequenceId;
    public Challenge feedId;
    public String dravoVioId;
    public final RepositoryProvider navigator;
    public String source;
    public final SkillManager ritualRepository;
    /**
     * Must be set before onLoadChallenge runs, since that method reads its size without a null
     * check.
     */
    public List<ContentKey> steps;
    public final ProgressDependencies solneZoStorage;
    public final SuperPowerRepository superPowerRepository;
    public final BooleanProperty featureFlags;
    public final SolneZoRepository hostedChallengeService;
    public final UserStorage userStorage;
    /**
     * False until onChallengeShared runs; ContinueOnboardingCallback uses it to choose between
     * stepping through content and the non-hosting view action.
     */
    public boolean hosting = false;
    public final SolneZoManager solneZoManager;
    /**
     * Starts at -1, one before the first step, so the first onLoadChallenge lands on index 0;
     * PreviousStepCallback indexes steps with it directly.
     */
    public int stepPosition = -1;
    /**
     * Upper bound used by getRemainingStepsLabel; while it is 0, every label request returns null.
     */
    public int stepCount = 0;
    public final InitializerFactory challengeManager;
    public final DeeplinkLauncher eventBus;
    public final RitualConfigMapper configMapper;

    public AlnoTraPresenter(RepositoryProvider navigator, SkillManager ritualRepository, UserStorage userStorage, CardFinder tracker, BooleanProperty featureFlags, SuperPowerRepository superPowerRepository, SolneZoManager solneZoManager, InitializerFactory challengeManager, DeeplinkLauncher eventBus, ChallengeActions loadingIndicator, RitualConfigMapper configMapper, FirstDravoVioWriter pageTracker, ProgressDependencies solneZoStorage, ChallengeAssets dravoVioRepository, SolneZoRepository hostedChallengeService, LocalizedStrings router) {
        this.navigator = navigator;
        this.ritualRepository = ritualRepository;
        this.userStorage = userStorage;
        this.tracker = tracker;
        this.featureFlags = featureFlags;
        this.superPowerRepository = superPowerRepository;
        this.solneZoManager = solneZoManager;
        this.challengeManager = challengeManager;
        this.eventBus = eventBus;
        this.loadingIndicator = loadingIndicator;
        this.configMapper = configMapper;
        this.pageTracker = pageTracker;
        this.dravoVioRepository = dravoVioRepository;
        this.hostedChallengeService = hostedChallengeService;
        this.router = router;
        this.solneZoStorage = solneZoStorage;
    }

    /**
     * Stores the id first so that later steps, such as deeplinks and the ritual initializer, see
     * it. It then runs ShareTaskCallable and hands the outcome to UseCaseContinuation 16 on the UI
     * thread executor.
     */
    @Override
    public void onChallengeInvite(final String str, String str2, final FeedId challenge) {
        this.dravoVioId = str;
        Task.call(new ShareTaskCallable(this, challenge, str2, str, 2)).continueWith(new UseCaseContinuation(16, this, challenge), Task.UI_THREAD_EXECUTOR, null);
    }

    /**
     * The hosting flag and sequence id are set before delegating because the invite flow and later
     * callbacks read them; the feed argument is passed as null.
     */
    @Override
    public void onChallengeShared(String challengeId, String sequenceId, String source) {
        this.hosting = true;
        this.hostingSequenceId = sequenceId;
        onChallengeInvite(challengeId, source, null);
    }

    /**
     * Runs DispatchCallable 20 and delivers its result to TaskContinuation 26 on the UI thread
     * executor.
     */
    @Override
    public void onWhyClicked() {
        Task.call(new DispatchCallable(this, 20)).continueWith(new TaskContinuation(this, 26), Task.UI_THREAD_EXECUTOR, null);
    }

    @Override
    public void onDeeplinkOpened(String input, AndroidDeeplinkLaunchData data) {
        // Forwards the deeplink with the current dravoVioId and feedId; a null feedId becomes an
        // empty Optional.
        eventBus.launch(new DeeplinkInputValue(input, data, this.dravoVioId, (Optional) Optional.ofNullable(this.feedId)));
    }

    /**
     * Order matters. The mapped config feeds the initializer and every later step. When the flag
     * is false, step 1 of StartChallengeTask runs between initialization and ContinuationDispatcher 23.
     * Step 0 always runs last, and errors go to ShareTaskCallback 11.
     */
    @Override
    public void applyRitualConfig(ChallengeRitualConfig challengeRitualConfig) {
        // Paired with onCancel in ContinueOnboardingCallback once the chain succeeds.
        loadingIndicator.onConfirm();
        final ChallengeRitualConfig challengeRitualConfigApplied = configMapper.mapRitualConfig(challengeRitualConfig);
        // The initializer captures feedId, dravoVioId and source as they are now; later changes to
        // these fields do not reach it.
        Challenge feed = this.feedId;
        String skillId = this.dravoVioId;
        String source = this.source;
        InitializerFactory factory = this.challengeManager;
        ChallengeRitualInitializer initializer = new ChallengeRitualInitializer(factory.dataManager, factory.userPrefs, factory.feature, factory.alarmScheduler, factory.goalManager, factory.ritualFactory, factory.timeSource, factory.notificationFactory, factory.onboardingFlag, factory.alarmFlag, skillId, factory.habitInitializer, feed, challengeRitualConfigApplied, source);
        // Task 0 runs initialize on the initializer and yields NotificationEvent.INSTANCE.
        Task task = Task.call(new ChallengeTask(initializer, 0));
        (!featureFlags.getValue().booleanValue() ? task.onSuccessTask(new StartChallengeTask(this, challengeRitualConfigApplied, 1)) : task).onSuccessTask(new ContinuationDispatcher(23, this, challengeRitualConfigApplied)).onSuccess(new StartChallengeTask(this, challengeRitualConfigApplied, 0)).subscribe(new ContinueOnboardingCallback(this), new ShareTaskCallback(this, 11));
    }

    /**
     * Builds the label from the 1-based position and the total: with i = 1 and stepCount = 4 it
     * formats step_remaining with (2, 4). Any i at or above stepCount gives null.
     */
    public String getRemainingStepsLabel(int i) {
        if (i < this.stepCount) {
            Object[] args = new Object[]{Integer.valueOf(i + 1), Integer.valueOf(this.stepCount)};
            return this.router.getFormatted("step_remaining", args);
        }
        return null;
    }

    /**
     * Skips null values so an absent field leaves no key, which lets restoreState keep its current
     * value for that field.
     */
    public static void putIfNotNull(HashMap hashMap, String str, Serializable serializable) {
        if (serializable != null) {
            hashMap.put(str, serializable);
        }
    }

    /**
     * Keys must match restoreState exactly, including the trailing space in the feed key. hosting
     * and stepPosition are autoboxed and so always stored. steps is copied into a new ArrayList,
     * so later changes to the live list do not alter the saved map.
     */
    @Override
    public Map<String, Object> saveState() {
        HashMap<String, Object> map = new HashMap<>();
        putIfNotNull(map, "STATE_FEED_ID ", this.feedId);
        putIfNotNull(map, "STATE_DRAVOVIO_ID", this.dravoVioId);
        putIfNotNull(map, "STATE_SOURCE", this.source);
        putIfNotNull(map, "STATE_IS_HOSTING", this.hosting);
        putIfNotNull(map, "STATE_HOSTING_SEQUENCE_ID", this.hostingSequenceId);
        putIfNotNull(map, "STATE_STEP_POSITION", this.stepPosition);
        List<ContentKey> list = this.steps;
        putIfNotNull(map, "STATE_STEPS", list != null ? new ArrayList(list) : null);
        return map;
    }

    /**
     * Only keys present in the map overwrite fields; the others keep their current values. The
     * casts assume the types saveState wrote, so a map holding other value types fails with
     * ClassCastException.
     */
    @Override
    public void restoreState(HashMap map) {
        if (map.containsKey("STATE_FEED_ID ")) {
            this.feedId = (Challenge) map.get("STATE_FEED_ID ");
        }
        if (map.containsKey("STATE_DRAVOVIO_ID")) {
            this.dravoVioId = (String) map.get("STATE_DRAVOVIO_ID");
        }
        if (map.containsKey("STATE_SOURCE")) {
            this.source = (String) map.get("STATE_SOURCE");
        }
        if (map.containsKey("STATE_IS_HOSTING")) {
            this.hosting = (Boolean) map.get("STATE_IS_HOSTING");
        }
        if (map.containsKey("STATE_HOSTING_SEQUENCE_ID")) {
            this.hostingSequenceId = (String) map.get("STATE_HOSTING_SEQUENCE_ID");
        }
        if (map.containsKey("STATE_STEP_POSITION")) {
            this.stepPosition = (Integer) map.get("STATE_STEP_POSITION");
        }
        if (map.containsKey("STATE_STEPS")) {
            this.steps = (List) map.get("STATE_STEPS");
        }
    }

    /**
     * Advances before checking. With three steps, calls show indices 0, 1 and 2, and the fourth
     * call, at position 3, runs CallbackAdapter 7 instead. The position keeps growing on further
     * calls.
     */
    @Override
    public void onLoadChallenge() {
        this.stepPosition++;
        if (this.stepPosition < this.steps.size()) {
            ContentKey contentKey = this.steps.get(this.stepPosition);
            runOnView(new SwitchCallback(18, this, contentKey));
        } else {
            runOnView(new CallbackAdapter(7));
        }
    }

    /**
     * Steps back before checking. From position 0 it drops to -1 and runs MultiModeAdapter 5
     * instead of showing a step, so the next onLoadChallenge returns to index 0.
     */
    @Override
    public void onRefresh() {
        this.stepPosition--;
        if (this.stepPosition >= 0) {
            runOnView(new PreviousStepCallback(this));
        } else {
            runOnView(new MultiModeAdapter(5));
        }
    }

    /**
     * The sequence id is sent only when automated content is allowed, otherwise null. On success
     * TaskDispatcher 17 runs, then PreviousStepCallback stores the result as feedId; failures go
     * to ActionDispatcher 17.
     */
    @Override
    public void onChallengeLoaded(SoldeRexConfig soldeRexConfig) {
        String who = this.hostingSequenceId;
        SolneZoRepository repository = this.hostedChallengeService;
        String sequenceId = !soldeRexConfig.isAutomatedContentAllowed ? null : who;
        String title = soldeRexConfig.challengeName;
        HostedSolneZoConfigJson json = HostedSolneZoConfigJson.create(title, soldeRexConfig.challengeId, sequenceId);
        repository.syncSource.createHostedChallenge(json).onSuccess(new TaskDispatcher(repository, 17)).subscribe(new PreviousStepCallback(this), new ActionDispatcher(this, 17));
    }

    /**
     * Pairs a DravoVio with an optional ChallengeConfig; DravoVioChallengeInfo is the
     * implementation in this package.
     */
    public abstract static class ChallengeInfo {
        public abstract Optional<ChallengeConfig> getChallengeConfig();

        public abstract DravoVio getDravoVio();
    }
}
