/*
 * Runs one of many small jobs chosen by an integer id, usually on a background thread. The
 * constructor pairs an untyped receiver with the id, and call() dispatches through one switch.
 * Each case casts the receiver to the type it expects, so a mismatched pair fails with
 * ClassCastException. Each case returns a loaded value, null, or NotificationEvent.INSTANCE as a
 * completion marker. Ids with no case of their own fall to the default branch, which treats the
 * receiver as a TopBarPresenterImpl.
 */
package app.inappmessage;

import app.tortano.AggregatedFeedPresenter;
import app.tortano.AggregatedFeedView;
import app.tortano.FeedDispatcher;
import events.NotificationEvent;
import app.dailycheck.BackupManagerImpl;
import app.dailycheck.RitualSyncer;
import app.dailycheck.SkillManager;
import app.support3.DispatchingCallback;
import content2.BehaviourManager;
import app.presenter.feature.SkillLevelController;
import app.settings2.DebugSettingsFragment;
import app.tabs4.MultiTaskHandler;
import app.tabs4.TopBarPresenterImpl;

import backgroundmusic.BackgroundMusicProvider;

import backup.restore.ProvidedStep;
import backup.restore.RestoreController;

import app.ritual.bubble.RitualBubbleCallback;
import app.ritual.bubble.RitualBubblePresenterImpl;
import app.ritual.bubble.RitualDeeplinkCallback;
import app.ritual.bubble.RitualOfferLoader;

import app.today5.RitualBubbleContext;
import app.today5.RitualBubbleTask;

import app.dashboard.JournalStateObservable;

import app.shake.CommonUtils;

import co.sylavik.shared.Hints;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.BackgroundMusic;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.mvp.tabs.badge.EditorialBadgeStatusProvider;
import co.sylavik.shared.ruleengine.data.editorial.EditorialConfig;
import co.sylavik.shared.util.Action;
import co.sylavik.shared.util.BackupFileReader;
import co.sylavik.shared.util.RuntimeAssert;

import app.coaching4.GarviDexPresenterImpl;

import com.yahoo.squidb.data.SquidDatabase;

import app.loader.ConfigParams;

import currenttrack.CurrentSkillTrackProvider;

import app.schedule3.DailyChallengeStatus;

import editorial3.EditorialConfigProvider;

import feed.member.FeedActionHandler;


import com.google.common.io.Files;

import filestore.FileStore;


import app.solnezo.notifications.SolneZoSubscriptions;

import app.tabs.TabMapperFunction;

import members2.LoadMembersUseCase;

import mvi.MviContainer;
import mvi.Listener;

import onboarding3.EnergyOnboardingManager;

import app.ordering.DefaultItemOrdering;

import app.belmeza.LorviTroDependencies;

import app.post.PostDetailsPresenterImpl;

import mvp.BasePresenter;

import profile2.ProfilePresenter;

import app.ritual5.DrariDorPresenter;

import app.syvalix.DravoVioPresenter;

import app.garvolix.GarvoLixFragment;

import app.superpower2.SuperPowerListPresenter;

import tasks.Task;
import tasks.Continuation;

import text.StringUtils;

import app.storage2.UserStorage;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.Callable;

import javax.xml.parsers.ParserConfigurationException;

import org.joda.time.DateTime;
import org.xml.sax.SAXException;

public final class BackgroundTask implements Callable<Object> {
    /**
     * Selects the switch branch in call(): values 0 to 28 have their own case, and any other value
     * runs the default branch.
     */
    public final int taskId;
    /**
     * Its runtime type must match the type that the chosen case casts it to.
     */
    public final Object receiver;

    public BackgroundTask(Object receiver, int taskId) {
        this.taskId = taskId;
        this.receiver = receiver;
    }

