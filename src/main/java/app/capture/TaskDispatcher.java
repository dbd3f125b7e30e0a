/*
 * Packs many unrelated callbacks into one class: each instance carries an int kind and two
 * captured objects, and each interface method casts those objects to the types its kind expects.
 * run drives presenter views, accept consumes results, transform maps task-chain inputs to values
 * or tasks, and show picks an onboarding step. onEvent, call, onIconClicked and attachCompleter
 * have no switch and ignore the kind. Kinds also chain into each other: accept's default case
 * builds a kind-27 dispatcher that run's default case handles. A kind paired with the wrong method
 * or objects fails with ClassCastException.
 */
package app.capture;

import android.view.MenuItem;

import co.sylavik.app.billing.AndroidPurchaseManager;
import co.sylavik.app.ui.screen.alnotra.superpower.SuperPowerListFragment;
import co.sylavik.app.ui.screen.onboarding.OnBoardingActivity;
import co.sylavik.app.ui.screen.skilllevel.ReminderFragment;
import co.sylavik.app.ui.views.ActionBarIconGlow;
import co.sylavik.shared.Ln;
import co.sylavik.shared.config.remoteconfig.repositorybased.holdout.data.model.json.HoldoutConfigJson;
import co.sylavik.shared.data.GarviDexEntry;
import app.discussion.model.TorsaBexState;
import co.sylavik.shared.data.OnboardingStepInterstitial;
import co.sylavik.shared.data.OnboardingStepVideo;
import co.sylavik.shared.domain.DomainValidationException;
import co.sylavik.shared.feature.circles.config.data.model.CircleEntryBackendJson;
import co.sylavik.shared.feature.circles.mvp.createvalue.data.model.CircleCreateValueConfig;
import co.sylavik.shared.feature.common.feed.data.model.json.RepresentativeJson;
import co.sylavik.shared.feature.sync.content.entities.solnezo.data.RemoteManualSolneZoConfigJson;
import co.sylavik.shared.util.RuntimeAssert;

import analytics.Analytics;
import analytics.AnalyticsTracker;
import analytics.TraitsBuilder;
import backup.restore.BackupUrlMapper;
import backup.restore.RestoreController;
import backup.restore.StepSupplier;
import backup.restore.TaskQueue;
import co.sylavik.shared.feature.backup.domain.model.BackupData;
import co.sylavik.shared.feature.backup.data.BackupUrlJson;
import app.callbacks.CallbackDispatcher;
import circle.CircleConfig;
import app.circles3.TorsaBexBuilder;
import app.circles.feed.TortaNoRepository;
import app.tortano.AggregatedFeedPresenter;
import app.tortano.AggregatedFeedView;
import app.tortano.TortaNoView;
import circlemodel.CircleData;
import circle.model.CircleCreateValueModel;
import onboarding.circle.CircleOnboardingPresenter;
import onboarding.circle.CircleOnboardingView;
import app.circles.CircleRepository;
import app.circles.CircleSyncer;
import app.circles.NotInSetPredicate;
import app.circles.data.CircleMapper;
import app.circles.data.CirclesRepositoryImpl;
import app.circles.data.TabCollector;
import app.circles.db.CachedCircle;
import app.circle.setup.CoverDescriptionView;
import app.circle.setup.CreateCirclePresenter;
import app.circle.setup.SetupMode;
import app.coaching4.GarviDexPresenterImpl;
import app.coaching4.GarviDexView;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import app.async.ContentApiMinorVersionProvider;
import app.ui.dialogs.TaskCallable;
import app.dispatch5.DispatchCallback;
import app.dispatch5.FeedTypeUtils;
import g90.SharedCallback;
import app.feed.FeedRepository;
import app.feed.FeedResultsPage;
import callbacks.Consumer2;
import callbacks.ResultListener;
import holdout.Holdout;
import holdout.HoldoutConfig;
import holdout.HoldoutPrefs;
import holdout.HoldoutProvider;
import holdout.HoldoutRepository;
import app.inappmessage.InAppMessageBuilder;
import interstitial.InterstitialScreenPresenter;
import interstitial.InterstitialView;
import app.ui.lambdas.ConfigValueExtractor;
import app.deeplink2.SolneZoRepository;
import live.model.SolneZo;
import mvp.BasePresenter;
import mvp.View2;
import onboarding.DeferredCallback;
import pledge.DailyPledgeInfo;
import app.dialog.provider.TrialReminderDependencies;
import app.repository.SortComparator;
import app.storage2.BaseStorage;
import viewmodels.SuperPowerViewModel;
import app.support3.DeepLinkResultContinuation;
import app.support3.FunctionDispatcher;
import app.support3.ValueExtractor;
import app.support.ValueSupplier;
import sync.SyncMode;
import tasks.Task;
import tasks.Continuation;
import tasks.ValueHolder;
import app.tasks2.TrialCallback;
import app.dorvoza.DorvoZaPresenter;
import app.dorvoza.DorvoZaView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

