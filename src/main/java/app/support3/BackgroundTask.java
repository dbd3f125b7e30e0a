/*
 * Runs one of many unrelated background jobs behind a single Callable. The constructor stores a
 * target object and an integer kind; call() switches on the kind, casts the target to the type
 * that kind expects and does the job with the target's fields and collaborators. A kind paired
 * with a target of another type fails with ClassCastException at the cast, and any kind outside 0
 * to 28 goes to the default branch. The result type depends on the kind (Bitmap, map, list, set,
 * Optional, model, Boolean, Unit.INSTANCE, NotificationEvent.INSTANCE or null), so the caller must
 * know which kind it created.
 */
package app.support3;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import app.post.PostDetailsPresenterImpl;
import app.post.PostDetailsView;
import app.dispatch3.MultiModeAdapter;
import backup.BackupWorkerTracker;
import app.challenge6.SolneZoIntroPresenter;
import app.circles.data.CirclesRepositoryImpl;
import app.circles.db.CachedCircle;
import app.tortano.TortaNoViewAction;
import app.circles.CircleRepository;
import app.circles.CircleSyncer;
import app.garvidex.GarviDexListPresenter;
import app.shake.CommonUtils;
import app.config4.ValueSource;
import app.capture.ConverterUtils;
import app.capture.TaskDispatcher;
import events.NotificationEvent;
import filestore.FileStore;
import app.today2.DispatchConsumer;
import app.habit.presenter.HabitPresenter;
import app.onboarding.challenge.DataInitializer;
import interstitial.InterstitialScreenPresenter;
import app.callbacks4.JournalActionHandler;
import journey.progress.JourneyProgressPresenter;
import app.solnezo.notifications.SolneZoManager;
import login.LoginPresenter;
import app.dailycheck.OnboardingProvider;
import app.dailycheck.ReminderManager;
import app.dailycheck.RitualCreator;
import migration.BackupFixMigration;
import migration.CardMigration;
import mvp.BasePresenter;
import app.onboarding3.OnboardingPresenterImpl;
import onboarding4.OnboardingEmailDispatch;
import onboarding4.OnboardingPresenter2;
import pledge.DailyPledgeInfo;
import app.callbacks3.CreatePostPresenter;
import app.callbacks3.PostFlowCallback;
import app.profile.edit.ProfilePresenterImpl;
import app.onboarding.ProgressDependencies;
import app.sync7.DravoVioSyncScheduler;
import app.repository.EventStateRepository;
import app.repository.ScheduleRepository;
import app.repository.StoredRecordDao;
import backup.restore.RestoreController;
import app.wiring.ServiceBundle;
import app.settings4.ConfigSettingPresenter;
import app.share2.GenericSharePresenter;
import app.share2.ShareComparator;
import app.storage2.BaseStorage;
import analytics.Analytics;
import app.sync.refresh.ConnectivityRefresher;
import text.StringUtils;
import app.datetime.DateTimes;
import app.tts.sync.TtsSyncStrategy;
import app.ui.util.DimensionUtils;

import co.thefab.mind.R;
import co.sylavik.app.android.LorviTroService;
import co.sylavik.app.deeplink.handler.DeeplinkTargetPredicate;
import co.sylavik.shared.Ln;
import co.sylavik.shared.billing.WebPlanRepository;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.config.share.model.ShareConfigs;
import co.sylavik.shared.config.share.model.ShareOption;
import co.sylavik.shared.config.share.model.ShareOptionItems;
import co.sylavik.shared.data.BackgroundMusic;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.OnboardingStep;
import co.sylavik.shared.data.PendingNotification;
import co.sylavik.shared.data.RemotePendingNotification;
import co.sylavik.shared.data.Reminder;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.Tts;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.UserPublicProfile;
import co.sylavik.shared.data.enums.AlarmType;
import co.sylavik.shared.data.enums.NotificationChannel;
import co.sylavik.shared.feature.circles.config.data.model.CircleEntryRemoteConfigJson;
import co.sylavik.shared.feature.circles.config.data.model.CircleListRemoteConfigJson;
import co.sylavik.shared.manager.MissingOnboardingException;
import co.sylavik.shared.manager.liveskilltrack.exception.MissingSolneZoConfigException;
import co.sylavik.shared.operation.CacheWebProductsOperation;
import co.sylavik.shared.util.RuntimeAssert;

