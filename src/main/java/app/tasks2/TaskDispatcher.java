/*
 * Acts as one Task continuation whose behaviour in then is chosen by kind, casting up to three
 * untyped arguments to the types that case expects. Each case runs after an earlier task finishes
 * and returns a plain value, null, or a further Task for the caller to chain. The three
 * constructors place their arguments in different fields, so which field a case reads depends on
 * the constructor used to build it. Several cases ignore the incoming task and work only from
 * values that earlier steps left in ValueHolder objects.
 */
package app.tasks2;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import co.thefab.mind.R;
import co.sylavik.app.ui.views.preference.SyncDataPreference;
import co.sylavik.shared.Ln;
import co.sylavik.shared.billing.Product;
import co.sylavik.shared.config.share.model.ShareData;
import co.sylavik.shared.data.Card;
import co.sylavik.shared.data.OnboardingStep;
import co.sylavik.shared.data.OnboardingStepVideo;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.UserProfile;
import co.sylavik.shared.data.enums.CardType;
import co.sylavik.shared.data.enums.LockState;
import co.sylavik.shared.data.source.remote.ApiException;
import co.sylavik.shared.data.source.remote.model.functionapi.GetFacebookReferralRequestBodyJson;
import co.sylavik.shared.feature.sync.content.entities.dravovio.data.MissingDravoVioForLanguageException;
import co.sylavik.shared.manager.liveskilltrack.exception.MissingSolneZoConfigException;
import co.sylavik.shared.mvp.tabs.badge.TabBadgeStatusProvider;
import co.sylavik.shared.mvp.tabs.domain.model.Tab;
import co.sylavik.shared.util.RuntimeAssert;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.joda.time.DateTime;

import app.callbacks2.ActionDispatcher;
import analytics.Analytics;
import app.ui.lottie2.LottiePreloadRequest;
import app.ui.lottie2.LottieListener;
import auth.UserAuthManager;
import backup.restore.QueueEntry;
import backup.restore.TaskQueue;
import app.ritual4.RitualCallTask;
import app.feed.FeedResultsPageMapper;
import app.skill.presenter.SkillPresenterImpl;
import app.tortano.TortaNoViewAction;
import commands.ViewCommand;
import events.NotificationEvent;
import app.callbacks2.CallbackDispatcher;
import app.async.UseCaseContinuation;
import app.datetime.DateTimeComparisons;
import app.deeplink.DeeplinkLauncher;
import app.deeplink3.DeeplinkContext;
import app.deeplink3.DeeplinkParams;
import app.deeplink.share.DeepLinkHandlerPresenter;
import coaching.PresenterAction;
import challenge.Challenge;
import feed.DravoVioFeedId;
import feed3.FeedDependencies;
import app.home.HomePresenter;
import co.sylavik.shared.data.enums.DravoVioType;
import live.model.SolneZoModel;
import onboarding4.OnboardingPresenter2;
import app.discussion.model.PostModel;
import app.post.PostDetailsPresenterImpl;
import app.dravovio.DravoVioProgress;
import app.purchase.SwitchTask;
import datasource.RemoteStore;
import app.repository.TimelineFilterPredicate;
import app.repository.RepositoryProvider;
import app.ritual6.AlneVel;
import app.ritual5.UncheckHabitTask;
import app.ritual5.DrariDorPresenter;
import app.settings2.DebugSettingsFragment;
import app.share2.GenericSharePresenter;
import skilllevel.SkillLevelUnlocker;
import nortevo.DravoVioContent;
import app.circles2.CircleCallbacks;
import app.tabs.navigation.TabsPresenter;
import tabs2.TabGroupConfig;
import tasks.Continuation;
import tasks.ValueHolder;
import tasks.Task;
import app.dailycheck.SkillManager;
import app.purchase.usage.PlanUsage;
import trial.TrialHandler;
import app.ui.util.SnackbarUtils;

public final class TaskDispatcher implements Continuation {
    /**
     * Cases 0 to 23 each handle one value; any other value runs the prefetch case at the end of
     * then.
     */
    public final int kind;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    /**
     * Stores the arguments in the order given, unlike the constructor below.
     */
    public TaskDispatcher(int kind, Object arg1, Object arg2, Object arg3) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    // The second argument is stored as arg3 and the third as arg2.
    public TaskDispatcher(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.arg1 = first;
        this.arg3 = second;
        this.arg2 = third;
    }