/**
 * Shared callback holding a kind selector and two captured values; each callback method
 * picks its behaviour from the kind.
 */
public final class TaskDispatcher implements CallbackToFutureAdapter.Resolver, Consumer2, InAppMessageBuilder.OnEventCallback, ResultListener, OnBoardingActivity.AnimationEndAction, ActionBarIconGlow.Listener, StepSupplier, BasePresenter.ViewAction, Continuation {

    /**
     * Selects the branch in run, accept, transform and show; a kind without its own case falls to
     * that method's default.
     */
    public final int kind;
    /**
     * Usually the object acted on, such as a presenter, repository or controller; cast per kind,
     * and in some kinds it is an Optional or a ValueHolder instead.
     */
    public final Object first;
    /**
     * Usually the extra value captured with the callback; cast per kind, and unused by some kinds.
     */
    public final Object second;

    public TaskDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Ignores kind and always treats first as the fragment and second as the item; only the event
     * string success triggers validation, and any other event is only logged.
     */
    @Override
    public final void onEvent(String event) {
        SuperPowerListFragment superPowerListFragment = (SuperPowerListFragment) this.first;
        SuperPowerViewModel superPowerItem = (SuperPowerViewModel) this.second;
        Ln.i("SuperPowerListFragment", "Received event from InAppMessageBuilder: %s", event);
        if ("success".equals(event)) {
            superPowerListFragment.presenter.validateSuperPower(superPowerItem.id);
        }
    }

