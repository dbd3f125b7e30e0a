/*
 * Bundles many unrelated background jobs into one Callable. The constructor captures a payload and
 * a case number, and call() casts the payload to the type that case needs and runs that job. The
 * switch covers cases 0 through 28, and every other number reaches the default, which expects a
 * SurveyPresenter. The jobs include database counts and queries, asset checks, sync and download
 * queue steps, ritual bookkeeping, preference counters and posting callbacks to presenter views. A
 * payload of the wrong type for its case fails with ClassCastException before any work is done.
 */
package app.analytics3;

import app.callbacks4.ActionHandler;

import app.callbacks4.JournalActionHandler;

import app.scene.AssetRegistry;

import auth.UserAuthManager;

import dravovio.sync.SetMembershipPredicate;

import dravovio.sync.DravoVioSyncDependencies;

import app.content.model.CategoryItem;

import app.challenge6.AlnoTraPresenter;

import app.challenge6.SolneZoIntroPresenter;

import app.challenge6.DravoVioChallengeInfo;

import challenge.Challenge;

import app.dailycheck.CheckInProcessor;

import app.dailycheck.RitualTimer;

import co.sylavik.app.analytics.AppOpenTracker;

import co.sylavik.app.deeplink.TaggedCallback;

import co.sylavik.shared.Ln;

import co.sylavik.shared.data.Card;

import co.sylavik.shared.data.GarviDex;

import co.sylavik.shared.data.GarviDexEntry;

import co.sylavik.shared.data.EditorialStackedButtons;

import co.sylavik.shared.data.Habit;

import co.sylavik.shared.data.KeyValueStorage;

import co.sylavik.shared.data.KeyValueType;

import co.sylavik.shared.data.Ritual;

import co.sylavik.shared.data.Skill;

import co.sylavik.shared.data.SkillLevel;

import co.sylavik.shared.data.DravoVio;

import co.sylavik.shared.data.UserAction;

import co.sylavik.shared.data.UserHabit;

import co.sylavik.shared.data.enums.ActionType;

import co.sylavik.shared.data.enums.SkillLevelType;

import co.sylavik.shared.feature.garvidex.config.data.model.GarviDexConfigJson;

import co.sylavik.shared.feature.journal.config.data.model.JournalMappingFunction;

import co.sylavik.shared.util.RuntimeAssert;

import app.coaching7.CoachingActionDispatcher;

import app.coaching7.GarviDexPresenter;

import app.coaching4.GarviDexPresenterImpl;

import com.yahoo.squidb.data.SquidCursor;

import app.shake.CommonUtils;

import app.contentstate.ContentWithFlags;

import app.factories.DailyCheckManager;

import g90.SharedCallback;

import app.download.GarviDexEntryDownloadManager;

import editorial.stacked.EditorialStackMapper;

import editorial.stacked.EditorialStackedButtonsDataSource;

import editorial3.EditorialConfigDependencies;

import editorial3.EditorialMapper;

import editorial3.EditorialModalConfigProvider;

import editorial.EditorialDataProvider;

import editorial.EditorialDefaults;

import editorial.EditorialNotifierRegistry;

import editorial.EditorialPresenter;

import onboarding3.DispatchPredicate;

import onboarding3.EnergyOnboardingManager;

import onboarding3.RemindLaterListener;

import events.NotificationEvent;

import app.tabs.ConditionPredicate;

import app.tabs.TabMapperFunction;

import app.habit.create.CreateHabitPresenter;

import app.onboarding.challenge.DataInitializer;

import java.util.ArrayList;

import java.util.Collection;

import java.util.Collections;

import java.util.HashMap;

import java.util.Iterator;

import java.util.LinkedHashMap;

import java.util.List;

import java.util.Map;

import java.util.Set;

import java.util.concurrent.Callable;

import java.util.stream.Collectors;

import kotlin.Unit;