    /**
     * Always builds kind 1, with the product id in arg3, the holder in arg1 and the checker in
     * arg2, which is the layout case 1 reads.
     */
    public TaskDispatcher(String str, ValueHolder capturedResult, OwnedProductChecker ownedProductChecker) {
        this.kind = 1;
        this.arg3 = str;
        this.arg1 = capturedResult;
        this.arg2 = ownedProductChecker;
    }

    /**
     * Dispatches on kind; a cast fails with ClassCastException if the stored arguments do not
     * match the layout the chosen case expects.
     */
    @Override
    public final Object then(Task task) throws Exception {
        switch (this.kind) {
            case 0:
                PrematureCancelWatcher watcher = (PrematureCancelWatcher) this.arg1;
                DateTime subDate = (DateTime) this.arg2;
                String totalPeriod = (String) this.arg3;
                // A failed product lookup is only logged as a warning, and no report is made.
                if (task.isFaulted()) {
                    Ln.w("PrematurelyCanceledSubscriptionWatcher", task.getError(), "Cannot get product details: " + task.getError().getMessage());
                    return null;
                }
                Product productDetails = (Product) task.getResult();
                // Only the trial period from the product details reaches the watcher, together
                // with the period id and the subscription date stored here.
                watcher.reportPrematureCancellation(totalPeriod, subDate, productDetails.trialPeriod.period);
                return null;
            case 1:
                // Answers whether the product is still inside its trial. The task result maps
                // product ids to last subscription dates.
                String productId = (String) this.arg3;
                ValueHolder capturedResult = (ValueHolder) this.arg1;
                OwnedProductChecker checker = (OwnedProductChecker) this.arg2;
                // A failure, a missing date, missing product details or a zero-day trial each give
                // false rather than an error.
                if (task.isFaulted()) {
                    return Boolean.FALSE;
                }
                DateTime lastSubDate = (DateTime) ((Map) task.getResult()).get(productId);
                if (lastSubDate == null) {
                    return Boolean.FALSE;
                }
                Product ownedDetails = (Product) capturedResult.get();
                if (ownedDetails == null) {
                    return Boolean.FALSE;
                }
                // Converts the trial period to whole days; a one-week trial gives 7.
                int trialDays = ownedDetails.trialPeriod.period.toStandardDays().getDays();
                if (trialDays == 0) {
                    return Boolean.FALSE;
                }
                DateTime now = checker.timeFactory.now();
                // The comparison is inclusive, so a value equal to the trial length still counts
                // as inside the trial.
                return DateTimeComparisons.compareShifted(lastSubDate, now) <= trialDays;
            case 2:
                Fragment fragment = (DebugSettingsFragment) this.arg1;
                Preference syncPref = (SyncDataPreference) this.arg2;
                SyncDataPreference forceSyncPref = (SyncDataPreference) this.arg3;
                // The preference is re-enabled and the spinner stopped before the outcome is
                // checked, so both branches leave the screen usable.
                syncPref.setEnabled(true);
                View syncView = forceSyncPref.progressView;
                if (syncView != null) {
                    syncView.clearAnimation();
                }
                // On failure the same failure text is used for the summary and for the snackbar.
                if (task.isFaulted()) {
                    Ln.e("QaSettingsFragment", task.getError(), "Force sync failed");
                    String string = fragment.getString(R.string.staging_settings_sync_failed);
                    forceSyncPref.setSummary(string);
                    SnackbarUtils.showShortSnackbar(fragment.requireActivity(), string);
                    return null;
                }
                Activity requireActivity = fragment.requireActivity();
                // Passes -1, Activity.RESULT_OK, so the screen that opened the settings learns the
                // sync finished.
                requireActivity.setResult(-1);
                String string2 = fragment.getString(R.string.staging_settings_sync_complete);
                forceSyncPref.setSummary(string2);
                SnackbarUtils.showShortSnackbar(requireActivity, string2);
                return null;
            case 3:
                LottiePreloadRequest loader = (LottiePreloadRequest) this.arg1;
                LottieListener listener = (LottieListener) this.arg2;
                LottieAnimationView view = (LottieAnimationView) this.arg3;
                // The incoming task only signals success or failure; the composition itself is
                // taken from the loader's own completion task.
                if (task.isFaulted()) {
                    listener.onError();
                    return null;
                }
                view.setComposition(loader.completion.task.getResult());
                // Playback starts before the listener hears of success.
                view.playAnimation();
                listener.onSuccess();
                return null;
            case 4:
                // Does the same as case 3, but on a LottieDrawable instead of a view.
                LottiePreloadRequest lottieAnimationLoader = (LottiePreloadRequest) this.arg1;
                LottieListener lottieListener = (LottieListener) this.arg2;
                com.airbnb.lottie.LottieDrawable drawable = (com.airbnb.lottie.LottieDrawable) this.arg3;
                if (task.isFaulted()) {
                    lottieListener.onError();
                    return null;
                } else {
                    drawable.setComposition(lottieAnimationLoader.completion.task.getResult());
                    drawable.playAnimation();
                    lottieListener.onSuccess();
                    return null;
                }
            case 5:
                RemoteStore remoteStore = (RemoteStore) this.arg1;
                ValueHolder iv = (ValueHolder) this.arg2;
                ValueHolder message = (ValueHolder) this.arg3;
                // The incoming task is not read; both request values come from holders that
                // earlier steps must have filled.
                GetFacebookReferralRequestBodyJson getFacebookReferralRequestBodyJson = new GetFacebookReferralRequestBodyJson((String) iv.get(), (String) message.get());
                return remoteStore.remote.decryptFacebookReferral(getFacebookReferralRequestBodyJson);
            case 6:
                Analytics.EventProperties eventProperties = (Analytics.EventProperties) this.arg1;
                ArrayList enrichers = (ArrayList) this.arg2;
                String eventName = (String) this.arg3;
                // Starts from a copy of the base properties and merges in the result of each
                // enricher task.
                Analytics.EventProperties result = new Analytics.EventProperties(eventProperties);
                Iterator it = enrichers.iterator();
                while (it.hasNext()) {
                    Task task2 = (Task) it.next();
                    if (task2.getResult() != null) {
                        // While nothing has been merged, the first non-null result replaces the
                        // copy outright instead of being copied into it.
                        if (result.isEmpty()) {
                            result = (Analytics.EventProperties) task2.getResult();
                        } else {
                            // Later enrichers overwrite earlier keys. Example: with empty base
                            // properties, A returns {x:1} and B returns {x:2, y:3}; the result is
                            // A's object holding x=2 and y=3.
                            result.putAll((Map) task2.getResult());
                        }
                    }
                    // A failed enricher is logged but does not stop the loop or the event.
                    if (task2.isFaulted()) {
                        Ln.e("AnalyticsEnricher", task2.getError(), "Cannot enrich properties for event " + eventName);
                    }
                }
                return result;
            case 7:
                TrialHandler trialHandler = (TrialHandler) this.arg1;
                String planId = (String) this.arg2;
                String primaryProductId = (String) this.arg3;
                // The result for the primary product is cached before branching, so later checks
                // for the same id can skip the fetch.
                Boolean planUsed = (Boolean) task.getResult();
                trialHandler.usageCache.put(primaryProductId, planUsed);
                // An unused primary trial settles the answer without looking at the plan.
                if (!planUsed.booleanValue()) {
                    Ln.d("TrialHandler", "Primary product (%s) trial not used", primaryProductId);
                    return Task.forResult(PlanUsage.NOT_USED);
                }
                Boolean bool = (Boolean) trialHandler.usageCache.get(planId);
                // A cached answer for the plan is wrapped in a finished task, so both routes
                // continue in the same way.
                Task usageTask = bool != null ? Task.forResult(bool) : trialHandler.productFetcher.hasUsedTrial(planId);
                // Returns a Task on every path, so this case must be attached with
                // continueWithTask.
                return usageTask.continueWithTask(new SwitchTask(3, trialHandler, planId, primaryProductId));
            case 8:
                UserAuthManager authManager = (UserAuthManager) this.arg1;
                UserProfile.UserProfileBuilder builder = (UserProfile.UserProfileBuilder) this.arg2;
                String newFirebaseToken = (String) this.arg3;
                // A failed picture upload still lets the profile be created, only without a
                // picture, after the stored picture is deleted.
                if (task.isFaulted()) {
                    Ln.e("UserAuthManager", task.getError(), "Failed to upload profile picture when trying to create profile");
                    authManager.profilePicture.deletePicture();
                } else {
                    authManager.attachProfilePicture(builder, (String) task.getResult());
                }
                // The profile is built from the builder only after the picture step has had a
                // chance to add to it.
                UserProfile profile = new UserProfile(builder);
                return authManager.updateProfileOnBackend(newFirebaseToken, profile);
            case 9:
                TaskQueue queue = (TaskQueue) this.arg1;
                QueueEntry next = (QueueEntry) this.arg2;
                TaskQueue.ScaledProgress step = (TaskQueue.ScaledProgress) this.arg3;
                AtomicInteger completedCount = queue.completedCount;
                // The counter is incremented before the step runs, so the log numbers steps from
                // 1.
                completedCount.incrementAndGet();
                Ln.i("BackupRestoreQueue", "Starting step #%d", completedCount.get());
                // Returns the step's task so the queue's chain waits for this step; the incoming
                // task is not inspected.
                return next.step.run(step);
            case 10:
                PostDetailsPresenterImpl postDetailsPresenter = (PostDetailsPresenterImpl) this.arg1;
                PostModel postModel = (PostModel) this.arg2;
                ValueHolder ping = (ValueHolder) this.arg3;
                // The result list is read twice, once for the count and once for the comments
                // themselves.
                Ln.i("PostDetailsPresenter", "Loaded %d comments from remote", Integer.valueOf(((List) task.getResult()).size()));
                List comments = (List) task.getResult();
                // Comments go to the view first; the extra view action follows only when the ping
                // holder is true.
                postDetailsPresenter.runOnView(new ActionDispatcher(10, postDetailsPresenter, comments, postModel));
                if (((Boolean) ping.get()).booleanValue()) {
                    postDetailsPresenter.runOnView(new TortaNoViewAction(17));
                    return null;
                }
                return null;
            case 11:
                FeedDependencies feedDependencies = (FeedDependencies) this.arg1;
                Challenge feedId = (Challenge) this.arg2;
                String userId = (String) this.arg3;
                // Enrolment needs the started DravoVio from the task; a failure yields a failed
                // task with IllegalArgumentException after logging.
                if (!task.isFaulted()) {
                    DateTime enrolmentDate;
                    // The enrolment date comes from the feed id's own start date, or otherwise
                    // from the challenge configuration.
                    if (feedId instanceof DravoVioFeedId) {
                        enrolmentDate = ((DravoVioFeedId) feedId).startDate;
                    } else {
                        try {
                            enrolmentDate = ((SolneZoModel) feedDependencies.feedStore.getChallengeFor(feedId)).startDateTime;
                        } catch (MissingSolneZoConfigException e) {
                            // With no configuration for the challenge, the current time is used as
                            // the enrolment date.
                            enrolmentDate = feedDependencies.notifications.now();
                        }
                    }
                    // The date is sent as a full ISO date-time string, including time and offset.
                    String dateString = org.joda.time.format.ISODateTimeFormat.dateTime().print(enrolmentDate);
                    DravoVio startedDravoVio = (DravoVio) task.getResult();
                    Ln.i("SubscribeToFeedMessagesUseCase", "Performing enrolment with: feedId: %s, date: %s, title %s", userId, dateString, startedDravoVio.getTitle());
                    String title = startedDravoVio.getTitle();
                    // Offset in milliseconds of the default time zone at the current moment, so
                    // summer and winter times differ.
                    int offset = org.joda.time.DateTimeZone.getDefault().getOffset(feedDependencies.notifications.now());
                    // The enrolment request is chained, and UseCaseContinuation kind 13 runs only
                    // if it succeeds.
                    return feedDependencies.analytics.fetchComments(offset, userId, dateString, title).onSuccessTask(new UseCaseContinuation(13, feedDependencies, userId));
                }
                String format = String.format("Trying to enroll feedId %s, but there is no started DravoVio", feedId.getId());
                Ln.wtf("SubscribeToFeedMessagesUseCase", format);
                return Task.forError(new IllegalArgumentException(format));
            case 12:
                GenericSharePresenter shareOptionsHandler = (GenericSharePresenter) this.arg1;
                ShareData shareData = (ShareData) this.arg2;
                Map map = (Map) this.arg3;
                // The incoming task is ignored; the share URL is resolved from the stored data and
                // map.
                return shareOptionsHandler.shareOptionsCache.resolveShareUrlAsync(shareData, map);
            case 13:
                DeeplinkLauncher deeplinkLauncher = (DeeplinkLauncher) this.arg1;
                DeeplinkLauncher.Input input = (DeeplinkLauncher.Input) this.arg2;
                ValueHolder deeplink = (ValueHolder) this.arg3;
                // A null context is handled the same way as a failure: it crashes in debug builds
                // and otherwise returns NotificationEvent.INSTANCE without launching.
                if (!task.isFaulted() && task.getResult() != null) {
                    DeeplinkContext deeplinkContext = (DeeplinkContext) task.getResult();
                    // The deeplink URL is read from its holder only here, so it must have been set
                    // before this continuation runs.
                    String deeplinkUrl = (String) deeplink.get();
                    DeeplinkParams deeplinkSource = input.getDeeplinkLaunchData();
                    deeplinkLauncher.launchDataSource.launchDeeplink(deeplinkUrl, deeplinkSource, deeplinkContext);
                    return NotificationEvent.INSTANCE;
                }
                RuntimeAssert.crashInDebug(task.getError(), "Could not get DravoVio for %s", input.getDravoVioId());
                return NotificationEvent.INSTANCE;
            case 14:
                String language = (String) this.arg2;
                String category = (String) this.arg3;
                // A failure is detected through getError rather than isFaulted.
                Exception error = task.getError();
                if (error instanceof ApiException) {
                    ApiException apiException = (ApiException) error;
                    // An HTTP 404 maps to MissingDravoVioForLanguageException; every other error
                    // is rethrown unchanged.
                    if (apiException.statusCode == 404) {
                        throw new MissingDravoVioForLanguageException(category, language);
                    }
                }
                // Any error that was not turned into the missing-language exception propagates
                // unchanged.
                if (error != null) {
                    throw error;
                }
                // Reached only when there is no error.
                return (DravoVioContent) task.getResult();
            case 15:
                SkillPresenterImpl skillPresenter = (SkillPresenterImpl) this.arg1;
                ValueHolder dravoVio = (ValueHolder) this.arg2;
                ValueHolder goal = (ValueHolder) this.arg3;
                // The mapper is dispatched only when both holders are set; otherwise both values
                // are logged and nothing is dispatched.
                if (dravoVio.isSet() && goal.isSet()) {
                    skillPresenter.dispatch(new FeedResultsPageMapper(dravoVio, goal));
                    return null;
                }
                Ln.e("ChallengeCompletedPresenter", "Dravovio or LordeRen is absent " + dravoVio.get() + " " + goal.get());
                return null;
            case 16:
                DeepLinkHandlerPresenter deeplinkHandler = (DeepLinkHandlerPresenter) this.arg1;
                ValueHolder deepLinkDataOpt = (ValueHolder) this.arg2;
                ValueHolder shareDataOpt = (ValueHolder) this.arg3;
                // The configuration state is recorded before it is checked, so the holder keeps it
                // even when the chain stops here.
                deepLinkDataOpt.set((DeepLinkHandlerPresenter.ConfigState) task.getResult());
                // Any state other than READY ends the chain with an already-finished task.
                if (!DeepLinkHandlerPresenter.ConfigState.READY.equals(task.getResult())) {
                    return Task.forResult(NotificationEvent.INSTANCE);
                }
                // Returns NotificationEvent.INSTANCE early when the share link is still to be generated; the helper
                // handles only data that already has one.
                if (((ShareData) shareDataOpt.get()).shouldGenerateShareLink()) {
                    return Task.forResult(NotificationEvent.INSTANCE);
                }
                // Only data that already has a share link reaches the shortener.
                ShareData shareData2 = (ShareData) shareDataOpt.get();
                return deeplinkHandler.shareTracker.shortenLink(shareData2);
            case 17:
                HomePresenter homePresenter = (HomePresenter) this.arg1;
                ValueHolder hasReminders = (ValueHolder) this.arg2;
                DravoVioType userStats = (DravoVioType) this.arg3;
                // Passes the finished task itself, so the dispatched action reads its result or
                // error when it runs.
                homePresenter.dispatch(new ActionDispatcher(24, task, hasReminders, userStats));
                return null;
            case 18:
                AlneVel alneVel = (AlneVel) this.arg1;
                ValueHolder isUpselling = (ValueHolder) this.arg2;
                String defaultTab = (String) this.arg3;
                // Reads the add mode from preferences, with defaultTab as the fallback when
                // nothing is stored.
                String showCreateRitualTab = alneVel.preferences.preferences.getString("config_habit_add_mode", defaultTab);
                // The task result is stored only in RITUAL_DEFINED mode, compared ignoring case;
                // the mode string is returned in every case.
                if (showCreateRitualTab.equalsIgnoreCase("RITUAL_DEFINED")) {
                    isUpselling.set((Boolean) task.getResult());
                }
                return showCreateRitualTab;
            case 19:
                OnboardingPresenter2 onboardingPresenter = (OnboardingPresenter2) this.arg1;
                OnboardingStep onboardingStep = (OnboardingStepVideo) this.arg2;
                String sourceContent = (String) this.arg3;
                // Only an explicit false shows the video step; a null or true result takes the
                // skipped path below.
                if (task.getResult() != null && !((Boolean) task.getResult()).booleanValue()) {
                    Task.call(new RitualCallTask(8, onboardingPresenter, onboardingStep)).continueWith(shown -> {
                        // CallbackDispatcher's default case shows the video step and tracks it.
                        onboardingPresenter.runOnView(new CallbackDispatcher(21, onboardingPresenter, shown, sourceContent));
                        return null;
                    }, Task.UI_THREAD_EXECUTOR, null);
                    return null;
                }
                // A null step id is sent as an empty string.
                Analytics.EventProperties eventProperties2 = new Analytics.EventProperties("Id", com.google.common.base.Strings.nullToEmpty(onboardingStep.getStepId()), "SourceContent", sourceContent);
                onboardingPresenter.analytics.track("Skipped Video Onboarding", eventProperties2);
                onboardingPresenter.trackStart();
                return null;
            case 20:
                DrariDorPresenter drariDorPresenter = (DrariDorPresenter) this.arg1;
                DateTime date = (DateTime) this.arg2;
                UserHabit userHabit = (UserHabit) this.arg3;
                Boolean isOldTrophyCard = (Boolean) task.getResult();
                // The dialog is shown only when the result is true and the preference, true when
                // unset, still allows it; nothing is unchecked on that path.
                if (isOldTrophyCard.booleanValue() && drariDorPresenter.preferenceStore.storage.getBoolean("shouldShowHabitGoalRelatedUnCheckDialog", true)) {
                    drariDorPresenter.dispatch(new ViewCommand(29));
                    return null;
                } else {
                    // Fresh holders each time, so one uncheck never sees values left by another.
                    ValueHolder firstResult = new ValueHolder<>();
                    ValueHolder secondResult = new ValueHolder<>();
                    ValueHolder thirdResult = new ValueHolder<>();
                    ValueHolder fourthResult = new ValueHolder<>();
                    Task loadTask = Task.call(new UncheckHabitTask(drariDorPresenter, userHabit, date, firstResult, secondResult, thirdResult, fourthResult));
                    // The holders are passed here as first, third, second, fourth, unlike the
                    // order given to the loader, matching PresenterAction's completion path.
                    loadTask.continueWith(loaded -> {
                        drariDorPresenter.runOnView(new PresenterAction(drariDorPresenter, firstResult, thirdResult, secondResult, userHabit, fourthResult, 0));
                        return null;
                    }, Task.UI_THREAD_EXECUTOR, null);
                    return null;
                }
            case 21:
                SkillLevelUnlocker unlocker = (SkillLevelUnlocker) this.arg1;
                DravoVio dravoVioProgress = (DravoVio) this.arg2;
                String connectionId = (String) this.arg3;
                if (task.isFaulted()) {
                    return null;
                }
                SkillManager dravoVioManager = unlocker.currentDravoVio;
                // The unlocked levels are applied live only when a track is active and its current
                // id matches this connection id.
                boolean isInternetRequiredFeatureActive = dravoVioManager.hasActiveTrack() && dravoVioManager.getCurrentDravoVioId().equals(connectionId);
                RepositoryProvider questionScoreService = unlocker.repository;
                ArrayList skillLevels = questionScoreService.getLogger().findAllByUid(dravoVioProgress.getUid());
                // Walks from the last level to the first and unlocks a LOCKED level only when the
                // level directly before it is COMPLETED. Levels unlocked in this pass do not count
                // as completed, so each completed level frees just its successor. Example:
                // [COMPLETED, LOCKED, LOCKED] becomes [COMPLETED, UNLOCKED, LOCKED].
                for (int index = skillLevels.size() - 1; index >= 0; index--) {
                    Skill skillLevel = (Skill) skillLevels.get(index);
                    LockState state = skillLevel.getState();
                    if (state == LockState.LOCKED) {
                        int previous = index - 1;
                        // The first level has no predecessor, so it is never unlocked here.
                        if (previous >= 0 && ((Skill) skillLevels.get(previous)).getState() == LockState.COMPLETED) {
                            skillLevel.setState(LockState.UNLOCKED);
                            questionScoreService.getLogger().database.persist(skillLevel);
                            // The matching progress record is fetched by id 1 and the level uid,
                            // and its state is kept in step with the level's.
                            SkillLevel levelProgress = questionScoreService.getReviewRepository().findByIdAndHabit(1, skillLevel.getUid());
                            levelProgress.setState(LockState.UNLOCKED);
                            questionScoreService.getReviewRepository().database.persist(levelProgress);
                            if (isInternetRequiredFeatureActive) {
                                dravoVioManager.setSkillDone(levelProgress, false);
                                unlocker.levelListener.onLevelUnlocked(levelProgress);
                            } else {
                                // Pending unlocks keep the unlock time as a sent headline and are
                                // saved a second time with these flags.
                                levelProgress.setHeadLineSent(Boolean.TRUE);
                                levelProgress.setHeadLineSentAt(unlocker.clock.now());
                                questionScoreService.getReviewRepository().database.persist(levelProgress);
                            }
                        }
                    }
                }
                // The INTERNET_REQUIRED card is enabled only for the active track, and only if
                // such a card exists.
                if (isInternetRequiredFeatureActive) {
                    Card badge = questionScoreService.getCourseRepository().findByType(CardType.INTERNET_REQUIRED);
                    if (badge != null) {
                        questionScoreService.getCourseRepository().markEnabled(badge);
                    }
                }
                // Returns the progress object, or null when the task failed, for the next
                // continuation.
                return dravoVioProgress;
            case 22:
                TabsPresenter tabsPresenter = (TabsPresenter) this.arg1;
                Tab tab = (Tab) this.arg2;
                TabBadgeStatusProvider tabWithBadge = (TabBadgeStatusProvider) this.arg3;
                // The task itself is handed over, so the callback reads its outcome when it is
                // dispatched.
                tabsPresenter.dispatch(new CircleCallbacks(tabsPresenter, tab, tabWithBadge, task, 9));
                return null;
            case 23:
                TabGroupConfig tabGroupConfig = (TabGroupConfig) this.arg1;
                ValueHolder configTabsResult = (ValueHolder) this.arg2;
                ValueHolder domainTabsResult = (ValueHolder) this.arg3;
                // A failure is only logged; the method goes on with whatever result is present.
                if (task.isFaulted()) {
                    Ln.e("ProvideTabsUseCase", task.getError(), "Error when resolving tabs");
                }
                ArrayList availableDomainTabs = new ArrayList<>();
                // The values of the result map are the available domain tabs; the list stays empty
                // when there is no result.
                if (task.getResult() != null) {
                    availableDomainTabs = new ArrayList<>(((Map) task.getResult()).values());
                }
                List configTabs = (List) configTabsResult.get();
                List domainTabs = (List) domainTabsResult.get();
                if (domainTabs != null && !domainTabs.isEmpty()) {
                    // Filters the holder's list in place and returns that same list object.
                    domainTabs.removeIf(new TimelineFilterPredicate(2, tabGroupConfig, availableDomainTabs));
                    return domainTabs;
                } else {
                    // Config tabs are used only in this message; an empty or missing domain list
                    // falls back to the default tabs.
                    RuntimeAssert.crashInDebugAndLogWtf("Domain tabs are empty for Config Tabs: %s", android.text.TextUtils.join(", ", configTabs));
                    return TabGroupConfig.DEFAULT_TABS;
                }
            default:
                List prefetchTasks = (List) this.arg1;
                List prefetchedFiles = (List) this.arg2;
                List prefetchResults = (List) this.arg3;
                // Collects the file name of each prefetch task that produced a result, in list
                // order. A failed task is logged and skipped, and the incoming task is not read.
                for (Task prefetchTask : (List<Task>) prefetchTasks) {
                    if (prefetchTask.getResult() != null) {
                        prefetchedFiles.add((String) prefetchTask.getResult());
                    }
                    if (prefetchTask.isFaulted()) {
                        Ln.e("StorePrefetcher", prefetchTask.getError(), "Cannot prefetch onboarding file");
                    }
                }
                // Waits on the separate result list, not on the prefetch tasks that were just
                // scanned.
                return Task.whenAll(prefetchResults);
        }
    }
}