    @Override
    public final void run(View2 view) {
        int kind = this.kind;
        Object argument = this.second;
        Object target = this.first;
        // Kinds 18 and 20 to 25 have their own branches; every other kind reaches default, which
        // expects an Optional as first.
        switch (kind) {
            case 18:
                InterstitialScreenPresenter interstitialScreenPresenter = (InterstitialScreenPresenter) target;
                DailyPledgeInfo dailyPledgeInfo = (DailyPledgeInfo) argument;
                InterstitialView interstitialView = (InterstitialView) view;
                // A null pledge is reported through crashInDebug and then handled like the
                // missing-circle case in accept kind 19, which posts the same
                // DispatchCallback(20).
                if (dailyPledgeInfo == null) {
                    RuntimeAssert.crashInDebug("DailyPledgeConfirm launched for a post that is not a Daily Pledge");
                    interstitialScreenPresenter.runOnView(new DispatchCallback(20));
                    return;
                }
                interstitialView.showMessage(dailyPledgeInfo.getTitle());
                interstitialView.showTitle(dailyPledgeInfo.getPledge());
                // With zero visible pledged users only progress is shown; one or more users hand
                // the pledge info to a SharedCallback of kind 5 run on the view.
                if (dailyPledgeInfo.getVisibleUsersPledged().size() < 1) {
                    interstitialView.showProgress();
                    return;
                } else {
                    interstitialScreenPresenter.runOnView(new SharedCallback(dailyPledgeInfo, 5));
                    return;
                }
            case 20:
                CreateCirclePresenter createCirclePresenter = (CreateCirclePresenter) target;
                CircleData detailsInput = (CircleData) argument;
                CoverDescriptionView coverDescriptionView = (CoverDescriptionView) view;
                // In create mode, setup counts as done if name, description or cover maps to TRUE,
                // where an absent field counts as FALSE; the checks stop at the first TRUE.
                if (createCirclePresenter.mode.isCreate()) {
                    if (((Boolean) detailsInput.getName().map(new ConfigValueExtractor(15)).orElse(Boolean.FALSE)).booleanValue()
                            || ((Boolean) detailsInput.getDescription().map(new FunctionDispatcher(12)).orElse(Boolean.FALSE)).booleanValue()
                            || ((Boolean) detailsInput.getCover().map(new ValueExtractor(20)).orElse(Boolean.FALSE)).booleanValue()) {
                        coverDescriptionView.showSetupDone();
                        return;
                    }
                }
                // A save error needs EDIT mode and changes reported by TorsaBexBuilder; every
                // other path, including create mode with nothing set, reaches showSuccess.
                if (createCirclePresenter.mode == SetupMode.EDIT) {
                    CircleConfig circleForm = createCirclePresenter.circleForm;
                    if (TorsaBexBuilder.build(circleForm, detailsInput).hasChanges()) {
                        coverDescriptionView.showSaveError();
                        return;
                    }
                }
                coverDescriptionView.showSuccess();
                return;
            case 21:
                DorvoZaPresenter dorvoZaPresenter = (DorvoZaPresenter) target;
                // Title, description and CTA go through the presenter's navigator.resolve, while
                // image and the bottom-CTA flag pass unchanged; each circle proposition is mapped
                // by ValueExtractor(22) into a new list.
                CircleCreateValueConfig circleCreateValueConfig = (CircleCreateValueConfig) argument;
                ((DorvoZaView) view).showDorvoZa(new CircleCreateValueModel(circleCreateValueConfig.getImage(), dorvoZaPresenter.navigator.resolve(circleCreateValueConfig.getTitle()), dorvoZaPresenter.navigator.resolve(circleCreateValueConfig.getDescription()), dorvoZaPresenter.navigator.resolve(circleCreateValueConfig.getCta()), (List) circleCreateValueConfig.getCircleProposition().stream().map(new ValueExtractor(22)).collect(Collectors.toList()), circleCreateValueConfig.isBottomCtaEnabled()));
                return;
            // Shows the captured post list with false as showFeedPosts' third argument.
            case 22:
                ((AggregatedFeedPresenter) target).showFeedPosts((AggregatedFeedView) view, (List) argument, false);
                return;
            case 23:
                Optional optional = (Optional) argument;
                TortaNoView tortaNoView = (TortaNoView) view;
                // The circle's setup card: shown while one of its steps is left (showTorsaBex), else
                // taken off the feed (showNoConnection clears the feed's section header).
                if (optional.isPresent()) {
                    TorsaBexState card = (TorsaBexState) optional.get();
                    if (card.shouldShowCoverPhoto() || card.shouldShowDescription() || card.shouldShowWelcomePost() || card.shouldShowCircleJourney()) {
                        tortaNoView.showTorsaBex(card);
                        return;
                    }
                }
                tortaNoView.showNoConnection();
                return;
            case 24:
                CircleOnboardingPresenter circleOnboardingPresenter = (CircleOnboardingPresenter) target;
                List list = (List) argument;
                CircleOnboardingView circleOnboardingView = (CircleOnboardingView) view;
                circleOnboardingView.showCircleList(list);
                HashSet selectedCircles = circleOnboardingPresenter.selectedCircles;
                // Next is enabled when the selection size is at or above maxCircles, so
                // maxCircles 0 enables it at once. The count is shown as selected out of max,
                // e.g. 2 of 3.
                if (selectedCircles.size() >= circleOnboardingPresenter.maxCircles) {
                    circleOnboardingView.enableNext();
                } else {
                    circleOnboardingView.disableNext();
                }
                circleOnboardingView.updateProgress(selectedCircles.size(), circleOnboardingPresenter.maxCircles);
                // The selection is saved without user action only when maxCircles is 0 and the
                // offered list is empty; maxCircles 0 with circles on offer only enables Next.
                if (circleOnboardingPresenter.maxCircles == 0 && list.isEmpty()) {
                    circleOnboardingPresenter.saveSelection();
                    return;
                }
                return;
            case 25:
                GarviDexPresenterImpl garviDexPresenter2 = (GarviDexPresenterImpl) target;
                GarviDexEntry garviDexEntry = (GarviDexEntry) argument;
                GarviDexView garviDexView = (GarviDexView) view;
                // Entries for other ids are ignored. For the presenter's own id, position 1 also
                // calls showFirstEntry, and every matching entry goes to createItemSingle with a
                // DeferredCallback of kind 21 on success.
                if (garviDexEntry.getUid().equals(garviDexPresenter2.garviDexId)) {
                    if (garviDexEntry.get(GarviDexEntry.POSITION).intValue() == 1) {
                        garviDexView.showFirstEntry();
                    }
                    garviDexPresenter2.createItemSingle(garviDexEntry, null, true).doOnSuccess(new DeferredCallback(garviDexView, 21));
                    return;
                }
                return;
            // Reached by kind 27, which accept's default case builds with the Optional as first
            // and the position as second.
            default:
                // The Optional holds the downloading entry's row with its progress: its row is updated.
                Optional optional2 = (Optional) target;
                GarviDexView garviDexView2 = (GarviDexView) view;
                if (optional2.isPresent()) {
                    garviDexView2.updateEntry((app.coaching.series.GarviDexEntry) optional2.get());
                    return;
                }
                return;
        }
    }