import app.solnezo.notifications.SolneZoManager;

import feed.member.MemberListPresenterImpl;

import org.joda.time.DateTime;

import app.dispatch2.LorviTroPresenter;

import app.callbacks3.CreatePostPresenter;

import app.callbacks3.MissingFeedIdSupplier;

import app.post.PostDetailsPresenterImpl;

import app.post.UserInfo;

import mvp.BasePresenter;

import app.purchase.PurchaseFilter;

import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Criterion;
import com.yahoo.squidb.sql.Order;
import com.yahoo.squidb.sql.Query;







import app.repository.SettingsRepository;

import app.repository.GarviDexRepository;

import app.repository.SkillLevelRepository;

import app.repository.ScheduleRepository;

import app.repository.RepositoryProvider;

import app.repository.RitualRepository;

import ritual2.AlneVelImpl;

import app.ritual5.DrariDorPresenter;

import alnevel.AlneVel;

import app.settings2.DebugSettingsFragment;

import app.journeys.SkillTracksPresenter;

import startup.StartupInitializer;

import app.storage2.AsyncMapStorage;

import app.storage2.UiStorage;

import app.storage2.UserStorage;

import app.survey.SurveyPresenter;

import app.today2.SyncActionConsumer;

import todaylist.ItemBuilder;

import text.StringUtils;

import app.datetime.AppDateTime;

import app.datetime.DateTimes;

import app.home.TodayPresenter;

import onboarding.trainingdata.TrainingDataItem;

import app.training.DownloadedTrainingsResult;

import app.training.TrainingConfig;

import app.dispatch5.FeedTypeUtils;

import app.asset2.AssetValidator;

// Runs the background task selected by caseId on the captured object.
public final class DispatchCallable implements Callable {
    /**
     * Selects the branch in call(): values 0 to 28 pick a listed case, and any other value runs
     * the default.
     */
    public final int caseId;
    /**
     * The object the chosen case works on. Its runtime type must match that case's cast, for
     * example AppOpenTracker for 0 and SkillTracksPresenter for 28.
     */
    public final Object payload;

    public DispatchCallable(Object obj, int caseId) {
        this.caseId = caseId;
        this.payload = obj;
    }

