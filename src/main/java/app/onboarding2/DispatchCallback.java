/*
 * One class serves many single-method callback roles: view actions, mappers, task continuations,
 * consumers, an event subscription and a plain runnable. Each interface method switches on the id
 * given at construction on its own, so the same id can mean different things depending on which
 * method the caller invokes. An id that a method does not name falls to that method's default
 * branch. The target is fixed at construction, and the call-time argument (view, value, task or
 * error) is cast per branch. A wrong pairing of id and target fails with a ClassCastException only
 * when the callback runs.
 */
package app.onboarding2;

import app.agenda.JournalDayState;
import app.callbacks4.JournalPictureHost;
import app.callbacks4.PictureDialogAction;
import app.callbacks.Callback;
import app.post.PostDetailsView;
import circlemodel.CircleEntry;
import model.CircleResult;
import circle.CircleConfig;
import app.tortano.AggregatedFeedPresenter;
import app.tortano.AggregatedFeedView;
import app.tortano.TortaNoLoader;
import app.tortano.TortaNoPresenter;
import app.tortano.TortaNoViewAction;
import app.tortano.OptionalViewCallback;
import app.circles2.SyncJoinedCirclesDependencies;
import app.circles2.SyncJoinedCirclesJob;
import app.circles2.SyncJoinedCirclesUseCase;
import app.circles3.CircleRepositoryHolder;
import app.circles3.TorsaBexWizardLoader;
import app.circle.setup.CoverDescriptionView;
import app.coaching.series.GarviDexEntry;
import app.coaching4.GarviDexView;
import app.callbacks3.PostView;
import app.discussion.model.TorsaBexState;
import app.discussion.model.FeedMenuItemType;
import app.discussion.model.PostBase;
import app.events.Emitter;
import app.events.OnSubscribe;
import app.events.Source;
import app.feed.FeedPage;
import app.feed.FeedRepository;
import app.feed4.LnLogger;
import syririx.SyriRixRepositoryImpl;
import tasks.TaskCompletionSource;
import app.journal3.JournalDateRangeHelper;
import app.journal3.JournalEditorState;
import app.journal3.AbstractJournalEditorState;
import app.journal3.JournalEditorViewModel;
import journal.model.JournalDayContentKind;
import app.datetime.DateTimes;
import mvp.BasePresenter;
import mvp.View2;
import onboarding.OnboardingStep2;
import onboarding.OnboardingStore;
import app.pipeline.Pipeline;
import app.purchase.restore.RestoreResult;
import io.reactivex.functions.Action;
import app.refresh.RefreshScheduler;
import app.sound.LorviTroSoundManager;
import app.sound.SoundResourceLists;
import app.tabs3.DiscussionTab;
import app.tasks.Consumer;
import tasks.Continuation;
import tasks.Task;
import app.tts.TextToSpeechManager;
import app.coaching7.GarviDexPresenter;
import co.thefab.mind.R;
import co.sylavik.app.ui.screen.lorvitro.LorviTroActivity;
import co.sylavik.app.ui.screen.lorvitro.LorviTroFragment;
import co.sylavik.app.work.worker.DailyCheckWorker;
import co.sylavik.shared.Ln;
import co.sylavik.shared.billing.BillingClient;
import co.sylavik.shared.billing.BillingCatalog;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.feature.circles.createpost.data.model.CreatePostForCirclesConfig;
import co.sylavik.shared.feature.common.feed.data.model.json.PostDataMapper;
import co.sylavik.shared.operation.SyncJoinedCirclesOperation;
import co.sylavik.shared.ruleengine.data.congrat.Scene;
import co.sylavik.shared.ruleengine.data.congrat.ShareQuoteScene;
import co.sylavik.shared.util.Mapping;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Random;
import java.util.Timer;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.Minutes;

