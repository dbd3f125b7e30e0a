/*
 * Bundles many unrelated background jobs behind one Callable. The constructor captures a case
 * number, a target and an argument, and call() casts both objects to the types that case expects
 * and runs its job. The jobs include clearing a stored file from memory, copying a picked image to
 * a temp file, previewing in-app messages, database reads and upserts, and presenter view updates.
 * Cases 23 and 24 deliver MVI side effects through one shared lock and queue. No state is kept
 * between calls beyond what the targets hold.
 */
package app.store;

import kotlin.jvm.internal.Intrinsics;
import app.capture.ConverterUtils;

import reflect.FeatureFlags;

import android.net.Uri;
import android.widget.EditText;

import co.sylavik.app.ui.screen.BaseActivity;
import co.sylavik.app.ui.screen.feed.createpost.CreatePostFragment;
import co.sylavik.app.ui.screen.skilllevel.ReminderFragment;
import co.sylavik.shared.ExpressionCallback;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.GarviDex;
import co.sylavik.shared.data.GarviDexEntry;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.Training;
import co.sylavik.shared.data.TrainingCategory;
import co.sylavik.shared.data.ContentRef;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.feature.sydetor.usecase.GetHostableChallengesUseCase;
import co.sylavik.shared.feature.journal.config.data.model.ConfigFunctions;
import co.sylavik.shared.manager.liveskilltrack.data.SolneZoStatus;
import co.sylavik.shared.util.JSONStructureException;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.yahoo.squidb.data.AbstractModel;
import com.yahoo.squidb.data.SquidCursor;
import com.yahoo.squidb.data.SquidDatabase;
import com.yahoo.squidb.sql.TableStatement;

import app.coaching4.GarviDexPresenterImpl;
import app.coaching4.CoachingPresenterImpl;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.locks.ReentrantLock;
import java.util.stream.Collectors;

import app.discussion.model.OutgoingComment;
import app.discussion.model.PostModel;

import app.callbacks3.CreatePostPresenter;

import app.config4.RitualState;

import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Criterion;
import com.yahoo.squidb.sql.Order;
import com.yahoo.squidb.sql.Query;

import app.post.PostDetailsPresenterImpl;

import org.joda.time.DateTime;

import app.repository.FilterPredicate;
import app.repository.TrainingRepository2;
import app.repository.RitualRepository;
import app.repository.JournalConfigRepository;
import app.repository.ChallengeRepository;
import app.repository.JournalEntryRepository;
import app.repository.ScheduleRepository;

import app.settings2.DebugSettingsFragment;

import app.util.support.FileUtils;
import util.StreamUtils;

import app.tortano.TortaNoPresenter;
import app.tortano.PledgeCardAction;

import app.inappmessage.InAppMessageBuilder;

import com.nytimes.android.external.store3.base.impl.BarCode;
import g90.SharedCallback;
import app.content.model.CategoryItem;
import live.model.SolneZo;
import live.model.SolneZoModel;
import feed.FeedId;
import challenge.Challenge;
import app.coaching.DailyCoachingPresenter;
import app.feed2.ComposerDataLoader;
import app.habit.create.CreateHabitPresenter;
import app.ui.listeners.CallbackDispatcher;
import editorial.stacked.EditorialStackButtonInfo;
import editorial.stacked.EditorialStackedButtonsDataSource;
import events.NotificationEvent;
import functions.KeyFunctions;
import tutorials.TutorialRepository;
import app.challenge6.SolneZoIntroPresenter;
import journal.JournalEntry;
import journal.db.JournalConfigTable;
import journal.db.JournalEntryTable;
import app.solnezo.notifications.SolneZoManagerImpl;
import app.solnezo.notifications.SolneZoManager;
import app.solnezo.notifications.SolneZoSubscriptions;
import mapping.RepositoryMapper;
import mvi.Listener;
import mvi.MviContainer;
import app.work.NotificationRepository;
import androidx.work.WorkQuery;
import app.today.adapter.ItemPredicate;
import alnevel.AlneVel;
import app.contentstate.ContentWithFlags;
import app.dailycheck.RitualResolver;
import app.ui.model.InteractionType;
import app.ui.model.TutorialScreen;
import share.LiveChallengeShareHandler;
import app.dashboard.ChallengeCacheHolder;
import app.dashboard.ChallengeSettingsStore;
import app.dashboard.ChallengeStore;
import skilltracksync.DravoVioSyncer;
import app.training.DownloadedTrainingsResult;
import app.training.TrainingConfig;
import trainings.TrainingMapper;