    /**
     * Ignores kind; logs, reads the backup's user and device ids, asks the remote API for the
     * download URL, and chains BackupUrlMapper(restoreController, 0) through onSuccessTask.
     */
    @Override
    public final Task call() {
        RestoreController restoreController = (RestoreController) this.first;
        BackupData backupData = (BackupData) this.second;
        Ln.i("RestoreBackupUseCase", "Downloading files for user device");
        String userId = backupData.getUserId();
        String deviceId = backupData.getDeviceId();
        return restoreController.remoteApi.getBackupDownloadUrl(userId, deviceId).onSuccessTask(new BackupUrlMapper(restoreController, 0));
    }

    /**
     * Ignores kind and forwards the glow icon click to the fragment as if the captured menu item
     * had been picked from its options menu.
     */
    @Override
    public final void onIconClicked() {
        ReminderFragment reminderFragment = (ReminderFragment) this.first;
        MenuItem menuItem = (MenuItem) this.second;
        reminderFragment.onOptionsItemSelected(menuItem);
    }

    /**
     * Resolver for CallbackToFutureAdapter: stores the completer in the captured AtomicReference
     * so other code can complete the future later, and returns a debug tag, e.g. second "cam"
     * gives "cam-Surface".
     */
    @Override
    public final String attachCompleter(CallbackToFutureAdapter.Completer completion) {
        ((AtomicReference) this.first).set(completion);
        return ((String) this.second) + "-Surface";
    }

    /**
     * As a success step of a task chain: the task's result goes to accept, and the chain's next
     * step gets null.
     */
    @Override
    public final Object then(Task task) {
        accept(task.getResult());
        return null;
    }

