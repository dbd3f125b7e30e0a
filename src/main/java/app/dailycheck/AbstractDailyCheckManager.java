/*
 * Runs a daily maintenance pass and keeps the time of the last run under the "lastDailyCheck" key.
 * doDailyCheck2 works through its steps in the written order: it refreshes remote config, queues
 * background tasks, back-fills skips for missed days, reloads interactions and campaigns, expires
 * old cards, refreshes the profile, schedules content syncs, prunes generated and pending items,
 * and finally records the run time. resume and stop adjust that stored time and then call syncAll.
 * configure and pause set and clear the listener, which doDailyCheck2 casts to a TodayPresenter to
 * hide or show loading and to refresh the feed.
 */
package app.dailycheck;

import app.background.RescheduleCallable;
import onboarding4.OnboardingContinuation;
import app.callbacks4.ActionHandler;
import app.callbacks4.JournalActionHandler;
import app.config4.RemoteConfigStore;
import app.support3.BackgroundTask;
import app.support3.ResultMapper;
import app.datetime.AppDateTime;
import app.datetime.NowSource;
import app.dispatch3.CallbackAdapter;
import app.dispatch3.MultiModeAdapter;
import app.tasks2.SwitchTask;
import app.factories.DailyCheckManager;
import editorial2.DailyRandomStore;
import app.loader.Dispatcher;
import app.home.TodayPresenter;
import app.init.AppInitializer;
import app.pairs2.FileAndSyncPair;
import app.pairs2.ModelAndSyncPair;
import editorial.stacked.EditorialStackButtonInfo;
import editorial.stacked.EditorialStackedButtonsDataSource;
import app.repository.DayFilterPredicate;
import app.repository.SwitchFunction;
import app.repository.RepositoryProvider;
import app.ruleengine.CampaignObjectProvider;
import app.ruleengine.InteractionObjectProvider;
import sync.SyncUseCase;
import app.storage2.BooleanProperty;
import app.storage2.ScopedStorage;
import app.sync2.SyncDependencies;
import app.sync7.DravoVioSyncScheduler;
import tasks.Task;
import app.wiring.ReminderScheduler;
import app.wiring.ServiceBundle;
import auth.UserAuthManager;
import callbacks.Consumer2;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.Card;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.enums.ActionType;
import co.sylavik.shared.operation.DailySyncOperation;
import co.sylavik.shared.ruleengine.TriggeredEvent;
import co.sylavik.shared.util.MiscUtils;
import co.sylavik.shared.util.RuntimeAssert;
import com.google.common.collect.Lists;
import content2.BehaviourManager;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;
import org.joda.time.DateTime;

/**
 * This class is managing daily operations such as:
 * <ul>
 * <li>Fetching remote config</li>
 * <li>Updating ritual stats</li>
 * <li>Running all interactions and campaigns</li>
 * <li>Cleaning expired cards</li>
 * <li>Scheduling the daily sync</li>
 * <li>Clearing stale generated and pending items</li>
 * </ul>
 */
public abstract class AbstractDailyCheckManager implements RitualSyncer {
    private static final String TAG = "AbstractDailyCheckManager";

    /**
     * Holds the "lastDailyCheck" time, scoped by TAG. resume may pull it back to now, stop removes
     * it, and doDailyCheck2 only ever moves it forward.
     */
    public final ScopedStorage preferences;

    public final BooleanProperty sessionState;
    public final RemoteConfigStore remoteConfig;
    public final SkillManager userProfile;
    public final RitualDependencies cardExpirationCleaner;
    public final CheckInProcessor ritualStats;
    public final UserAuthManager contentSync;
    public final DravoVioSyncScheduler syncScheduler;
    public final BehaviourManager behaviourManager;
    public final NowSource clock;
    /**
     * Set by configure and cleared by pause. doDailyCheck2 copies it into a local before use, so
     * the null check and the call see the same value.
     */
    public RitualSyncer.SyncOptions listener;
    public final AtomicBoolean dailyCheckRunning = new AtomicBoolean();
    public final AppInitializer initializer;
    public final ReminderScheduler dailyTasks;
    public final ServiceBundle dailyCleanup;
    public final ModelAndSyncPair generatedItems;
    public final FileAndSyncPair pendingItems;
    public final SyncDependencies eventRepository;