import com.squareup.picasso.RequestCreator;
import com.yahoo.squidb.data.AbstractModel;
import com.yahoo.squidb.data.SquidCursor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;

import org.joda.time.DateTime;
import com.yahoo.squidb.sql.Field;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Query;

public final class BackgroundTask implements Callable {

    /**
     * Chooses the switch branch in call(); it must match the runtime type of target.
     */
    public final int kind;
    /**
     * The object the chosen branch casts and works on; each kind expects its own type.
     */
    public final Object target;

    @Override
    public final Object call() throws MissingOnboardingException, MissingSolneZoConfigException, IOException,
            InterruptedException {
        switch (this.kind) {
            case 0: {
                final LorviTroService service = (LorviTroService) this.target;
                // In dp, the 24 dp icon is drawn 12 dp from the left and top of the 48 dp
                // background, which leaves 12 dp on the far sides too (12 + 24 + 12 = 48), so the
                // icon is centred.
                final int iconSize = DimensionUtils.dpToPx(24);
                final int backgroundSize = DimensionUtils.dpToPx(48);
                final int iconOffset = DimensionUtils.dpToPx(12);
                final RequestCreator iconRequest = service.picasso.load(service.habitIcon);
                iconRequest.resize(iconSize, iconSize);
                // RequestCreator.get() loads the image synchronously, and Picasso refuses that on
                // the main thread, so this kind must run off it.
                final Bitmap icon = iconRequest.get();
                final RequestCreator backgroundRequest = service.picasso.load(service.ritualBackgroundImage);
                backgroundRequest.resize(backgroundSize, backgroundSize);
                backgroundRequest.centerCrop();
                final Bitmap background = backgroundRequest.get();
                // The output bitmap takes the loaded background's width, height and pixel config.
                final Bitmap bitmap = Bitmap.createBitmap(background.getWidth(), background.getHeight(), background.getConfig());
                final Canvas canvas = new Canvas(bitmap);
                canvas.drawBitmap(background, new Matrix(), null);
                // The black_20pc colour is drawn over the whole background before the icon is
                // drawn, so only the background is tinted and the icon keeps its full colour.
                canvas.drawColor(service.getColor(R.color.black_20pc));
                final float offset = iconOffset;
                canvas.drawBitmap(icon, offset, offset, null);
                return bitmap;
            }
            case 1: {
                final Function1 function = (Function1) this.target;
                // runBlocking blocks the calling thread until the suspend function finishes and
                // returns its value. The coroutine scope is ignored, and only the continuation is
                // passed to the function.
                return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (kotlin.jvm.functions.Function2) (scope, continuation) -> function.invoke(continuation));
            }
            case 2: {
                final CardMigration cardMigration = (CardMigration) this.target;
                final BaseStorage baseStorage = cardMigration.storage.get();
                final content2.BehaviourManager ruleEngine = cardMigration.ruleEngine.get();
                // Both flags are stored before the matching events are tracked; both events carry
                // empty properties and the current time.
                CardMigration.setFlag(baseStorage, "swipe_card");
                CardMigration.setFlag(baseStorage, "enable_alarm_card");
                // Each card's event goes to the behaviours, which run the card's rule.
                ruleEngine.track("swipe_card", new Analytics.EventProperties(), null, null, System.currentTimeMillis());
                ruleEngine.track("enable_alarm_card", new Analytics.EventProperties(), null, null, System.currentTimeMillis());
                return Unit.INSTANCE;
            }
            case 3: {
                final BackupFixMigration backupFixMigration = (BackupFixMigration) this.target;
                final BackupWorkerTracker tracker = backupFixMigration.tracker;
                // Number of backup workers on record, where 0 means nothing is done. For example,
                // a count of 1 clears and reschedules without logging, while a count of 3 first
                // logs an error naming 3 and then clears and reschedules.
                final int count = tracker.prefs.getInt("backupWorkerTag");
                if (count > 0) {
                    if (count > 1) {
                        Ln.e("AndroidUpdate45FixBackupScheduling", "Backup issue fix, found user with %d backups",
                                Integer.valueOf(count));
                    }
                    tracker.clearWorkers();
                    tracker.rescheduleWorker();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                final Feature feature = (Feature) this.target;
                final HashMap<String, String> map = new HashMap<>();
                final ValueSource appConfig = feature.appConfig;
                // Each key returned for the feature_ prefix is copied with that text removed, so
                // feature_dark_mode becomes dark_mode. replace strips every occurrence of the
                // text, not only the leading one. Keys whose value is null are skipped.
                for (String key : appConfig.lookupKeys("feature_")) {
                    final String value = appConfig.lookupValue(key);
                    if (value != null) {
                        map.put(key.replace("feature_", ""), value);
                    }
                }
                return map;
            }
            case 5: {
                final StoredRecordDao storedRecordDao = (StoredRecordDao) this.target;
                final ArrayList list = new ArrayList<>();
                final Property[] columns = BackgroundMusic.properties;
                final Query query = Query.select(columns);
                // Every BackgroundMusic row is read into memory, and the cursor is closed in
                // finally even if reading a row throws.
                final SquidCursor cursor = storedRecordDao.database.query(BackgroundMusic.class, query);
                try {
                    while (cursor.moveToNext()) {
                        final AbstractModel backgroundMusic = new BackgroundMusic();
                        backgroundMusic.readPropertiesFromCursor(cursor);
                        list.add(backgroundMusic);
                    }
                } finally {
                    cursor.close();
                }
                // An empty table gives empty; otherwise one row is picked uniformly, so with three
                // rows the index is 0, 1 or 2.
                return list.size() > 0
                        ? Optional.of((BackgroundMusic) list.get(new Random().nextInt(list.size())))
                        : Optional.empty();
            }
            case 6: {
                final EventStateRepository eventStateRepository = (EventStateRepository) this.target;
                final ArrayList list = new ArrayList<>();
                final Property[] columns = RemotePendingNotification.columns;
                final Query query = Query.select(columns);
                // Both where conditions apply, so only rows that are not cancelled and have an
                // exclusion condition are read.
                query.where(RemotePendingNotification.isCancelledProperty.eq(false));
                final Property.StringProperty exclusionConditionProperty = RemotePendingNotification.exclusionConditionProperty;
                query.where(exclusionConditionProperty.isNotNull());
                final SquidCursor cursor = eventStateRepository.database.query(RemotePendingNotification.class, query);
                try {
                    while (cursor.moveToNext()) {
                        final AbstractModel remotePendingNotification = new RemotePendingNotification();
                        remotePendingNotification.readPropertiesFromCursor(cursor);
                        list.add(remotePendingNotification);
                    }
                } finally {
                    cursor.close();
                }
                final ArrayList<PendingNotification> pendingNotifications = new ArrayList<>();
                final Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    final AbstractModel remotePendingNotification = (RemotePendingNotification) iterator.next();
                    String type;
                    // A null type maps to a null channel. Any other type must equal a
                    // NotificationChannel constant name exactly, or valueOf throws
                    // IllegalArgumentException and the whole call fails.
                    pendingNotifications.add(new PendingNotification(
                            remotePendingNotification.get(RemotePendingNotification.notificationIdProperty),
                            remotePendingNotification.get(RemotePendingNotification.exclusionConditionProperty),
                            remotePendingNotification.get(RemotePendingNotification.timestampProperty).longValue(),
                            (type = remotePendingNotification.get(RemotePendingNotification.typeProperty)) == null ? null
                                    : NotificationChannel.valueOf(type)));
                }
                return pendingNotifications;
            }
            case 7: {
                final RestoreController restoreController = (RestoreController) this.target;
                final FileStore scheduler = restoreController.scheduler;
                // The restore directory is handled before restore_snapshot. An existing directory
                // is passed to CommonUtils.transferFiles, and a missing one is created.
                if (scheduler.exists2("restore")) {
                    CommonUtils.transferFiles(scheduler, "restore");
                } else {
                    scheduler.createDirectory2("restore");
                }
                final FileStore scheduler2 = restoreController.scheduler;
                if (scheduler2.exists2("restore_snapshot")) {
                    CommonUtils.transferFiles(scheduler2, "restore_snapshot");
                } else {
                    scheduler2.createDirectory2("restore_snapshot");
                }
                return NotificationEvent.INSTANCE;
            }
            case 8: {
                final CircleSyncer syncer = ((CircleRepository) this.target).syncer;
                RuntimeAssert.assertInBackground();
                // The set holds each circle ID once, however many cached rows share it.
                final HashSet set = new HashSet<>();
                final Field[] fields = {CachedCircle.CIRCLE_ID};
                final Query query = Query.select(fields);
                final SquidCursor cursor = syncer.logger.query(CachedCircle.class, query);
                try {
                    // One model object is reused for every row; only the circle ID is copied out
                    // of it, so reuse does not mix rows.
                    final CachedCircle cachedCircle = new CachedCircle();
                    while (cursor.moveToNext()) {
                        cachedCircle.readPropertiesFromCursor(cursor);
                        set.add(cachedCircle.getCircleId());
                    }
                } finally {
                    cursor.close();
                }
                return set;
            }
            case 9: {
                final Optional<CircleListRemoteConfigJson> optional = ((CirclesRepositoryImpl) this.target).pendingRequests.get();
                // No pending config gives an empty list.
                if (!optional.isPresent()) {
                    return Collections.emptyList();
                }
                final CircleListRemoteConfigJson circleListRemoteConfigJson = optional.get();
                final List<CircleEntryRemoteConfigJson> circles = circleListRemoteConfigJson.getCircles();
                final ArrayList list = new ArrayList<>(circles.size());
                for (CircleEntryRemoteConfigJson circleEntryRemoteConfigJson : circles) {
                    // An entry that fails to map is logged with its id and the config version and
                    // then skipped, so one bad entry does not drop the rest; the result can be
                    // shorter than the config list.
                    try {
                        list.add(circleEntryRemoteConfigJson.toDomainModel());
                    } catch (Exception ex) {
                        Ln.wtf("CirclesRepositoryImpl", ex,
                                "Cannot map circle config entry with id `%s` in config version: `%s`",
                                circleEntryRemoteConfigJson.getId(), circleListRemoteConfigJson.getVersion());
                    }
                }
                return list;
            }
            case 10: {
                final InterstitialScreenPresenter interstitialScreenPresenter = (InterstitialScreenPresenter) this.target;
                final DailyPledgeInfo interactor = interstitialScreenPresenter.interactor;
                // The presenter and its interactor are handed to a TaskDispatcher that runs
                // against the view.
                interstitialScreenPresenter.withView(new TaskDispatcher(18, interstitialScreenPresenter, interactor));
                return NotificationEvent.INSTANCE;
            }
            case 11: {
                // The post screen's view opens the sign-in screen from hideKeyboard.
                final BasePresenter presenter = (PostDetailsPresenterImpl) this.target;
                presenter.withView((BasePresenter.ViewAction<PostDetailsView>) PostDetailsView::hideKeyboard);
                return null;
            }
            case 12: {
                final CreatePostPresenter createPostPresenter = (CreatePostPresenter) this.target;
                createPostPresenter.withView(new PostFlowCallback(createPostPresenter, 3));
                return null;
            }
            case 13:
                return ((SolneZoManager) this.target).getLastJoinedFeedId();
            case 14: {
                final ProgressDependencies progressDependencies = (ProgressDependencies) this.target;
                // The progress flag is set to true before the sync dispatch and the web product
                // caching are queued.
                progressDependencies.progressStore.setValue(Boolean.TRUE);
                // The content use cases that need an onboarding sync each get one queued.
                final DravoVioSyncScheduler purchaseRepository = progressDependencies.purchaseRepository;
                // Only the use cases that ConverterUtils.filterByType keeps for 22 reach a
                // DispatchConsumer, and each goes with the scheduler.
                ConverterUtils.filterByType(22, purchaseRepository.contentRepository.useCases.stream())
                        .forEach(new DispatchConsumer(purchaseRepository, 12));
                // A new CacheWebProductsOperation is added to the billing repository's queue; this
                // branch only enqueues it and does not wait for it.
                final WebPlanRepository billingClient = progressDependencies.billingClient;
                final CacheWebProductsOperation operation = new CacheWebProductsOperation();
                billingClient.operationQueue.enqueue(operation);
                return NotificationEvent.INSTANCE;
            }
            case 15: {
                final ConnectivityRefresher connectivityRefresher = (ConnectivityRefresher) this.target;
                final List<OnboardingStep> steps = connectivityRefresher.settings.getOnboarding().getSteps();
                // The stored onboarding's steps are preloaded through analytics, with null as the
                // second argument and the refresher's pending task as the third.
                connectivityRefresher.analytics.preload(steps, null, connectivityRefresher.pendingTask);
                return NotificationEvent.INSTANCE;
            }
            case 16: {
                final ServiceBundle serviceBundle = (ServiceBundle) this.target;
                // The script_random_daily_reminder flag defaults to false when unset, which takes
                // the disable branch.
                final boolean enabled = serviceBundle.store.getBooleanValue("script_random_daily_reminder", Boolean.FALSE);
                final ReminderManager config = serviceBundle.config;
                if (enabled) {
                    final ScheduleRepository reminderRepository = config.reminderRepository;
                    // An existing random daily reminder is reused. Only when none exists is a new
                    // one created, given the RANDOM_DAILY type and the repeats value, and
                    // scheduled from the current time.
                    Reminder reminderRandomDaily = reminderRepository.findRandomDailyAlarm();
                    if (reminderRandomDaily == null) {
                        reminderRandomDaily = new Reminder();
                        reminderRandomDaily.setType(AlarmType.RANDOM_DAILY);
                        final Integer repeats = 17895697;
                        reminderRandomDaily.set(Reminder.repeatsProperty, repeats);
                        if (config.scheduleReminder(reminderRandomDaily, DateTimes.now())) {
                            reminderRandomDaily.getId();
                        }
                    }
                    // The reminder is enabled and persisted in both cases, including when
                    // scheduling a new one returned false.
                    reminderRandomDaily.setEnabled(Boolean.TRUE);
                    reminderRepository.database.persist(reminderRandomDaily);
                } else {
                    // With the flag off, an existing random daily reminder is disabled; if there
                    // is none, nothing happens.
                    final Reminder reminderRandomDaily = config.reminderRepository.findRandomDailyAlarm();
                    if (reminderRandomDaily != null) {
                        config.disableReminder(reminderRandomDaily);
                    }
                }
                return null;
            }
            case 17: {
                final GenericSharePresenter genericSharePresenter = (GenericSharePresenter) this.target;
                final Optional<ShareOptionItems> optional = genericSharePresenter.shareOptionsState.get();
                final ArrayList list = new ArrayList<>();
                final List options = list;
                if (optional.isPresent()) {
                    list.addAll(optional.get().getOptions());
                }
                // Sorting is allowed when no share config exists or when the config asks to sort
                // by the last share option.
                final boolean b = !genericSharePresenter.shareFactory.getConfig().isPresent()
                        || ((ShareConfigs) genericSharePresenter.shareFactory.getConfig().get()).shouldSortByLastShareOption();
                final String lastShareOption = genericSharePresenter.shareSettings.preferences.getString("lastShareOption", null);
                ShareOption fromDeeplinkValue = null;
                // Only a non-empty stored value is parsed.
                if (StringUtils.isNotEmpty(lastShareOption)) {
                    fromDeeplinkValue = ShareOption.fromDeeplinkValue(lastShareOption);
                }
                // The options are sorted into a new list only when sorting is allowed and a last
                // option was found. Otherwise the list comes back in its stored order, or empty
                // when there is no options state.
                if (b && fromDeeplinkValue != null) {
                    return (List) options.stream().sorted(new ShareComparator(fromDeeplinkValue, 0)).collect(Collectors.toList());
                }
                return options;
            }
            case 18:
                ((TtsSyncStrategy) this.target).executor.database.deleteWhere(Tts.class, null);
                return NotificationEvent.INSTANCE;
            case 19: {
                final SolneZoIntroPresenter solneZoIntroPresenter = (SolneZoIntroPresenter) this.target;
                return solneZoIntroPresenter.challengeRepository.getChallengeFor(solneZoIntroPresenter.feedId);
            }
            case 20:
                return ((GarviDexListPresenter) this.target).buildItems();
            case 21: {
                final OnboardingPresenterImpl onboardingPresenterImpl = (OnboardingPresenterImpl) this.target;
                final Habit journey = onboardingPresenterImpl.journey;
                // For each ritual, the whole list of its user habits goes to createRitualHabit,
                // but only when at least one of them passes the predicate built from the journey.
                for (Ritual ritual : (ArrayList<Ritual>) onboardingPresenterImpl.journeyDao.getAllRituals(false)) {
                    final long id = ritual.getId();
                    final List<UserHabit> userHabits = onboardingPresenterImpl.stepRepository.findByRitual(id);
                    final RitualCreator analytics = onboardingPresenterImpl.analytics;
                    // A new predicate is built for each ritual from the same journey.
                    final DeeplinkTargetPredicate predicate = new DeeplinkTargetPredicate(journey, 3);
                    // Index of the first user habit the predicate accepts, -1 if there is none.
                    int firstIndex = -1;
                    int position = 0;
                    final Iterator<UserHabit> iterator = userHabits.iterator();
                    while (iterator.hasNext()) {
                        if (predicate.apply(iterator.next())) {
                            firstIndex = position;
                            break;
                        }
                        position++;
                    }
                    if (firstIndex != -1) {
                        analytics.createRitualHabit(ritual, userHabits, journey);
                    }
                }
                onboardingPresenterImpl.journeyRepository.countByUid(onboardingPresenterImpl.journey.getUid());
                return null;
            }
            case 22: {
                // Like the other presenter branches, this only passes an action to withView and
                // returns null.
                final BasePresenter presenter = (LoginPresenter) this.target;
                presenter.withView(new MultiModeAdapter(11));
                return null;
            }
            case 23: {
                final BasePresenter presenter = (JourneyProgressPresenter) this.target;
                presenter.withView(new JournalActionHandler(20));
                return null;
            }
            case 24: {
                final HabitPresenter habitPresenter = (HabitPresenter) this.target;
                // The prompt is looked up for the time that dataFormatter.now() gives.
                final DateTime time = habitPresenter.dataFormatter.now();
                return habitPresenter.analytics.findPrompt(time);
            }
            case 25: {
                final OnboardingPresenter2 onboardingPresenter2 = (OnboardingPresenter2) this.target;
                onboardingPresenter2.withView(new OnboardingEmailDispatch(onboardingPresenter2));
                return null;
            }
            case 26:
                return ((OnboardingProvider) this.target).getOnboarding();
            case 27:
                // A null criterion counts every DravoVio row, so the result is true when at least
                // one row exists.
                return ((DataInitializer) this.target).database.getBookmarkRepository().database.count(DravoVio.class, null) > 0;
            case 28: {
                final ProfilePresenterImpl profilePresenterImpl = (ProfilePresenterImpl) this.target;
                final UserPublicProfile.UserProfileData userProfileData = new UserPublicProfile.UserProfileData();
                // Bio defaults to an empty string and isPrivate to false when they are not stored.
                userProfileData.bio = profilePresenterImpl.userManager.preferences.getString("bio", "");
                final String fullName = profilePresenterImpl.userManager.getFullName();
                String displayName = fullName;
                // Only a null full name falls back to the display name; an empty string is kept as
                // it is.
                if (fullName == null) {
                    displayName = profilePresenterImpl.userManager.getDisplayName();
                }
                userProfileData.fullName = displayName;
                userProfileData.photoUrl = profilePresenterImpl.currentProfile.getPicturePath();
                userProfileData.isPrivate = profilePresenterImpl.userManager.preferences.getBoolean("isPrivate", false);
                return new UserPublicProfile(userProfileData);
            }
            default:
                // The current skill track, which the settings item shows.
                return ((ConfigSettingPresenter) this.target).DetectorRepository.getDravoVio();
        }
    }

    /**
     * Arguments come as target then kind, the reverse of the field order.
     */
    public BackgroundTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
