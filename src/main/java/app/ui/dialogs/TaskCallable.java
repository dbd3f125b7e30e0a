/*
 * Runs one of many small background jobs, selected by `taskType`, each using `owner` as the object
 * it works on and `argument` as its single input. The jobs include repository lookups by uid,
 * database transactions, cache and preference writes, building analytics properties, and passing
 * actions or state to views and listeners. A lookup that finds nothing may return null, return an
 * empty Optional, or throw, depending on the case. Several side-effect cases return
 * NotificationEvent.INSTANCE instead of null. The casts trust that the caller paired the type with
 * matching owner and argument classes.
 */
package app.ui.dialogs;

import tasks.ValueHolder;

import tasks.Task;

import analytics.Analytics;
import challenge.Challenge;
import app.challenge6.AlnoTraPresenter;
import app.alnotra.ResultMapper;
import app.circle.setup.TorsaBexWizardPresenter;
import app.tortano.TortaNoPresenter;
import app.tortano.PostActionCallback;
import congrat.FeaturePresenter;
import app.circles.CircleFilterPredicate;
import app.circles.CircleRepository;
import app.circles.CircleSyncer;
import app.circles.NotInSetPredicate;
import app.circles.db.CachedCircle;
import app.circles5.JoinedCirclesDatabaseWrapper;
import app.circles6.JoinedCircleTable;
import app.coaching.DailyCoachingPresenter;
import app.coaching4.GarviDexPresenterImpl;
import app.community.CommunityPresenter;
import app.contentstate.ContentWithFlags;
import app.dashboard.ChallengeSyncStore;
import app.dashboard.PledgeRepository;
import app.deeplink.DeeplinkLauncher;
import app.deeplink.share.ShareUrlGenerator;
import app.discussion.model.PostModel;
import app.download.GarviDexEntryDownloadManager;
import app.download.DownloadManagerBase;
import app.download.DownloadedBytesFunction;
import app.download.EntryFilter;
import app.download.TrainingDownloadManager;
import app.events.rules.EditorialMappingFunction;
import app.events.rules.EditorialTabRule;
import feed3.FeedStoreHolder;
import reflect.FeatureFlags;
import app.inappmessage.BackgroundTask;
import journal.JournalEntryModel;
import live.model.SolneZo;
import journal.db.JournalEntryTable;
import mapper.EntityMapper;
import app.circles.model.Circle;
import mvi.Listener;
import mvi.MviContainer;
import mvp.BasePresenter;
import mvp.View2;
import paged.content.LocalZenteTorProvider;
import paged.content.ZenteTorProvider;
import app.paged.json.JsonZenteTorProvider;
import paging.PagedResults;
import quiz2.PagedQuizSource;
import app.repository.CoachingItemRepository;
import app.repository.JournalEntryRepository;
import app.repository.TrainingRepository2;
import app.repository.TrainingStepRepository;
import app.repository.UserRepository;
import events.NotificationEvent;
import alnevel.AlneVel;
import app.shake.CommonUtils;
import app.state.StateEmitter;
import app.state.StateHost;
import app.storage2.UserStorage;
import app.superpower2.SuperPowerListPresenter;
import app.support3.DispatchingCallback;
import app.support3.FunctionDispatcher;
import app.support3.PropertyExtractor;
import app.tabs.ConditionPredicate;
import app.today2.SyncActionConsumer;
import app.ui.lambdas.ConfigValueExtractor;
import app.ui.lambdas.ValueExtractor;
import app.util.support.FileUtils;

import co.sylavik.app.deeplink.handler.KeyMatchPredicate;
import co.sylavik.app.ui.screen.skilllevel.MotivatorFragment;
import co.sylavik.shared.Ln;
import co.sylavik.shared.config.share.model.ShareConfigs;
import co.sylavik.shared.data.ChallengeRitualConfig;
import co.sylavik.shared.data.GarviDexEntry;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.Training;
import co.sylavik.shared.data.TrainingStep;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.UserProfile;
import co.sylavik.shared.data.enums.DailyCoachingType;
import co.sylavik.shared.data.enums.DownloadState;
import co.sylavik.shared.data.superpower.SuperPower;
import co.sylavik.shared.feature.circles.config.data.model.CircleListRemoteConfigJson;
import co.sylavik.shared.feature.sync.content.data.NoContentException;
import co.sylavik.shared.feature.sync.content.entities.dravovio.data.zenteTor.ZenteTorJson;
import co.sylavik.shared.ruleengine.data.editorial.EditorialConfig;
import co.sylavik.shared.util.MiscUtils;
import co.sylavik.shared.util.RuntimeAssert;