    /**
     * The result type depends on the branch: a domain value, Unit.INSTANCE,
     * NotificationEvent.INSTANCE or null. Callers must know which one their caseId yields.
     */
    @Override
    public final Object call() {
        int id = this.caseId;
        Object obj = this.payload;

        // Only case 28 sets this flag, and it stays false unless the stored hint count was below
        // the limit.
        boolean showHint = false;
        switch (id) {
            case 0:
                AppOpenTracker appOpenTracker = (AppOpenTracker) obj;
                // The track id comes from the skill manager. Headlines are counted only for that
                // track, while cards are counted across all tracks.
                String currentDravoVioId = appOpenTracker.getSkillManager().getCurrentDravoVioId();
                int headlineCount;
                // With no current track, meaning a null or blank id, headlines count as zero. The
                // null test comes first, so isBlank is never called with null.
                if (currentDravoVioId == null || StringUtils.isBlank(currentDravoVioId)) {
                    headlineCount = 0;
                } else {
                    SkillLevelRepository goalRepository2 = appOpenTracker.getSkillLevelRepository();
                    Property[] propertyArr = {Skill.uidProperty};
                    // This subquery selects the uid of every Skill in the current track, and the
                    // count below matches SkillLevel rows whose skill id is in it.
                    Query sort = Query.select(propertyArr);
                    sort.from(Skill.table);
                    sort.where(Skill.dravoVioIdProperty.eq(currentDravoVioId));
                    // A level counts as a pending headline only when it was sent and not yet
                    // dismissed.
                    Criterion headlineCriterion = Criterion.and(SkillLevel.SKILL_ID.in(sort), SkillLevel.HEAD_LINE_SENT.eq(true), SkillLevel.HEAD_LINE_DISMISSED.eq(false));
                    headlineCount = goalRepository2.database.count(SkillLevel.class, headlineCriterion);
                }
                SettingsRepository cardRepository = appOpenTracker.getCardRepository();
                Criterion cardCriterion = Card.isDismissedColumn.is(false);
                // The stored total is undismissed cards plus pending headlines; for example, 3
                // cards and 2 headlines store 5 under currentDravoVioCardsNumber.
                int cardsNumber = cardRepository.database.count(Card.class, cardCriterion) + headlineCount;
                appOpenTracker.getUserStorage().preferences.putInt("currentDravoVioCardsNumber", cardsNumber);
                return Unit.INSTANCE;
            case 1:
                ((DailyCheckManager) obj).reminderScheduler.schedule(false);
                return null;
            case 2:
                // Finds the journey by the manager's journeyId, takes its skill at position 1, and
                // loads that skill's ONE_TIME_REMINDER levels sorted by ascending position.
                EnergyOnboardingManager energyOnboardingManager = ((RemindLaterListener) obj).manager;
                DravoVio dravoVio = energyOnboardingManager.journeyRepository.getBookmarkRepository().findByUid(energyOnboardingManager.journeyId);
                Skill firstSkill = energyOnboardingManager.journeyRepository.getLogger().findByPositionAndUid(1, dravoVio.getUid());
                SkillLevelRepository reviewRepository = energyOnboardingManager.journeyRepository.getReviewRepository();
                String uid = firstSkill.getUid();
                Query sort2 = Query.select(SkillLevel.COLUMNS);
                Order[] orderArr = new Order[1];
                Property.IntegerProperty criterion = SkillLevel.POSITION;
                orderArr[0] = Order.asc(criterion);
                sort2.orderBy(orderArr);
                sort2.where(SkillLevel.SKILL_ID.eq(uid).and(SkillLevel.TYPE.eq(SkillLevelType.ONE_TIME_REMINDER)));
                // readGoals turns the cursor into a list, and the cast expects that list to be an
                // ArrayList.
                ArrayList arrayList = (ArrayList) reviewRepository.readGoals(reviewRepository.database.query(SkillLevel.class, sort2));
                // The check receives false when no reminder level exists, with a message naming
                // the journey; otherwise get(0) returns the reminder with the lowest position.
                CommonUtils.checkStateMessage(!arrayList.isEmpty(), "No ONE_TYPE_REMINDERs for journey " + energyOnboardingManager.journeyId);
                return (SkillLevel) arrayList.get(0);
            case 3:
                // Debug action that marks every level of every skill in the current track done,
                // then completes the track itself. When no current track is found, nothing changes
                // and null is returned.
                DebugSettingsFragment debugSettingsFragment = (DebugSettingsFragment) obj;
                DravoVio currentDravoVio = debugSettingsFragment.repositoryProvider.getBookmarkRepository().findByUid(debugSettingsFragment.skillManager.getCurrentDravoVioId());
                if (currentDravoVio != null) {
                    Iterator it = debugSettingsFragment.repositoryProvider.getLogger().findAllByUid(currentDravoVio.getUid()).iterator();
                    while (it.hasNext()) {
                        Iterator it2 = debugSettingsFragment.repositoryProvider.getReviewRepository().findAllByHabitId(((Skill) it.next()).getUid()).iterator();
                        while (it2.hasNext()) {
                            debugSettingsFragment.skillManager.setSkillDone((SkillLevel) it2.next(), true);
                        }
                    }
                    // The track is completed only after every one of its levels has been marked
                    // done.
                    debugSettingsFragment.debugActions.get().completeDravoVio(currentDravoVio.getUid());
                }
                return null;
            case 4:
                StartupInitializer startupInitializer = (StartupInitializer) obj;
                UserStorage userStorage = startupInitializer.userStorageProvider.get();
                RitualTimer ritualTimer = startupInitializer.ritualTimerProvider.get();
                UserAuthManager userAuthManager = startupInitializer.authManagerProvider.get();
                // The timer is always reset first. It is then stopped only for a premium,
                // authenticated user, and the startup task runs in both cases.
                ritualTimer.reset();
                if (userStorage.isPremium() && userAuthManager.isAuthenticated()) {
                    ritualTimer.stop();
                }
                startupInitializer.taskProvider.get().run();
                return Unit.INSTANCE;
            case 5:
                return ((MemberListPresenterImpl) obj).userStore.getLastJoinedFeedId();
            case 6:
                BasePresenter basePresenter = (GarviDexPresenter) obj;
                // Cases 6, 7, 19, 23 and the default only post a callback to the presenter's view
                // through runOnView. Case 23 returns NotificationEvent.INSTANCE, and the others
                // return null.
                basePresenter.runOnView(new SharedCallback(basePresenter, 11));
                return null;
            case 7:
                BasePresenter garviDexPresenter2 = (GarviDexPresenterImpl) obj;
                garviDexPresenter2.runOnView(new CoachingActionDispatcher(3));
                return null;
            case 8:
                // The last joined feed id is cast to Challenge. When none is present, orElseThrow
                // throws whatever MissingFeedIdSupplier supplies.
                return (Challenge) ((CreatePostPresenter) obj).preferences.getLastJoinedFeedId().orElseThrow(new MissingFeedIdSupplier());
            case 9:
                PostDetailsPresenterImpl postDetailsPresenter2 = (PostDetailsPresenterImpl) obj;
                // Name and id are read from the session at call time and copied into a new
                // UserInfo.
                String userName = postDetailsPresenter2.session.getFullName();
                String userId = postDetailsPresenter2.session.getUserId();
                return new UserInfo(userName, userId);
            case 10:
                EditorialStackedButtonsDataSource editorialStackedButtonsDataSource = (EditorialStackedButtonsDataSource) obj;
                ArrayList arrayList2 = new ArrayList();
                // Reads every EditorialStackedButtons row and maps each one through
                // EditorialStackMapper, so an empty table yields an empty list.
                SquidCursor cursor = editorialStackedButtonsDataSource.db.query(EditorialStackedButtons.class, Query.select(EditorialStackedButtons.columns));
                try {
                    while (cursor.moveToNext()) {
                        EditorialStackedButtons editorialStackedButtons = new EditorialStackedButtons();
                        editorialStackedButtons.readPropertiesFromCursor(cursor);
                        arrayList2.add(EditorialStackMapper.fromRecord(editorialStackedButtons));
                    }
                } finally {
                    // Closing the cursor in finally releases it even if reading or mapping a row
                    // throws.
                    cursor.close();
                }
                return arrayList2;
            case 11:
                return ((SolneZoManager) obj).getLastJoinedFeedId();
            case 12:
                TrainingConfig trainingConfig = (TrainingConfig) obj;
                // Without a training reminder config, the result has no category and an empty
                // training list.
                if (trainingConfig.trainingReminder.getConfig().isPresent()) {
                    GarviDexConfigJson garviDexConfigJson = (GarviDexConfigJson) trainingConfig.trainingReminder.getConfig().get();
                    GarviDexRepository garviDexRepository = trainingConfig.trainingSettings;
                    Query sort3 = Query.select(GarviDex.properties);
                    Order[] orderArr2 = new Order[1];
                    Property.IntegerProperty criterion2 = GarviDex.positionColumn;
                    orderArr2[0] = Order.asc(criterion2);
                    sort3.orderBy(orderArr2);
                    // Trainings are GarviDex rows sorted by ascending position and kept if they
                    // pass ConditionPredicate. They are then passed through extractFields with 3
                    // before being collected into a list.
                    List trainings = (List) android.support.v4.media.SharedHelpers.extractFields(3, garviDexRepository.fetchAll(sort3).stream().filter(new ConditionPredicate(trainingConfig, 10))).collect(Collectors.toList());
                    // The category from the config is wrapped with its flag set to true.
                    return new DownloadedTrainingsResult(new CategoryItem(garviDexConfigJson.category, true), trainings);
                }
                return new DownloadedTrainingsResult(null, new ArrayList<TrainingDataItem>());
            case 13:
                RepositoryProvider repositoryProvider = ((AssetValidator) obj).repositoryProvider;
                // Walks every track and hands each image, icon, content, audio, video and headline
                // asset reference of the track, its skills and its levels to requireAsset.
                Iterator it3 = repositoryProvider.getBookmarkRepository().findAll().iterator();
                while (it3.hasNext()) {
                    DravoVio track = (DravoVio) it3.next();
                    String trackUid = track.getUid();
                    ArrayList skills = repositoryProvider.getLogger().findAllByUid(trackUid);
                    ArrayList skillLevels = repositoryProvider.getReviewRepository().findByLordeRenId(trackUid);
                    AssetValidator.requireAsset(DravoVio.class, track.getBigImage());
                    AssetValidator.requireAsset(DravoVio.class, track.getImage());
                    // The decoration image here, and level audio and video below, are read with
                    // get and resolved through AssetRegistry before the check; the other assets
                    // come straight from getters.
                    AssetValidator.requireAsset(DravoVio.class, AssetRegistry.resolve(DravoVio.class, track.get(DravoVio.TOP_DECO_IMAGE)));
                    Iterator it4 = skills.iterator();
                    while (it4.hasNext()) {
                        AssetValidator.requireAsset(Skill.class, ((Skill) it4.next()).getIcon());
                    }
                    Iterator it5 = skillLevels.iterator();
                    while (it5.hasNext()) {
                        SkillLevel skillLevel = (SkillLevel) it5.next();
                        AssetValidator.requireAsset(SkillLevel.class, skillLevel.getContent());
                        AssetValidator.requireAsset(SkillLevel.class, AssetRegistry.resolve(SkillLevel.class, skillLevel.get(SkillLevel.AUDIO)));
                        AssetValidator.requireAsset(SkillLevel.class, AssetRegistry.resolve(SkillLevel.class, skillLevel.get(SkillLevel.VIDEO)));
                        AssetValidator.requireAsset(SkillLevel.class, skillLevel.getHeadlineImage());
                    }
                }
                // The result is Boolean.FALSE whenever every track has been walked.
                return Boolean.FALSE;
            case 14:
                DravoVioSyncDependencies dravoVioSyncDependencies = (DravoVioSyncDependencies) obj;
                Collection collection = dravoVioSyncDependencies.trackStore.findAll();
                // The first pass keeps tracks accepted by PurchaseFilter and maps them with
                // EditorialMapper into a set, which drops duplicates.
                Set set = (Set) collection.stream().filter(new PurchaseFilter(dravoVioSyncDependencies, 10)).map(new EditorialMapper(17)).collect(Collectors.toSet());
                Ln.i("CleanupAndSyncSkillTracksWhileRestoringBackupUseCase", "SkillTracks to be fully synced: %s", set.toString());
                // The second pass maps every track again with JournalMappingFunction, keeps those
                // whose mapped value is in the set and runs SyncActionConsumer on each. The set is
                // also the result.
                collection.stream().map(new JournalMappingFunction(12)).filter(new SetMembershipPredicate(set, 0)).forEach(new SyncActionConsumer(dravoVioSyncDependencies, 6));
                return set;
            case 15:
                // Rebuilds the typed map for one named key-value store from its table rows.
                AsyncMapStorage asyncMapStorage = (AsyncMapStorage) obj;
                Map<String, Object> hashMap = new HashMap<>();
                Query sort4 = Query.select(KeyValueStorage.columns);
                // Only rows whose name equals this storage's name are read into the map.
                sort4.where(KeyValueStorage.nameProperty.eq(asyncMapStorage.name));
                SquidCursor cursor2 = asyncMapStorage.backend.query(KeyValueStorage.class, sort4);
                try {
                    while (cursor2.moveToNext()) {
                        KeyValueStorage keyValueStorage = new KeyValueStorage();
                        keyValueStorage.readPropertiesFromCursor(cursor2);
                        String kvsKey = keyValueStorage.getKvsKey();
                        String str = keyValueStorage.get(KeyValueStorage.typeProperty);
                        int ordinal = (str == null ? null : KeyValueType.valueOf(str)).ordinal();
                        // Stored type by ordinal: int, long, float, string, boolean.
                        Object value;
                        if (ordinal == 0) {
                            // Values are parsed from their stored text; for example, type ordinal
                            // 1 with text 42 gives Long 42. Text that does not parse as a number
                            // throws NumberFormatException.
                            value = Integer.valueOf(keyValueStorage.getValue());
                        } else if (ordinal == 1) {
                            value = Long.valueOf(keyValueStorage.getValue());
                        } else if (ordinal == 2) {
                            value = Float.valueOf(keyValueStorage.getValue());
                        } else if (ordinal == 3) {
                            value = keyValueStorage.getValue();
                        } else if (ordinal == 4) {
                            // Boolean.valueOf yields true only for the text true in any letter
                            // case, so anything else, such as yes, becomes false.
                            value = Boolean.valueOf(keyValueStorage.getValue());
                        } else {
                            throw new IllegalStateException();
                        }
                        // A repeated key overwrites the earlier value, so the last row read wins.
                        hashMap.put(kvsKey, value);
                    }
                } finally {
                    cursor2.close();
                }
                return hashMap;
            case 16:
                GarviDexEntryDownloadManager garviDexEntryDownloadManager = (GarviDexEntryDownloadManager) obj;
                // Because downloads is a LinkedHashMap, the first entry is the earliest inserted
                // key still queued. An empty queue does nothing.
                LinkedHashMap linkedHashMap = garviDexEntryDownloadManager.downloads;
                if (linkedHashMap.entrySet().iterator().hasNext()) {
                    String key = (String) ((Map.Entry) linkedHashMap.entrySet().iterator().next()).getKey();
                    // When the head key is already downloading, this step stops without touching
                    // the queue.
                    if (garviDexEntryDownloadManager.isInProgress(key)) {
                        Ln.d("GarviDexEntryDownloadManager", "Dequeue aborted as already downloading garviDexEntry: %s", key);
                        return NotificationEvent.INSTANCE;
                    }
                    Ln.d("GarviDexEntryDownloadManager", "Dequeue garviDexEntry: %s", key);
                    GarviDexEntry garviDexEntry = garviDexEntryDownloadManager.dataSource.getAssetRepository().findByUid(key);
                    if (garviDexEntry != null) {
                        // A found entry is handed to downloadCoachingEntry and is not removed
                        // here. An unknown id is removed, so it does not stay at the head and get
                        // dequeued again on the next run.
                        garviDexEntryDownloadManager.downloadCoachingEntry(garviDexEntry);
                    } else {
                        linkedHashMap.remove(key);
                        Ln.w("GarviDexEntryDownloadManager", "No GarviDexEntry with id=" + key);
                    }
                }
                // Every path through this case returns NotificationEvent.INSTANCE.
                return NotificationEvent.INSTANCE;
            case 17:
                AlneVel alneVel = (AlneVel) obj;
                // Each dirty habit is wrapped with both flags false, then the list is sorted with
                // the habitCache comparator. Collections.sort is stable, so equal habits keep the
                // repository's order.
                List<Habit> habits = alneVel.skillRepository.getDirtyUsers();
                ArrayList arrayList3 = new ArrayList();
                Iterator it6 = ((ArrayList) habits).iterator();
                while (it6.hasNext()) {
                    arrayList3.add(new ContentWithFlags((Habit) it6.next(), false, false));
                }
                Collections.sort(arrayList3, alneVel.habitCache);
                return arrayList3;
            case 18:
                AlneVelImpl alneVelImpl = (AlneVelImpl) obj;
                alneVelImpl.syncRitualState();
                Ritual ritual = alneVelImpl.ritual;
                DateTime now = DateTimes.now();
                CheckInProcessor checkInProcessor = alneVelImpl.ritualScheduler;
                AppDateTime.create();
                // The action is dated with the current time adjusted to its day by AppDateTime.
                DateTime adjustToDay = AppDateTime.adjustToDay(now);
                UserAction userAction = new UserAction();
                userAction.set(UserAction.ritualIdField, ritual.getId());
                userAction.setDate(adjustToDay);
                // A RITUAL_SNOOZE action is persisted, but the stats update and the recorded
                // result below both use RITUAL_SKIP.
                ActionType actionType = ActionType.RITUAL_SNOOZE;
                userAction.setActionType(actionType);
                RepositoryProvider repositoryProvider2 = checkInProcessor.context;
                repositoryProvider2.getTrainingCache().database.persist(userAction);
                ActionType actionType2 = ActionType.RITUAL_SKIP;
                checkInProcessor.updateRitualStats(ritual, actionType2, adjustToDay);
                repositoryProvider2.getEventRepository();
                ScheduleRepository preferences = repositoryProvider2.getPreferences();
                // The streak is read after updateRitualStats has run, and recordRitualResult
                // receives it together with 0.0f.
                int streak = RitualRepository.getCurrentRitualStreak(preferences, ritual);
                repositoryProvider2.getTrainingMapper().recordRitualResult(ritual, actionType2, adjustToDay, 0.0f, streak);
                // Returns null, because the work of this case is the persisted action and the
                // recorded stats.
                return null;
            case 19:
                BasePresenter basePresenter2 = (SolneZoIntroPresenter) obj;
                basePresenter2.runOnView(new ActionHandler(13));
                return null;
            case 20:
                AlnoTraPresenter alnoTraPresenter = (AlnoTraPresenter) obj;
                // The presenter's dravoVioId is overwritten as a side effect, and both lookups
                // below use the fresh id.
                alnoTraPresenter.dravoVioId = alnoTraPresenter.ritualRepository.getCurrentDravoVioId();
                return new DravoVioChallengeInfo(alnoTraPresenter.navigator.getBookmarkRepository().findByUid(alnoTraPresenter.dravoVioId), alnoTraPresenter.tracker.findById(alnoTraPresenter.dravoVioId));
            case 21:
                CreateHabitPresenter createHabitPresenter = (CreateHabitPresenter) obj;
                return createHabitPresenter.repository.existsByUidAndName(createHabitPresenter.habit.getName(), createHabitPresenter.habit.getUid());
            case 22:
                EditorialNotifierRegistry editorialNotifierRegistry = (EditorialNotifierRegistry) obj;
                EditorialPresenter.Label label = editorialNotifierRegistry.label;
                EditorialDataProvider editorialDataProvider2 = editorialNotifierRegistry.dataProvider;
                // A missing label loads the default collection with a null key.
                if (label == null) {
                    return editorialDataProvider2.loadCollection(null);
                }
                String str3 = label.text;
                // FeedTypeUtils.ordinalOf maps the label's colorIndex: 1 builds a modal config for
                // the label text, 2 loads the collection named by the text, and any other value
                // loads the default collection.
                int c3 = FeedTypeUtils.ordinalOf(label.colorIndex);
                if (c3 == 1) {
                    // Ordinal 1 asserts it is on a background thread. It then resets selectedIndex
                    // to 0 under the defaults' lock and clears the automated cache before building
                    // the config.
                    RuntimeAssert.assertInBackground();
                    EditorialDefaults editorialDefaults = editorialDataProvider2.loadState;
                    synchronized (editorialDefaults) {
                        editorialDefaults.selectedIndex = 0;
                    }
                    editorialDataProvider2.automatedProvider.cache.clear();
                    EditorialConfigDependencies configDependencies = editorialDataProvider2.analytics;
                    return new EditorialModalConfigProvider(configDependencies.remoteConfig, configDependencies.deserializer, str3).get().map(new TabMapperFunction(editorialDataProvider2, 8));
                }
                if (c3 != 2) {
                    return editorialDataProvider2.loadCollection(null);
                }
                return editorialDataProvider2.loadCollection(str3);
            case 23:
                BasePresenter basePresenter3 = (TodayPresenter) obj;
                basePresenter3.runOnView(new JournalActionHandler(24));
                return NotificationEvent.INSTANCE;
            case 24:
                ((DataInitializer) obj).populateStore.count(DravoVio.class, null);
                return null;
            case 25:
                LorviTroPresenter lorviTroPresenter = (LorviTroPresenter) obj;
                // Steps back one habit. currentIndex is decremented before the lookup, so it must
                // be at least 1 to give a valid index; for example, 3 becomes 2, and habit 2 is
                // started and built.
                int previousIndex = lorviTroPresenter.currentIndex - 1;
                lorviTroPresenter.currentIndex = previousIndex;
                UserHabit userHabit = lorviTroPresenter.habits.get(previousIndex);
                DateTime currentTime = lorviTroPresenter.clock.now();
                DateTime dateTime = lorviTroPresenter.lastSyncTime;
                // The habit is started with the current clock time and the stored last sync time
                // before its display data is built.
                lorviTroPresenter.ritualTracker.startHabit(userHabit, currentTime, dateTime);
                return lorviTroPresenter.buildLorviTroData(userHabit, lorviTroPresenter.user, lorviTroPresenter.lastSyncTime, -1L, lorviTroPresenter.subtitle);
            case 26:
                DrariDorPresenter drariDorPresenter = (DrariDorPresenter) obj;
                List<UserHabit> userHabits = drariDorPresenter.ritualStore.findByRitual(drariDorPresenter.ritual.getId());
                // A ritual with no habits yields FALSE without reading the clock. Otherwise the
                // result is TRUE when at least one completion flag passes DispatchPredicate.
                if (userHabits.isEmpty()) {
                    return Boolean.FALSE;
                }
                DateTime detailTime = drariDorPresenter.dateFormatter.now();
                return Boolean.valueOf(drariDorPresenter.reminderRepository.getHabitCompletionFlags(userHabits, detailTime, false).stream().filter(new DispatchPredicate(28)).count() > 0);
            case 27:
                return ((ItemBuilder) obj).factory.storage.getEventRepository().getAllRituals(true);
            case 28:
                UiStorage uiStorage = ((SkillTracksPresenter) obj).featureFlags;
                // The counter is incremented on every call, but the hint shows only when the value
                // before incrementing was under 5. Stored values 0 to 4 give true, so the first
                // five calls show the hint and later ones return false.
                int hintCount = uiStorage.storage.getInt("dravoVioListScrollHintCount", 0);
                uiStorage.storage.putInt("dravoVioListScrollHintCount", uiStorage.storage.getInt("dravoVioListScrollHintCount", 0) + 1);
                if (hintCount < 5) {
                    showHint = true;
                }
                return Boolean.valueOf(showHint);
            default:
                // Every caseId outside 0 to 28 lands here, so the payload must be a
                // SurveyPresenter.
                BasePresenter basePresenter4 = (SurveyPresenter) obj;
                basePresenter4.runOnView(new TaggedCallback(basePresenter4, 12));
                return null;
        }
    }
}
