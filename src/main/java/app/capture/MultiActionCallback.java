/*
 * Each instance carries an int kind and two objects, first and second, and every interface method
 * casts them to the types that kind expects, so a kind paired with the wrong objects fails with
 * ClassCastException only when the method runs. Most methods switch on kind with a few listed
 * cases and send every other kind to one fallback branch; onComplete, accept and onChange ignore
 * kind. Some branches build further instances: onEvent kind 21 hands a kind 22 instance to its
 * presenter, and apply passes every kind except 13 on to fetch. The fields are final, so any state
 * that changes lives in the objects passed in.
 */
package app.capture;

import com.google.common.util.concurrent.MoreExecutors;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.Surface;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.preference.Preference;

import co.sylavik.app.ui.screen.onboarding.OnBoardingActivity;
import co.sylavik.app.ui.screen.lorvitro.LorviTroActivity;
import co.sylavik.app.ui.views.preference.SyncDataPreference;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.OnboardingStepAllJourneys;
import co.sylavik.shared.data.OnboardingStepBodyMeasurement;
import co.sylavik.shared.data.OnboardingStepWebView;
import co.sylavik.shared.data.enums.DailyCoachingType;
import co.sylavik.shared.data.enums.DesignColorGroup;
import co.sylavik.shared.feature.circles.config.data.model.CircleEntryBackendJson;
import co.sylavik.shared.feature.circles.createcircle.model.UpdateCircleRequestJson;
import co.sylavik.shared.util.InstanceConsumers;

import com.google.android.play.core.review.ReviewInfo;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import app.agenda.JournalDayViewModel;
import analytics.Analytics;
import tasks.Task;
import tasks.Continuation;
import circle.CircleConfig;
import app.tortano.AggregatedFeedPresenter;
import app.tortano.AggregatedFeedView;
import app.tortano.TortaNoPresenter;
import app.tortano.TortaNoView;
import app.circles.CircleRepository;
import app.circles.FileNameNotInSetPredicate;
import app.circles.data.CirclesRepositoryImpl;
import app.circle.setup.CoverDescriptionView;
import app.circle.setup.CreateCirclePresenter;
import app.coaching4.GarviDexPresenterImpl;
import app.coaching4.GarviDexView;
import app.coaching.series.GarviDexEntry;
import app.dashboard.ChallengeSyncStore;
import app.dashboard.JournalDependencies;
import app.ui.dialogs.TaskCallable;
import app.dispatch5.FeedTypeUtils;
import app.dispatch5.GoalActions;
import app.download.GarviDexEntryDownloadManager;
import app.download.DownloadManagerBase;
import app.feed5.FeedCallback;
import app.functional2.Mapper;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import app.sydetor.SydeTorState;
import app.sydetor.SydeTorStateValue;
import app.sydetor.SydeTorViewModel;
import com.google.android.play.core.review.ReviewManager;
import journal.JournalConfig;
import journal.JournalEntryDateComparator;
import app.journal3.JournalDateRangeHelper;
import app.journal3.JournalEditorState;
import app.journal3.AbstractJournalEditorState;
import app.journal3.JournalEditorViewModel;
import app.journal.util.ModelHolder;
import app.onboarding2.JourneyPlanLoader;
import app.ui.lambdas.ValueExtractor;
import callbacks.ResultListener;
import listeners.ValueConsumer;
import app.events.rules.EditorialMappingFunction;
import mvi.MviContainer;
import mvi.Reducer;
import mvi.StateObserver;
import mvp.BasePresenter;
import mvp.View2;
import app.post.PostDetailsEvents;
import app.post.PostDetailsPresenterImpl;
import app.post.PostDetailsView;
import app.cyvonia.CallbackDispatcher;
import onboarding3.ItemPredicate;
import app.callbacks3.CreatePostPresenter;
import app.callbacks3.PostView;
import app.callbacks3.DispatchCallback;
import app.settings2.DebugSettingsFragment;
import androidx.camera.core.SurfaceRequest;
import app.sync7.SyncConfig;
import com.google.android.gms.tasks.OnCompleteListener;
import text.StringUtils;
import app.today2.DispatchConsumer;
import app.ui.util.ActivityUtils;
import app.ui.util.SnackbarUtils;

