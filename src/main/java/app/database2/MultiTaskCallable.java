/*
 * Bundles nine independent jobs behind one Callable. The int kind set at construction picks a
 * switch branch in call(), and the three Object slots carry that branch's arguments, which are
 * cast back to the expected types there. Kinds 0 to 8 have their own cases, and any other value
 * reaches the default branch, which computes per-habit completion percentages. Callers must pair
 * each kind with arguments of the matching types, or the casts throw ClassCastException. Many
 * branches also write fields of the presenter, handler, holder or state object passed in, so their
 * effect is both the return value and that shared state.
 */
package app.database2;

import androidx.work.impl.WorkDatabase;

import kotlin.jvm.internal.Intrinsics;
import app.dailycheck.CheckInProcessor;
import app.dailycheck.ReminderManager;
import app.datetime.AppDateTime;
import app.datetime.DateTimeComparisons;
import app.datetime.DateTimes;
import app.datetime.NowSource;
import app.dispatch2.LorviTroPresenter;
import app.download.GarviDexEntryDownloadManager;
import app.download.DownloadManagerBase;
import app.home.TodayPresenter;
import app.inappmessage.InAppMessageBuilder;
import app.notification.feed.FieldExtractor;
import app.notifications2.NotificationScheduler;
import app.lorvitro.LorviTroOutcome;
import app.purchase.ProductCodeFilter;
import app.repository.RepositoryProvider;
import app.repository.RitualRepository;
import app.repository.RitualSuccessStatsRepository;
import app.repository.ScheduleRepository;
import app.repository.LordeRenHabitStatRepository;
import app.repository.TableNameResolver;
import app.repository.UserHabitRepository;
import app.ritual5.DrariDorPresenter;
import app.schedule.FallbackItemFilter;
import app.scene.AssetRegistry;
import app.shake.CommonUtils;
import app.snapshot.HabitSnapshot;
import app.storage2.UiStorage;
import app.support3.PredicateDispatcher;
import app.sync5.ContentDataChangeHandler;
import app.tabs.repo.TabRepository;
import app.ui.callbacks2.MainConsumer;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.GarviDexEntry;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.Reminder;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.UserAction;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.enums.ActionType;
import co.sylavik.shared.data.enums.AlarmType;
import co.sylavik.shared.data.enums.CompletionState;
import co.sylavik.shared.data.enums.CompletionStatus;
import co.sylavik.shared.data.enums.DayStatus;
import co.sylavik.shared.data.enums.MediaType;
import co.sylavik.shared.data.enums.PurchaseType;
import co.sylavik.shared.data.enums.RitualType;
import co.sylavik.shared.data.source.remote.ApiException;
import co.sylavik.shared.data.source.remote.FeedbackReporter;
import co.sylavik.shared.mvp.lorvitro.domain.model.LorviTroState;
import co.sylavik.shared.util.ImmutablePair;
import co.sylavik.shared.util.JSONStructureException;
import co.sylavik.shared.util.JSONValidationException;
import co.sylavik.shared.util.RuntimeAssert;

import editorial2.ChallengeIdFilter;
import events.NotificationEvent;
import tasks.ValueHolder;
import onboarding3.FilterPredicate;
import ritual2.AlneVelImpl;
import text.StringUtils;
import androidx.work.impl.WorkManagerImpl;
import value.EnumValue;
import value.LongValue;
import value.PropertyValue;
import value.StringValue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;
import com.yahoo.squidb.sql.Criterion;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Query;