    /**
     * Checked file and XML parsing errors from a branch pass out of call(). Case 6 catches its own
     * errors and returns null instead.
     */
    @Override // java.util.concurrent.Callable
    public final Object call() throws IOException, ParserConfigurationException, SAXException {
        Object target = this.receiver;
        switch (this.taskId) {
            case 0:
                CurrentSkillTrackProvider trackLoader = (CurrentSkillTrackProvider) target;
                // Returns the title of the bookmark whose uid is the skill manager's current id.
                return trackLoader.repositories.getBookmarkRepository().findByUid(trackLoader.skillManager.getCurrentDravoVioId()).getTitle();
            case 1:
                EnergyOnboardingManager energyOnboardingManager = (EnergyOnboardingManager) target;
                String currentDravoVioId = energyOnboardingManager.journeyTracker.getCurrentDravoVioId();
                DravoVio dravoVio = energyOnboardingManager.journeyRepository.getBookmarkRepository().findByUid(currentDravoVioId);
                Optional<Ritual> ritual = energyOnboardingManager.mapper.resolveForType(dravoVio.getType());
                // Fails with this message when the track type has no mapped Ritual, so the get()
                // below only runs on a present value.
                CommonUtils.checkStateMessage(ritual.isPresent(), "Could not find Ritual.");
                return ritual.get();
            case 2:
                DebugSettingsFragment debugSettingsFragment = (DebugSettingsFragment) target;
                DravoVio currentTrack = debugSettingsFragment.repositoryProvider.getBookmarkRepository().findByUid(debugSettingsFragment.skillManager.getCurrentDravoVioId());
                // With no current track, nothing is reset and null is returned.
                if (currentTrack != null) {
                    // Walks every Skill recorded under the track and then every SkillLevel of each
                    // skill. Each level's consumed and headline-sent flags are set to false, the
                    // level is persisted, and it is then passed to updateSkillState.
                    Iterator skillIterator = ((ArrayList) debugSettingsFragment.repositoryProvider.getLogger().findAllByUid(currentTrack.getUid())).iterator();
                    while (skillIterator.hasNext()) {
                        Iterator levelIterator = ((ArrayList) debugSettingsFragment.repositoryProvider.getReviewRepository().findAllByHabitId(((Skill) skillIterator.next()).getUid())).iterator();
                        while (levelIterator.hasNext()) {
                            SkillLevel skillLevel = (SkillLevel) levelIterator.next();
                            Boolean notDone = Boolean.FALSE;
                            skillLevel.set(SkillLevel.IS_CONSUMED, notDone);
                            skillLevel.setHeadLineSent(notDone);
                            debugSettingsFragment.repositoryProvider.getReviewRepository().database.persist(skillLevel);
                            debugSettingsFragment.skillManager.updateSkillState(skillLevel, true);
                        }
                    }
                    // The track is removed only after every level under it has been reset and
                    // persisted.
                    debugSettingsFragment.skillManager.removeTrack(currentTrack.getUid());
                }
                return currentTrack;
            case 3:
                GarvoLixFragment garvoLixFragment = (GarvoLixFragment) target;
                // Reads the whole file at the path resolved from the url param as UTF-8 text and
                // returns it as a String.
                return Files.asCharSource(new File(garvoLixFragment.sphereManager.resolveDir(garvoLixFragment.params.url)), java.nio.charset.StandardCharsets.UTF_8).read();
            // Runs the receiver synchronously on the calling thread and returns null.
            case 4:
                ((Runnable) target).run();
                return null;
            case 5:
                // Does the same lookup as case 0 but returns the bookmark itself rather than its
                // title.
                CurrentSkillTrackProvider trackProvider = (CurrentSkillTrackProvider) target;
                String currentTrackId = trackProvider.skillManager.getCurrentDravoVioId();
                return trackProvider.repositories.getBookmarkRepository().findByUid(currentTrackId);
            case 6:
                ConfigParams configParams = (ConfigParams) target;
                FileStore fileStore = configParams.fileStore;
                try {
                    // The cache path is built under "cache" from cachePrefix. Any failure,
                    // including a deserialization error, is logged and the case returns null.
                    String resolvePath = fileStore.resolvePath("cache", configParams.cachePrefix);
                    if (fileStore.isDirectory(resolvePath)) {
                        return (Map) configParams.converter.deserialize(com.google.common.io.Files.asCharSource(new java.io.File(resolvePath), java.nio.charset.StandardCharsets.UTF_8).read(), Map.class);
                    }
                } catch (Exception e) {
                    Ln.e("ConfigFetcher", e, "Cannot load " + configParams.cachePrefix + " from file", new Object[0]);
                }
                // Null is also returned when the path fails the isDirectory check.
                return null;
            case 7:
                DispatchingCallback callback = (DispatchingCallback) ((ProvidedStep) target).bootstrap;
                Object callbackTarget = callback.target;
                // Kind 1 stops a RitualSyncer. Every other kind flushes a BehaviourManager.
                switch (callback.kind) {
                    case 1:
                        ((RitualSyncer) callbackTarget).stop();
                        break;
                    default:
                        ((BehaviourManager) callbackTarget).flush();
                        break;
                }
                // The singleton serves as a non-null completion value for callers that wait on the
                // result.
                return NotificationEvent.INSTANCE;
            case 8:
                RestoreController restoreController = (RestoreController) target;
                UserStorage userStorage = restoreController.backupService;
                // These subscription and identity values are captured before any restore step and
                // written back at the end. Whatever the restore puts under these keys is therefore
                // replaced by the pre-restore values.
                String latestPurchasedProduct = userStorage.getLatestPurchasedProduct();
                DateTime latestPurchasedProductDate = userStorage.preferences.getDateTime("latestPurchasedProductDate");
                String latestPurchasedProductModuleName = userStorage.preferences.getString("latestPurchasedProductModuleName", null);
                String latestPurchasedProductToken = userStorage.preferences.getString("latestPurchasedProductToken", null);
                DateTime premiumSubscriptionDate = userStorage.getPremiumSubscriptionDate();
                String userId = userStorage.getUserId();
                Boolean isWebSubscriber = userStorage.isWebSubscriber();
                Boolean canManageSubscription = userStorage.preferences.getBoolean("can_manage_subscription", true);
                FileStore restoreFileStore = restoreController.scheduler;
                List<File> listFiles = restoreFileStore.listFiles("restore");
                SquidDatabase squidDatabase = restoreController.preferences;
                // Only a file named exactly sylavik.db replaces the database, and the break
                // limits this to one swap.
                for (File file : listFiles) {
                    if (!file.getName().equals("sylavik.db")) {
                        continue;
                    }
                    File restoredDatabase = restoreFileStore.getFileAt("restore", "sylavik.db");
                    File databaseFile = new File(squidDatabase.getDatabase().getPath());
                    try {
                        // The checkpoint pushes write-ahead log content into the main database
                        // file before it is copied. A failure is only logged, so the swap still
                        // goes ahead.
                        squidDatabase.rawQuery("PRAGMA wal_checkpoint(3)", null).close();
                    } catch (Exception e1) {
                        Ln.e("DbUtils", e1, "Cannot flush DB journal");
                    }
                    squidDatabase.close();
                    // keep a snapshot of the current database before it is replaced
                    Files.copy(new File(squidDatabase.getDatabase().getPath()), restoreController.scheduler.getFileAt("restore_snapshot", "snapshot.db"));
                    // closeLocked runs while both the exclusive lock and the instance monitor are
                    // held. The exclusive lock is released in finally even if closing throws.
                    squidDatabase.acquireExclusiveLock();
                    try {
                        synchronized (squidDatabase.databaseInstanceLock) {
                            squidDatabase.closeLocked(true);
                        }
                    } finally {
                        squidDatabase.releaseExclusiveLock();
                    }
                    // Overwrites the live database path with the restored file.
                    Files.copy(restoredDatabase, databaseFile);
                    break;
                }
                Optional<BackupFileReader> readerOptional = restoreController.optionalDelegate;
                // Module backups are restored only when a reader is present. Each file other than
                // sylavik.db is read and handed to the entry registered under its module name.
                if (readerOptional.isPresent()) {
                    BackupFileReader backupFileReader = readerOptional.get();
                    for (File backupFile : listFiles) {
                        String name = backupFile.getName();
                        if (!name.equals("sylavik.db")) {
                            String moduleName = new File(backupFile.getName()).getName();
                            // 46 is the char code of '.', so the name is cut at its last dot. For
                            // example, "settings.xml" becomes "settings", and a name with no dot
                            // is kept whole.
                            int lastIndexOf = moduleName.lastIndexOf(46);
                            if (lastIndexOf != -1) {
                                moduleName = moduleName.substring(0, lastIndexOf);
                            }
                            restoreController.tracker.refresh();
                            // Any name starting with this prefix collapses to the bare prefix, so
                            // all such variants share one entry in backupFiles.
                            if (moduleName.startsWith("co.thefab.mind")) {
                                moduleName = "co.thefab.mind";
                            }
                            restoreController.backupFiles.get(moduleName).restore(backupFileReader.read(backupFile));
                        }
                    }
                }
                restoreController.resetBackupFiles();
                // Only a non-empty stored language is applied; the empty default skips the call.
                String appLanguage = restoreController.backupFileStore.storage.getString("dbInit_appLanguage", "");
                if (!appLanguage.isEmpty()) {
                    restoreController.eventTracker.setLanguageTag(appLanguage);
                }
                userStorage.preferences.putString("latestedPurchasedProduct", latestPurchasedProduct);
                userStorage.preferences.putDateTime("latestPurchasedProductDate", latestPurchasedProductDate);
                userStorage.preferences.putString("latestPurchasedProductModuleName", latestPurchasedProductModuleName);
                userStorage.preferences.putString("latestPurchasedProductToken", latestPurchasedProductToken);
                userStorage.putTimestamp("premiumSubscriptionDate", premiumSubscriptionDate);
                userStorage.setUserId(userId);
                userStorage.preferences.putBoolean("web_subscriber", isWebSubscriber.booleanValue());
                userStorage.preferences.putBoolean("can_manage_subscription", canManageSubscription.booleanValue());
                // The finished flag is checked only after every restore and write-back step. So
                // the preferences are already restored when this exception is thrown.
                if (restoreController.finished) {
                    throw new RuntimeException("Restored database corrupted");
                }
                return NotificationEvent.INSTANCE;
            case 9:
                BasePresenter aggregatedFeedPresenter = (AggregatedFeedPresenter) target;
                // Hides the loading indicator on the attached view through runOnView and returns
                // null.
                aggregatedFeedPresenter.runOnView(view -> ((AggregatedFeedView) view).hideLoading2());
                return null;
            case 10:
                BasePresenter garviDexPresenter = (GarviDexPresenterImpl) target;
                // Cases 10 and 11 hand the presenter's view to a handler built with a fixed
                // selector value, and return null.
                garviDexPresenter.runOnView(new FeedActionHandler(7));
                return null;
            case 11:
                BasePresenter postDetailsPresenter = (PostDetailsPresenterImpl) target;
                postDetailsPresenter.runOnView(new FeedDispatcher(8));
                return null;
            case 12:
                // Returns the most recent journal config from the receiver's source.
                return ((JournalStateObservable) target).source.getRecentJournalConfig();
            case 13:
                SolneZoSubscriptions solneZoSubscriptions = ((LoadMembersUseCase) target).memberRepo;
                List<String> emptyList = Collections.emptyList();
                // emptyList is passed as the fallback value for the avatar cache key.
                return solneZoSubscriptions.preferences.getStringList("avatar_view_cached_list", emptyList);
            case 14:
                ProfilePresenter profilePresenter = (ProfilePresenter) target;
                SkillManager skillManager = profilePresenter.eventBus;
                DravoVio profileTrack = null;
                // A blank current id skips the lookup, so the case returns null.
                if (StringUtils.isNotBlank(skillManager.getCurrentDravoVioId())) {
                    profileTrack = profilePresenter.dataManager.getBookmarkRepository().findByUid(skillManager.getCurrentDravoVioId());
                }
                return profileTrack;
            // Deletes BackgroundMusic rows through the store's database with a null criterion,
            // then returns the completion marker.
            case 15:
                ((BackgroundMusicProvider) target).store.database.deleteWhere(BackgroundMusic.class, null);
                return NotificationEvent.INSTANCE;
            // Runs the manager's runner synchronously and returns null.
            case 16:
                ((BackupManagerImpl) target).runner.run();
                return null;
            case 17:
                MviContainer mviContainer = (MviContainer) target;
                // Holding stateLock during delivery means every subscriber receives the same state
                // object. The finally releases the lock even if a listener throws.
                mviContainer.stateLock.lock();
                try {
                    for (Listener listener : (java.util.Collection<Listener>) mviContainer.stateSubscribers.values()) {
                        listener.accept(mviContainer.state);
                    }
                    return NotificationEvent.INSTANCE;
                } finally {
                    mviContainer.stateLock.unlock();
                }
            case 18:
                SuperPowerListPresenter superPowerListPresenter = (SuperPowerListPresenter) target;
                // Returns the super powers selected for the presenter's challenge id.
                return superPowerListPresenter.repository.getSelectedSuperPowersForChallengeId(superPowerListPresenter.challengeId);
            case 19:
                RitualBubblePresenterImpl ritualBubblePresenterImpl = (RitualBubblePresenterImpl) target;
                // Exactly one of three paths runs. If the timed-offer hint is due, the offer is
                // loaded in the background and its result goes to the deeplink callback.
                // Otherwise, if the ritual_bubble flag is on, the bubble for the current ritual is
                // loaded in the background. Failing both, the offer loader with selector 2 runs on
                // the main executor.
                if (ritualBubblePresenterImpl.hints.shouldShow(Hints.Type.TIMED_OFFER)) {
                    Task.callInBackground(new RitualOfferLoader(ritualBubblePresenterImpl, 1)).onSuccess((Continuation) completed -> { new RitualDeeplinkCallback(ritualBubblePresenterImpl, 1).accept(completed.getResult()); return null; });
                } else if (ritualBubblePresenterImpl.feature.evaluateFlag("ritual_bubble")) {
                    String currentRitualId = ritualBubblePresenterImpl.ritualState.findContentConfigKey();
                    RitualBubbleContext bubbleRepository = ritualBubblePresenterImpl.scheduler;
                    Task.callInBackground(new RitualBubbleTask(bubbleRepository, currentRitualId, true)).doOnSuccess(new RitualBubbleCallback(ritualBubblePresenterImpl, 3));
                } else {
                    Task.call(new RitualOfferLoader(ritualBubblePresenterImpl, 2), Task.mainExecutor, null);
                }
                return NotificationEvent.INSTANCE;
            // Invokes the action on the calling thread.
            case 20:
                ((Action) target).invoke();
                return NotificationEvent.INSTANCE;
            case 21:
                // Returns the current session as given by the session store.
                return ((LorviTroDependencies) target).sessionStore.getCurrentSession();
            case 22:
                TopBarPresenterImpl topBarPresenter2 = (TopBarPresenterImpl) target;
                // The status is computed for now minus the policy value in hours. For example, a
                // value of 4 at 02:00 asks for 22:00 of the previous day.
                DailyChallengeStatus status = topBarPresenter2.dataSource.computeStatus(topBarPresenter2.scheduler.now().minusHours(topBarPresenter2.userPolicy.getValue()));
                if (status != null) {
                    return status;
                }
                // A null status is never returned; it fails the task with IllegalStateException.
                throw new IllegalStateException();
            case 23:
                LorviTroDependencies lorviTroDependencies = (LorviTroDependencies) target;
                // Maps the current session through a TabMapperFunction built with this receiver
                // and selector 10.
                return lorviTroDependencies.sessionStore.getCurrentSession().map(new TabMapperFunction(lorviTroDependencies, 10));
            case 24:
                DefaultItemOrdering defaultItemOrdering = (DefaultItemOrdering) target;
                // The result is delivered by replacing the items field with the progress entries
                // for the current group's id; the case returns null.
                defaultItemOrdering.items = defaultItemOrdering.repositoryProvider.getProgressRepository().findByRitual(defaultItemOrdering.currentGroup.getId());
                return null;
            case 25:
                DrariDorPresenter drariDorPresenter = (DrariDorPresenter) target;
                boolean showTutorial = false;
                if (drariDorPresenter.features.evaluateFlag("show_habit_routine_tutorial_hint")) {
                    long ritualId = drariDorPresenter.ritual.getId();
                    // All four conditions must hold: the flag is on, the ritual has at least two
                    // habits, the habitTutorialBar value is still 0, and the router is enabled. A
                    // ritual with one habit gives false.
                    if (drariDorPresenter.ritualStore.countHabits(ritualId) > 1 && drariDorPresenter.preferenceStore.storage.getInt("habitTutorialBar", 0) == 0 && drariDorPresenter.ritualRouter.isEnabled()) {
                        showTutorial = true;
                    }
                }
                return showTutorial;
            case 26:
                SkillLevelController skillLevelController = (SkillLevelController) target;
                // Completes the skill level first, then saves it.
                skillLevelController.skillManager.completeSkill(skillLevelController.skillLevel);
                skillLevelController.skillManager.saveSkill(skillLevelController.skillLevel);
                return null;
            case 27:
                DravoVioPresenter dravoVioPresenter = (DravoVioPresenter) target;
                DravoVio track = dravoVioPresenter.skill;
                // Sets the presenter's track with the flag true and returns the completion marker.
                dravoVioPresenter.userManager.setTrack(track, true);
                return NotificationEvent.INSTANCE;
            case 28:
                EditorialBadgeStatusProvider editorialBadgeStatusProvider = (EditorialBadgeStatusProvider) target;
                // The assert rejects a call made on the main thread.
                RuntimeAssert.assertInBackground();
                EditorialConfigProvider cacheManager = editorialBadgeStatusProvider.cacheManager;
                Optional<EditorialConfig> editorialConfig;
                // The config is read while holding the provider's monitor, so the read cannot
                // interleave with other code synchronized on it.
                synchronized (cacheManager) {
                    editorialConfig = cacheManager.getEditorialConfig(null);
                }
                if (!editorialConfig.isPresent()) {
                    // With no loaded config, the badge state cannot be decided.
                    return EditorialBadgeStatusProvider.EditorialStatus.UNCLEAR;
                }
                EditorialConfig loadedConfig = editorialConfig.get();
                String version = loadedConfig.getVersion();
                UserStorage editorialStorage = editorialBadgeStatusProvider.preferences;
                Optional<String> lastSeenVersion = Optional.ofNullable(editorialStorage.preferences.getString("lastSeenEditorialVersion", null));
                // The loaded version is stored on the provider as a side effect, whatever status
                // is returned.
                editorialBadgeStatusProvider.configId = version;
                DateTime now = editorialBadgeStatusProvider.tabRepository.now();
                // most recent Sunday at 08:00
                DateTime weekStart;
                // Joda's day 7 is Sunday. On a Sunday the boundary is that day's 08:00, which is
                // still ahead before 08:00. On other days withDayOfWeek(7) moves forward to the
                // Sunday ending the week, and minusDays(7) steps back, so a Wednesday gives the
                // previous Sunday at 08:00.
                if (now.dayOfWeek().get() == 7) {
                    weekStart = now.withHourOfDay(8).withMinuteOfHour(0).withSecondOfMinute(0);
                } else {
                    weekStart = now.withDayOfWeek(7).withHourOfDay(8).withMinuteOfHour(0).withSecondOfMinute(0).minusDays(7);
                }
                DateTime lastSeenDate;
                // A new week counts only when the boundary is not after now, a last-seen date
                // exists, and that date predates the boundary. So on a Sunday before 08:00 this
                // check is false.
                boolean newWeekStarted = !weekStart.isAfter(now) && (lastSeenDate = editorialStorage.preferences.getDateTime("lastSeenEditorialDate")) != null && lastSeenDate.isBefore(weekStart);
                // The badge is unread when a new week started, no version was seen yet, or the
                // version differs from the last seen one. isContentThresholdMet then decides
                // whether content is present or missing.
                if (newWeekStarted || !lastSeenVersion.isPresent() || !version.equals(lastSeenVersion.get())) {
                    return editorialBadgeStatusProvider.isContentThresholdMet(loadedConfig) ? EditorialBadgeStatusProvider.EditorialStatus.NOT_READ_CONTENT_PRESENT : EditorialBadgeStatusProvider.EditorialStatus.NOT_READ_CONTENT_MISSING;
                }
                // Reached only when the version matches the last seen one and no new-week
                // condition holds.
                return EditorialBadgeStatusProvider.EditorialStatus.READ;
            // Any id without its own case treats the receiver as TopBarPresenterImpl and passes a
            // MultiTaskHandler to its view.
            default:
                BasePresenter feedListPresenter = (TopBarPresenterImpl) target;
                feedListPresenter.runOnView(new MultiTaskHandler(17));
                return null;
        }
    }
}