// Runs one of several captured actions, chosen by caseIndex, on the given target and argument.
public final class MultiCaseCallable implements Callable {
    /**
     * Picks the branch in call(). Each value from 0 to 28 has its own case, and any other value,
     * negative ones included, runs the default share check.
     */
    public final int caseIndex;
    /**
     * Cast to a different type in each case, as is argument, so both must match what caseIndex
     * expects or call() throws ClassCastException.
     */
    public final Object target;
    public final Object argument;

    public MultiCaseCallable(int caseIndex, Object target, Object argument) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object call() throws Exception {
        switch (caseIndex) {
            case 0: {
                String key = (String) argument;
                ((AndroidStore) target).storeLazy.get().clearMemory(new BarCode("file", key));
                return null;
            }
            case 1: {
                Uri inputUri = (Uri) argument;
                CreatePostFragment fragment = (CreatePostFragment) target;
                InputStream input = fragment.requireContext().getContentResolver().openInputStream(inputUri);
                Ln.i("CreatePostFragment", "Starting to copy uri %s to a temp file", inputUri);
                File output = fragment.createTempPhotoFile();
                // Try-with-resources closes the content stream whether or not the copy to the temp
                // file succeeds.
                try (InputStream source = input) {
                    StreamUtils.copyToFile(source, output);
                }
                Ln.i("CreatePostFragment", "File copied");
                // Returns a file Uri for the temp copy, so later steps read the local file instead
                // of the picked content Uri.
                return Uri.fromFile(output);
            }
            case 2: {
                EditText inputText = (EditText) argument;
                DebugSettingsFragment fragment = (DebugSettingsFragment) target;
                String trackId = fragment.skillManager.getCurrentDravoVioId();
                // goal is null when the current track has no such entry, and that decides which
                // placeholder set is built below.
                LordeRen goal = fragment.repositoryProvider.getReviewRepository().findFirstLordeRen(trackId);
                String text = inputText.getText().toString();
                // Text mentioning "skillGoals" is a sense of progress config: the goal's message in
                // it is shown instead of the text. goal may be null at this point.
                if (text.contains("skillGoals")) {
                    fragment.applySkillGoals(goal, text);
                    return null;
                }
                // With a goal, all four placeholders are mapped. For example, a goal with value 5
                // and 3 completed days gives {{GOAL_STREAK}} "3" and {{GOAL_VALUE}} "5". Without a
                // goal, only {{NAME}} gets a value.
                Map variables;
                if (goal != null) {
                    // Free (live) challenge tracks take the streak from the live challenge progress
                    // (the manager's stats provider), as the challenge goal progress does.
                    // Other tracks take the goal's completed days, as the goal progress does.
                    int goalStreak = fragment.repositoryProvider.getBookmarkRepository().findByUid(trackId).isFreeChallenge()
                            ? ((SolneZoManagerImpl) fragment.feedRepository).notificationScheduler.getProgress().value
                            : fragment.repositoryProvider.getCacheRepository().countCompletedDays(goal);
                    // Guava's ImmutableMap rejects null values, so a null display name or goal
                    // title throws NullPointerException here.
                    ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(4);
                    builder.put("{{NAME}}", fragment.userStorage.getDisplayName());
                    builder.put("{{GOAL_NAME}}", goal.getTitle());
                    builder.put("{{GOAL_STREAK}}", String.valueOf(goalStreak));
                    builder.put("{{GOAL_VALUE}}", String.valueOf(goal.getValue()));
                    variables = builder.build();
                } else {
                    ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(4);
                    builder.put("{{NAME}}", fragment.userStorage.getDisplayName());
                    variables = builder.build();
                }
                // The whole text is parsed as the dialog definition, and the mappings are attached
                // before show() is called.
                InAppMessageBuilder.MessageDialog dialog = new InAppMessageBuilder((BaseActivity) fragment.requireActivity()).fromJson(text);
                dialog.withMappings(variables);
                dialog.show();
                return null;
            }
            case 3: {
                SkillLevel skillLevel = (SkillLevel) argument;
                ReminderFragment fragment = (ReminderFragment) target;
                String content = null;
                // If opening or reading fails, null is returned. If only the {{NAME}} replacement
                // fails, as on a null display name, the text is returned with the placeholder left
                // in. Either way the error is logged, not thrown.
                try {
                    content = FileUtils.readString(FileUtils.openFile(fragment.getActivity(), skillLevel.getContent()));
                    content = content.replace("{{NAME}}", fragment.skillLevelManager.getDisplayName());
                } catch (Exception e) {
                    Ln.e("ReminderFragment", (Throwable) e, "Failed rendering html: " + skillLevel.getContent());
                }
                return content;
            }
            case 4: {
                String tag = (String) argument;
                NotificationRepository repository = (NotificationRepository) target;
                // The scheduled work carrying the tag.
                return repository.getWorkInfos(WorkQuery.Builder.fromTags(Collections.singletonList(tag)).build());
            }
            case 5: {
                String key = (String) argument;
                return ((RitualRepository) target).findByKey(key);
            }
            case 6: {
                String id = (String) argument;
                return ((ChallengeRepository) target).findByUid(id);
            }
            case 7: {
                PostModel post = (PostModel) argument;
                TortaNoPresenter presenter = (TortaNoPresenter) target;
                // Like cases 9, 11 and 12, this only passes a view action built from the argument
                // to runOnView and returns null.
                presenter.runOnView(new PledgeCardAction(post));
                return null;
            }
            case 8: {
                String seriesId = (String) argument;
                GarviDexPresenterImpl presenter = (GarviDexPresenterImpl) target;
                GarviDex series = presenter.userSession.getRemoteConfig().findByUid(seriesId);
                // An unknown id fails the call instead of returning null, so nothing is cached for
                // it.
                if (series == null) {
                    throw new IllegalArgumentException(Intrinsics.stringPlus("No GarviDex with id=", seriesId));
                }
                // The found series is cached under the requested id, not under an id read from the
                // series.
                presenter.entryCache.put(seriesId, series);
                return series;
            }
            case 9: {
                GarviDexEntry entry = (GarviDexEntry) argument;
                CoachingPresenterImpl presenter = (CoachingPresenterImpl) target;
                presenter.runOnView(new CallbackDispatcher(entry, 20));
                return null;
            }
            case 10: {
                Boolean loadAuthors = (Boolean) argument;
                ComposerDataLoader loader = (ComposerDataLoader) target;
                return loader.createComposerModel(loadAuthors);
            }
            case 11: {
                String script = (String) argument;
                CreatePostPresenter presenter = (CreatePostPresenter) target;
                presenter.runOnView(new ExpressionCallback(script, 5));
                return null;
            }
            case 12: {
                OutgoingComment comment = (OutgoingComment) argument;
                PostDetailsPresenterImpl presenter = (PostDetailsPresenterImpl) target;
                presenter.runOnView(new SharedCallback(comment, 16));
                return null;
            }
            case 13: {
                EditorialStackButtonInfo item = (EditorialStackButtonInfo) argument;
                EditorialStackedButtonsDataSource dataSource = (EditorialStackedButtonsDataSource) target;
                // Holding the data source's lock keeps the list edit and the database write
                // together against other callers that take the same lock.
                synchronized (dataSource.lock) {
                    try {
                        // ensureLoaded runs first so the in-memory list is complete before an
                        // older copy of the item is removed and the new one is appended at the
                        // end.
                        dataSource.ensureLoaded();
                        dataSource.items.removeIf(new ItemPredicate(item, 6));
                        dataSource.items.add(item);
                        dataSource.db.beginTransaction();
                        SquidDatabase database = dataSource.db;
                        // REPLACE overwrites a row that conflicts with the new record instead of
                        // failing the insert.
                        database.persistWithOnConflict(dataSource.mapper.toRecord(item),
                                TableStatement.ConflictAlgorithm.REPLACE);
                        // Only after this mark does endTransaction in the finally block commit; an
                        // exception before it rolls the write back.
                        dataSource.db.setTransactionSuccessful();
                    } finally {
                        dataSource.db.endTransaction();
                    }
                }
                return null;
            }
            case 14: {
                Set ids = (Set) argument;
                GetHostableChallengesUseCase useCase = (GetHostableChallengesUseCase) target;
                return useCase.configProvider.findByUids(ids, true);
            }
            case 15: {
                Set hashCodes = (Set) argument;
                ChallengeCacheHolder holder = (ChallengeCacheHolder) target;
                JournalConfigRepository repository = holder.cache;
                Query query = Query.select(JournalConfigTable.columns);
                // Fetches every config row whose hash code is in the set, in one query.
                query.where(JournalConfigTable.hashCodeColumn.in(hashCodes));
                ArrayList models = new ArrayList();
                SquidCursor cursor = repository.database.query(JournalConfigTable.class, query);
                try {
                    while (cursor.moveToNext()) {
                        // A fresh model is needed for each row because each one is kept in the
                        // list after the cursor moves on.
                        AbstractModel model = new JournalConfigTable();
                        model.readPropertiesFromCursor(cursor);
                        models.add(model);
                    }
                } finally {
                    // The cursor is closed even if reading a row throws.
                    cursor.close();
                }
                List configs = (List) models.stream().map(new RepositoryMapper(repository, 3)).collect(Collectors.toList());
                // Each hash code must match exactly one row. With codes {a, b, c} and rows only
                // for a and b, 2 differs from 3 and the call throws instead of returning a partial
                // map.
                if (configs.size() != hashCodes.size()) {
                    throw new IllegalArgumentException("No JournalConfigDB for at least one of the hashCodes="
                            + hashCodes);
                }
                // Collectors.toMap throws IllegalStateException if two configs produce the same
                // key.
                return (Map) configs.stream()
                        .collect(Collectors.toMap(new KeyFunctions(8), new ConfigFunctions(3)));
            }
            case 16: {
                DateTime dateTime = (DateTime) argument;
                return ((ChallengeStore) target).store.findByDate(dateTime);
            }
            case 17: {
                JournalEntry item = (JournalEntry) argument;
                JournalEntryRepository repository = ((ChallengeSettingsStore) target).store;
                String id;
                // Locking the repository makes the read, the write and the time notifications
                // below one step for other code that locks it too.
                synchronized (repository) {
                    Property.StringProperty idColumn = JournalEntryTable.idColumn;
                    Criterion condition = idColumn.eq(item.getId());
                    JournalEntryTable model = repository.database.fetchByCriterion(JournalEntryTable.class, condition,
                            JournalEntryTable.columns);
                    DateTime previousTime;
                    // A new entry gets a random UUID as its row id. The item's own id is used only
                    // to look up an existing row, and the returned id is the stored one.
                    if (model == null) {
                        model = new JournalEntryTable();
                        model.set(idColumn, UUID.randomUUID().toString());
                        previousTime = null;
                    } else {
                        Property.LongProperty timeColumn = JournalEntryTable.dateColumn;
                        Long millis;
                        // previousTime stays null for a new row or for one without a stored date,
                        // so no old time is notified for it.
                        if (model.containsNonNullValue(timeColumn)) {
                            millis = model.get(timeColumn);
                        } else {
                            millis = null;
                        }
                        if (millis != null) {
                            previousTime = new DateTime(millis);
                        } else {
                            previousTime = null;
                        }
                    }
                    model.set(JournalEntryTable.configHashCodeColumn, item.getConfigHashCode());
                    // A null type is stored as an empty string, while a null date is stored as a
                    // null column.
                    model.set(JournalEntryTable.typeColumn, item.getType() == null ? "" : item.getType());
                    DateTime scheduledTime = item.getDate();
                    Long scheduledMillis = scheduledTime != null ? Long.valueOf(scheduledTime.getMillis()) : null;
                    model.set(JournalEntryTable.dateColumn, scheduledMillis);
                    model.set(JournalEntryTable.imageUrlColumn, item.getImageUri());
                    model.set(JournalEntryTable.noteTitleColumn, item.getNoteTitle());
                    model.set(JournalEntryTable.noteColumn, item.getNote());
                    ImmutableMap<String, String> parameters = item.getAnswers();
                    String json;
                    try {
                        // Answers are stored as one JSON string, and a serialization error becomes
                        // an IllegalStateException.
                        json = repository.jsonParser.serialize(parameters, Map.class);
                    } catch (JSONStructureException e) {
                        throw new IllegalStateException("Cannot serialize Map to json string");
                    }
                    model.set(JournalEntryTable.jsonAnswersColumn, json);
                    // A false result from persistWithOnConflict becomes an exception naming the
                    // item id, so a failed write never returns an id.
                    if (!repository.database.persistWithOnConflict(model, null)) {
                        throw new IllegalStateException("Cannot persist object with id=" + item.getId());
                    }
                    // Moving an entry to another date notifies both times, for example the old
                    // Monday and the new Tuesday. An unchanged date, or a new row, notifies only
                    // the item's date.
                    if (previousTime != null && !previousTime.equals(item.getDate())) {
                        repository.notifyTimeChanged(previousTime);
                    }
                    repository.notifyTimeChanged(item.getDate());
                    id = model.get(idColumn);
                }
                return id;
            }
            case 18: {
                String trackId = (String) argument;
                // The track store and its sync; the SyncDependencies first named here holds no sync.
                DravoVioSyncer syncer = (DravoVioSyncer) target;
                DravoVio track = syncer.store.findByUid(trackId);
                // Only existing tracks that are not free challenges are synced.
                // waitForCompletion() blocks this call until the sync finishes.
                if (track != null && track.isNotFreeChallenge()) {
                    syncer.downloadMissingContent(trackId).waitForCompletion();
                }
                return null;
            }
            case 19: {
                ContentRef request = (ContentRef) argument;
                TrainingConfig config = (TrainingConfig) target;
                String categoryId = request.id;
                TrainingCategory category = config.trainingTrack.findByUid(categoryId);
                // Habit ids are stored comma-separated: "a,b" gives [a, b], and an empty value
                // gives one empty string.
                List habitIds = Arrays.asList(category.get(TrainingCategory.habitIds).split(","));
                Query query = Query.select(Training.columns);
                // Sorting by position ascending in SQL keeps that order through Iterables.filter
                // and the sequential stream's filter and map.
                query.orderBy(new Order[]{Order.asc(Training.positionProperty)});
                List trainings = (List) ConverterUtils.filterByType(20,
                        Lists.newArrayList(Iterables.filter(TrainingRepository2.readAll(
                                config.trainingSchedule.database.query(Training.class, query)),
                                new FilterPredicate(habitIds, 0)))
                        .stream()
                        .filter(new ItemPredicate(config, 9))
                        .map(new TrainingMapper(config, 6)))
                        .collect(Collectors.toList());
                CategoryItem item = new CategoryItem(category, true);
                return new DownloadedTrainingsResult(item, trainings);
            }
            case 20: {
                TutorialScreen screen = (TutorialScreen) argument;
                TutorialRepository renderer = (TutorialRepository) target;
                // The tutorial screen is reported as appearing, with null as the second argument.
                return renderer.onInteraction(screen, null, InteractionType.APPEAR);
            }
            case 21: {
                String goalId = (String) argument;
                RitualResolver resolver = (RitualResolver) target;
                LordeRen goal = resolver.dataStore.getSyncRepository().findByUid(goalId);
                // Both a missing goal and an empty resolve result give null.
                return goal != null
                        ? (Ritual) resolver.resolveFor2(goal).orElse(null)
                        : null;
            }
            case 22: {
                FeedId challengeId = (FeedId) argument;
                SolneZoManagerImpl manager = (SolneZoManagerImpl) target;
                SolneZo challenge = manager.getChallengeFor(challengeId);
                SolneZoStatus status = manager.getStatus(challenge);
                // Only upcoming challenges are subscribed. Any other status leaves everything
                // unchanged and returns null.
                if (status == SolneZoStatus.UPCOMING) {
                    SolneZoSubscriptions subscriptions = manager.subscriptionStore;
                    String dravoVioId = SolneZoSubscriptions.subscriptionKey(challenge);
                    // The subscription flag is written to preferences before notifications are
                    // scheduled.
                    subscriptions.preferences.putBoolean(dravoVioId, true);
                    String track = ((SolneZoModel) challenge).dravoVioId;
                    DravoVio dravoVio = manager.userSettings.findByUid(track);
                    // getClass() on a missing track throws NullPointerException, so notifications
                    // are scheduled only for a found track.
                    dravoVio.getClass();
                    manager.notifier.scheduleNotifications(dravoVio, challenge);
                }
                return null;
            }
            case 23: {
                Listener listener = (Listener) argument;
                final MviContainer container = (MviContainer) target;
                // The same lock guards the queue and the subscribers in case 24, so a side effect
                // cannot be queued while this drain runs.
                final ReentrantLock lock = container.sideEffectLock;
                lock.lock();
                try {
                    ArrayList queueCopy = container.sideEffectQueue;
                    Iterator iterator = queueCopy.iterator();
                    while (iterator.hasNext()) {
                        Object sideEffect = iterator.next();
                        listener.accept(sideEffect);
                    }
                    // The queue is cleared only after every queued side effect has reached the
                    // listener, in insertion order.
                    queueCopy.clear();
                    // Both side-effect cases return the same NotificationEvent singleton, not a
                    // delivery count.
                    return NotificationEvent.INSTANCE;
                } finally {
                    lock.unlock();
                }
            }
            case 24: {
                Object sideEffect = argument;
                MviContainer container = (MviContainer) target;
                ReentrantLock lock = container.sideEffectLock;
                lock.lock();
                try {
                    HashMap subscribers = container.sideEffectSubscribers;
                    boolean noSubscribers = subscribers.isEmpty();
                    // A side effect with no subscriber is queued for a later drain by case 23.
                    // With subscribers, it goes to each one and is not queued.
                    if (noSubscribers) {
                        container.sideEffectQueue.add(sideEffect);
                    } else {
                        Iterator subscriberIterator = subscribers.values().iterator();
                        while (subscriberIterator.hasNext()) {
                            Listener listener = (Listener) subscriberIterator.next();
                            listener.accept(sideEffect);
                        }
                    }
                    return NotificationEvent.INSTANCE;
                } finally {
                    lock.unlock();
                }
            }
            case 25: {
                Ritual ritual = (Ritual) argument;
                AlneVel presenter = (AlneVel) target;
                long ritualId = ritual.getId();
                // presenter.habits must be set before the loop below, which checks each habit
                // against it.
                presenter.habits = presenter.habitRepository.findByRitual(ritualId);
                List ritualHabits = presenter.habitRepository.findByRitual(ritual.getId());
                int position = 0;
                Iterator ritualIterator = ritualHabits.iterator();
                while (ritualIterator.hasNext()) {
                    UserHabit habit = (UserHabit) ritualIterator.next();
                    // position is the sum of the ritual's countdown values; for example, habits
                    // with 2 and 3 give 5.
                    position += habit.getCountDownValue().intValue();
                }
                presenter.position = position;
                List habits = presenter.skillRepository.getDirtyUsers();
                // Habits come from the skill repository's dirty list, not from the ritual, so
                // habits outside the ritual are included and flagged.
                ArrayList result = new ArrayList();
                Iterator habitIterator = habits.iterator();
                while (habitIterator.hasNext()) {
                    Habit habit = (Habit) habitIterator.next();
                    // Each habit is flagged by whether the ritual already holds it and whether it
                    // has an order for the ritual's type.
                    result.add(new ContentWithFlags(habit,
                            AlneVel.containsHabit(habit, presenter.habits),
                            habit.hasOrderFor(ritual.getType())));
                }
                // The comparator depends on the ritual state: loadCallback for a defined ritual,
                // habitCache otherwise.
                Collections.sort(result, presenter.ritualState.equals(RitualState.RITUAL_DEFINED)
                        ? presenter.loadCallback
                        : presenter.habitCache);
                return result;
            }
            case 26: {
                SolneZoIntroPresenter.ChallengeRequest request = (SolneZoIntroPresenter.ChallengeRequest) argument;
                SolneZoIntroPresenter presenter = (SolneZoIntroPresenter) target;
                // A request without a feed item gives null instead of a lookup.
                return request.getFeedItem() != null
                        ? presenter.challengeRepository.getChallengeFor(request.getFeedItem())
                        : null;
            }
            case 27: {
                String ritualId = (String) argument;
                DailyCoachingPresenter presenter = (DailyCoachingPresenter) target;
                // A daily coaching that is not found becomes an empty Optional instead of null.
                return Optional.ofNullable(presenter.ritualService.getSettingsRepository().findByUid(ritualId));
            }
            case 28: {
                Habit habit = (Habit) argument;
                CreateHabitPresenter presenter = (CreateHabitPresenter) target;
                presenter.repository.save(habit);
                return habit;
            }
            default: {
                String type = (String) argument;
                LiveChallengeShareHandler presenter = (LiveChallengeShareHandler) target;
                // The "{{FEED_ID}}" placeholder stands for the last joined challenge and is
                // swapped for its id, so a last joined challenge with id x makes x the id checked.
                // With none joined, the call throws.
                boolean isCurrent = "{{FEED_ID}}".equals(type);
                SolneZoManager manager = presenter.solneZoManager;
                if (isCurrent) {
                    Optional<Challenge> challenge = manager.getLastJoinedFeedId();
                    if (!challenge.isPresent()) {
                        throw new IllegalArgumentException(
                                "Trying to share a a current live dravovio but there is none");
                    }
                    type = challenge.get().getId();
                }
                // The result is only whether a challenge name is found for the id, as a Boolean.
                return manager.getChallengeName(FeatureFlags.of(type)).isPresent();
            }
        }
    }
}