// Runs one of several unrelated deferred tasks, chosen by kind.
public final class MultiTaskCallable implements Callable {
    /**
     * Selects the branch in call(). Values 0 to 8 have dedicated cases, and every other value,
     * negative ones included, runs the completion-rate branch.
     */
    public final int kind;
    /**
     * Argument slots whose meaning depends on kind. For example, kind 0 expects a WorkManagerImpl,
     * an ArrayList and a String key, in that order.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Stores the arguments without any type checks, so a mismatch between kind and argument types
     * only shows up as a ClassCastException when call() runs.
     */
    public MultiTaskCallable(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Returns the branch's result. Kinds 1 and 4 return null, kinds 2 and 3 return the fixed
     * NotificationEvent.INSTANCE rather than data, and kinds 6 and 7 can return null when no habit
     * is chosen.
     */
    @Override
    public final Object call() throws ApiException, JSONException {
        int kind = this.kind;
        // Only the kind 5 branch reads this flag, while result is the null default returned by
        // kinds 6 and 7.
        boolean hasLordeRen = false;
        UserHabit result = null;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            // Looks up the work spec for the given id and appends its tags to the caller's list as
            // a side effect.
            case 0:
                {
                    WorkManagerImpl runner = (WorkManagerImpl) first;
                    ArrayList list = (ArrayList) second;
                    String key = (String) third;
                    WorkDatabase database = runner.getWorkDatabase();
                    // Appends without clearing first, so any entries already in the list stay
                    // ahead of the new tags.
                    list.addAll(database.workTagDao().getTagsForWorkSpecId(key));
                    return database.workSpecDao().getWorkSpec(key);
                }
            // Resolves the replacement text, then hands the dialog's mappings, that text, the
            // payload and the raw replacement value to the builder's remote source.
            case 1:
                {
                    InAppMessageBuilder.MessageDialog dialog = (InAppMessageBuilder.MessageDialog) first;
                    InAppMessageBuilder.Replacement replacement = (InAppMessageBuilder.Replacement) second;
                    String payload = (String) third;
                    FeedbackReporter reporter = dialog.builder.remoteSource;
                    String resolved = replacement.resolve();
                    reporter.enqueueInAppMessage(dialog.mappings, resolved, payload, replacement.value);
                    return null;
                }
            // Reads the nested "source" object and copies its data and nonce strings into the two
            // holders. getJSONObject and getString throw JSONException when a key is missing.
            case 2:
                {
                    String json = (String) third;
                    ValueHolder dataSource = (ValueHolder) first;
                    ValueHolder nonceSource = (ValueHolder) second;
                    JSONObject jsonObject = new JSONObject(json).getJSONObject("source");
                    // Both holders are filled before validation. With
                    // {"source":{"data":"","nonce":"n"}}, both holders are set and then the
                    // IllegalArgumentException below is thrown.
                    dataSource.set(jsonObject.getString("data"));
                    nonceSource.set(jsonObject.getString("nonce"));
                    if (StringUtils.isEmpty((CharSequence) dataSource.get()) || StringUtils.isEmpty((CharSequence) nonceSource.get())) {
                        Ln.e("DecryptFacebookAttributionUseCase", "Facebook referral data or nonce null or empty");
                        throw new IllegalArgumentException("Facebook referral data or nonce null or empty");
                    }
                    return NotificationEvent.INSTANCE;
                }
            // Downloads one entry's files into its registered asset directory, reporting through
            // the shared DownloadState.
            case 3:
                {
                    GarviDexEntryDownloadManager manager = (GarviDexEntryDownloadManager) first;
                    DownloadManagerBase.DownloadState state = (DownloadManagerBase.DownloadState) second;
                    GarviDexEntry entry = (GarviDexEntry) third;
                    manager.getClass();
                    // Resets the progress state before any download starts. totalBytes is taken
                    // from getRemainingDuration(entry), and finished is set to true up front.
                    state.downloadedBytes = 0L;
                    state.totalBytes = manager.getRemainingDuration(entry);
                    state.finished = true;
                    CommonUtils.checkNotNullMessage(AssetRegistry.assetResolver, "Platform Asset resolver must be provided to the init() function");
                    // Looks up the directory registered for the GarviDexEntry class in the
                    // resolver's tableNames map. This cast only works when the registered resolver
                    // is a TableNameResolver.
                    Optional optional = Optional.ofNullable(((TableNameResolver) AssetRegistry.assetResolver).tableNames
                            .get(GarviDexEntry.class));
                    // Throws rather than downloading when no directory is registered for
                    // GarviDexEntry.
                    if (!optional.isPresent()) {
                        throw new IllegalStateException("Asset dir not found for "
                                .concat(GarviDexEntry.class.getName()));
                    }
                    String assetDir = (String) optional.get();
                    // The main content is always fetched first, followed by exactly one of the two
                    // media variants.
                    manager.downloadFile(entry.getContent(), assetDir, state);
                    // Video is fetched only for a non-AUDIO entry with trackCompletion set. An
                    // AUDIO entry, or any entry when trackCompletion is false, gets the AUDIO file
                    // instead.
                    if (entry.getMediaType() != MediaType.AUDIO && manager.trackCompletion) {
                        manager.downloadFile(entry.get(GarviDexEntry.VIDEO), assetDir, state);
                    } else {
                        manager.downloadFile(entry.get(GarviDexEntry.AUDIO), assetDir, state);
                    }
                    return NotificationEvent.INSTANCE;
                }
            // Records which of a goal's habits are attached to the ritual of the given type. When
            // no ritual of that type exists, the handler's dataRecord and changes are left
            // untouched.
            case 4:
                {
                    ContentDataChangeHandler handler = (ContentDataChangeHandler) first;
                    RitualType type = (RitualType) second;
                    LordeRen goal = (LordeRen) third;
                    Ritual ritual = handler.dataStore.findByType(type);
                    ArrayList habits = handler.executor.findByUids(goal.getHabitIds());
                    if (ritual != null) {
                        handler.dataRecord = ritual;
                        // Starts a fresh list on each run, so changes from an earlier run are
                        // dropped rather than merged.
                        handler.changes = new ArrayList<>();
                        for (Habit habit : (ArrayList<Habit>) habits) {
                            long ritualId = ritual.getId();
                            String uid = habit.getUid();
                            UserHabitRepository habitRepository = handler.scheduler;
                            habitRepository.getClass();
                            // Matches a user habit only when the habit uid matches, the row is not
                            // deleted and it belongs to this ritual. Habits with no such row are
                            // skipped, so changes can be shorter than the goal's habit list.
                            Criterion condition = Criterion.and(UserHabit.habitIdField.eq(uid), UserHabit.isDeletedField.eq(false), UserHabit.ritualIdField.eq(ritualId));
                            Property[] columns = UserHabit.columns;
                            UserHabit found = habitRepository.withTransitory(habitRepository.database.fetchByCriterion(UserHabit.class, condition, columns));
                            if (found != null) {
                                handler.changes.add(found);
                            }
                        }
                    }
                    return null;
                }
            // Builds a HabitSnapshot for a reminder firing at the given time. It also stores that
            // reminder's ritual and the chosen habit's uid on the presenter.
            case 5:
                {
                    AlneVelImpl presenter = (AlneVelImpl) first;
                    Reminder reminder = (Reminder) second;
                    DateTime time = (DateTime) third;
                    presenter.getClass();
                    Ritual ritual = presenter.ritual = reminder.getRitual();
                    List<UserHabit> habits = presenter.ritualDao.findByRitual(ritual.getId());
                    AppDateTime.create();
                    // The day-adjusted time is used for due alarms and the snapshot date, while
                    // the unadjusted time goes to the feature-flag filter.
                    DateTime adjustedTime = AppDateTime.adjustToDay(time);
                    Ritual ritualNow = presenter.ritual;
                    ArrayList dueAlarms = presenter.ritualSync.getDueAlarms(ritualNow, adjustedTime);
                    List<UserHabit> filtered = presenter.featureFlags.filter(habits, time);
                    // Picks the first habit that passes the filter, otherwise the ritual's first
                    // habit. next is empty, and ritualUid null, only when the ritual has no habits
                    // at all.
                    Optional next = Optional.empty();
                    if (!filtered.isEmpty()) {
                        next = Optional.of((UserHabit) filtered.get(0));
                    } else if (!habits.isEmpty()) {
                        next = Optional.of((UserHabit) habits.get(0));
                    }
                    presenter.ritualUid = (String) next.map(new FieldExtractor(14)).orElse(null);
                    Ritual currentRitual = presenter.ritual;
                    presenter.ritualSession.getClass();
                    int streak = RitualRepository.getCurrentRitualStreak(presenter.ritualStore, currentRitual);
                    SkillLevel skillLevel = presenter.config.findActiveSkill(currentRitual);
                    // An active skill level means a goal section is built, and that skill must
                    // carry a LordeRen or the branch throws below.
                    if (skillLevel != null) {
                        hasLordeRen = true;
                    }
                    HabitSnapshot.Builder builder = new HabitSnapshot.Builder();
                    builder.reminder = reminder;
                    builder.date = adjustedTime;
                    builder.ritual = presenter.ritual;
                    builder.hasGoal = hasLordeRen;
                    builder.streak = streak;
                    builder.alarms = dueAlarms;
                    // Copies data from the chosen habit into the builder only when a habit was
                    // found.
                    next.ifPresent(new MainConsumer(builder, 13));
                    if (hasLordeRen) {
                        LordeRen lordeRen = skillLevel.getLordeRen();
                        if (lordeRen == null) {
                            throw new IllegalStateException("skill level with skill goal required");
                        }
                        LordeRenHabitStatRepository statRepo = presenter.ritualTracker;
                        ArrayList goalHabits = statRepo.getCompletionStatuses(lordeRen);
                        // The goal progress card's days view draws DayStatus values.
                        goalHabits.replaceAll(status -> DayStatus.of((CompletionStatus) status));
                        // goalValue holds the number of completed days for the goal, and
                        // lastCompletion holds the date of the latest one.
                        int completionStreak = statRepo.countCompletedDays(lordeRen);
                        DateTime lastCompletion = statRepo.getLastCompletionDate(lordeRen);
                        builder.goal = lordeRen;
                        builder.skill = skillLevel.getSkill();
                        builder.goalTypes = goalHabits;
                        builder.goalValue = completionStreak;
                        builder.lastCompletion = lastCompletion;
                    }
                    return new HabitSnapshot(builder);
                }
            // Chooses one habit of the ritual from its completion flags at the current time,
            // matched against the given ids.
            case 6:
                {
                    TodayPresenter presenter = (TodayPresenter) first;
                    Ritual ritual = (Ritual) second;
                    List ids = (List) third;
                    RepositoryProvider repositories = presenter.dataManager;
                    List<UserHabit> habits = repositories.getProgressRepository().findByRitual(ritual.getId());
                    Collection collection = repositories.getTrainingCache().getHabitCompletionFlags(habits, presenter.timeProvider.now(), true);
                    // With no habits the search is skipped and null is returned.
                    if (!habits.isEmpty()) {
                        // Prefers the first pair passing ProductCodeFilter, then the first passing
                        // ChallengeIdFilter, then null. The fallback stream still runs as orElse's
                        // argument even when the first filter matched, but its result is then
                        // ignored.
                        ImmutablePair pair = (ImmutablePair) collection.stream()
                                .filter(new ProductCodeFilter(ids, 4)).findFirst()
                                .orElse((ImmutablePair) collection.stream().filter(new ChallengeIdFilter(ids, 1))
                                .findFirst().orElse(null));
                        if (pair != null) {
                            result = (UserHabit) pair.first;
                        }
                    }
                    return result;
                }
            // Prepares and starts, or resumes, a ritual session. It restores the state, resolves
            // the ritual and its habit list, sets the subtitle and position, records each habit's
            // action for the day, refreshes notifications and reminders, and starts a habit.
            case 7:
                {
                    LorviTroPresenter presenter = (LorviTroPresenter) first;
                    LorviTroState state = (LorviTroState) second;
                    ValueHolder source = (ValueHolder) third;
                    presenter.getClass();
                    LorviTroState finalState = state;
                    // Uses a state stored under "ritual_state_" plus the ritual id, so ritual 42
                    // reads "ritual_state_42". An empty or missing entry, or a parse failure that
                    // is only logged, keeps the state that was passed in.
                    if (finalState.isResumeFromStorage()) {
                        long ritualId = finalState.getRitualId();
                        UiStorage uiStorage = presenter.preferences;
                        uiStorage.getClass();
                        String key = "ritual_state_" + String.valueOf(ritualId);
                        String json = uiStorage.storage.getString(key, null);
                        LorviTroState storedState = null;
                        if (!StringUtils.isEmpty(json)) {
                            try {
                                storedState = (LorviTroState) uiStorage.jsonParser.deserialize(json, LorviTroState.class);
                            } catch (JSONStructureException | JSONValidationException ex) {
                                Ln.w("UiStorage", ex, "failed to load current state");
                            }
                        }
                        if (storedState != null) {
                            finalState = storedState;
                        }
                    }
                    // The holder gets the final state before any lookup below can throw.
                    source.set(finalState);
                    long startTime = finalState.getStartTime();
                    NowSource clock = presenter.clock;
                    // A start time of -1 means none was recorded, so the session time falls back
                    // to now.
                    if (startTime != -1L) {
                        presenter.lastSyncTime = new DateTime(startTime);
                    } else {
                        presenter.lastSyncTime = clock.now();
                    }
                    AppDateTime.create();
                    presenter.lastShownTime = AppDateTime.adjustToDay(presenter.lastSyncTime);
                    PropertyValue ritualIdentifier = finalState.getRitualIdentifier();
                    // Resolves the ritual by id for LongValue, by type for EnumValue and by key
                    // for StringValue. Any other identifier type throws IllegalStateException.
                    boolean isLongId = ritualIdentifier instanceof LongValue;
                    RepositoryProvider repositories = presenter.dataSource;
                    if (isLongId) {
                        long id = ((LongValue) ritualIdentifier).value;
                        presenter.user = repositories.getEventRepository().findById(id);
                    } else if (ritualIdentifier instanceof EnumValue) {
                        RitualType type = ((EnumValue) ritualIdentifier).value;
                        presenter.user = repositories.getEventRepository().findByType(type);
                    } else {
                        if (!(ritualIdentifier instanceof StringValue)) {
                            throw new IllegalStateException("unknown type of ritualIdentifier:" + ritualIdentifier);
                        }
                        String tag = ((StringValue) ritualIdentifier).value;
                        presenter.user = repositories.getEventRepository().findByKey(tag);
                        // Only the key lookup is checked for null here, and a missing tag is
                        // logged before the exception is thrown.
                        if (presenter.user == null) {
                            String message = Intrinsics.stringPlus("Failed to find ritual with tag: ", tag);
                            Ln.wtf("LorviTroPresenter", message);
                            throw new IllegalStateException(message);
                        }
                    }
                    UserHabitRepository habitRepo = repositories.getProgressRepository();
                    DateTime time = presenter.lastSyncTime;
                    List list = habitRepo.filterByDate(presenter.user.getId(), time);
                    // completedCount is the size of the date-filtered list, taken before the start
                    // mode may replace presenter.habits.
                    presenter.completedCount = list.size();
                    LorviTroOutcome lorviTroStartMode = finalState.getLorviTroStartMode();
                    // The branch depends on the declaration order of LorviTroOutcome. 0 keeps
                    // the date-filtered list, 1 prefers the sorted active habits, and 2 filters by
                    // the skipper's own clock. Reordering the constants changes which branch runs.
                    int ordinal = lorviTroStartMode.ordinal();
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                // An unexpected ordinal is reported through RuntimeAssert, and the
                                // branch then falls back to the date-filtered list, as mode 0
                                // does.
                                RuntimeAssert.crashInDebug(Intrinsics.stringPlus("LorviTroPresenter",
                                        String.format(Locale.ROOT, "Wrong lorviTroStartMode %s", lorviTroStartMode)));
                                presenter.habits = list;
                            } else {
                                FallbackItemFilter skipper = presenter.ritualSkipper;
                                presenter.habits = skipper.filter(list, skipper.clock.now());
                            }
                        } else {
                            ArrayList sortedHabits = repositories.getProgressRepository().findSortedActive(presenter.user);
                            // The sorted active habits are used only when there are some;
                            // otherwise the date-filtered list stays.
                            presenter.habits = sortedHabits.isEmpty() ? list : sortedHabits;
                        }
                    } else {
                        presenter.habits = list;
                    }
                    // The first habit that passes this predicate drives the subtitle search. When
                    // none passes, subtitle keeps its previous value.
                    Optional<UserHabit> optional = presenter.habits.stream().filter(new PredicateDispatcher(26)).findFirst();
                    if (optional.isPresent()) {
                        UserHabit firstHabit = optional.get();
                        DravoVio track = repositories.getBookmarkRepository().findByUid(presenter.eventBus.getCurrentDravoVioId());
                        Optional<String> noteTitle = presenter.getNoteTitle(track);
                        // Keeps the current track's title only when it exists and that track has a
                        // note for the habit. Otherwise it scans the tracks passing
                        // FilterPredicate, in order, for the first one with both.
                        if (!noteTitle.isPresent() || !presenter.hasNoteForHabit(firstHabit, track)) {
                            Iterator iterator = ((List) repositories.getBookmarkRepository().findAll().stream().filter(new FilterPredicate(track, 18))
                                    .collect(Collectors.toList())).iterator();
                            DravoVio otherTrack;
                            // Ends with the first matching track's title, or with an empty
                            // Optional once the iterator runs out.
                            do {
                                if (!iterator.hasNext()) {
                                    noteTitle = Optional.empty();
                                    break;
                                }
                                otherTrack = (DravoVio) iterator.next();
                                noteTitle = presenter.getNoteTitle(otherTrack);
                            } while (!noteTitle.isPresent() || !presenter.hasNoteForHabit(firstHabit, otherTrack));
                        }
                        presenter.subtitle = noteTitle;
                    }
                    int index;
                    // Looks for the position of the stored current habit id in presenter.habits.
                    // With habits [a, b, c] and id b the index is 1, while an unknown id or no id
                    // falls through to getFirstPosition().
                    findIndex: {
                        if (StringUtils.isNotEmpty(finalState.getCurrentHabitId())) {
                            index = 0;
                            for (UserHabit habit : presenter.habits) {
                                if (habit.getHabitId().equals(finalState.getCurrentHabitId())) {
                                    break findIndex;
                                }
                                index++;
                            }
                        }
                        index = finalState.getFirstPosition();
                    }
                    presenter.currentIndex = index;
                    presenter.loading = finalState.isDisableQuitView();
                    DateTime shownDay = presenter.lastShownTime;
                    // Records one action per habit, checked in priority order: completed today,
                    // skipped today, snoozed today, then the training mapper's state when it is
                    // not NONE. This walks the date-filtered list, not presenter.habits, and adds
                    // to the existing map without clearing it.
                    for (UserHabit habit : (List<UserHabit>) list) {
                        DateTime lastDone = habit.getLastDone();
                        presenter.dateUtils.getClass();
                        boolean sameDay = DateTimeComparisons.isSameDay(lastDone, shownDay);
                        HashMap<Long, ActionType> map = presenter.habitResults;
                        if (sameDay) {
                            map.put(habit.getId(), ActionType.HABIT_COMPLETE);
                            continue;
                        }
                        if (DateTimeComparisons.isSameDay(habit.getLastSkip(), shownDay)) {
                            map.put(habit.getId(), ActionType.HABIT_SKIP);
                            continue;
                        }
                        if (DateTimeComparisons.isSameDay(habit.getLastSnooze(), shownDay)) {
                            map.put(habit.getId(), ActionType.HABIT_SNOOZE);
                            continue;
                        }
                        ActionType action = repositories.getTrainingMapper().getHabitState(shownDay.toLocalDate(), habit.getId(), presenter.user.getId());
                        if (action != ActionType.NONE) {
                            map.put(habit.getId(), action);
                        }
                    }
                    // The session counts as finished when the number of completed habits equals
                    // completedCount.
                    presenter.finished = presenter.completedCount == presenter.countCompletedHabits();
                    Ritual ritual = presenter.user;
                    NotificationScheduler notificationScheduler = presenter.habitSettings;
                    // For the ritual, cancels, reschedules and dismisses its notifications in that
                    // order, then removes its bip reminders, its notifications and its
                    // snoozed-habit reminders.
                    notificationScheduler.cancelRitual(ritual);
                    notificationScheduler.rescheduleRitual(presenter.user);
                    notificationScheduler.dismissRitual(presenter.user);
                    Ritual ritualForReminders = presenter.user;
                    ReminderManager reminderManager = presenter.ritualScheduler;
                    reminderManager.deleteBipReminders(ritualForReminders);
                    reminderManager.deleteNotifications(presenter.user);
                    Ritual ritualForSchedule = presenter.user;
                    ScheduleRepository reminderRepository = reminderManager.reminderRepository;
                    reminderManager.deleteReminders(reminderRepository.listSnoozeHabits(ritualForSchedule));
                    int currentIndex = presenter.currentIndex;
                    CheckInProcessor checkInProcessor = presenter.ritualTracker;
                    // When habits exist, restarts at the first habit if the index is at or before
                    // the start, or past the end. With three habits, -1 and 3 both
                    // restart at 0, while 1 and 2 resume in the else branch.
                    if (!presenter.habits.isEmpty() && (currentIndex <= 0 || presenter.currentIndex >= presenter.habits.size())) {
                        // A fresh start always begins at the first habit, whatever the stored
                        // index was.
                        presenter.currentIndex = 0;
                        result = presenter.habits.get(0);
                        Ritual startedRitual = presenter.user;
                        DateTime sessionStart = presenter.lastSyncTime;
                        checkInProcessor.getClass();
                        AppDateTime.create();
                        DateTime startDay = AppDateTime.adjustToDay(sessionStart);
                        // Stores a RITUAL_START action dated to the start day before recording
                        // the RITUAL_START stats and event with the current streak.
                        UserAction snoozeAction = new UserAction();
                        Long startedRitualId = startedRitual.getId();
                        snoozeAction.set(UserAction.ritualIdField, startedRitualId);
                        snoozeAction.setDate(startDay);
                        snoozeAction.setActionType(ActionType.RITUAL_START);
                        RepositoryProvider context = checkInProcessor.context;
                        context.getTrainingCache().database.persist(snoozeAction);
                        ActionType ritualStart = ActionType.RITUAL_START;
                        checkInProcessor.updateRitualStats(startedRitual, ritualStart, startDay);
                        RitualRepository ritualRepository = context.getEventRepository();
                        ScheduleRepository scheduleRepository = context.getPreferences();
                        ritualRepository.getClass();
                        int ritualStreak = RitualRepository.getCurrentRitualStreak(scheduleRepository, startedRitual);
                        // Records the ritual start with a 0.0 value and the streak read just
                        // above.
                        context.getTrainingMapper().recordRitualResult(startedRitual, ritualStart, startDay, 0.0F, ritualStreak);
                        DateTime habitStart = presenter.lastSyncTime;
                        // The same session time is passed as both times for the first habit,
                        // unlike the resume path, which passes the current time first.
                        checkInProcessor.startHabit(result, habitStart, habitStart);
                        Ritual snoozedRitual = presenter.user;
                        Property[] columns = Reminder.columns;
                        // Selects this ritual's ALARM_SNOOZE reminders so they can be deleted now
                        // that the ritual has started.
                        Query query = Query.select(columns);
                        query.where(Criterion.and(Reminder.ritualIdProperty.eq(snoozedRitual.getId()),
                                Reminder.typeProperty.eq(AlarmType.ALARM_SNOOZE)));
                        reminderManager.deleteReminders(reminderRepository.readList(reminderRepository.database.query(Reminder.class, query)));
                        String sourceTag = presenter.getScreenName();
                        presenter.habitReminder.onStart();
                        Boolean resumed = Boolean.FALSE;
                        Ritual playedRitual = presenter.user;
                        // Reported as not resumed, with the screen name as the source tag.
                        presenter.lorviTroManager.trackContentAction(sourceTag, resumed, playedRitual, ritualStart);
                    } else {
                        // Resumes at a stored index inside the list. With an empty habit list
                        // nothing is started and null is returned.
                        int index2 = presenter.currentIndex;
                        if (index2 > 0 && !presenter.habits.isEmpty()) {
                            result = presenter.habits.get(index2);
                            checkInProcessor.startHabit(result, clock.now(), presenter.lastSyncTime);
                        }
                    }
                    return result;
                }
            // Delegates to the habit sync access check for the habit at the given time and returns
            // its result boxed.
            case 8:
                {
                    DrariDorPresenter presenter = (DrariDorPresenter) first;
                    UserHabit habit = (UserHabit) second;
                    DateTime time = (DateTime) third;
                    return presenter.habitSync.canAccess(habit, time);
                }
            // For each habit of the ritual, computes the percentage of COMPLETE days within a
            // window of purchaseType.getValue() days ending today. Habits with no daily states are
            // left out of the list.
            default:
                {
                    TabRepository repository = (TabRepository) first;
                    PurchaseType purchaseType = (PurchaseType) second;
                    Ritual ritual = (Ritual) third;
                    RitualSuccessStatsRepository statsRepository = repository.successStatsRepository;
                    statsRepository.getClass();
                    DateTime today = DateTimes.now().withTimeAtStartOfDay();
                    // Subtracting value - 1 days keeps today inside the window. A value of 7
                    // starts six days back, giving seven calendar days.
                    DateTime rangeStart = today.minusDays(purchaseType.getValue() - 1);
                    List<UserHabit> habits = statsRepository.userHabitRepository.findByRitual(ritual.getId());
                    ArrayList completionRates = new ArrayList<>();
                    for (UserHabit habit : habits) {
                        ArrayList stats = statsRepository.getDailyStates(rangeStart.toLocalDate(), today.toLocalDate(), habit.getId(), habit.getRitual().getId());
                        if (stats.size() > 0) {
                            int completed = 0;
                            for (int index = 0; index < stats.size(); index++) {
                                if (((ImmutablePair) stats.get(index)).second
                                        == CompletionState.COMPLETE) {
                                    completed++;
                                }
                            }
                            // Truncated toward zero by the int cast. Three of ten days give 30,
                            // and two of three give 66 rather than 67.
                            float percent = (completed * 100.0F) / stats.size();
                            completionRates.add(new ImmutablePair(habit, Integer.valueOf((int) percent)));
                        }
                    }
                    return completionRates;
                }
        }
    }

    /**
     * Fixes kind 2. The argument order differs from the slot order: the payload goes to third and
     * the two holders go to first and second.
     */
    public MultiTaskCallable(String payload, ValueHolder dataSource, ValueHolder nonceSource) {
        this.kind = 2;
        this.third = payload;
        this.first = dataSource;
        this.second = nonceSource;
    }
}
