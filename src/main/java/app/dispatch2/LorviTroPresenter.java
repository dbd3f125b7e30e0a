/*
 * Plays a ritual one habit at a time by turning view callbacks into Task chains: repository work
 * runs in the background, and results reach the view through runOnView or continuations on
 * UI_THREAD_EXECUTOR. Those tasks read and write the presenter's shared mutable state through this
 * reference: habits, currentIndex, habitResults, snoozeCount, resultsByHabit and subscriptions.
 * buildLorviTroData assembles one habit's screen model from a title or tip, trainings, the last
 * four days' completions, the streak, today's note, a coaching item and a journal prompt.
 * onResultReady wraps that model with feature flags for the view. saveRitualProgress,
 * finishHabitFlow and syncRitualState chain the work for a completed step, for moving on or
 * finishing, and for ritual state.
 */
package app.dispatch2;

import analytics.AnalyticsTracker;
import app.share2.ShareTaskCallback;
import app.analytics3.DispatchCallable;
import app.tasks3.TaskCallable;
import app.today5.RitualBubbleTask;
import app.callback.CallbackDispatcher;
import app.challenge4.ChallengeConfig;
import app.alnotra.ResultMapper;
import app.coaching6.DailyCoachingItemFactory;
import content2.RitualCongratContentManager;
import app.async.TaskContinuation;
import app.dailycheck.CheckInProcessor;
import app.dailycheck.ReminderManager;
import app.dailycheck.LordeRenFinder;
import app.dailycheck.SkillManager;
import app.database2.MultiTaskCallable;
import app.datetime.AppDateTime;
import app.datetime.DateTimes;
import app.datetime.NowSource;
import app.repository.DeferredCall;
import app.feed.factory.CardFinder;
import app.home.HomeActions;
import app.home.ScreenActionHandler;
import app.home.TaskDispatcher;
import app.inappmessage.BackgroundTask;
import app.journal.JournalPromptConfig;
import app.notifications2.NotificationScheduler;
import app.onboarding3.OnboardingTask;
import onboarding3.TaskDispatcher2;
import app.lorvitro.LorviTroHabitDataImpl;
import app.lorvitro.LorviTroInput;
import app.lorvitro.LorviTroItem;
import app.belmeza.LorviTroDependencies;
import app.belmeza.LorviTroInputHolder;
import app.presenter2.SwitchCallback;
import ritualmapper.RitualItemsMapper;
import app.purchase.PurchaseFilter;
import app.repository.RitualSuccessStatsRepository;
import app.repository.ScheduledEventRepository;
import app.repository.RepositoryProvider;
import app.repository.ScheduleRepository;
import app.repository.SortComparator;
import app.repository.ReferencedRecordStore;
import app.repository.TrainingRepository2;
import app.repository.TrainingRepository;
import app.ritual.PromptCache;
import app.ritual4.RitualCallTask;
import app.schedule.FallbackItemFilter;
import app.language.LanguageSettingsScreen;
import app.settings2.ActionDispatcher;
import app.settings3.SettingsSyncTask;
import app.skill.goal.LordeRenPresenter;
import com.yahoo.squidb.sql.Criterion;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Query;
import app.storage2.BaseStorage;
import app.storage2.BooleanProperty;
import app.storage2.UiStorage;
import app.sync7.DravoVioSyncScheduler;
import cancellation.CancellationTokenSource;
import tasks.Task;
import tasks.Continuation;
import tasks.ValueHolder;
import text.StringUtils;
import app.throttle.CancellationToken;
import app.today.TodayPresenterAction;
import onboarding.trainingdata.TrainingDataItem;
import home.items.DailyCoachingItem;
import org.joda.time.LocalDate;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.Note;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.Tip;
import co.sylavik.shared.data.Training;
import co.sylavik.shared.data.TrainingCategory;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.enums.ActionType;
import co.sylavik.shared.data.enums.DailyCoachingType;
import co.sylavik.shared.domain.DomainValidationException;
import co.sylavik.shared.mvp.lorvitro.domain.model.LorviTroState;
import co.sylavik.shared.mvp.lorvitro.domain.model.WriteInJournalPrompt;
import co.sylavik.shared.ruleengine.data.NoteContent;
import co.sylavik.shared.util.ImmutablePair;