    public AbstractDailyCheckManager(ScopedStorage preferences,
                                     BooleanProperty sessionState,
                                     RemoteConfigStore remoteConfig,
                                     SkillManager userProfile,
                                     CheckInProcessor ritualStats,
                                     UserAuthManager contentSync,
                                     DravoVioSyncScheduler syncScheduler,
                                     BehaviourManager behaviourManager,
                                     NowSource clock,
                                     RitualDependencies cardExpirationCleaner,
                                     AppInitializer initializer,
                                     ReminderScheduler dailyTasks,
                                     ServiceBundle dailyCleanup,
                                     ModelAndSyncPair generatedItems,
                                     FileAndSyncPair pendingItems,
                                     SyncDependencies eventRepository) {
        this.preferences = preferences;
        this.sessionState = sessionState;
        this.remoteConfig = remoteConfig;
        this.userProfile = userProfile;
        this.ritualStats = ritualStats;
        this.contentSync = contentSync;
        this.syncScheduler = syncScheduler;
        this.behaviourManager = behaviourManager;
        this.clock = clock;
        this.cardExpirationCleaner = cardExpirationCleaner;
        this.initializer = initializer;
        this.dailyTasks = dailyTasks;
        this.dailyCleanup = dailyCleanup;
        this.generatedItems = generatedItems;
        this.pendingItems = pendingItems;
        this.eventRepository = eventRepository;
    }

    @Override
    public final void configure(RitualSyncer.SyncOptions callback) {
        listener = callback;
    }

    @Override
    public final void pause() {
        listener = null;
    }

    /**
     * A stored time later than now means the clock went backward. Without the reset, doDailyCheck2
     * would never overwrite that time, because it writes only when the stored time is before now,
     * and the stats window would start in the future and examine no days.
     */
    @Override
    public final void resume() {
        Ln.d(TAG, "onTimeChanged() called");
        final DateTime lastCheck = preferences.getDateTime(TAG, "lastDailyCheck");

        if (lastCheck != null && lastCheck.isAfter(clock.now())) {
            // Clock just went backward let's reset lastDailyCheck
            preferences.putDateTime(TAG, "lastDailyCheck", clock.now());
        }
        syncAll();

        try {
            // Blocks until the subclass's syncNow task finishes. The cast requires the instance to
            // be a DailyCheckManager, and any failure, including a failed cast, is only logged.
            MiscUtils.getResult(((DailyCheckManager) this).syncNow());
        } catch (Exception e) {
            Ln.e(TAG, e, "rescheduleAsync() failed");
        }
    }

    @Override
    public final void stop() {
        // With no stored time, the next doDailyCheck2 leaves the presenter alone and uses the full
        // eight-day stats window.
        preferences.remove(TAG, "lastDailyCheck");
        syncAll();
    }

