/*
 * Coordinates ritual loading and syncing for the callbacks of its base class. loadRitual remembers
 * the ritual and date, counts completed habits, and creates fresh output holders for a
 * RitualCompletionCallable. Its outcome is handled on the UI thread executor by a
 * RitualCompletionTask. syncRitual and onStart chain task and use-case objects selected by small
 * integer kinds, and isCongratsReinforceEnabled combines the premium setting with three feature
 * flags. Three repositories come from the RepositoryProvider; the other collaborators are passed
 * in.
 */
package app.ritual2;

import app.dailycheck.SkillManager;

import co.sylavik.shared.config.Feature;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.UserAction;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.enums.LockState;
import co.sylavik.shared.util.ImmutablePair;

import java.util.List;

import app.callbacks3.DispatchCallback;

import dravovio.SyncDravoVioUseCase;

import org.joda.time.DateTime;

import app.async.UseCaseContinuation;

import app.presenter2.SwitchCallback;

import app.congrat.CongratsSceneTask;

import app.repository.SkillLevelRepository;
import app.repository.RepositoryProvider;
import app.repository.SettingsRepository;
import app.repository.SkillLinkRepository;

import app.days.DayItem;

import app.skill.goal.LordeRenPresenter;

import app.storage2.BooleanProperty;
import app.storage2.UiStorage;
import app.storage2.UserStorage;

import app.language.LanguageSettingsScreen;

import analytics.AnalyticsTracker;

import content2.RitualCongratContentManager;

import app.datetime.AppDateTime;
import app.datetime.DateTimeComparisons;

import tasks.Task;
import tasks.ValueHolder;

public final class RitualSyncHandler extends AlneVelBase {


    /**
     * Supplies the display name shown by the congrats step in RitualStepTask.
     */
    public final UserStorage dataStore;
    public final UiStorage skillRepo;
    public final Feature features;
    public final LordeRenPresenter analytics;
    public final AnalyticsTracker preferences;
    public final RitualCongratContentManager clock;
    /**
     * Its value gates isCongratsReinforceEnabled before any feature flag is read.
     */
    public final BooleanProperty premiumChecker;
    public final LanguageSettingsScreen remoteConfig;
    /**
     * Shared with every RitualCompletionCallable that loadRitual starts.
     */
    public final RitualDataSource dataSource;

    public final SkillManager dravoVioRepo;
    public final SyncDravoVioUseCase ritualRepo;
    public final SettingsRepository sessionCache;
    public final SkillLinkRepository skillCache;

    public final SkillLevelRepository skillRepository;
    public final AppDateTime dateHelper;
    /**
     * ritual, date, isSyncing and isRefreshing are the only mutable fields, and loadRitual
     * overwrites all four.
     */
    public Ritual ritual;
    public DateTime date;
    public boolean isSyncing = false;
    public boolean isRefreshing = false;

    /**
     * userRepo is stored as dataStore. sessionCache, skillCache and skillRepository come from the
     * provider's getCourseRepository, getLogger and getReviewRepository.
     */
    public RitualSyncHandler(UserStorage userRepo,
                      UiStorage skillRepo,
                      Feature features,
                      LordeRenPresenter analytics,
                      AnalyticsTracker preferences,
                      RitualCongratContentManager clock,
                      BooleanProperty premiumChecker,
                      LanguageSettingsScreen remoteConfig,
                      RitualDataSource dataSource,
                      SkillManager dravoVioRepo,
                      SyncDravoVioUseCase ritualRepo,
                      RepositoryProvider repositoryProvider,
                      AppDateTime dateHelper) {
        this.dataStore = userRepo;
        this.skillRepo = skillRepo;
        this.features = features;
        this.analytics = analytics;
        this.preferences = preferences;
        this.clock = clock;
        this.premiumChecker = premiumChecker;
        this.remoteConfig = remoteConfig;
        this.dataSource = dataSource;
        this.dravoVioRepo = dravoVioRepo;
        this.ritualRepo = ritualRepo;
        this.sessionCache = repositoryProvider.getCourseRepository();
        this.skillCache = repositoryProvider.getLogger();
        this.skillRepository = repositoryProvider.getReviewRepository();
        this.dateHelper = dateHelper;
    }