import com.google.common.collect.ImmutableList;
import com.yahoo.squidb.data.AbstractModel;
import com.yahoo.squidb.data.SquidCursor;
import com.yahoo.squidb.data.SquidDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;
import java.util.Random;
import java.util.stream.Collectors;

import org.joda.time.DateTime;

/**
 * Presenter that plays a ritual one habit at a time. Its mutable fields are handed to background
 * tasks and UI continuations through this. Each Task chain fixes which thread every step runs on.
 */
public final class LorviTroPresenter extends LorviTroPresenterBase {

    /**
     * Key-value storage for the tutorial counters and flags that handleResult and the step and
     * ritual callbacks read and write.
     */
    public final UiStorage preferences;
    /**
     * Chooses between the two fixed title prefixes in buildLorviTroData.
     */
    public final Random random;
    public final AnalyticsTracker lorviTroManager;
    public final LordeRenFinder profileLoader;
    public final RepositoryProvider dataSource;
    /**
     * Built in the constructor from the progress repository with the argument 2.
     */
    public final CancellationToken throttler;
    public final NowSource clock;
    public final RitualCongratContentManager habitRepo;
    public final LordeRenPresenter notesLoader;
    public final AppDateTime dateUtils;
    public final DailyCoachingItemFactory planProvider;
    public final Feature features;
    public final ReminderManager ritualScheduler;
    public final NotificationScheduler habitSettings;

    /**
     * handleResult returns early when this is false, and checks it again before it shows the item.
     */
    public final BooleanProperty ritualEligibility;

    /**
     * countCompletedHabits counts the HABIT_COMPLETE values in this map, and isRitualActive
     * compares that count with completedCount.
     */
    public final HashMap<Long, ActionType> habitResults = new HashMap<>();
    public boolean loading;
    /**
     * Once true, isRitualActive returns false no matter what the counts are.
     */
    public boolean finished;
    public Ritual user;
    public DateTime lastShownTime;
    /**
     * Must be set before restoreRitual or saveRitualProgress runs, because both index or size it
     * without a null check.
     */
    public List<UserHabit> habits;
    public final LanguageSettingsScreen habitReminder;
    /**
     * Index into habits of the habit being played. buildLorviTroData copies it into the item's
     * total, and restoreRitual compares it with habits.size().
     */
    public int currentIndex;
    /**
     * Expected number of completed habits; isRitualActive is true only while it equals the live
     * count from habitResults.
     */
    public int completedCount;
    public DateTime lastSyncTime;
    public final RitualItemsMapper habitProgress;
    public final LorviTroInputHolder habitCompletions;

    public final FallbackItemFilter ritualSkipper;
    public final JournalPromptConfig journalConfig;

    public final LorviTroDependencies completionSync;

    /**
     * Copied into each built item's attempts field.
     */
    public int snoozeCount = 0;
    public final CheckInProcessor ritualTracker;
    public final SkillManager eventBus;
    public final DravoVioSyncScheduler userRules;
    public final CardFinder noteRepository;
    public Optional<String> subtitle = Optional.empty();
    /**
     * Raw map read by habit uid string in buildLorviTroData, so entries must be keyed by the
     * habit's uid, not its numeric id. The raw type does not enforce this.
     */
    public final HashMap resultsByHabit = new HashMap<>();
    /**
     * Starts with both flags false and no name, set in the constructor.
     */
    public GoalProgress goalProgress;
    /**
     * Replaced with a fresh source each time publishResult cancels the current one.
     */
    public CancellationTokenSource subscriptions;
    public final PromptCache promptCache;
    /** Released once a background callable has stored its value in result (BackgroundTask). */
    public java.util.concurrent.CountDownLatch latch;
    public Object result;