    /**
     * Kinds 1, 10, 14 and 19 ignore the result and act only on captured values; kind 2 and the
     * default read it.
     */
    @Override
    public final void accept(Object result) {
        int kind = this.kind;
        Object argument = this.second;
        Object target = this.first;
        // Kinds 1, 2, 10, 14 and 19 have branches; any other kind, such as the entry-position
        // callback, takes the default.
        switch (kind) {
            case 1:
                TrialCallback callback = (TrialCallback) target;
                AndroidPurchaseManager purchaseManager = (AndroidPurchaseManager) argument;
                // Reports the error with false as the first argument and the billing service's
                // unavailability flag as the second.
                callback.onError(false, purchaseManager.androidBilling.isServiceUnavailable());
                return;
            case 2:
                ContentApiMinorVersionProvider contentApiMinorVersionProvider = (ContentApiMinorVersionProvider) target;
                String key = (String) argument;
                Integer version = (Integer) result;
                // The cache write and the clearing of pendingMinorVersion happen together under
                // the provider's lock, so code holding that lock never sees one without the other.
                synchronized (contentApiMinorVersionProvider.lock) {
                    contentApiMinorVersionProvider.minorVersionCache.put(key, version);
                    contentApiMinorVersionProvider.pendingMinorVersion = null;
                }
                return;
            case 10:
                TaskQueue taskQueue = (TaskQueue) target;
                TaskQueue.ScaledProgress scaledProgress = (TaskQueue.ScaledProgress) argument;
                // The log uses this queue's completed count, while the progress math below uses
                // the outer queue captured in the scaled progress.
                Ln.i("BackupRestoreQueue", "Reporting progress for step #%d", taskQueue.completedCount.get());
                TaskQueue outerQueue = scaledProgress.outer;
                // Adds this step's weight to the outer queue's running base and reports the new
                // sum against the total, e.g. base 30 plus weight 20 reports 50 out of
                // totalWeight.
                int progress = outerQueue.baseProgress += scaledProgress.weight;
                scaledProgress.listener.onProgress(progress, outerQueue.totalWeight);
                return;
            case 14:
                CirclesRepositoryImpl circlesRepositoryImpl = (CirclesRepositoryImpl) target;
                String circleId = (String) argument;
                CircleSyncer circleSyncer = circlesRepositoryImpl.membershipStore;
                // Removal order: the id leaves the syncer's seen set, its cached rows are deleted,
                // then it is evicted from the repository cache and dropped from membership.
                circleSyncer.seen.remove(circleId);
                circleSyncer.logger.deleteWhere(CachedCircle.class, CachedCircle.CIRCLE_ID.eq(circleId));
                circlesRepositoryImpl.cache.evictCircle(circleId);
                circlesRepositoryImpl.membership.removeCircle(circleId);
                return;
            case 19:
                InterstitialScreenPresenter interstitialScreenPresenter = (InterstitialScreenPresenter) target;
                String pledgeCircleId = (String) argument;
                // A pledge circle id missing from config is logged through wtf, and the screen
                // gets the same DispatchCallback(20) as a null pledge in run kind 18.
                Ln.wtf("DailyPledgeConfirmPresenter", "Trying to launch Daily Pledge for circle with ID: %s, but no such circle in config", pledgeCircleId);
                interstitialScreenPresenter.runOnView(new DispatchCallback(20));
                return;
            // Packs the Optional result and the captured position into a kind-27 dispatcher run on
            // the view, where run's default case updates the row if the Optional is present.
            default:
                GarviDexPresenterImpl garviDexPresenter2 = (GarviDexPresenterImpl) target;
                Integer position = (Integer) argument;
                Optional optional = (Optional) result;
                garviDexPresenter2.runOnView(new TaskDispatcher(27, optional, position));
                return;
        }
    }