import com.yahoo.squidb.data.SquidCursor;
import com.yahoo.squidb.data.SquidDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;
import com.yahoo.squidb.sql.Criterion;
import com.yahoo.squidb.sql.Query;

/**
 * Callable whose work is selected by {@code taskType}, run on {@code owner} with {@code argument}.
 */
public final class TaskCallable implements Callable {
    public final int taskType;
    public final Object owner;
    public final Object argument;

    public TaskCallable(int i, Object obj, Object obj2) {
        this.taskType = i;
        this.owner = obj;
        this.argument = obj2;
    }

    @Override
    public final Object call() throws Exception {
        switch (this.taskType) {
            case 0:
                return ((SyncRequest) this.owner).repository.getTrainingByUid((String) this.argument);
            case 1:
                ZenteTorProvider zenteTorProvider = (JsonZenteTorProvider) this.owner;
                String str = (String) this.argument;
                // The fixed strings "qa" and "3 min" are passed straight to the parser and the
                // converter. A null parse becomes NoContentException, so callers see a failure
                // rather than a null result.
                ZenteTorJson parseZenteTorJson = zenteTorProvider.parseZenteTorJson(str, "qa");
                if (parseZenteTorJson != null) {
                    return zenteTorProvider.toZenteTor(parseZenteTorJson, "3 min");
                }
                throw new NoContentException();
            case 2:
                MotivatorFragment motivatorFragment = (MotivatorFragment) this.owner;
                String str4 = (String) this.argument;
                String html = null;
                try {
                    html = FileUtils.readString(FileUtils.openFile(motivatorFragment.getActivity(), str4));
                    // If reading succeeds but this replacement throws, `html` still holds the
                    // unsubstituted text, and that text is returned after the error is logged. If
                    // reading fails, null is returned.
                    html = html.replace("{{NAME}}", motivatorFragment.contentProvider.getDisplayName());
                } catch (Exception e) {
                    Ln.e("MotivatorFragment", e, "Failed rendering html: " + str4);
                }
                return html;
            case 3:
                EditorialTabRule editorialTabRule = (EditorialTabRule) this.owner;
                Optional optional = (Optional) this.argument;
                // The Optional must be present; an empty one makes get() throw
                // NoSuchElementException.
                EditorialConfig editorialConfig = (EditorialConfig) optional.get();
                ConfigValueExtractor configValueExtractor = new ConfigValueExtractor(2);
                ConditionPredicate conditionPredicate = new ConditionPredicate(editorialTabRule, 3);
                EditorialMappingFunction editorialMappingFunction = new EditorialMappingFunction(0, editorialTabRule, editorialConfig);
                // Flattens the config's tabs, keeps those the predicate accepts, and maps each one
                // to an item of the list used below.
                List list = (List) Arrays.stream(editorialConfig.getTabs()).flatMap(configValueExtractor).filter(conditionPredicate).map(editorialMappingFunction).collect(Collectors.toList());
                Analytics.EventProperties properties;
                // An empty list yields empty properties. Otherwise each of the five keys gets a
                // bracketed, comma-joined list in list order; for two items "a" and "b" a value
                // reads "[a,b]".
                if (list.isEmpty()) {
                    properties = new Analytics.EventProperties();
                } else {
                    // Ten slots hold five key/value pairs, with keys at even indexes and values at
                    // the following odd index.
                    Object[] objArr = new Object[10];
                    objArr[0] = "ParentId";
                    objArr[1] = "[" + ((String) list.stream().map(new PropertyExtractor(6)).collect(Collectors.joining(","))) + "]";
                    ResultMapper resultMapper = new ResultMapper(editorialTabRule, 1);
                    objArr[2] = "Contents";
                    objArr[3] = "[" + ((String) list.stream().map(resultMapper).collect(Collectors.joining(","))) + "]";
                    objArr[4] = "Type";
                    objArr[5] = "[" + ((String) list.stream().map(new ValueExtractor(1)).collect(Collectors.joining(","))) + "]";
                    objArr[6] = "Id";
                    objArr[7] = "[" + ((String) list.stream().map(new ConfigValueExtractor(3)).map(new FunctionDispatcher(3)).collect(Collectors.joining(","))) + "]";
                    objArr[8] = "Origin";
                    objArr[9] = "[" + ((String) list.stream().map(new PropertyExtractor(7)).map(new ConfigValueExtractor(4)).collect(Collectors.joining(","))) + "]";
                    properties = new Analytics.EventProperties(objArr);
                }
                return properties;
            case 4:
                CoachingItemRepository coachingItemRepository = (CoachingItemRepository) this.owner;
                String str6 = (String) this.argument;
                GarviDexEntry findByUid = coachingItemRepository.findByUid(str6);
                if (findByUid != null) {
                    // Looks up the entry in the same series whose position is one higher. Past the
                    // last entry the fetch gives null, which becomes an empty Optional; an unknown
                    // uid throws instead.
                    return Optional.ofNullable((GarviDexEntry) coachingItemRepository.database.fetchByCriterion(GarviDexEntry.class, GarviDexEntry.COACHING_SERIES_ID.eq(findByUid.getGarviDexId()).and(GarviDexEntry.POSITION.eq(((Integer) findByUid.get(GarviDexEntry.POSITION)).intValue() + 1)), GarviDexEntry.COLUMNS));
                }
                throw new IllegalArgumentException("No GarviDexEntry with id=" + str6);
            case 5:
                return ((UserRepository) this.owner).findByUid((String) this.argument);
            case 6:
                JoinedCirclesDatabaseWrapper joinedCirclesDatabaseWrapper = (JoinedCirclesDatabaseWrapper) this.owner;
                Collection<Circle> list2 = (List) this.argument;
                SquidDatabase squidDatabase = joinedCirclesDatabaseWrapper.database;
                try {
                    // The table is cleared and refilled inside one transaction. The write is
                    // marked successful only after every circle is stored, so an exception leaves
                    // the old rows in place. An empty list leaves the table empty.
                    squidDatabase.beginTransaction();
                    squidDatabase.deleteWhere(JoinedCircleTable.class, null);
                    for (Circle circle : list2) {
                        // REPLACE makes a duplicate circle in the list overwrite the earlier row
                        // instead of failing the transaction.
                        squidDatabase.persistWithOnConflict(EntityMapper.toModel(circle), com.yahoo.squidb.sql.TableStatement.ConflictAlgorithm.REPLACE);
                    }
                    squidDatabase.setTransactionSuccessful();
                    return null;
                } finally {
                    squidDatabase.endTransaction();
                }
            case 7:
                CircleRepository circleRepository = (CircleRepository) this.owner;
                Collection collection = (Collection) this.argument;
                CircleSyncer circleSyncer = circleRepository.syncer;
                // This work must run off the main thread.
                RuntimeAssert.assertInBackground();
                // Keeps the already-seen entries that match the requested collection. The next two
                // steps find the requested ids not covered by them. For example, a request for
                // {a,b,c} where only a was seen leaves {b,c}.
                List list3 = (List) circleSyncer.seen.entrySet().stream().filter(new CircleFilterPredicate(0, collection)).map(new ValueExtractor(8)).collect(Collectors.toList());
                Set collection2 = (Set) list3.stream().map(new PropertyExtractor(15)).collect(Collectors.toSet());
                Collection set = (Set) collection.stream().filter(new NotInSetPredicate(collection2, 0)).collect(Collectors.toSet());
                ArrayList arrayList = new ArrayList();
                // The cache is queried only for the uncovered ids. The cursor is closed in finally
                // even if reading a row throws.
                if (!set.isEmpty()) {
                    Query query = Query.select(CachedCircle.PROPERTIES);
                    query.where(CachedCircle.CIRCLE_ID.in(set));
                    SquidCursor cursor = circleSyncer.logger.query(CachedCircle.class, query);
                    try {
                        while (cursor.moveToNext()) {
                            CachedCircle cachedCircle = new CachedCircle();
                            cachedCircle.readPropertiesFromCursor(cursor);
                            arrayList.add(cachedCircle);
                        }
                    } finally {
                        cursor.close();
                    }
                }
                // Each circle loaded from the cache is handed to the syncer before being returned.
                arrayList.stream().forEach(new SyncActionConsumer(circleSyncer, 5));
                ArrayList arrayList2 = new ArrayList();
                arrayList2.addAll(list3);
                arrayList2.addAll(arrayList);
                // Returns seen entries first, then cache-loaded ones.
                return arrayList2;
            case 8:
                return ((TorsaBexWizardPresenter) this.owner).sessionStore.isTrackSelected((String) this.argument);
            case 9:
                TortaNoPresenter tortaNoPresenter = (TortaNoPresenter) this.owner;
                PostModel postModel = (PostModel) this.argument;
                tortaNoPresenter.runOnView(new PostActionCallback(postModel, 0));
                return null;
            case 10:
                FeaturePresenter featurePresenter = (FeaturePresenter) this.owner;
                PagedResults pagedResults = (PagedResults) this.argument;
                Optional<CircleListRemoteConfigJson> circleListConfig = featurePresenter.tracker.get();
                // The page limit is overridden only when the config exists and sets one; otherwise
                // `maxPages` keeps its current value.
                if (circleListConfig.isPresent()) {
                    CircleListRemoteConfigJson circleListRemoteConfigJson = circleListConfig.get();
                    if (circleListRemoteConfigJson.getPageLimit() != null) {
                        pagedResults.maxPages = circleListRemoteConfigJson.getPageLimit();
                    }
                }
                return NotificationEvent.INSTANCE;
            case 11:
                GarviDexPresenterImpl garviDexPresenter2 = (GarviDexPresenterImpl) this.owner;
                String str7 = (String) this.argument;
                GarviDexEntry d = garviDexPresenter2.userSession.getAssetRepository().findByUid(str7);
                if (d != null) {
                    // Only a found entry is cached. A miss throws instead of caching null.
                    garviDexPresenter2.itemCache.put(str7, d);
                    return d;
                }
                throw new IllegalArgumentException("No GarviDexEntry with id=" + str7);
            case 12:
                PledgeRepository pledgeRepository = (PledgeRepository) this.owner;
                String str8 = (String) this.argument;
                JournalEntryRepository journalEntryRepository = pledgeRepository.store;
                JournalEntryModel findById = journalEntryRepository.findById(str8);
                String str9 = findById.imageUri;
                // A local image file is deleted before the row; a network URL is left alone.
                if (str9 != null && !android.webkit.URLUtil.isNetworkUrl(str9)) {
                    pledgeRepository.clock.deletePath(str9);
                }
                JournalEntryModel findById2 = journalEntryRepository.findById(str8);
                String entryId = findById2.id;
                Criterion p = JournalEntryTable.idColumn.eq(entryId);
                // deleteWhere returns the number of rows removed. Zero rows throws, and listeners
                // are told about the entry's date only after a real delete.
                if (journalEntryRepository.database.deleteWhere(JournalEntryTable.class, p) != 0) {
                    journalEntryRepository.notifyTimeChanged(findById2.date);
                    return NotificationEvent.INSTANCE;
                }
                throw new IllegalStateException("Cannot delete object with id=" + entryId);
            case 13:
                return ((ChallengeSyncStore) this.owner).store.findById((String) this.argument);
            case 14:
                FeedStoreHolder feedStoreHolder = (FeedStoreHolder) this.owner;
                String str10 = (String) this.argument;
                Challenge challenge = FeatureFlags.parseChallenge(str10);
                Optional<SolneZo> current = feedStoreHolder.feedStore.getCurrentChallenge();
                boolean z = true;
                // True only when a current challenge exists and its feed id equals the parsed
                // value.
                if (!current.isPresent() || !current.get().getDiscussionFeedId().equals(challenge)) {
                    z = false;
                }
                return Boolean.valueOf(z);
            case 15:
                return ((PagedQuizSource) this.owner).quizMapper.findByUid((String) this.argument);
            case 16:
                LocalZenteTorProvider localZenteTorProvider = (LocalZenteTorProvider) this.owner;
                String str11 = (String) this.argument;
                SkillLevel d2 = localZenteTorProvider.localDatabase.findByUid(str11);
                if (d2 != null) {
                    return d2;
                }
                throw new NoContentException();
            case 17:
                return ((DeeplinkLauncher) this.owner).session.getBookmarkRepository().findByUid(((DeeplinkLauncher.Input) this.argument).getDravoVioId());
            case 18:
                StateEmitter stateEmitter = (StateEmitter) this.owner;
                StateHost.StateListener listener = (StateHost.StateListener) this.argument;
                // A null listener is ignored. Otherwise the listener gets the current state
                // together with the stored payload.
                if (listener != null) {
                    listener.onStateChanged(stateEmitter.currentState(), stateEmitter.payload);
                }
                return null;
            case 19:
                GarviDexEntryDownloadManager garviDexEntryDownloadManager = (GarviDexEntryDownloadManager) this.owner;
                String str12 = (String) this.argument;
                Collection entries = garviDexEntryDownloadManager.dataSource.getAssetRepository().getBySeriesId(str12);
                // Adds up the remaining duration of the series' entries in two groups, split by
                // EntryFilter's flag. The second sum is added to the bytes of tracked downloads
                // whose key matches the series.
                long sum = entries.stream().filter(new EntryFilter(garviDexEntryDownloadManager, false))
                        .mapToLong(entry -> garviDexEntryDownloadManager.getRemainingDuration((GarviDexEntry) entry)).sum();
                long sum1 = entries.stream().filter(new EntryFilter(garviDexEntryDownloadManager, true))
                        .mapToLong(entry -> garviDexEntryDownloadManager.getRemainingDuration((GarviDexEntry) entry)).sum();
                long downloaded = garviDexEntryDownloadManager.downloads.values().stream().filter(new KeyMatchPredicate(str12, 10))
                        .mapToLong(new DownloadedBytesFunction()).sum() + sum1;
                return new DownloadManagerBase.ProgressSnapshot(str12, sum, downloaded);
            case 20:
                TrainingDownloadManager trainingDownloadManager = (TrainingDownloadManager) this.owner;
                String str13 = (String) this.argument;
                TrainingRepository2 trainingRepository2 = trainingDownloadManager.fileStore;
                Training training = trainingRepository2.getTrainingByUid(str13);
                trainingDownloadManager.isTrainingFile(training.getImage());
                TrainingStepRepository trainingStepRepository = trainingDownloadManager.remoteStore;
                // Each step whose image passes isTrainingFile is persisted. Afterwards the
                // training is marked REMOVED, saved, and dropped from the downloads map.
                for (TrainingStep trainingStep : (ArrayList<TrainingStep>) trainingStepRepository.getStepsByTrainingUid(str13)) {
                    if (trainingDownloadManager.isTrainingFile(trainingStep.getImageUrl())) {
                        trainingStepRepository.database.persist(trainingStep);
                    }
                }
                training.set(Training.downloadStateProperty, DownloadState.REMOVED.name());
                trainingRepository2.database.persist(training);
                trainingDownloadManager.downloads.remove(str13);
                return training;
            case 21:
                MviContainer mviContainer = (MviContainer) this.owner;
                ((Listener) this.argument).accept(mviContainer.state);
                return NotificationEvent.INSTANCE;
            case 22:
                BasePresenter basePresenter = (BasePresenter) this.owner;
                BasePresenter.ViewAction viewAction = (BasePresenter.ViewAction) this.argument;
                View2 view = (View2) basePresenter.getView();
                // With no view attached, the action is dropped, but the marker is still returned.
                if (view != null) {
                    viewAction.run(view);
                }
                return NotificationEvent.INSTANCE;
            case 23:
                AlneVel alneVel = (AlneVel) this.owner;
                Habit habit = (Habit) this.argument;
                UserHabit removedHabit = alneVel.trackRepository.removeRitualHabitById(alneVel.ritual, alneVel.habits, habit.getUid());
                // When a habit was removed, the position becomes the sum of the remaining habits'
                // countdowns; for example, countdowns 2 and 3 give 5. The matching selected
                // content is then deactivated and returned. The result is null if nothing was
                // removed or nothing matched.
                if (removedHabit != null) {
                    int i2 = 0;
                    for (UserHabit countDownValue : alneVel.habits) {
                        i2 += countDownValue.getCountDownValue().intValue();
                    }
                    alneVel.position = i2;
                    for (ContentWithFlags contentWithFlags : alneVel.selectedHabits) {
                        if (contentWithFlags.content.getUid().equals(removedHabit.getHabitId())) {
                            contentWithFlags.active = false;
                            return contentWithFlags;
                        }
                    }
                }
                return null;
            case 24:
                AlnoTraPresenter alnoTraPresenter = (AlnoTraPresenter) this.owner;
                ChallengeRitualConfig challengeRitualConfig = (ChallengeRitualConfig) this.argument;
                UserStorage userStorage = alnoTraPresenter.userStorage;
                try {
                    // A null config throws inside the try, so the error is logged, nothing is
                    // stored, and the marker is still returned.
                    CommonUtils.checkNotNull(challengeRitualConfig, "ritualConfig==null");
                    userStorage.preferences.putString("lastChallengeRitual", userStorage.jsonMapper.serialize(challengeRitualConfig, ChallengeRitualConfig.class));
                } catch (Exception e3) {
                    Ln.e("UserStorage", e3, e3.getMessage());
                }
                return NotificationEvent.INSTANCE;
            case 25:
                SuperPowerListPresenter superPowerListPresenter = (SuperPowerListPresenter) this.owner;
                String id = (String) this.argument;
                // Only when the repository reports the power as added: a background refresh is
                // started with its continuation on the UI thread, then an analytics event is sent.
                // The id must exist in the config, or get() throws.
                if (superPowerListPresenter.repository.addSuperPowerForChallenge(superPowerListPresenter.challengeId, id)) {
                    Task.callInBackground(new BackgroundTask(superPowerListPresenter, 18)).continueWith(new DispatchingCallback(superPowerListPresenter, 25), Task.UI_THREAD_EXECUTOR, null);
                    SuperPower superPower = (SuperPower) superPowerListPresenter.config.getSuperPowerById(id).get();
                    Analytics.EventProperties eventProperties = new Analytics.EventProperties();
                    eventProperties.put("Id", id);
                    eventProperties.put("Name", superPower.getTitle());
                    eventProperties.put("ParentId", superPowerListPresenter.challengeId);
                    superPowerListPresenter.analytics.trackEvent("Super Power Added", eventProperties);
                }
                return null;
            case 26:
                return ((DailyCoachingPresenter) this.owner).ritualService.getSettingsRepository().findByUid((String) this.argument);
            case 27:
                return ((DailyCoachingPresenter) this.owner).userPreferences.coachingSource.findCoaching((DailyCoachingType) this.argument, false);
            case 28:
                ShareUrlGenerator shareUrlGenerator = (ShareUrlGenerator) this.owner;
                ShareConfigs.Config config = (ShareConfigs.Config) this.argument;
                // The profile is fetched only when a landing page is set, a picture is expected,
                // and no picture URL is cached yet. Its photo URL is then saved for later calls.
                if (!com.google.common.base.Strings.isNullOrEmpty(config.getLandingPage()) && shareUrlGenerator.referralProvider.hasPicture() && com.google.common.base.Strings.isNullOrEmpty(shareUrlGenerator.subscriptionManager.preferences.getString("profilePictureUrl", ""))) {
                    UserProfile userProfile = (UserProfile) MiscUtils.getResult(shareUrlGenerator.userRepository.getUserProfile());
                    if (userProfile != null && userProfile.hasPhotoUrl()) {
                        shareUrlGenerator.subscriptionManager.preferences.putString("profilePictureUrl", userProfile.getPhotoUrl());
                    }
                }
                return null;
            default:
                CommunityPresenter communityPresenter = (CommunityPresenter) this.owner;
                ValueHolder resultHolder = (ValueHolder) this.argument;
                String dravoVioId = communityPresenter.syncManager.getCurrentDravoVioId();
                // A missing id is reported, but the lookup still runs. The result goes into the
                // holder, and the method returns null.
                if (com.google.common.base.Strings.isNullOrEmpty(dravoVioId)) {
                    RuntimeAssert.crashInDebug("Trying to display Community Tab without current dravovio.");
                }
                resultHolder.set(communityPresenter.coachingRepository.getBookmarkRepository().findByUid(dravoVioId));
                return null;
        }
    }
}