    // region DAILY CHECK
    public final void doDailyCheck2() {
        // The stored time is read once near the start and written at the end, so every step in
        // between sees the previous run's time. A remote config failure is logged as a warning and
        // the later steps still run.
        initializer.initialize();

        // Get current time
        final DateTime now = clock.now();

        if (sessionState.getValue()) {
            userProfile.setReferenceTime(now);
        }

        // Fetch remote config
        try {
            MiscUtils.getResult(remoteConfig.clearAsync());
        } catch (Exception e) {
            Ln.w(TAG, e, "doDailyCheck() failed to fetch remoteConfig");
        }

        // Check last daily check
        final DateTime lastDailyCheck = preferences.getDateTime(TAG, "lastDailyCheck");

        // Non-null means a time was stored earlier; when none is stored, the presenter is touched
        // neither here nor at the end.
        if (lastDailyCheck != null) {
            final RitualSyncer.SyncOptions callback = listener;
            if (callback != null) {
                ((TodayPresenter) callback).hideLoading();
            }
        }

        // Both tasks are queued and not awaited, so they may still be running when this method
        // returns.
        Task.callInBackground(new RescheduleCallable(dailyTasks, 11));

        Task.callInBackground(new BackgroundTask(dailyCleanup, 16));

        // Get latest events
        eventRepository.remoteDataSource.getEvents()
                .continueWith(new SwitchTask(eventRepository, 18))
                .subscribe(new ActionHandler(7), new CallbackAdapter(2));

        // Update ritual stats
        if (sessionState.getValue()) {
            final CheckInProcessor checkInProcessor = ritualStats;
            final NowSource statsClock = checkInProcessor.clock;
            // The window floor is midnight eight days before today, and a later stored check time
            // replaces it. With today on day 20, the floor is day 12 00:00; a stored day 18 09:30
            // wins, while a stored day 5 or a null time leaves day 12.
            DateTime lastCheckResolved = statsClock.now().withTimeAtStartOfDay().minusDays(8);
            if (lastDailyCheck != null && lastDailyCheck.isAfter(lastCheckResolved)) {
                lastCheckResolved = lastDailyCheck;
            }
            Ln.d("UserActionManager",
                    "updateRitualStats() called with: lastCheck = [" + lastDailyCheck
                            + "] executed with: lastCheckResolved = [" + lastCheckResolved + "]");
            final DateTime today = statsClock.now().withTimeAtStartOfDay();
            final RepositoryProvider repositories = checkInProcessor.context;
            final ArrayList<Ritual> rituals = repositories.getEventRepository().getAllRituals(false);
            // Fetched once and handed unchanged to every applyCheckIn call below.
            final ArrayList<Ritual> scheduledRituals =
                    repositories.getEventRepository().getRitualsMatching(repositories.getPreferences());
            // DateRangePredicate picks the rituals that take part; the filtered view is copied
            // into a list before looping.
            for (Ritual ritual : (List<Ritual>) Lists.newArrayList(com.google.common.collect.Collections2.filter(rituals,
                    new DateRangePredicate(checkInProcessor, lastCheckResolved, today)))) {
                // Starts at the later of creation time and window start, so days before a ritual
                // existed are never back-filled. A ritual created on day 15 with a window starting
                // on day 12 begins on day 15.
                DateTime start = ritual.getCreatedAt();
                if (!lastCheckResolved.isBefore(start)) {
                    start = lastCheckResolved;
                }
                // Today is excluded; the last day examined is yesterday.
                final DateTime yesterday = today.minusDays(1);
                // The loop increments before it checks, so each examined day keeps the time of day
                // of `start`. Start at midnight on day 12 with today day 20 covers days 12 to 19.
                // Start on day 18 at 09:30 covers day 18 and day 19, both at 09:30.
                DateTime day = start.minusDays(1);
                while (day.isBefore(yesterday)) {
                    day = day.plusDays(1);
                    // A day is processed only when the ritual repeats on it and its state is not
                    // RITUAL_COMPLETE.
                    if (repositories.getPreferences().isRepeatingOn(ritual, day)
                            && repositories.getTrainingMapper().getRitualState(ritual.getId(), day)
                            != ActionType.RITUAL_COMPLETE) {
                        for (UserHabit userHabit : (List<UserHabit>) Lists.newArrayList(com.google.common.collect.Collections2.filter(
                                (List<UserHabit>) repositories.getProgressRepository().filterByDate(ritual.getId(), day),
                                new DayFilterPredicate(checkInProcessor, day, 1)))) {
                            // Only habits whose state for that date is NONE get a HABIT_SKIP
                            // check-in, stamped at the day's final second (23:59:59). Habits with
                            // any other state are left unchanged.
                            if (repositories.getTrainingMapper().getHabitState(day.toLocalDate(),
                                    userHabit.getId(), ritual.getId()) == ActionType.NONE) {
                                checkInProcessor.applyCheckIn(userHabit, ritual, scheduledRituals,
                                        ActionType.HABIT_SKIP, day.secondOfDay().withMaximumValue(), null);
                            }
                        }
                    }
                }
            }
        }

        // Trigger daily check for BehaviourManager.
        Ln.d("BehaviourManager", "dailyCheck: run all interactions and campaigns");
        final InteractionObjectProvider interactionProvider = behaviourManager.behaviourStore;
        // The cache reload and removeIgnored both run under the provider's monitor. Code that
        // locks the same provider therefore never sees the new cache before ignored entries are
        // removed.
        synchronized (interactionProvider) {
            interactionProvider.removeIgnored(interactionProvider.cache = interactionProvider.loadObjects());
        }
        final CampaignObjectProvider campaignProvider = behaviourManager.behaviourLogger;
        synchronized (campaignProvider) {
            campaignProvider.removeIgnored(campaignProvider.cache = campaignProvider.loadObjects());
        }
        final TriggeredEvent event = TriggeredEvent.DAILY_CHECK;
        final OnboardingContinuation eventTask = new OnboardingContinuation(12, behaviourManager, event);
        // The DAILY_CHECK event reaches the dispatcher only after both caches are reloaded.
        behaviourManager.dispatcher.dispatch(eventTask);

        // Cleanup expired cards
        RuntimeAssert.assertInBackground();
        // An expiration of 0, which is also the default when the config key is absent, turns card
        // expiry off.
        final Integer defaultExpirationDays = 0;
        final Integer expirationDays =
                cardExpirationCleaner.preferences.getIntegerOrDefault("config_card_expiration", defaultExpirationDays);
        if (expirationDays.intValue() != 0) {
            final RepositoryProvider cardRepositories = cardExpirationCleaner.dataStore;
            for (Card card : cardRepositories.getCourseRepository().getPendingSettings()) {
                // Only card types listed in ReminderTypes.types expire. With expirationDays 3, a
                // card created on day 10 at 14:00 goes to markEnabled on the first run after day
                // 13 at 14:00.
                if (ReminderTypes.types.contains(card.getType())) {
                    final DateTime expirationDate = card.getCreatedAt().plusDays(expirationDays);
                    if (cardExpirationCleaner.clock.now().isAfter(expirationDate)) {
                        cardRepositories.getCourseRepository().markEnabled(card);
                    }
                }
            }
        }

        // The refresh is not awaited. Success goes to the Dispatcher and failure is only logged;
        // both run on the UI thread executor.
        contentSync.remote.getUserProfile().handle(new Dispatcher(contentSync, 2),
                (Consumer2) error -> Ln.w(TAG, (Exception) error, "Cannot refresh the user profile"), Task.UI_THREAD_EXECUTOR);

        // Daily Sync of Skill Sync Repositories
        if (syncScheduler.dravoVioRepository.getValue()) {
            Ln.i("SyncScheduler", "scheduleDailySync() called");
            if (contentSync.isAuthenticated()) {
                // syncService holds the current skill track's id.
                syncScheduler.scheduleFullDravoVioSync2(syncScheduler.syncService.getValue());
            }
            // A use case is enqueued when it needs a daily sync and its firstDailySync_<contentId>
            // flag is still false, or whenever subsequent sync is enabled. This code only reads
            // the flag.
            for (SyncUseCase repository : syncScheduler.contentRepository.useCases) {
                if ((repository.isDailySyncRequired() && !syncScheduler.progressStore.getCachedStorage()
                        .getBoolean("firstDailySync_" + repository.getContentId(), false))
                        || repository.isSubsequentSyncEnabled()) {
                    Ln.i("SyncScheduler", "scheduling Daily Sync for %s", repository.getContentId());
                    final String repositoryName = repository.getContentId();
                    final DailySyncOperation operation = new DailySyncOperation(repositoryName);
                    syncScheduler.operationEngine.enqueue(operation);
                }
            }
            syncScheduler.checkMinorVersion().subscribe(new JournalActionHandler(7), new MultiModeAdapter(1));
        }

        // Remove generated items older than a day
        final DailyRandomStore generatedStore = generatedItems.model;
        // Keys under the generated_at prefix are mapped to item ids by SwitchFunction and
        // de-duplicated. The ids are collected into a list before any key is removed.
        final String generatedAtPrefix = DailyRandomStore.dailyKeyPrefix("generated_at");
        final Set<String> generatedKeys = generatedStore.prefs.getByPrefix(generatedAtPrefix).keySet();
        for (String itemId : new ArrayList<>(generatedKeys).stream()
                .map((java.util.function.Function<String, String>) new SwitchFunction(generatedStore, 10)).distinct().collect(Collectors.toList())) {
            final DateTime generatedAt =
                    generatedStore.prefs.getDateTime(DailyRandomStore.dailyKey("generated_at", itemId));
            // An item is kept until now passes the start of the day after it was generated. An
            // item generated on day 5 at 22:00 survives until day 6 00:00 and is removed on the
            // first run after that. An item with no timestamp falls through to removal.
            if (generatedAt != null) {
                final org.joda.time.base.AbstractInstant generatedNow = generatedItems.syncState.now();
                AppDateTime.ensureInitialized();
                if (!generatedNow.isAfter(AppDateTime.startOfDay(generatedAt.plusDays(1)))) {
                    continue;
                }
            }
            // The item's three keys are removed together, so no partial entry remains.
            generatedStore.prefs.remove(DailyRandomStore.dailyKey("generated_at", itemId));
            generatedStore.prefs.remove(DailyRandomStore.dailyKey("generation_reported_at", itemId));
            generatedStore.prefs.remove(DailyRandomStore.dailyKey("item_content_ids", itemId));
        }

        // Remove pending items older than a day
        final EditorialStackedButtonsDataSource pendingStore = pendingItems.file.dataSource;
        final List<EditorialStackButtonInfo> items;
        // The read and the later save each hold the data source's monitor, but the scan in between
        // runs without the lock.
        synchronized (pendingStore) {
            items = pendingStore.getButtons(Optional.empty());
        }
        final ArrayList<String> expiredIds = new ArrayList<>();
        for (EditorialStackButtonInfo item : items) {
            final DateTime createdAt = item.getGeneratedAt();
            // Same rule as for generated items: a button with no generatedAt, or one whose next
            // start of day has passed, is collected as expired.
            if (createdAt != null) {
                final org.joda.time.base.AbstractInstant pendingNow = pendingItems.syncState.now();
                AppDateTime.ensureInitialized();
                if (!pendingNow.isAfter(AppDateTime.startOfDay(createdAt.plusDays(1)))) {
                    continue;
                }
            }
            expiredIds.add(item.getUid());
        }
        if (!expiredIds.isEmpty()) {
            final EditorialStackedButtonsDataSource expiredStore = pendingItems.file.dataSource;
            final Optional<List<String>> ids = Optional.of(expiredIds);
            synchronized (expiredStore) {
                expiredStore.save(ids);
            }
        }

        // Update last check.
        if (lastDailyCheck == null || lastDailyCheck.isBefore(now)) {
            // A stored time equal to or later than now is left unchanged, so the value never moves
            // backward here.
            preferences.putDateTime(TAG, "lastDailyCheck", now);
        }

        // The presenter is told to show loading and refresh its feed only when a time was stored
        // before this run. The refresh result goes through ResultMapper and is not awaited.
        if (lastDailyCheck != null) {
            final RitualSyncer.SyncOptions callback = listener;
            if (callback != null) {
                final TodayPresenter presenter = (TodayPresenter) callback;
                presenter.showLoading();
                presenter.refreshFeed().continueWith(new ResultMapper(5));
            }
        }
    }
    // endregion
}