    /**
     * Maps a chain step's input to a value or Task by kind; any throwable, checked or not, leaves
     * unchanged through sneakyThrow.
     */
    @Override
    public final Object transform(Object input) {
        try {
            int kind = this.kind;
            Object target = this.first;
            // Only kind 15 sets this, to hold the reused or newly started circle fetch.
            Task pending = null;
            Object argument = this.second;
            // Kinds 4, 8, 9, 12, 13, 15, 16, 17 and 28 have branches; any other kind takes the
            // default feed-fragment path.
            switch (kind) {
                case 4:
                    TortaNoRepository tortaNoRepository = (TortaNoRepository) target;
                    String coverPath = (String) argument;
                    String uploadKey = (String) input;
                    // Uploads the file at the captured path under the input key, maps the result
                    // with CallbackDispatcher(5), and logs an upload error through doOnError.
                    Task uploadTask = tortaNoRepository.mCampaignStorage.upload(new File(coverPath), uploadKey).map(new CallbackDispatcher(5)::call).doOnError(error -> Ln.e("TortaNoRepository", error, "Failed to upload circle cover"));
                    return uploadTask;
                case 8:
                    HoldoutRepository holdoutRepository = (HoldoutRepository) target;
                    HoldoutConfig holdoutConfig = (HoldoutConfig) argument;
                    HoldoutConfigJson json = (HoldoutConfigJson) input;
                    String holdout = json.holdout;
                    String state = json.state;
                    String holdoutKey = json.key;
                    HoldoutPrefs holdoutPrefs = holdoutRepository.prefs;
                    // The fetched name, key, state and fetch time are written to prefs before
                    // readCachedConfig is called below.
                    holdoutPrefs.settings.putString("holdout_name", holdout);
                    BaseStorage settings = holdoutPrefs.settings;
                    settings.putString("holdout_key", holdoutKey);
                    int stateIndex = android.support.v4.media.session.FilterAndHoldoutHelpers.holdoutStateOf(state);
                    // A state that holdoutStateOf maps to 0 is stored as the name of state 1.
                    if (stateIndex != 0) {
                        holdoutPrefs.settings.putString("holdout_state", android.support.v4.media.session.FilterAndHoldoutHelpers.holdoutStateName(stateIndex));
                    } else {
                        holdoutPrefs.settings.putString("holdout_state", android.support.v4.media.session.FilterAndHoldoutHelpers.holdoutStateName(1));
                    }
                    settings.putDateTime("holdout_fetch_time", holdoutRepository.clock.now());
                    Holdout cachedHoldout = holdoutRepository.readCachedConfig();
                    // Analytics fire only when a config provider exists and the captured state
                    // differs from the cached one. Cached ordinal 1 logs Holdout Group Entered
                    // after identify and returns, ordinals 0 and 2 fall through, and any other
                    // ordinal throws IllegalStateException.
                    if (holdoutRepository.config != null && holdoutConfig.getState() != cachedHoldout.getState()) {
                        int stateOrdinal = FeedTypeUtils.indexOf(cachedHoldout.getState());
                        if (stateOrdinal != 0) {
                            if (stateOrdinal == 1) {
                                HoldoutProvider enteredProvider = (HoldoutProvider) holdoutRepository.config;
                                Analytics.EventProperties enteredProperties = new Analytics.EventProperties("Name", cachedHoldout.getHoldoutName(), "Id", cachedHoldout.getHoldoutKey());
                                AnalyticsTracker enteredTracker = enteredProvider.service;
                                enteredTracker.identify();
                                enteredTracker.trackEventLogged("Holdout Group Entered", enteredProperties);
                                return cachedHoldout;
                            } else if (stateOrdinal != 2) {
                                throw new IllegalStateException("Unhandled holdout state: ".concat(android.support.v4.media.session.FilterAndHoldoutHelpers.holdoutStateText(cachedHoldout.getState())));
                            }
                        }
                        // Holdout Group Left uses the captured config's name and key and fires
                        // only when its state is 2; either way the cached holdout is returned.
                        if (holdoutConfig.getState() == 2) {
                            HoldoutProvider holdoutProvider = (HoldoutProvider) holdoutRepository.config;
                            Analytics.EventProperties eventProperties = new Analytics.EventProperties("Name", holdoutConfig.getHoldoutName(), "Id", holdoutConfig.getHoldoutKey());
                            AnalyticsTracker analyticsTracker = holdoutProvider.service;
                            analyticsTracker.trackEventLogged("Holdout Group Left", eventProperties);
                        }
                    }
                    return cachedHoldout;
                case 9:
                    TrialReminderDependencies trialReminderDependencies = (TrialReminderDependencies) target;
                    File targetFile = (File) argument;
                    BackupUrlJson backupFile = (BackupUrlJson) input;
                    // The backup file is handed on only if the download succeeds.
                    return trialReminderDependencies.storage.download(targetFile, backupFile.url).onSuccess((Continuation) downloaded -> backupFile);
                case 12:
                    SolneZoRepository solneZoRepository = (SolneZoRepository) target;
                    String solneZoId = (String) argument;
                    RemoteManualSolneZoConfigJson solneZoJson = (RemoteManualSolneZoConfigJson) input;
                    // Forces a sync of the fetched config into storage, then reads it back by the
                    // captured id; if it is still absent, orElseThrow throws the exception from
                    // ValueSupplier(1, repository, id).
                    solneZoRepository.configStore.syncItem(solneZoJson, SyncMode.FORCE_UPDATE, null);
                    Optional loadFromDatabase = solneZoRepository.loadFromDatabase(solneZoId);
                    return (SolneZo) loadFromDatabase.orElseThrow(new ValueSupplier(1, solneZoRepository, solneZoId));
                case 13:
                    CircleRepository circleRepository = (CircleRepository) target;
                    List circles = (List) argument;
                    List remoteCircles = (List) input;
                    CircleMapper circleMapper = circleRepository.mapper;
                    // Each input circle is mapped with fixed flags and a USER_CIRCLE type test;
                    // one that fails domain validation is logged and skipped, and the rest of the
                    // list is still mapped.
                    ArrayList arrayList = new ArrayList();
                    for (CircleEntryBackendJson circle : (List<CircleEntryBackendJson>) remoteCircles) {
                        try {
                            arrayList.add(CircleConfig.create(circle.getId(), circle.displayName, circle.description,
                                    circleMapper.resolveName(circle.coverPhotoUrl, circle.getId()), null, null, null, false, true, true,
                                    false, CircleEntryBackendJson.CircleType.USER_CIRCLE == circle.type, 0,
                                    circle.adminUsers));
                        } catch (DomainValidationException e) {
                            Ln.e("CirclesMapper", e, "Cannot map remote circle model: " + circle.getId());
                        }
                    }
                    // Result order: circles mapped from the input come first, then those
                    // mapRemoteCircles builds from the captured list.
                    ArrayList mapRemoteCircles = circleRepository.mapRemoteCircles(circles);
                    ArrayList arrayList2 = new ArrayList();
                    arrayList2.addAll(arrayList);
                    arrayList2.addAll(mapRemoteCircles);
                    return arrayList2;
                case 15:
                    CirclesRepositoryImpl circlesRepositoryImpl2 = (CirclesRepositoryImpl) target;
                    Collection collection = (Collection) argument;
                    List cached = (List) input;
                    // The requested ids are filtered by NotInSetPredicate against the ids of the
                    // cached list; if nothing is left, the cached list is returned as a completed
                    // task and no fetch starts.
                    Set cachedIds = (Set) cached.stream().map(new ValueExtractor(16)).collect(Collectors.toSet());
                    Set set = (Set) collection.stream().filter(new NotInSetPredicate(cachedIds, 1)).collect(Collectors.toSet());
                    Task resultTask;
                    if (set.isEmpty()) {
                        resultTask = Task.forResult(cached);
                    } else {
                        Task fetchTask;
                        // When circles are disabled, the remaining ids resolve to an empty list
                        // and no fetch starts.
                        if (circlesRepositoryImpl2.isCirclesDisabled()) {
                            fetchTask = Task.forResult(Collections.emptyList());
                        } else {
                            CircleRepository circleCache = circlesRepositoryImpl2.cache;
                            Task cleanupTask;
                            synchronized (circleCache) {
                                // Sorting makes the key independent of set order, e.g. ids sorted
                                // to a, b give the key "a;b".
                                String circlesCacheKeyForIds = (String) set.stream().sorted(new SortComparator(6)).collect(Collectors.joining(";"));
                                // Reuse an in-flight fetch for the same ids unless it was cancelled or failed.
                                synchronized (circleCache.cache) {
                                    Task cachedTask = (Task) circleCache.cache.get(circlesCacheKeyForIds);
                                    if (cachedTask != null && !cachedTask.isCancelled() && !cachedTask.isFaulted()) {
                                        pending = cachedTask;
                                    } else {
                                        // A cancelled or faulted entry is removed so a new fetch
                                        // starts below; removing a missing key does nothing.
                                        circleCache.cache.remove(circlesCacheKeyForIds);
                                    }
                                }
                                if (pending == null) {
                                    // A new fetch runs TaskCallable(7) in the background and then
                                    // MultiActionCallback(14).fetch on its result. Lookup and
                                    // store both sit inside the block on circleCache, so two
                                    // callers with the same key cannot both start a fetch this
                                    // way.
                                    pending = Task.callInBackground(new TaskCallable(7, circleCache, set)).onSuccessTask((Continuation) completed -> (Task) new MultiActionCallback(14, circleCache, set).fetch(completed.getResult()));
                                    synchronized (circleCache.cache) {
                                        circleCache.cache.put(circlesCacheKeyForIds, pending);
                                    }
                                }
                                // Reused or new, the fetch is followed by a
                                // DeferredCallback(circleCache, 8) step and then
                                // DeepLinkResultContinuation(6).
                                cleanupTask = pending.continueWith(new DeferredCallback(circleCache, 8));
                            }
                            fetchTask = cleanupTask.continueWith(new DeepLinkResultContinuation(6));
                        }
                        // On success, TabCollector(cached, 0) combines the cached list with the
                        // fetched circles.
                        resultTask = fetchTask.onSuccess((Continuation) completed -> new TabCollector(cached, 0).apply(completed.getResult()));
                    }
                    return resultTask;
                case 16:
                    CirclesRepositoryImpl circlesRepositoryImpl3 = (CirclesRepositoryImpl) target;
                    Collection circlesToFetch = (List) argument;
                    List cachedCircles = (List) input;
                    return (List) android.support.v4.media.session.FilterAndHoldoutHelpers.filter(6, circlesToFetch.stream().map(new TraitsBuilder(1, circlesRepositoryImpl3, cachedCircles))).map(new ValueExtractor(17)).collect(Collectors.toList());
                case 17:
                    return new FeedResultsPage(((Integer) ((ValueHolder) argument).get()).intValue(), (String) ((ValueHolder) target).get(), (List) input);
                case 28:
                    // Uses no target; only the captured feed name and the input representative are
                    // passed to the mapper.
                    String feedName = (String) argument;
                    RepresentativeJson representative = (RepresentativeJson) input;
                    return FeedRepository.mapRepresentatives(representative, feedName);
                default:
                    FeedRepository feedRepository = (FeedRepository) target;
                    ValueHolder completableFragmentsCount = (ValueHolder) argument;
                    List fragments = (List) input;
                    // The holder records how many fragments arrived, which is not necessarily how
                    // many posts deserializeOptionalPosts returns.
                    completableFragmentsCount.set(fragments.size());
                    return feedRepository.deserializeOptionalPosts(fragments);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Kind 5 shows the captured video step; any other kind casts second to an interstitial step
     * and shows that.
     */
    @Override
    public final void show() {
        int kind = this.kind;
        Object argument = this.second;
        Object target = this.first;
        switch (kind) {
            case 5:
                OnBoardingActivity activity = (OnBoardingActivity) target;
                OnboardingStepVideo video = (OnboardingStepVideo) argument;
                activity.showVideo(video);
                return;
            default:
                OnBoardingActivity onBoardingActivity = (OnBoardingActivity) target;
                OnboardingStepInterstitial interstitial = (OnboardingStepInterstitial) argument;
                onBoardingActivity.showInterstitial(interstitial);
                return;
        }
    }

    // Rethrows any throwable without declaring checked exceptions.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