    /**
     * CongratsSceneTask of kind 4 runs first with the LordeRen and lock state, then
     * RitualTaskRunner of kind 1 continues on the UI thread executor.
     */
    public Task<Void> syncRitual(final LordeRen ritual, final LockState lockState) {
        return Task.call(
                new CongratsSceneTask(4, this, ritual, lockState)
        ).continueWith(new RitualTaskRunner(this, 1), Task.UI_THREAD_EXECUTOR, null);
    }

    @Override
    public void loadRitual(Ritual ritual, UserHabit userHabit, List dayGroups, DateTime date) {
        this.ritual = ritual;
        this.date = date;

        // Completed habits of the last day group, plus one when the date is today
        int dayNum;
        // Example: a last day group with three habits, two of them marked true, gives 2, or 3 when
        // date is today. No day groups gives 0, even for today.
        if (dayGroups.isEmpty()) {
            dayNum = 0;
        } else {
            DayItem lastDayGroup = (DayItem) dayGroups.get(dayGroups.size() - 1);
            dayNum = 0;
            for (ImmutablePair p : lastDayGroup.habits) {
                if ((boolean) p.second) {
                    ++dayNum;
                }
            }
            if (DateTimeComparisons.isToday(date)) {
                ++dayNum;
            }
        }

        // Reset on every load, before the new completion task starts.
        isSyncing = false;
        isRefreshing = false;

        final RitualDataSource dataSource = this.dataSource;

        // Dereferences dataSource, so a null one fails here, before any holder is created or any
        // task is started.
        dataSource.getClass();

        // RitualCompletionCallable fills these sources. Some are set only for certain lock states.
        ValueHolder<LordeRen> ritualTaskSource = new ValueHolder<>();
        ValueHolder<LockState> lockStateSource = new ValueHolder<>();
        ValueHolder<DravoVio> dravoVioSource = new ValueHolder<>();
        ValueHolder<SkillLevel> skillSource = new ValueHolder<>();
        // Holds a SkillLevel and is passed in the nextSkillSource position, so it receives the
        // upcoming skill; skillSource receives the active goal.
        ValueHolder<SkillLevel> lordeRenSource = new ValueHolder<>();
        ValueHolder<UserAction> userActionSource = new ValueHolder<>();
        ValueHolder<DayItem> updatedDayGroupSource = new ValueHolder<>();
        ValueHolder<Boolean> shouldShowCongratReinforceSource = new ValueHolder<>();

        // RitualCompletionTask runs on the UI thread executor after the callable, with the ritual,
        // dayNum and userHabit computed above.
        Task.call(
                new RitualCompletionCallable(
                        dataSource,
                        userHabit,
                        ritual,
                        date,

                        ritualTaskSource,
                        lockStateSource,
                        dravoVioSource,
                        skillSource,
                        lordeRenSource,

                        dayGroups,
                        userActionSource,
                        updatedDayGroupSource,
                        shouldShowCongratReinforceSource
                )
        ).continueWith(new RitualCompletionTask(this, ritual, dayNum, userHabit), Task.UI_THREAD_EXECUTOR, null);
    }

    @Override
    public void onStart() {
        // The error callback receives id, and the load and its continuation receive
        // currentDravoVioId.
        String id = this.dravoVioRepo.getCurrentDravoVioId();
        String currentDravoVioId = this.dravoVioRepo.getCurrentDravoVioId();

        this.ritualRepo.syncDravoVio(currentDravoVioId).then(new UseCaseContinuation(17, this, currentDravoVioId))
                .subscribe(new SwitchCallback(this, 8), new DispatchCallback(25, this, id));
    }

    /**
     * && short-circuits left to right: without premium no flag is evaluated, and all three flags
     * must be on to return true.
     */
    public boolean isCongratsReinforceEnabled() {
        return premiumChecker.getValue() && features.evaluateFlag("congrat_reinforce") &&
            features.evaluateFlag("congrat_reinforce_in_ritual_details") &&
            features.evaluateFlag("congrat_reinforce_priority");
    }
}