public final class DispatchCallback implements Action, Mapping.Function, Callback, Continuation, Consumer,
        Pipeline.Step, BasePresenter.ViewAction, Source, OnSubscribe, callbacks.Consumer2 {

    /**
     * Chooses the branch inside run(View2), map, accept and then; call and subscribe do not read
     * it either.
     */
    public final int id;
    /**
     * The object the chosen branch works on; it is typed Object so one class can fit every role,
     * and each branch casts it to the type that branch expects.
     */
    public final Object target;

    public DispatchCallback(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    /**
     * Ids 16 and 23 have their own branches; any other id treats the target as a PostBase and the
     * view as a PostDetailsView.
     */
    @Override
    public final void run(mvp.View2 view) {
        switch (this.id) {
            case 16: {
                CircleResult circleResult = (CircleResult) this.target;
                // A created circle goes on to its invite screen (showCircleTitle takes the id).
                ((CoverDescriptionView) view).showCircleTitle(circleResult.getId());
                return;
            }
            case 23: {
                CreatePostForCirclesConfig config = (CreatePostForCirclesConfig) this.target;
                ((PostView) view).showInAppMessage(config.getJoinAndPostDialog());
                return;
            }
            default: {
                PostBase post = (PostBase) this.target;
                ((PostDetailsView) view).showTags(post, new FeedMenuItemType[]{FeedMenuItemType.COPY});
                return;
            }
        }
    }

    @Override
    public final Object map(Object obj) {
        // Id 26 ignores its input and builds a fresh editor state; every other id updates the
        // JournalDayState that is passed in.
        switch (this.id) {
            case 26: {
                JournalEditorViewModel journalEditorViewModel = (JournalEditorViewModel) this.target;
                JournalDateRangeHelper journalDateRangeHelper = journalEditorViewModel.dateRangeHelper;
                // Both the state's time and its formatted label come from the helper's clock and
                // formatter, so they agree on the same instant and day.
                DateTime now = journalDateRangeHelper.nowSource.now();
                LocalDate today = now.toLocalDate();
                JournalEditorState state = AbstractJournalEditorState.initialState(now,
                        journalDateRangeHelper.dateFormatter.formatTimestamp(now, today), 40, 100, 44);
                JournalEditorState.Builder builder = new JournalEditorState.Builder(state);
                // The fresh state is copied through a builder only to force its step to NotShown,
                // so the editor starts hidden.
                builder.step = AbstractJournalEditorState.JournalEditorStep.NotShown;
                return builder.build();
            }
            default:
                // Here the target is the LocalDate; the incoming day state gets an entry for that
                // date with kind SECOND.
                return ((JournalDayState) obj).withDayEntry((LocalDate) this.target, JournalDayContentKind.SECOND);
        }
    }

    @Override
    public final void call(Object obj) {
        // Plays a random time-up sound, then speaks a time-up line that names the habit; each part
        // is skipped when the activity has no manager for it.
        LorviTroFragment lorviTroFragment = (LorviTroFragment) this.target;
        LorviTroActivity lorviTroActivity = (LorviTroActivity) obj;
        UserHabit userHabit = lorviTroFragment.ritualState.habit;
        LorviTroSoundManager lorviTroSoundManager = lorviTroActivity.soundManager;
        if (lorviTroSoundManager != null) {
            Random random = lorviTroSoundManager.soundLists.r;
            List<Integer> timeUpSounds = SoundResourceLists.TIME_UP_SOUNDS;
            // nextInt(size) gives an index from 0 to size-1; with 3 sounds it picks 0, 1 or 2
            // using the sound lists' own Random.
            lorviTroSoundManager.playSound(timeUpSounds.get(random.nextInt(timeUpSounds.size())).intValue(), 0, null);
        }
        TextToSpeechManager textToSpeechManager = lorviTroActivity.textToSpeechManager;
        if (textToSpeechManager != null) {
            // The short silence is queued before the spoken phrase, so the habit's time-up text
            // comes after it.
            textToSpeechManager.playShortSilence();
            lorviTroActivity.textToSpeechManager.speak(lorviTroActivity.getString(R.string.tts_time_up, userHabit.getName()), false);
        }
    }

    @Override
    public final void subscribe(Emitter emitter) {
        // Any pending timer on the picture store is cancelled first, so it cannot fire after the
        // dismiss choice has been emitted.
        Timer timer = ((JournalPictureHost) this.target).pictureStore.timer;
        if (timer != null) {
            timer.cancel();
        }
        // DISMISS is the only value this subscription emits.
        emitter.emit(PictureDialogAction.Choice.DISMISS);
    }

    /**
     * The default branch expects a GarviDexView target and a GarviDexEntry input.
     */
    @Override
    public final void accept(Object obj) {
        // The id picks which target type and which input this consumer expects: a task result, an
        // error, a feed page, an Optional or a list.
        switch (this.id) {
            case 3:
                // The next daily check is rescheduled once the delay task completes.
                ((DailyCheckWorker) this.target).getDailyCheckWorkManager().schedule(true);
                return;
            case 4: {
                BillingClient purchaseManager = (BillingClient) this.target;
                Object[] args = new Object[1];
                Exception exception = (Exception) obj;
                // The log gets a new exception whose cause is the original, while the raw
                // exception goes to the fetch-failure reporter.
                Exception wrapped = new Exception(exception);
                args[0] = exception.getMessage();
                Ln.w("PurchaseManager", wrapped, "Failed to get products for `generateHtml`: %s", args);
                purchaseManager.fetchReporter.reportFetchFailure(exception, "PurchaseManager", "generateHtml");
                return;
            }
            case 5: {
                BillingCatalog storeProductsPrefetcher = (BillingCatalog) this.target;
                Object[] args = new Object[1];
                Exception exception = (Exception) obj;
                Exception wrapped = new Exception(exception);
                args[0] = exception.getMessage();
                // The same as case 4, but logged at debug level and reported through the catalog's
                // plan store under the prefetcher's name and the "fetch" operation.
                Ln.d("StoreProductsPrefetcher", wrapped, "Failed to prefetch Store products: %s", args);
                storeProductsPrefetcher.planStore.reportFetchFailure(exception, "StoreProductsPrefetcher", "fetch");
                return;
            }
            case 8: {
                RefreshScheduler refreshScheduler = (RefreshScheduler) this.target;
                DateTime lastSyncTime = refreshScheduler.lastSyncTime;
                DateTime now = refreshScheduler.clock.now();
                // Restart the sync job at most once per hour
                if (Minutes.minutesBetween(lastSyncTime, now).getMinutes() > 60) {
                    // The time check runs outside the lock. Inside the lock, isCompleted keeps a
                    // running job from being replaced, so two callers that pass the check start at
                    // most one sync.
                    synchronized (refreshScheduler.lock) {
                        if (refreshScheduler.syncJob.isCompleted()) {
                            // The completion source mirrors the sync: onSuccessTask passes on its
                            // result, and continueWith passes on its error when the task faulted.
                            TaskCompletionSource completionSource = new TaskCompletionSource<>();
                            refreshScheduler.syncJob = Task.callInBackground(refreshScheduler::runSync)
                                    .onSuccessTask((Continuation) synced -> {
                                        completionSource.trySetResult(synced.getResult());
                                        return completionSource.getTask();
                                    })
                                    .continueWith((Continuation) finished -> {
                                        if (finished.isFaulted()) {
                                            completionSource.trySetError(finished.getError());
                                        }
                                        // lastSyncTime is updated once the job ends, whether it
                                        // succeeded or failed, so a failing sync also waits out
                                        // the full interval before it can be retried.
                                        refreshScheduler.lastSyncTime = refreshScheduler.clock.now();
                                        return null;
                                    });
                        }
                    }
                }
                return;
            }
            case 10:
                ((SyncJoinedCirclesUseCase) this.target).topics.updateSubscriptions();
                return;
            case 11: {
                SyncJoinedCirclesJob syncJoinedCirclesJob = (SyncJoinedCirclesJob) this.target;
                // A failed first sync is logged at info level and not rethrown; the work is queued
                // as a SyncJoinedCirclesOperation so that it runs later.
                Exception exception = (Exception) obj;
                Ln.i("TriggerSyncOfJoinedCirclesUseCase", exception,
                        "Initial call of SyncJoinedCirclesUseCase failed, scheduling the operation");
                SyncJoinedCirclesOperation operation = new SyncJoinedCirclesOperation();
                syncJoinedCirclesJob.operations.enqueue(operation);
                return;
            }
            case 15: {
                SyriRixRepositoryImpl postFeedPresenter = (SyriRixRepositoryImpl) this.target;
                FeedPage feedPage = (FeedPage) obj;
                // Only the page's processed posts go into the memory cache; the rest of the page
                // is not kept.
                postFeedPresenter.updateMemoryCache(feedPage.getProcessedPosts());
                return;
            }
            case 17: {
                AggregatedFeedPresenter aggregatedFeedPresenter = (AggregatedFeedPresenter) this.target;
                Optional optional = (Optional) obj;
                // When a circle is present, its id is stored on the presenter before the view gets
                // it through OptionalViewCallback. When it is absent, the view only hides its
                // loading indicator.
                if (optional.isPresent()) {
                    CircleEntry circleWrapper = (CircleEntry) optional.get();
                    aggregatedFeedPresenter.circleId = circleWrapper.getDetails().getId();
                    aggregatedFeedPresenter.runOnView(new OptionalViewCallback(optional, 0));
                    return;
                }
                aggregatedFeedPresenter.runOnView(view -> ((AggregatedFeedView) view).hideLoading2());
                return;
            }
            case 19: {
                TortaNoLoader tortaNoLoader = (TortaNoLoader) this.target;
                List list = (List) obj;
                OnboardingStep2 onboardingStep = OnboardingStep2.STEP_SELECT_CIRCLE;
                OnboardingStore onboardingStore = tortaNoLoader.onboardingStore;
                // If the circle-selection step is already done, or the list cannot be shown,
                // DISCOVER is marked done unless it already is; otherwise circle selection is
                // marked done. For example, with selection done and DISCOVER not done, only
                // DISCOVER is marked.
                if (onboardingStore.isStepDone(onboardingStep) || !tortaNoLoader.canShowCircleList(list)) {
                    OnboardingStep2 onboardingStep2 = OnboardingStep2.STEP_DISCOVER;
                    if (!onboardingStore.isStepDone(onboardingStep2)) {
                        onboardingStore.markStepDone(onboardingStep2);
                        return;
                    }
                    return;
                }
                onboardingStore.markStepDone(onboardingStep);
                return;
            }
            case 20: {
                BasePresenter welcomeCirclesPresenter = (GarviDexPresenter) this.target;
                Exception exception = (Exception) obj;
                // The sync error is logged between two view actions and is not rethrown, so the
                // presenter carries on.
                welcomeCirclesPresenter.runOnView(new TortaNoViewAction(3));
                Ln.w("WelcomeCirclesPresenter", exception, "Couldn't sync circles");
                welcomeCirclesPresenter.runOnView(new TortaNoViewAction(6));
                return;
            }
            default: {
                GarviDexView garviDexView = (GarviDexView) this.target;
                // The entry is applied to the view before the empty state is shown.
                garviDexView.updateEntry((GarviDexEntry) obj);
                garviDexView.showEmptyState();
                return;
            }
        }
    }

    @Override
    public final Object then(Task task) throws IllegalAccessException {
        // The task result is read for every id, including 6, 25 and the default, which do not use
        // it.
        Object obj = task.getResult();
        switch (this.id) {
            case 6:
                return new RestoreResult.CompletedResult();
            case 9: {
                SyncJoinedCirclesDependencies syncJoinedCirclesDependencies = (SyncJoinedCirclesDependencies) this.target;
                List list = (List) obj;
                // The fetched circles are joined on the backend, in the device's time zone; the
                // configs then go on to be saved.
                ArrayList circleIds = new ArrayList();
                // Only the circle ids are sent to the join call; the full config list is kept for
                // the next step.
                for (Object config : list) {
                    circleIds.add(((CircleConfig) config).getId());
                }
                // This is the default zone's offset in milliseconds at the current instant, so
                // daylight saving is counted; UTC+2 gives 7,200,000.
                int utcOffsetMs = DateTimeZone.getDefault().getOffset(DateTimes.now());
                // onSuccess runs only if the join succeeded and then returns the original configs;
                // a failed join passes its failure on down the chain.
                return syncJoinedCirclesDependencies.circleRepository.joinCircles(utcOffsetMs, circleIds).onSuccess(joined -> list);
            }
            case 12: {
                CircleRepositoryHolder circleRepositoryHolder = (CircleRepositoryHolder) this.target;
                CircleConfig circleConfig = (CircleConfig) obj;
                // True only when the current user's id is among the circle's admins.
                return Boolean.valueOf(circleConfig.getAdmins().contains(circleRepositoryHolder.user.getUserId()));
            }
            case 13: {
                TorsaBexState torsaBexState = (TorsaBexState) obj;
                boolean allProvided = false;
                // Throws only when no setup step is left to show (all data provided). Otherwise the
                // state is returned unchanged.
                if (torsaBexState.isComplete()) {
                    allProvided = true;
                }
                if (!allProvided) {
                    return torsaBexState;
                }
                throw new IllegalAccessException("'Circle setup card' shouldn't be displayed, all data has already been provided");
            }
            case 14:
                return ((PostDataMapper) this.target).mapOptionalPost((Optional) obj);
            case 18: {
                TortaNoPresenter tortaNoPresenter = (TortaNoPresenter) this.target;
                List list = (List) obj;
                // A logger tagged with the presenter's current circle id is made on each call and
                // passed to the selected feed, which transforms the list starting from index 0.
                LnLogger logger = new LnLogger(tortaNoPresenter.currentCircleId);
                return tortaNoPresenter.router.selectFeed(logger).transform(0, list);
            }
            case 22:
                // The repository is passed in explicitly, together with the Optional post to
                // deserialize.
                return FeedRepository.deserializeOptionalPost((FeedRepository) this.target, (Optional) obj);
            case 25: {
                Scene scene = (Scene) this.target;
                // The target Scene is cast to ShareQuoteScene without a type check.
                return Boolean.valueOf(((ShareQuoteScene) scene).shouldBeDisplayed());
            }
            default: {
                DiscussionTab discussionTab = (DiscussionTab) this.target;
                // The default ignores the task result and returns the tab's badge visibility.
                return discussionTab.isBadgeVisible();
            }
        }
    }

    /**
     * Ignores `id`. `target` must be a Function0.
     */
    @Override
    public final void run() {
        kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) this.target;
        action.invoke();
    }
}