/**
 * Bundles several small callbacks; {@code kind} selects which one runs.
 */
public final class MultiActionCallback implements
  CallbackToFutureAdapter.Resolver,
  OnCompleteListener<ReviewInfo>,
  OnBoardingActivity.AnimationEndAction,
  InstanceConsumers.Consumer,
  Preference.OnPreferenceClickListener,
  Mapper,
  ResultListener,
  BasePresenter.ViewAction,
  ValueConsumer,
  Reducer,
  StateObserver {
    /**
     * Picks the branch inside each multi-branch method; a value a method does not list goes to
     * that method's fallback.
     */
    public final int kind;
    /**
     * Its type depends on kind and on which interface method is called.
     */
    public final Object second;
    /**
     * Often the presenter, view model or screen that owns the action, cast per branch.
     */
    public final Object first;

    /**
     * Arguments come in first-then-second order, while the fields are declared second-then-first.
     */
    public MultiActionCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Ignores kind: first must be the activity and second the review manager.
     */
    @Override
    public final void onComplete(com.google.android.gms.tasks.Task<ReviewInfo> task) {
        FragmentActivity activity = (FragmentActivity) this.first;
        ReviewManager reviewManager = (ReviewManager) this.second;
        // True only in the RESUMED state; in any lower state, STARTED included, neither the review
        // flow nor the fallback runs.
        boolean isStarted = activity.getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0;
        if (isStarted) {
            if (task.isSuccessful()) {
                ReviewInfo info = task.getResult();
                // The review library shows its dialog for this request (or does nothing when the
                // request needs none).
                reviewManager.launchReviewFlow(activity, info);
            } else {
                // On a failed request it logs the failure and falls back to opening the store
                // listing from the activity.
                Ln.d("InAppReviewManager", "Unable to launch the inAppReview dialog");
                ActivityUtils.openPlayStoreListing(activity);
            }
        }
    }

    @Override
    public final Object apply(Object obj) {
        // Kinds other than 13 are fetch steps (a ResultListener step reaches apply first).
        if (this.kind != 13) return fetch(obj);
        // Kind 13: first is the script name, second the value returned instead of a result, and
        // obj must be a Throwable.
        String scriptName = (String) this.first;
        String transform = (String) this.second;

        // %1s is a plain string conversion with a minimum width of 1, not a positional reference.
        Ln.wtf("TransformScriptExecutor", (Throwable) obj, String.format("Failed to execute transform scriptName=[%1s], error=[%2s]", scriptName, ((Throwable) obj).getMessage())
        );
        // The caller gets this string in place of the failed result and does not see the error.
        return transform;
    }

    /**
     * Each kind casts view to its own view type, so the view passed in must match the kind.
     */
    @Override
    public final void run(View2 view) {
        int kind = this.kind;
        // Only kind 17 sets this flag.
        boolean emptyList = false;

        switch (kind) {
            case 16: {
                // Kind 16 saves the circle as the presenter's form before showing its info in the
                // view.
                CreateCirclePresenter presenter = (CreateCirclePresenter) this.first;
                CircleConfig circle = (CircleConfig) this.second;
                CoverDescriptionView descriptionView = (CoverDescriptionView) view;
                presenter.circleForm = circle;
                descriptionView.showCircleInfo(circle);
                return;
            }
            case 17: {
                AggregatedFeedPresenter presenter = (AggregatedFeedPresenter) this.first;
                Task task2 = (Task) this.second;
                AggregatedFeedView feedView = (AggregatedFeedView) view;
                // getClass() only forces a null check, throwing NullPointerException if presenter
                // is null; later branches use it the same way.
                presenter.getClass();

                // Posts are passed to the view even when the result is null or empty; the empty
                // state is shown in addition.
                presenter.showFeedPosts(feedView, (List) task2.getResult(), false);
                // Null and empty results both count as empty; for example, an empty list shows the
                // empty state and passes true to loadFeedPage.
                if (task2.getResult() == null || ((List) task2.getResult()).isEmpty()) {
                    emptyList = true;
                }

                if (emptyList) {
                    feedView.showEmptyState();
                }
                // Runs on every load: the first page is fetched fresh, with the computed empty flag.
                presenter.loadFeedPage(emptyList, true);
                return;
            }
            case 18: {
                TortaNoPresenter presenter = (TortaNoPresenter) this.first;
                String s = (String) this.second;
                TortaNoView feedView = (TortaNoView) view;
                presenter.getClass();

                // Kind 18 clears the list and shows progress before loadFeed starts, so old items
                // are not on screen during the load.
                feedView.showItems(java.util.Collections.emptyList(), false);
                feedView.showProgress();
                presenter.loadFeed(s);
                return;
            }
            case 19: {
                GarviDexPresenterImpl presenter = (GarviDexPresenterImpl) this.first;
                List<GarviDexEntry> seriesEntries = (List<GarviDexEntry>) this.second;
                GarviDexView seriesView = (GarviDexView) view;

                // Ordinal 0 shows all entries, ordinal 1 scrolls to the presenter's garviDexId,
                // and any other ordinal skips both.
                int options = FeedTypeUtils.ordinalOf(presenter.viewType);
                switch (options) {
                    case 0: {
                        seriesView.showEntries(seriesEntries);
                        break;
                    }
                    case 1: {
                        seriesView.scrollToEntry(presenter.garviDexId);
                        break;
                    }
                }

                // The banner shows at most once per presenter because circleBannerShown stays
                // true; it also needs a non-empty list whose first entry has a circle.
                if (!presenter.circleBannerShown && seriesEntries.size() > 0
                        && seriesEntries.get(0).getCircle() != null) {
                    seriesView.showCircleBanner();
                    presenter.circleBannerShown = true;
                }
                return;
            }
            // Kind 22 comes from onEvent kind 21. A present image path wins; otherwise non-blank
            // text shows as a link if it is a URL and as a message if not; blank text with no path
            // shows nothing.
            case 22: {
                Optional optional = (Optional) this.first;
                String postText = (String) this.second;
                PostView postView = (PostView) view;
                if (optional.isPresent()) {
                    postView.showUrl((String) optional.get());
                } else if (StringUtils.isNotBlank(postText)) {
                    if (StringUtils.isUrl(postText)) {
                        postView.showLink(postText);
                    } else {
                        postView.showMessage(postText);
                    }
                }
                return;
            }
            // Only deferred-action and post events act. A deferred action is kept by the presenter
            // and closes the details view; a post event leaves it open and shows the post.
            default: {
                PostDetailsPresenterImpl presenter = (PostDetailsPresenterImpl) this.first;
                PostDetailsEvents.PostEvent notif = (PostDetailsEvents.PostEvent) this.second;
                PostDetailsView detailsView = (PostDetailsView) view;
                presenter.getClass();
                // Any other event type, or a null event, fails both instanceof checks and changes
                // nothing.
                if (notif instanceof PostDetailsEvents.PostEvent.ContentEvent) {
                    PostDetailsEvents.PostEvent.ContentEvent challengeTemplate = (PostDetailsEvents.PostEvent.ContentEvent) notif;
                    presenter.addDeferredAction(challengeTemplate.action);
                    detailsView.finishScreen();
                } else if (notif instanceof PostDetailsEvents.PostEvent.PostItemEvent) {
                    PostDetailsEvents.PostEvent.PostItemEvent garviDexEntry = (PostDetailsEvents.PostEvent.PostItemEvent) notif;
                    detailsView.showComment(garviDexEntry.post);
                }
                return;
            }
        }

    }

    /**
     * obj is the current state and the return value is the next one; kind 24 updates SydeTor state
     * and every other kind sets the journal editor date.
     */
    @Override
    public final Object reduce2(Object obj) {
        switch (this.kind) {
            case 24:
                SydeTorViewModel viewModel = (SydeTorViewModel) this.first;
                List challengeGroups = (List) this.second;
                SydeTorState currentState = (SydeTorState) obj;
                viewModel.getClass();

                SydeTorStateValue.Builder builder = currentState.toBuilder();
                // A null list throws before the builder is changed. The random challenge action
                // shows when any flattened item passes the predicate.
                if (challengeGroups == null) {
                    throw new NullPointerException("Null challengeGroups");
                }
                builder.challengeGroups = challengeGroups;
                builder.showRandomChallengeAction = challengeGroups.stream()
                        .flatMap(new ValueExtractor(21))
                        .anyMatch(new ItemPredicate(11));

                return builder.build();
        }
        // Fallback: first is the journal editor view model and second the newly chosen date.
        JournalEditorViewModel viewModel = (JournalEditorViewModel) this.first;
        DateTime newDate = (DateTime) this.second;
        AbstractJournalEditorState currentState = (AbstractJournalEditorState) obj;

        JournalDateRangeHelper journalDateRangeHelper = viewModel.dateRangeHelper;
        journalDateRangeHelper.getClass();
        JournalEditorState.Builder builder = currentState.toBuilder();
        builder.setDate(newDate);
        LocalDate today = journalDateRangeHelper.nowSource.now().toLocalDate();
        builder.setFormattedDate(journalDateRangeHelper.dateFormatter.formatTimestamp(newDate, today));
        // Every date change puts the editor back at ShowingQuestions, whatever step the current
        // state held.
        builder.step = AbstractJournalEditorState.JournalEditorStep.ShowingQuestions;

        return builder.build();
    }

    /**
     * Ignores kind: the ritual id and content type are forwarded to openCoachingAudio on the
     * activity passed in.
     */
    @Override
    public final void accept(Object o) {
        String ritualId = (String) this.first;
        DailyCoachingType contentType = (DailyCoachingType) this.second;
        LorviTroActivity lorviTroActivity = (LorviTroActivity) o;
        lorviTroActivity.openCoachingAudio(ritualId, contentType);
    }

    /**
     * Each kind arranges for completer to be set later and returns a label describing the future.
     */
    @Override
    public final String attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (this.kind) {
            case 0:
                camerainternal.CameraRuntime resourceProvider = (camerainternal.CameraRuntime) this.first;
                Context context = (Context) this.second;

                // Kind 0 runs the init task on the runtime's own executor and also passes that
                // executor to the task; startTime comes from elapsedRealtime, which ignores
                // wall-clock changes.
                Executor backgroundThread = resourceProvider.executor;
                long startTime = SystemClock.elapsedRealtime();
                backgroundThread.execute(camerainternal.CameraRuntime.initTask(resourceProvider, context, backgroundThread, completer, startTime));
                return "CameraX initInternal";
            case 1:
                AtomicReference completerRef = (AtomicReference) this.first;
                String message = (String) this.second;

                // Kind 1 completes nothing here: it only stores the completer, so whoever holds
                // completerRef must set or cancel it later.
                completerRef.set(completer);
                return message + "-cancellation";
        }
        // Fallback: first is the surface request and second the surface offered to it.
        SurfaceRequest surfaceRequest = (SurfaceRequest) this.first;
        Surface surface = (Surface) this.second;
        // The direct executor runs the callback on whichever thread delivers the result, which
        // is relayed to completer.
        surfaceRequest.provideSurface(surface, MoreExecutors.directExecutor(), completer::set);
        String tag = "provideSurface[request=" + surfaceRequest + " surface=" + surface + "]";
        return tag;
    }

    /**
     * Ignores kind: first is the journal day view model and second the journal entry id.
     */
    @Override
    public final void onChange(MviContainer container) {
        JournalDayViewModel viewModel = (JournalDayViewModel) this.first;
        String journalEntryId = (String) this.second;
        // The view model's loader is the store queried for the entry, and getClass() null-checks
        // it first.
        ChallengeSyncStore challengeSyncStore = viewModel.loader;
        challengeSyncStore.getClass();
        // The lookup runs through Task.call. Both callbacks passed to subscribe receive viewModel
        // or journalEntryId along with the outcome.
        Task.call(new TaskCallable(13, challengeSyncStore, journalEntryId))
                .continueWith((Continuation) completed -> { if (completed.isFaulted()) new FeedCallback(journalEntryId, 7).accept(completed.getError()); else new DispatchCallback(4, viewModel, container).accept(completed.getResult()); return null; });

    }

    @Override
    public final void onEvent(Object o) {
        Map.Entry<String, DownloadManagerBase.DownloadState> downloadStateEntry;
        int downloadStatus;
        int kind = this.kind;
        // second is read once here, and each branch casts it to its own type.
        Object obj = this.second;
        switch (kind) {
            case 20:
                GarviDexPresenterImpl presenter = (GarviDexPresenterImpl) this.first;
                co.sylavik.shared.data.GarviDexEntry entry = (co.sylavik.shared.data.GarviDexEntry) obj;

                // Kind 20: first is the GarviDex presenter and second the entry to download or
                // open.
                GarviDexEntryDownloadManager downloadManager = presenter.coachingRepository;
                Map<String, DownloadManagerBase.DownloadState> downloadStates = downloadManager.downloads;
                Set<Map.Entry<String, DownloadManagerBase.DownloadState>> downloadStateSet = downloadStates.entrySet();
                Iterator<Map.Entry<String, DownloadManagerBase.DownloadState>> downloadStateIterator = downloadStateSet.iterator();
                // Only the state stored under this entry's uid is read. Status is 0 when there is
                // none, 2 when that state is finished, and 1 otherwise.
                downloadStatus = 0;
                while (downloadStateIterator.hasNext()) {
                    downloadStateEntry = downloadStateIterator.next();
                    if (!downloadStateEntry.getKey().equals(entry.getUid())) {
                        continue;
                    }
                    DownloadManagerBase.DownloadState downloadState = downloadStateEntry.getValue();
                    downloadStatus = downloadState.finished ? 2 : 1;
                    break;
                }
                // A finished download is observed by uid, and its result goes to a kind 14
                // dispatcher to fetch content; unknown and unfinished entries both go to
                // downloadCoachingEntry. For example, finished false gives status 1 and takes the
                // download path.
                if (downloadStatus == 2) {
                    Ln.d("GarviDexEntryDownloadManager", "Enqueue garviDexEntry: %s", entry.getUid());

                    Task task = downloadManager.observeDownload(entry.getUid());
                    task.onSuccess((Continuation) completed -> new CallbackDispatcher(14, downloadManager, entry).fetchContent(completed.getResult()));

                } else {
                    downloadManager.downloadCoachingEntry(entry);
                }

                return;
            case 21:
                CreatePostPresenter createPostPresenter = (CreatePostPresenter) this.first;
                String postText = (String) this.second;
                Optional<String> imageLocalFilePath = (Optional<String>) o;

                createPostPresenter.getClass();
                // Kind 21: o is the optional local image path, wrapped with the post text in a
                // kind 22 instance handed to runOnView.
                createPostPresenter.runOnView(new MultiActionCallback(22, imageLocalFilePath, postText));
                return;
            case 27:
                JournalEditorViewModel viewModel = (JournalEditorViewModel) this.first;
                JournalConfig journal = (JournalConfig) this.second;
                String journalEntryId = (String) o;
                viewModel.getClass();

                // Kind 27 only tracks analytics, and its Id property is the journal config id, not
                // the entry id that arrives as o.
                Analytics.EventProperties result = new Analytics.EventProperties("Id", journal.getConfigId());
                viewModel.analytics.track("Journal Entry Edited", result);
                return;
        }

        // Fallback: first is the journal day view model and second the edited entry's date.
        JournalDayViewModel viewModel = (JournalDayViewModel) this.first;
        DateTime editedDate = (DateTime) second;
        String editedJournalId = (String) o;
        viewModel.getClass();

        LocalDate editedLocalDate = editedDate.toLocalDate();

        // The plan is loaded for the calendar day of the edited date, which toLocalDate takes in
        // the DateTime's own time zone.
        JourneyPlanLoader loaderJourneyPlan = new JourneyPlanLoader(viewModel, editedLocalDate, true, editedDate);
        viewModel.dispatch(loaderJourneyPlan);

    }

    /**
     * Every branch returns true, so each click counts as handled.
     */
    @Override
    public final boolean onPreferenceClick(Preference preference) {
        switch (this.kind) {
            case 10:
                DebugSettingsFragment settingsFragment = (DebugSettingsFragment) this.first;
                DesignColorGroup designColorGroup = (DesignColorGroup) this.second;

                // Kind 10 writes the chosen color group to the feature flag config and sets
                // RESULT_OK (-1) on the activity.
                settingsFragment.featureFlags.getConfig().setDesignColorGroup(designColorGroup);

                FragmentActivity requiredFragmentActivity = settingsFragment.requireActivity();
                requiredFragmentActivity.setResult(-1);
                return true;
            case 11:
                DebugSettingsFragment settingsFragment2 = (DebugSettingsFragment) this.first;
                SyncDataPreference syncDataPreference = (SyncDataPreference) this.second;

                SyncConfig syncConfig = settingsFragment2.syncTask;
                // Kind 11 hands each use case of the content repository to a DispatchConsumer with
                // the sync config; the summary and snackbar report completion once forEach
                // returns.
                syncConfig.contentRepository.useCases.forEach(new DispatchConsumer(syncConfig, 13));

                FragmentActivity fragmentActivity2 = settingsFragment2.requireActivity();
                fragmentActivity2.setResult(-1);

                String successMessage = settingsFragment2.getString(co.thefab.mind.R.string.staging_settings_sync_complete);
                syncDataPreference.setSummary(successMessage);

                SnackbarUtils.showShortSnackbar(settingsFragment2.requireActivity(), successMessage);
                return true;
        }
        // Fallback: second is a feed id, copied to the clipboard under the label feedId.
        DebugSettingsFragment settingsFragment3 = (DebugSettingsFragment) this.first;
        String feedId = (String) this.second;
        settingsFragment3.clipboardManager.setPrimaryClip(ClipData.newPlainText("feedId", feedId));

        SnackbarUtils.showShortSnackbar(settingsFragment3.requireActivity(), "Feed Id copied to clipboard");
        return true;
    }

    /**
     * Reached from apply for every kind except 13; obj is the previous step's result, typed by
     * kind.
     */
    public final Object fetch(Object obj) {
        switch (this.kind) {
            case 14:
                CircleRepository circleRepository = (CircleRepository) this.first;
                Collection keysToFetch = (Collection) this.second;
                Collection preloadedCircleEntries = (List) obj;
                circleRepository.getClass();
                // Kind 14: keys found among the preloaded entries are dropped from keysToFetch.
                // Example: keys {a, b} with a preloaded fetch only b; keys {a} fetch nothing.
                Set cachedKeys = (Set) preloadedCircleEntries.stream()
                        .map(new ValueExtractor(7))
                        .collect(Collectors.toSet());

                Set keysNotCached = (Set) keysToFetch.stream()
                        .filter(new FileNameNotInSetPredicate(cachedKeys, 0))
                        .collect(Collectors.toSet());
                // Only preloaded entries passing filterByType(7) are mapped into the result, on
                // both the cached path and the fetched path.
                List filteredEntries = (List) ConverterUtils.filterByType(7, preloadedCircleEntries.stream())
                        .collect(Collectors.toList());

                // With no keys left, the result is an already-completed task; otherwise the keys
                // are fetched as user circles and a kind 13 TaskDispatcher combines them with the
                // filtered entries.
                return keysNotCached.isEmpty() ? Task.forResult(circleRepository.mapRemoteCircles(filteredEntries)) :
                        circleRepository.cachedKeys.fetchCircleEntries(keysNotCached, CircleEntryBackendJson.CircleType.USER_CIRCLE)
                                // The fetched circles are stored in the circle cache before they are mapped.
                                .onSuccessTask((Continuation) fetched -> Task.callInBackground(() -> {
                                    List remoteEntries = (List) fetched.getResult();
                                    circleRepository.syncer.syncCircles((List) remoteEntries.stream()
                                            .map(new app.tabs.TabMapperFunction(circleRepository.mapper, 2)).collect(Collectors.toList()));
                                    return remoteEntries;
                                }))
                                .onSuccess((Continuation) mapped -> new TaskDispatcher(13, circleRepository, filteredEntries).transform(mapped.getResult()));
            case 15:
                CirclesRepositoryImpl circlesRepository = (CirclesRepositoryImpl) this.first;
                String circleId = (String) this.second;
                // Kind 15: obj is the update request body, sent with the circle id, and the API
                // call's return value passes through unchanged.
                UpdateCircleRequestJson requestJson = (UpdateCircleRequestJson) obj;
                return circlesRepository.api.updateCircle(circleId, requestJson);
        }
        // Fallback: the journal configs are sorted by the date comparator and each is mapped with
        // the photo store and the prompts map from obj.
        JournalDependencies journalDependency = (JournalDependencies) this.first;
        Collection journalConfigs = (List) this.second;
        Map prompts = (Map) obj;

        ModelHolder modelHolder = journalDependency.photoStore;
        modelHolder.getClass();

        Stream streamJournalEntry = journalConfigs.stream();
        JournalEntryDateComparator comparator = new JournalEntryDateComparator();
        Stream sortedJournalEntry = streamJournalEntry.sorted(comparator);
        Stream maps = sortedJournalEntry.map(new EditorialMappingFunction(1, modelHolder, prompts));

        // The list is copied into an ImmutableList, so callers cannot change it, and copyOf throws
        // NullPointerException on any null element.
        return (com.google.common.collect.ImmutableList) maps
                .collect(java.util.stream.Collectors.collectingAndThen(java.util.stream.Collectors.toList(), com.google.common.collect.ImmutableList::copyOf));

    }

    /**
     * Kinds 5, 6 and 7 open a web view, body measurement or all-journeys step; any other kind
     * shows second as a subtitle.
     */
    @Override
    public final void show() {
        int kind = this.kind;
        Object subtitle = this.second;
        switch (kind) {
            case 5: {
                OnBoardingActivity onBoardingActivity = (OnBoardingActivity) this.first;
                OnboardingStepWebView onboardingStepWebView = (OnboardingStepWebView) subtitle;

                onBoardingActivity.showWebView(onboardingStepWebView);
                return;
            }
            case 6: {
                OnBoardingActivity onBoardingActivity = (OnBoardingActivity) this.first;
                OnboardingStepBodyMeasurement bodyMeasurement = (OnboardingStepBodyMeasurement) subtitle;

                onBoardingActivity.showBodyMeasurement(bodyMeasurement);
                return;
            }
            case 7: {
                OnBoardingActivity onBoardingActivity = (OnBoardingActivity) this.first;
                OnboardingStepAllJourneys onboardingStepAllJourneys = (OnboardingStepAllJourneys) subtitle;

                onBoardingActivity.showAllJourneys2(onboardingStepAllJourneys);

                return;
            }
        }

        // Fallback: second must be a String here, so a step object fails with ClassCastException.
        OnBoardingActivity onBoardingActivity = (OnBoardingActivity) this.first;
        String subtitle2 = (String) subtitle;

        onBoardingActivity.showSubtitle(subtitle2);
    }
}