    /**
     * Stores every injected collaborator. It also creates its own Random, CancellationTokenSource,
     * throttler and initial goal progress, so none of these come from the factory.
     */
    public LorviTroPresenter(RepositoryProvider repositoryProvider,
                               ReminderManager ritualScheduler,
                               CheckInProcessor ritualTracker,
                               SkillManager eventBus,
                               NotificationScheduler habitSettings,
                               UiStorage preferences,
                               DravoVioSyncScheduler userRules,
                               Feature features,
                               LordeRenFinder profileLoader,
                               LordeRenPresenter notesLoader,
                               CardFinder noteRepository,
                               RitualCongratContentManager habitRepo,
                               NowSource clock,
                               AnalyticsTracker lorviTroManager,
                               BooleanProperty ritualEligibility,
                               LanguageSettingsScreen habitReminder,
                               DailyCoachingItemFactory planProvider,
                               AppDateTime dateUtils,
                               PromptCache promptCache,
                               RitualItemsMapper habitProgress,
                               LorviTroInputHolder habitCompletions,
                               FallbackItemFilter ritualSkipper,
                               JournalPromptConfig journalConfig,
                               LorviTroDependencies completionSync) {

        // Initial goal progress: no progress and not completed.
        Boolean initialFlag = Boolean.FALSE;
        // Builds a list of the goal-progress values that are null, and fails with
        // IllegalStateException naming them if the list is not empty.
        String missing;
        if (initialFlag == null) {
            missing = " hasGoalProgress";
        } else {
            missing = "";
        }
        if (initialFlag == null) {
            missing = missing.concat(" isGoalCompleted");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        // Both flags take initialFlag and the name is null, which gives a goal that has no
        // progress and is not completed.
        this.goalProgress = new GoalProgressValue(initialFlag, initialFlag, null);
        this.random = new Random();
        this.subscriptions = new CancellationTokenSource();
        this.dataSource = repositoryProvider;
        this.ritualScheduler = ritualScheduler;
        this.ritualTracker = ritualTracker;
        this.eventBus = eventBus;
        this.habitSettings = habitSettings;
        this.preferences = preferences;
        this.userRules = userRules;
        this.features = features;

        this.profileLoader = profileLoader;
        this.notesLoader = notesLoader;
        this.noteRepository = noteRepository;
        this.clock = clock;

        this.lorviTroManager = lorviTroManager;
        this.ritualEligibility = ritualEligibility;
        this.promptCache = promptCache;
        this.habitRepo = habitRepo;
        // The throttler takes the progress repository from the same provider the other
        // repositories come from.
        this.throttler = new CancellationToken(repositoryProvider.getProgressRepository(), 2);
        this.habitReminder = habitReminder;
        this.planProvider = planProvider;
        this.dateUtils = dateUtils;
        this.habitProgress = habitProgress;
        this.habitCompletions = habitCompletions;
        this.ritualSkipper = ritualSkipper;
        this.journalConfig = journalConfig;
        this.completionSync = completionSync;
    }

    @Override
    public final void setRefreshing(boolean refreshing) {
        // Hands the refreshing flag to the view through an ActionDispatcher built with code 3.
        runOnView(new ActionDispatcher(3, this, refreshing));
    }


    @Override
    public final void handleResult(LorviTroItem lorviTroData) {
        ScheduleRepository scheduleRepository = this.dataSource.getPreferences();
        // The background call on the schedule repository starts before the eligibility check, so
        // it runs even when nothing is shown. Its result goes to PresenterTask 0 on the UI thread.
        Task.callInBackground(new tasks.DeferredCall(scheduleRepository, 5)).continueWith(new PresenterTask(this, 0), Task.UI_THREAD_EXECUTOR, null);
        BooleanProperty eligibility = this.ritualEligibility;
        // If the ritual is not eligible, neither the tutorial nor the data is shown.
        if (!eligibility.getValue()) {
            return;
        }
        UiStorage uiStorage = this.preferences;
        // The tutorial shows only while the stored counter is below 1 and the flag is on. Example:
        // the counter is 0, so the tutorial shows and 1 is stored; on the next call 1 < 1 is
        // false, and the item is shown instead.
        if (uiStorage.storage.getInt("lorviTroInfoTutorial", 0) < 1 && this.features.evaluateFlag("show_play_ritual_tutorial_hints")) {
            runOnView(new SwitchingHandler(0));
            BaseStorage baseStorage = uiStorage.storage;
            baseStorage.putInt("lorviTroInfoTutorial", baseStorage.getInt("lorviTroInfoTutorial", 0) + 1);
        } else if (eligibility.getValue()) {
            runOnView(new HomeActions(6, this, lorviTroData));
        }
    }

    @Override
    public final void onRitualCompleted() {
        runOnView(new ShareTaskCallback(this, 28));
    }

    @Override
    public final void onRitualSnoozed() {
        this.preferences.storage.putBoolean("initialNoteTutorial", true);
    }

    @Override
    public final void onRitualStarted() {
        this.preferences.storage.putBoolean("noteListTutorial", true);
    }

    @Override
    public final void onStepCompleted() {
        UiStorage uiStorage = this.preferences;
        // Reads the counter, adds one and writes it back: a stored 2 becomes 3. The read and write
        // are separate calls with no lock.
        int i = uiStorage.storage.getInt("subsequentNoteTutorialCount", 0) + 1;
        uiStorage.storage.putInt("subsequentNoteTutorialCount", i);
    }

    @Override
    public final void onResultReady(LorviTroItem lorviTroData) {
        // A null item is ignored and nothing reaches the view.
        if (lorviTroData != null) {
            // All four flags are read again on each call and passed in this fixed order after the
            // item and a null second argument.
            boolean evaluateFlag = this.features.evaluateFlag("snooze_skip_lorvitro");
            boolean evaluateFlag2 = this.features.evaluateFlag("access_all_mmf");
            boolean evaluateFlag3 = this.features.evaluateFlag("streak_lorvitro");
            boolean evaluateFlag4 = this.features.evaluateFlag("video_in_play_ritual");
            LorviTroHabitDataImpl data;
            try {
                data = new LorviTroHabitDataImpl(lorviTroData, null, evaluateFlag, evaluateFlag2, evaluateFlag3, evaluateFlag4);
            } catch (RuntimeException e) {
                throw DomainValidationException.create("LorviTroHabitData", lorviTroData.toString(), e);
            }
            runOnView(new SwitchCallback(data, 23));
        }
    }

    @Override
    public final void setStartTime(long j) {
        // The start time j is handed with this presenter to a background DeferredCall (code 1).
        // OnboardingTask 7 receives the outcome on the UI thread.
        Task.callInBackground(new DeferredCall(this, j, 1)).continueWith(new OnboardingTask(this, 7), Task.UI_THREAD_EXECUTOR, null);
    }

    /** The screen name the ritual's analytics events are tracked under. */
    public final String getScreenName() {
        return "LorviTroActivity";
    }

    @Override
    public final void loadRitual(String str) {
        Task.callInBackground(new TaskCallable(28, this, str)).continueWith(new SettingsSyncTask(this, 3), Task.UI_THREAD_EXECUTOR, null);
    }

    @Override
    public final void updateState(LorviTroState lorviTroState, boolean z) {
        // Runs in the background with no continuation, so neither its result nor its failure is
        // observed here.
        Task.callInBackground(new RitualBubbleTask(this, z, lorviTroState));
    }

    @Override
    public final Task<Void> restoreRitual() {
        // Checks whether the current habit is the last one. With 3 habits, index 2 gives 3 >= 3,
        // which is true and takes the finishing path; index 1 gives false and takes the advancing
        // path.
        boolean z = this.currentIndex + 1 >= this.habits.size();
        return finishHabitFlow(ActionType.NONE, z);
    }

    @Override
    public final void resetPlayedSteps() {
        Task.callInBackground(new DispatchCallable(this, 25)).continueWith(new ResultTask(this, 2), Task.UI_THREAD_EXECUTOR, null);
    }

    @Override
    public final void setStepIndex(int i) {
        // The step index goes to SnoozeRitualTask in the background, and ResultTask 0 gets the
        // outcome on the UI thread.
        Task.callInBackground(new SnoozeRitualTask(this, i)).continueWith(new ResultTask(this, 0), Task.UI_THREAD_EXECUTOR, null);
    }

    @Override
    public final void onAnimationEnd() {
        Task.callInBackground(new ProgressTask(this, 1)).continueWith(new PresenterTask(this, 1), Task.UI_THREAD_EXECUTOR, null);
    }

    /**
     * Loads every goal for the uid of dravoVio from the review repository and tests each against a
     * PurchaseFilter built from the habit. The result is false when no goals are found.
     */
    public final boolean hasNoteForHabit(UserHabit baseUserHabit, DravoVio dravoVio) {
        return this.dataSource.getReviewRepository().findAllGoals(dravoVio.getUid()).stream().anyMatch(new PurchaseFilter(baseUserHabit, 17));
    }

    /**
     * Walks the keys and looks up each value. Example: {1: HABIT_COMPLETE, 2: NONE, 3:
     * HABIT_COMPLETE} gives 2.
     */
    public final int countCompletedHabits() {
        HashMap<Long, ActionType> results = this.habitResults;
        int i = 0;
        for (Long l : results.keySet()) {
            if (results.get(l) == ActionType.HABIT_COMPLETE) {
                i++;
            }
        }
        return i;
    }

    /**
     * Chooses the prompt text in priority order and replaces {{HABIT}} with the habit's name. It
     * returns null when the result is empty; otherwise it returns an input that carries the note
     * and the enabled flag z.
     */
    public final LorviTroInput createPromptNote(UserHabit baseUserHabit, Note note, boolean z) {
        Habit c = baseUserHabit.getHabit();
        JournalPromptConfig config = this.journalConfig;
        boolean promptEnabled = config.features.evaluateFlag("write_in_journal_prompt");
        NowSource configClock = config.clock;
        String str;
        // The journal prompt applies only when its flag is on and the habit's uid equals this one
        // fixed uid; every other habit skips straight to the later sources.
        if (promptEnabled && c.getUid().equals("0yLRjfV17h")) {
            DateTime time = configClock.now();
            Optional<WriteInJournalPrompt> prompt = config.promptProvider.findPrompt(time);
            if (prompt.isPresent()) {
                // Joins title and subtitle with a single space and treats a null part as empty.
                // Example: title "A" and subtitle "B" give "A B".
                str = StringUtils.nullToEmpty(prompt.get().getTitle()) + " "
                        + StringUtils.nullToEmpty(prompt.get().getSubtitle());
            } else {
                str = "";
            }
        } else {
            str = "";
        }
        String uid = c.getUid();
        // The clock is read again here, separately from the journal branch's read.
        DateTime time = configClock.now();
        Optional<NoteContent> descriptionPrompt = config.noteContentProvider.findNoteContent(uid, time);
        // The note content's title is used only when no journal text was found.
        if (StringUtils.isEmpty(str) && descriptionPrompt.isPresent()) {
            str = descriptionPrompt.get().getTitle();
        }
        // The habit's description is the last fallback.
        String e = StringUtils.isEmpty(str) ? c.getDescription() : str;
        String habitName = c.getName();
        String a = config.templateEngine.withKeyword("{{HABIT}}", habitName).resolve(e);
        // When every source is empty and the template resolves to empty, the method returns null.
        if (StringUtils.isNotEmpty(a)) {
            LorviTroInput.Builder builder = new LorviTroInput.Builder();
            builder.enabled = z;
            builder.label = a;
            baseUserHabit.getHabit().getUid();
            // The note may be null when there is no note for today.
            builder.habit = note;
            return new LorviTroInput(builder);
        }
        return null;
    }

    /**
     * Only challenges have a title. The result is empty when dravoVio is not a challenge, when no
     * challenge config is found, or when the share title is null.
     */
    public final Optional<String> getNoteTitle(DravoVio dravoVio) {
        if (dravoVio.isChallenge()) {
            Optional<ChallengeConfig> a = this.noteRepository.findById(dravoVio.getUid());
            if (a.isPresent()) {
                return Optional.ofNullable(a.get().getShareConfig().getTitle());
            }
        }
        return Optional.empty();
    }


    /**
     * Builds the screen item for one habit. j is the elapsed time in milliseconds, and optional
     * carries the ritual id, which becomes null when it is empty. The method runs several queries,
     * so call it off the UI thread.
     */
    public final LorviTroItem buildLorviTroData(UserHabit userHabit, Ritual ritual, DateTime dateTime, long j, Optional<String> optional) {
        Optional<LordeRen> a = this.profileLoader.findLordeRenForRitual(ritual);
        String str;
        // The LordeRen's title is used only if that LordeRen lists this habit's uid. It gets one
        // of two fixed prefixes, chosen with even odds.
        if (a.isPresent() && a.get().get(LordeRen.habitIdsColumn).contains(userHabit.getHabit().getUid())) {
            str = (this.random.nextInt(2) % 2 == 1 ? "\ud83d\udc49 " : "\ud83d\udea9 ") + a.get().getTitle();
        } else {
            str = null;
        }
        RepositoryProvider repositories = this.dataSource;
        // Otherwise a random tip name for this habit is used. If the habit has no tips, the title
        // stays null.
        if (str == null) {
            ReferencedRecordStore tipRepository = repositories.getAttemptRepository();
            String uid = userHabit.getHabit().getUid();
            Property[] tipProperties = Tip.columns;
            Query tipQuery = Query.select(tipProperties);
            tipQuery.where(Tip.habitIdProperty.eq(uid));
            // The cursor is closed in the finally block, even when reading a row fails.
            SquidCursor cursor = tipRepository.database.query(Tip.class, tipQuery);
            ArrayList tips = new ArrayList<>();
            try {
                while (cursor.moveToNext()) {
                    AbstractModel tip = new Tip();
                    tip.readPropertiesFromCursor(cursor);
                    Property.StringProperty habitIdProperty = Tip.habitIdProperty;
                    if ((String) tip.get(habitIdProperty) != null) {
                        String habitUid = tip.get(habitIdProperty);
                        // Each tip also gets its habit, loaded by uid, as a transitory value.
                        tip.putTransitory("habit", tipRepository.habitLoader.findByUid(habitUid));
                    }
                    tips.add(tip);
                }
            } finally {
                cursor.close();
            }
            if (tips.size() > 0) {
                str = ((Tip) tips.get(new Random().nextInt(tips.size()))).get(Tip.nameProperty);
            }
        }
        List emptyList;
        // Trainings are loaded only when the mmf flag is on; otherwise the actions list is empty.
        if (this.features.evaluateFlag("mmf")) {
            TrainingRepository2 trainingRepository = repositories.getTrainingRepositoryLegacy();
            String uid = userHabit.getHabit().getUid();
            TrainingRepository categoryRepository = trainingRepository.assetRepository;
            Property[] categoryProperties = TrainingCategory.properties;
            Query categoryQuery = Query.select(categoryProperties);
            Property.StringProperty habitIds = TrainingCategory.habitIds;
            String pattern = "%" + uid + "%";
            // The LIKE pattern "%uid%" matches the uid anywhere in habitIds. For example, uid
            // "abc" matches "x,abc,y". Only the first matching category is fetched.
            categoryQuery.where(habitIds.like(pattern));
            TrainingCategory category = (TrainingCategory) SquidDatabase.returnFetchResult(TrainingCategory.class,
                    categoryRepository.database.fetchFirstItem(TrainingCategory.class, categoryQuery));
            List trainings;
            if (category == null) {
                trainings = ImmutableList.of();
            } else {
                // The training ids are mapped to trainings, filtered and sorted before they are
                // turned into items.
                trainings = (List) category.getTrainingIds().stream().map(new ResultMapper(trainingRepository, 4))
                        .filter(new PurchaseFilter(trainingRepository, 2)).sorted(new SortComparator(2))
                        .collect(Collectors.toList());
            }
            int size = trainings.size();
            ArrayList trainingItems = new ArrayList<>(size);
            emptyList = trainingItems;
            for (Training training : (List<Training>) trainings) {
                // Each item gets the summed step durations of its training and a flag that is true
                // when the training has no steps.
                trainingItems.add(TrainingDataItem.fromTraining(training, repositories.getTrainingStepRepository().sumDurations(training.getUid()), true,
                        !repositories.getTrainingStepRepository().hasSteps(training.getUid())));
            }
        } else {
            emptyList = Collections.emptyList();
        }
        AppDateTime.ensureInitialized();
        NowSource now = this.clock;
        // The start of the day adjusted by AppDateTime becomes the item's scheduledTime and the
        // anchor for the history.
        DateTime withTimeAtStartOfDay = AppDateTime.adjustToDay(now.now()).withTimeAtStartOfDay();

        RitualSuccessStatsRepository B = repositories.getTrainingMapper();
        LocalDate B2 = withTimeAtStartOfDay.toLocalDate();

        ArrayList progressList = new ArrayList<>();

        // First date of the range
        LocalDate minusDays = B2.minusDays(4);

        // Last date of the range
        LocalDate minusDays2 = B2.minusDays(1);

        // The loop starts one day before the range because it advances before each use, so it
        // covers D-4 to D-1. Example: for day D it yields four entries, D-4, D-3, D-2 and D-1,
        // each 100 when the habit was HABIT_COMPLETE that day and 0 otherwise.
        LocalDate dateToProcess = minusDays.minusDays(1);
        while (!dateToProcess.isEqual(minusDays2)) {
            dateToProcess = dateToProcess.plusDays(1);
            Float f = B.getHabitState(dateToProcess, userHabit.getId(), userHabit.getRitual().getId()) == ActionType.HABIT_COMPLETE ? 100.0F
                    : 0.0F;
            progressList.add(new ImmutablePair(dateToProcess, f));
        }

        ScheduleRepository streakRepository = repositories.getPreferences();
        int habitReminder;
        // The stored streak is shown only when the habit has been done before and no days are
        // missed up to today. Otherwise the streak is 0; for example, 2 missed days give 0.
        if (userHabit.getLastDone() != null) {
            AppDateTime.ensureInitialized();
            if (streakRepository.countMissedDaysForHabit(userHabit, AppDateTime.adjustToDay(DateTimes.now())) <= 0) {
                habitReminder = userHabit.get(UserHabit.streakField).intValue();
            } else {
                habitReminder = 0;
            }
        } else {
            habitReminder = 0;
        }

        // A note already held in resultsByHabit takes precedence. Otherwise today's note is loaded
        // for the range from the start of the day to the next day's start.
        Note note = (Note) this.resultsByHabit.get(userHabit.getHabit().getUid());
        if (note == null) {
            // This day boundary comes from the raw clock, without the adjustToDay applied to
            // scheduledTime above.
            DateTime dayStart = now.now().withTimeAtStartOfDay();
            DateTime dayEnd = dayStart.plusDays(1);
            note = repositories.getClock().findBetween(userHabit.getHabit().getUid(), dayStart, dayEnd);
        }

        // Whether the user has written a note for this habit
        ScheduledEventRepository notes = repositories.getClock();
        String habitUid = userHabit.getHabit().getUid();
        Criterion criterion = Note.habitIdField.eq(habitUid);
        // Counts this habit's notes on any date, so hasNote is true once the habit has at least
        // one note.
        int noteCount = notes.database.count(Note.class, criterion);
        boolean hasNote = true;
        if (noteCount < 1) {
            hasNote = false;
        }
        Optional<DailyCoachingItem> empty = Optional.empty();

        // Morning, nightly and focus habits get a coaching item.
        Optional<DailyCoachingType> ritualType = Optional.empty();
        // Three fixed habit uids are each mapped to a coaching type; every other habit gets no
        // coaching item.
        if (userHabit.getHabit().getUid().equals("cCAxackZvA")) {
            ritualType = Optional.of(DailyCoachingType.MORNING);
        } else if (userHabit.getHabit().getUid().equals("wm6ngl5E53")) {
            ritualType = Optional.of(DailyCoachingType.NIGHTLY);
        } else if (userHabit.getHabit().getUid().equals("TuUby01JeD")) {
            ritualType = Optional.of(DailyCoachingType.FOCUS);
        }
        if (ritualType.isPresent()) {
            DailyCoachingType type = ritualType.get();
            DailyCoachingItemFactory dailyCoachingItemFactory = this.planProvider;
            // The factory may still return empty if no coaching is found for the type.
            empty = dailyCoachingItemFactory.create(dailyCoachingItemFactory.coachingSource.findCoaching(type, false));
        }

        // hasNote becomes the prompt input's enabled flag.
        LorviTroInput createPromptNote = createPromptNote(userHabit, note, hasNote);
        LorviTroItem.Builder builder = new LorviTroItem.Builder();
        builder.habit = userHabit;
        builder.title = str;
        builder.total = this.currentIndex;
        builder.elapsedMillis = j;
        builder.attempts = this.snoozeCount;
        builder.scheduledTime = withTimeAtStartOfDay;
        builder.weightedItems = progressList;
        builder.position = habitReminder;
        builder.actions = emptyList;
        builder.ritualId = optional.orElse(null);
        builder.optionalExtras = empty;
        builder.ritualInput = createPromptNote;
        return new LorviTroItem(builder);
    }

    /**
     * Shows the item and action, then cancels the current cancellation source and starts a fresh
     * one. After that it runs the completion sync in the background; its result goes to
     * CallbackDispatcher 3 on a background thread, and only if the sync succeeds.
     */
    public final void publishResult(LorviTroItem lorviTroItem, ActionType actionType) {
        runOnView(new TaskDispatcher2(27, this, lorviTroItem, actionType));
        this.subscriptions.cancel();
        this.subscriptions = new CancellationTokenSource();
        LorviTroDependencies dependencies = this.completionSync;
        Task.callInBackground(new BackgroundTask(dependencies, 23)).onSuccess((Continuation) completed -> { new CallbackDispatcher(this, 3).onResult(completed.getResult()); return null; }, Task.BACKGROUND_EXECUTOR);
    }

    /**
     * When z is true the finishing chain runs: TaskDispatcher 6, then ResultTask 1 if that
     * succeeds, then TodayPresenterAction 10 on the UI thread. When z is false, ProgressTask 0
     * runs and then TaskContinuation 23 on the UI thread.
     */
    public final Task<Void> finishHabitFlow(ActionType actionType, boolean z) {
        if (z) {
            return Task.callInBackground(new TaskDispatcher(6, this, actionType)).onSuccess(new ResultTask(this, 1)).continueWith(new TodayPresenterAction(10, this, actionType), Task.UI_THREAD_EXECUTOR, null);
        }
        return Task.callInBackground(new ProgressTask(this, 0)).continueWith(new TaskContinuation(23, this, actionType), Task.UI_THREAD_EXECUTOR, null);
    }

    @Override
    public final boolean isRitualActive() {
        // Example: with completedCount 2 and three HABIT_COMPLETE entries in habitResults, the
        // ritual is not active.
        return !this.finished && this.completedCount == countCompletedHabits();
    }

    @Override
    public final Task<Void> saveRitualProgress(ActionType actionType, long j) {
        // Five holders carry values from the background CompleteStepTask to the UI step
        // ShowRitualStateTask. The two constructors take them in different orders, so keep each
        // position matched when you edit either one.
        ValueHolder taskCompletionSource2 = new ValueHolder<>();
        ValueHolder taskCompletionSource22 = new ValueHolder<>();
        ValueHolder taskCompletionSource23 = new ValueHolder<>();
        ValueHolder taskCompletionSource24 = new ValueHolder<>();
        ValueHolder taskCompletionSource25 = new ValueHolder<>();
        // This runs synchronously, so a null habits list or an out-of-range currentIndex throws
        // before any task starts.
        UserHabit userHabit = this.habits.get(this.currentIndex);
        AppDateTime.ensureInitialized();
        // The completion time is the clock's now adjusted to the ritual day.
        DateTime time = AppDateTime.adjustToDay(this.clock.now());
        Task task = Task.callInBackground(new CompleteStepTask(this, userHabit, actionType, time, taskCompletionSource23, taskCompletionSource24, taskCompletionSource2, taskCompletionSource22, taskCompletionSource25));
        ShowRitualStateTask showRitualStateTask = new ShowRitualStateTask(this, userHabit, actionType, j, taskCompletionSource25, taskCompletionSource23, taskCompletionSource24, taskCompletionSource2, taskCompletionSource22);
        // continueWithTask runs the UI step whether the background step succeeded or failed.
        return task.continueWithTask(showRitualStateTask, Task.UI_THREAD_EXECUTOR);
    }


    @Override
    public final Task<Void> syncRitualState(LorviTroState lorviTroState) {
        // With launch_ritual on, the last step runs on the UI thread and only on success of the
        // chain. Otherwise a single Task.call handles the state.
        if (this.features.evaluateFlag("launch_ritual")) {
            ValueHolder taskCompletionSource2 = new ValueHolder<>();
            ValueHolder taskCompletionSource22 = new ValueHolder<>();
            // The second holder goes to both MultiTaskCallable 7 and TaskDispatcher2 26, and the
            // first goes to TaskDispatcher2 26 and ScreenActionHandler 9. Those steps share values
            // through these holders.
            return Task.callInBackground(new MultiTaskCallable(7, this, lorviTroState, taskCompletionSource22)).flatMap(new TaskDispatcher2(26, this, taskCompletionSource2, taskCompletionSource22)).onSuccess((Continuation) completed -> new ScreenActionHandler(9, this, taskCompletionSource2).map(completed.getResult())).onSuccess(new TodayPresenterAction(11, this, lorviTroState), Task.UI_THREAD_EXECUTOR, null);
        }
        return Task.call(new RitualCallTask(12, this, lorviTroState));
    }

    /** A goal's progress: whether there is any, whether the goal is completed, and its name. */
    public abstract static class GoalProgress {
        public abstract boolean isActive();

        public abstract boolean isEnabled();

        public abstract String getName();
    }

    /**
     * A prompt's text, and whether it has been answered and shown.
     */
    public abstract static class HabitPrompt {
        public abstract String getText();

        public abstract boolean isAnswered();

        public abstract boolean isShown();
    }
}
