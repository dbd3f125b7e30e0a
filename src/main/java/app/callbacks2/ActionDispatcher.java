/*
 * Bundles many small callbacks behind one class: each instance holds a case number and three
 * captured values, and whichever interface method the caller invokes casts those values to the
 * types its branch expects and runs that branch. The methods apply(Object), accept and run switch
 * on caseId and send any unlisted number to their default branch, while matches, apply(), show and
 * cancelPending read the captured values the same way whatever caseId holds. Many branches write
 * into ValueHolder objects or builders captured at construction, so later steps of the same task
 * chain can read the values set here. A caseId paired with captured values of other types fails
 * with ClassCastException at the first cast in its branch.
 */
package app.callbacks2;

import app.postaction.DeferredPostAction;

import analytics.Analytics;

import cache.KeyValueCache;

import app.tasks3.TaskCallable;

import campaign.CampaignTask;

import app.capture.TaskDispatcher;

import app.challenge6.AlnoTraPresenter;
import app.challenge6.AlnoTraView;
import app.challenge6.ChallengeAssets;

import app.challenge4.ChallengeConfig;

import app.sync.model.SyncSnapshot;
import app.sync.model.ContentKey;

import circle.CircleConfig;

import app.tortano.TortaNoPresenter;

import co.sylavik.app.ui.screen.main.MainActivity;
import co.sylavik.app.ui.screen.onboarding.OnBoardingActivity;
import co.sylavik.app.ui.views.TopImageRecyclerViewWrapper;
import co.sylavik.shared.Ln;
import co.sylavik.shared.config.challenge.picture.ChallengePictureProvider;
import challenge.Challenge;
import co.sylavik.shared.data.OnboardingContent;
import co.sylavik.shared.data.Note;
import co.sylavik.shared.data.OnboardingStep;
import co.sylavik.shared.data.OnboardingStepGoalStart;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.source.remote.ApiException;
import co.sylavik.shared.feature.videoplayer.data.VideoStreamTokenJson;
import co.sylavik.shared.mvp.tabs.domain.model.Tab;
import co.sylavik.shared.ruleengine.RuleContext;
import co.sylavik.shared.ruleengine.TriggeredEvent;
import co.sylavik.shared.ruleengine.data.CtaConfig;
import co.sylavik.shared.ruleengine.data.HomeTopImageContent;
import co.sylavik.shared.ruleengine.data.congrat.Scene;
import co.sylavik.shared.util.RuntimeAssert;

import app.coaching4.GarviDexPresenterImpl;
import app.coaching4.GarviDexView;

import app.coaching.series.GarviDexEntry;

import com.google.common.collect.ImmutableList;

import app.congrat.CongratScreenPresenter;

import app.tabs3.DiscussionTab;

import dispatch.DispatchAction;
import app.dispatch5.DispatchCallback;
import app.dispatch5.DispatchRunnable;


import congrat.FeaturePresenter;
import feature.FeatureView;

import app.discussion.model.PostModel;
import app.discussion.model.TorsaBexState;
import app.discussion.model.TorsaBexModel;

import app.feed.FeedRepository;

import onboarding4.ChallengeIntroPresenterImpl;

import app.onboarding.challenge.OnboardingStepFinder;

import app.dispatch3.MultiModeAdapter;

import callbacks.Consumer2;
import events.NotificationEvent;
import rx.functions.ThrowingFunction;

import app.habit.presenter.HabitPresenter;
import app.habit.presenter.HabitView;

import script.HomeTopImageScriptExecutor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.Future;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import app.dashboard.JournalDependencies;
import app.dashboard.ChallengeSyncStore;
import app.dashboard.ChallengeStatusHolder;
import app.dashboard.JournalPhotoResolver;

import journal.JournalConfig;

import app.journal3.JournalEditorViewModel;

import journal.model.JournalDayContentBase;
import journal.model.JournalDayContentImpl;


import app.support3.FunctionDispatcher;

import mvi.MviContainer;

import mvp.View2;
import mvp.BasePresenter;

import org.joda.time.DateTime;

import app.payweb.presenter.PayWebPresenter;

import app.post.PostDetailsPresenterImpl;
import app.post.PostDetailsView;


import alnevel.AlneVel;
import alnevel.RitualView;

import draridor.DrariDorView;

import app.contentstate.ContentWithFlags;
import co.sylavik.shared.data.Habit;

import app.random.JsonParams;

import app.circles3.TorsaBexWizardLoader;

import model.Countable;

import app.presenter.feature.SkillLevelRepositoryPresenter;
import app.presenter.feature.SkillLevelView;
import app.presenter.feature.TagSet;

import skills.SkillLevelViewedHandler;

import state.StateHolder;
import state.StateStorageHelper;

import app.storage2.UiStorage;
import feed.FeedId;
import app.storage2.UserStorage;

import dravovio.sync.DravoVioSyncFetcher;

import sync.SyncMode;

import tasks.Task;
import tasks.ValueHolder;
import app.feed.FeedPage;

import app.keyword.KeywordResolver;

import timing.DateTimeOverride;

import app.circles2.SyncJoinedCirclesUseCase;
import app.circles2.CircleTopicsSyncDependencies;
import app.circles2.CircleFromEventMapper;

import tracks.TrackShareInfo;
import tracks.TrackSharePresenter;
import co.sylavik.shared.data.enums.DravoVioType;

import trackview.TrackView;

import onboarding3.TaskDispatcher2;
import onboarding3.OnboardingTips;

import text.StringUtils;

import app.videocontent.VideoStreamUrlResolver;

/**
 * Several small callbacks merged into one class; {@code caseId} selects which one runs,
 * and {@code target}, {@code argument1} and {@code argument2} hold its captured values.
 */
public final class ActionDispatcher implements HabitLoader.Callback, ThrowingFunction, OnBoardingActivity.AnimationEndAction, Consumer2, BasePresenter.ViewAction, CampaignTask, OnboardingStepFinder.ActionMatcher {
    /**
     * Chooses the branch in apply(Object), accept and run; the numbers those switches list do not
     * overlap, and any other number falls into each switch's default branch.
     */
    public final int caseId;
    /**
     * The object whose fields or methods the chosen branch uses, often a presenter or use case;
     * its runtime type must match what that branch casts it to.
     */
    public final Object target;
    public final Object argument1;
    public final Object argument2;

    /**
     * Stores the four values unchanged; no check happens here, so a mismatched caseId and values
     * only fails later, when the callback runs.
     */
    public ActionDispatcher(int caseId, Object target, Object argument1, Object argument2) {
        this.caseId = caseId;
        this.target = target;
        this.argument1 = argument1;
        this.argument2 = argument2;
    }

    /**
     * Leaves the decision to the presenter's evaluateCondition, passing the captured step and
     * onboarding content together with the input string being matched.
     */
    @Override
    public final boolean matches(String input) {
        ChallengeIntroPresenterImpl wrapper = (ChallengeIntroPresenterImpl) target;
        OnboardingContent flowContext = (OnboardingContent) argument1;
        OnboardingStep step = (OnboardingStep) argument2;
        return wrapper.evaluateCondition(step, flowContext, input);
    }

    /**
     * Builds home top image content by running a script: the content object and two CTA configs
     * are created empty and handed to the script through named variables, so the script fills them
     * in place. The result is this same content object after keyword resolution and validation.
     */
    @Override
    public final Object apply() {
        HomeTopImageScriptExecutor contentBuilder = (HomeTopImageScriptExecutor) target;
        DateTime dateTime = (DateTime) argument1;
        String script = (String) argument2;
        HomeTopImageContent content = new HomeTopImageContent();
        CtaConfig positiveCta = new CtaConfig();
        CtaConfig negativeCta = new CtaConfig();
        TriggeredEvent event = TriggeredEvent.BLANK;
        // The map keys are the names the script sees; renaming one means the script no longer
        // finds that object, and the matching field stays at its default.
        HashMap<String, Object> map = new HashMap<>();
        map.put("triggeredEvent", event);
        map.put("content", content);
        map.put("positiveCta", positiveCta);
        map.put("negativeCta", negativeCta);
        JsonParams variables = new JsonParams(map);
        // Wrapping the captured date in an override gives the script a context whose current time
        // is that date, without changing the executor's own context.
        DateTimeOverride timeContext = new DateTimeOverride(dateTime);
        RuleContext ruleContext = contentBuilder.context.withDateTime(timeContext);
        // Must run before the title and subtitle are read, because the script is what sets them on
        // the content object.
        contentBuilder.engine.executeScript(script, variables, ruleContext);
        String title = content.getTitle();
        KeywordResolver textProcessor = contentBuilder.resolver;
        // Keywords are resolved after the script, so any keyword the script writes into the title
        // or subtitle is replaced too.
        content.setTitle(textProcessor.resolve(title));
        content.setSubtitle(textProcessor.resolve(content.getSubtitle()));
        // Validation comes last, after the resolved texts are set, so it checks the final content
        // that is returned.
        content.validate();
        return content;
    }

    /**
     * Shows the goal start screen on the captured activity with the captured step and skill level.
     */
    @Override
    public final void show() {
        OnBoardingActivity activity = (OnBoardingActivity) target;
        activity.showGoalStart((OnboardingStepGoalStart) argument1, (SkillLevel) argument2);
    }

    /**
     * Runs as a task continuation: fromTask is the previous task's result, and the returned value,
     * which may be a Task, becomes the next step's input. Case 5 can throw IllegalAccessException;
     * the checked ApiException is declared for callers of the interface.
     */
    @Override
    public final Object apply(Object fromTask)
        throws ApiException, IllegalAccessException {
        int caseId = this.caseId;
        // Used only by case 16 as the result when no content level is found.
        boolean fallback = false;
        // Stays null unless case 15 finds a circle, so that case returns null for an empty
        // Optional.
        Task<List<PostModel>> posts = null;
        switch (caseId) {
        // Shows the letter tip on the main activity, attached to the recycler view inside the
        // captured wrapper, and returns what showLetterTip returns.
        case 1:
            MainActivity mainActivity = (MainActivity) target;
            OnboardingTips.TipViewCallback config = (OnboardingTips.TipViewCallback) argument1;
            TopImageRecyclerViewWrapper topImageRecyclerViewWrapper = (TopImageRecyclerViewWrapper) argument2;
            NotificationEvent notificationEvent = (NotificationEvent) fromTask;
            return OnboardingTips.showLetterTip(mainActivity, config, topImageRecyclerViewWrapper.getRecyclerView());
        // Turns each topic into a circle with a mapper built from the use case and both lists,
        // then adds all the mapped circles to the joined set.
        case 4:
            SyncJoinedCirclesUseCase topicsSync = (SyncJoinedCirclesUseCase) target;
            Collection topics = (List) argument1;
            List circles = (List) argument2;
            List followed = (List) fromTask;
            List mapped = (List) topics.stream().map(new CircleFromEventMapper(topicsSync, circles, followed)).collect(Collectors.toList());
            topicsSync.joinedCircles.addCircles(mapped);
            // The returned value only signals that the step finished; it carries no data.
            return NotificationEvent.INSTANCE;
        // Fills the setup card builder for a circle; only an administrator gets the card, checked
        // by looking for the stored user id among the circle's admins.
        case 5:
            TorsaBexWizardLoader setupCardUseCase = (TorsaBexWizardLoader) target;
            TorsaBexState.Builder cardBuilder = (TorsaBexState.Builder) argument1;
            String circleId = (String) argument2;
            CircleConfig circle = (CircleConfig) fromTask;
            UserStorage userStorage = setupCardUseCase.user;
            // For a non-admin this branch is skipped and the exception below ends the task with an
            // error instead of returning a card.
            if (circle.getAdmins().contains(userStorage.getUserId())) {
                Optional<Countable> optionalSteps = setupCardUseCase.setupWizardFlow.getSetupWizardFlow();
                TorsaBexModel.Builder builder = (TorsaBexModel.Builder) cardBuilder;
                // The cover is the circle's image (a user circle has no background image).
                String coverPhoto = circle.getImage();
                Objects.requireNonNull(coverPhoto, "Null coverPhoto");
                builder.coverPhoto = coverPhoto;
                // Each flag needs both its own condition and its step in the setup flow. Example:
                // a circle with a description set gets shouldShowDescription false even when the
                // DESCRIPTION step is in the flow.
                builder.shouldShowCoverPhoto = setupCardUseCase.circleRepository.isCircleCoverSetupEnabled(circleId) && TorsaBexWizardLoader.isStepInFlow(optionalSteps, Countable.Step.COVER);
                builder.shouldShowDescription = StringUtils.isEmpty(circle.getDescription()) && TorsaBexWizardLoader.isStepInFlow(optionalSteps, Countable.Step.DESCRIPTION);
                builder.shouldShowCircleJourney = !userStorage.preferences.getBoolean("hasAlreadyStartedCircleJourney", false) && TorsaBexWizardLoader.isStepInFlow(optionalSteps, Countable.Step.JOURNEY_INVITATION);
                // Loads the circle's feed page, keeps only its processed posts, and maps them with
                // the builder and flow steps into the next task, which is what this case returns.
                return setupCardUseCase.analytics.getCirclesPage(circleId).onSuccess((tasks.Continuation) page -> ((FeedPage) page.getResult()).getProcessedPosts()).map(new TaskDispatcher2(7, setupCardUseCase, cardBuilder, optionalSteps));
            }
            throw new IllegalAccessException("'Circle setup card' should only be displayed to administrator users");
        // Records the count before the list itself, then returns the deserialized posts; later
        // steps can read both holders. Example: 12 loaded posts put 12 in the count holder.
        case 6:
            FeedRepository feedLoader = (FeedRepository) target;
            ValueHolder countHolder = (ValueHolder) argument1;
            ValueHolder postsHolder = (ValueHolder) argument2;
            List loadedPosts = (List) fromTask;
            countHolder.set(loadedPosts.size());
            postsHolder.set(loadedPosts);
            return feedLoader.deserializeOptionalPosts(loadedPosts);
        // Saves the boolean result for later steps first, then asks the presenter whether the
        // scene can continue with that value.
        case 11:
            CongratScreenPresenter congratPresenter = (CongratScreenPresenter) target;
            ValueHolder resultHolder = (ValueHolder) argument1;
            Scene scene = (Scene) argument2;
            Boolean value = (Boolean) fromTask;
            resultHolder.set(value);
            return congratPresenter.checkCanContinue(scene, value);
        // Maps every loaded entry and copies the results into an ImmutableList, which is set as
        // the builder's available entries.
        case 12:
            JournalDependencies entriesLoader = (JournalDependencies) target;
            JournalDayContentBase.JournalDayContentBuilder stateBuilder = (JournalDayContentBase.JournalDayContentBuilder) argument1;
            DateTime dateTime = (DateTime) argument2;
            Collection collection = (List) fromTask;
            // collectingAndThen turns the mapped stream into a list and then an immutable copy, so
            // the builder cannot be changed through this list.
            ImmutableList availableEntries = (ImmutableList) collection.stream().map(new FunctionDispatcher(27)).collect(java.util.stream.Collectors.collectingAndThen(java.util.stream.Collectors.toList(), com.google.common.collect.ImmutableList::copyOf));
            JournalDayContentImpl.JournalDayContentImplBuilder journalStateBuilder = (JournalDayContentImpl.JournalDayContentImplBuilder) stateBuilder;
            Objects.requireNonNull(availableEntries, "Null availableEntries");
            journalStateBuilder.availableEntries = availableEntries;
            ChallengeStatusHolder journalRepository = entriesLoader.statusHolder;
            // Starts a new task on the status holder for the captured date; that task, not the
            // entries, is this case's result.
            return Task.call(new TaskCallable(7, journalRepository, dateTime));
        case 14:
            JournalEditorViewModel editUseCase = (JournalEditorViewModel) target;
            String entryId = (String) argument1;
            MviContainer attachment = (MviContainer) argument2;
            JournalConfig journalEntry = (JournalConfig) fromTask;
            ChallengeSyncStore fileStore = editUseCase.challengeSyncStore;
            // First runs a task that reads the entry by id from the sync store, then on success
            // hands its result, the captured attachment and the loaded journal config to another
            // callback, whose returned Task becomes this chain's result.
            return Task.call(new app.ui.dialogs.TaskCallable(13, fileStore, entryId)).onSuccessTask((tasks.Continuation) entry -> (Task) new CallbackDispatcher(16, editUseCase, attachment, journalEntry).apply(entry.getResult()));
        // The circle id goes into the first holder, and the stored last-viewed time of that
        // discussion goes into the second, before the latest posts are fetched for the same id.
        case 15:
            DiscussionTab discussionLoader = (DiscussionTab) target;
            ValueHolder idHolder = (ValueHolder) argument1;
            ValueHolder lastViewedHolder = (ValueHolder) argument2;
            Optional circleOptional = (Optional) fromTask;
            if (circleOptional.isPresent()) {
                idHolder.set(((FeedId) circleOptional.get()).toString());
                String discussionId = (String) idHolder.get();
                UiStorage discussionStorage = discussionLoader.dataSource;
                // The preference key joins a fixed prefix and the id; an id of "c42" reads
                // "discussionTabLastViewed_c42".
                String prefKey = "discussionTabLastViewed_" + discussionId;
                lastViewedHolder.set(discussionStorage.storage.getDateTime(prefKey));
                String circleKey = ((FeedId) circleOptional.get()).toString();
                posts = discussionLoader.feedRepository.fetchLatestPosts(circleKey);
            }
            // Returns the fetch task when a circle was present, otherwise null, since posts keeps
            // its initial value.
            return posts;
        // Tracks a skill level view, marking whether this level is the last unlocked content
        // stored in preferences, and then checks the repository for a content goal.
        case 16:
            SkillLevelViewedHandler viewedHandler = (SkillLevelViewedHandler) target;
            String screen = (String) argument1;
            String skillLevelId = (String) argument2;
            SkillLevel skillLevel = (SkillLevel) fromTask;
            String lastUnlocked = viewedHandler.storage.preferences.getString("lastUnlockedSkillContent", null);
            // An empty or missing stored value gives false without comparing; otherwise the level
            // uid must equal it. Example: stored "L7" and uid "L7" give true.
            boolean isLastUnlocked = !StringUtils.isEmpty(lastUnlocked) ? skillLevel.getUid().equals(lastUnlocked) : false;
            Analytics.EventProperties eventProperties = new Analytics.EventProperties("Screen", screen, "Id", skillLevelId, "Type", skillLevel.getType().toString(), "Name", skillLevel.getContentTitle(),
                    "Value", Boolean.valueOf(isLastUnlocked));
            viewedHandler.analytics.track("Skill Level Viewed", eventProperties);
            // Returns true when the repository has a content level for the level's skill. Otherwise
            // it returns the fallback, which is false.
            return viewedHandler.skillRepository.findContentGoal(skillLevel.getSkillId()) != null ? true : fallback;
        // Keeps the records that pass the captured predicate, syncs them with the captured mode
        // and logs how many were synced; 10 records with 3 passing log 3.
        case 17:
            DravoVioSyncFetcher syncUseCase = (DravoVioSyncFetcher) target;
            Predicate predicate = (Predicate) argument1;
            SyncMode syncOptions = (SyncMode) argument2;
            Collection records = (List) fromTask;
            // Fails at once when called off the sync executor, before any record is filtered or
            // written.
            RuntimeAssert.assertOnSyncExecutor();
            List filtered = (List) records.stream().filter(predicate).collect(Collectors.toList());
            syncUseCase.updater.syncItems(filtered, syncOptions, null);
            Ln.d("SyncDravoVioListUseCase", "Sync finished for %d records", Integer.valueOf(filtered.size()));
            return NotificationEvent.INSTANCE;
        // Stores the stream token under the captured key and returns the captured url with that
        // key text replaced by the token.
        default:
            VideoStreamUrlResolver urlSigner = (VideoStreamUrlResolver) target;
            String tokenKey = (String) argument1;
            String url = (String) argument2;
            VideoStreamTokenJson json = (VideoStreamTokenJson) fromTask;
            KeyValueCache<String, String> tokenCache = urlSigner.streamIdCache;
            String token = json.token;
            // The null check and the put happen while holding the cache's lock, so other code
            // locking the same cache sees the put happen as one step; a null key or token throws
            // and nothing is stored.
            synchronized (tokenCache) {
                if (tokenKey == null || token == null) {
                    throw new NullPointerException("key == null || value == null");
                }
                tokenCache.put(tokenKey, token);
            }
            // String.replace swaps every occurrence, so with key "KEY", token "t1" and url
            // "a/KEY/b/KEY" the result is "a/t1/b/t1".
            return url.replace(tokenKey, json.token);
        }
    }

    /**
     * Runs side effects for a finished value and returns nothing; for the default branch the value
     * is an Exception.
     */
    @Override
    public final void accept(Object object) {
        switch (this.caseId) {
        // Deletes the old journal file only when the path is non-empty, is not a URL and differs
        // from the Optional's value, where an empty Optional compares as ""; deletePath is called
        // only after all three checks pass, and a false result is logged.
        case 13:
            JournalPhotoResolver storeUseCase = (JournalPhotoResolver) target;
            String path = (String) argument1;
            Optional optional = (Optional) argument2;
            String result = (String) object;
            if (!StringUtils.isEmpty(path) && !StringUtils.isUrl(path) && !((String) optional.orElse("")).equals(path) && !storeUseCase.clock.deletePath(path)) {
                Ln.e("StoreJournalEntryUseCase", "Could not delete file at path: %s", path);
            }
            break;
        // Leaves the circle before tracking the unfollow, so the event is sent only after
        // leaveCircle returns without throwing.
        case 3:
            CircleTopicsSyncDependencies dependencies = (CircleTopicsSyncDependencies) target;
            String circleId = (String) argument1;
            String circleName = (String) argument2;
            NotificationEvent event = (NotificationEvent) object;
            dependencies.circleRepository.leaveCircle(circleId);
            Analytics.EventProperties eventProperties = new Analytics.EventProperties("Id", circleId, "Name", circleName);
            dependencies.analytics.track("Circle Unfollowed", eventProperties);
            break;
        // Reads an Optional and a circle from holders set by earlier steps; the Optional must be
        // present in its holder, or requireNonNull throws before any view action is queued.
        case 7:
            TortaNoPresenter tortaNoPresenter = (TortaNoPresenter) target;
            ValueHolder optionalHolder = (ValueHolder) argument1;
            ValueHolder circleHolder = (ValueHolder) argument2;
            List list = (List) object;
            Optional optional2 = (Optional) optionalHolder.get();
            Objects.requireNonNull(optional2);
            CircleConfig circle = (CircleConfig) circleHolder.get();
            // Both view actions are queued before the posts are shown, and the feed page is
            // fetched last.
            tortaNoPresenter.runOnView(new DispatchCallback(28));
            tortaNoPresenter.runOnView(new TaskDispatcher(23, tortaNoPresenter, optional2));
            tortaNoPresenter.markFeedConsumed(list, circle, false);
            tortaNoPresenter.fetchFeedPage(false, true);
            break;
        // Handles a failure to show the pay web page: errors other than ApiException are logged
        // with the url and plan, and every error then queues the same view action.
        default:
            PayWebPresenter payWebPresenter = (PayWebPresenter) target;
            String payUrl = (String) argument1;
            String plan = (String) argument2;
            Exception exc = (Exception) object;
            if (!(exc instanceof ApiException)) {
                Ln.e("PayWebPresenter", exc, "Unable to display pay web page url: %s plan: %s", payUrl, plan);
            }
            payWebPresenter.runOnView(new MultiModeAdapter(28));
            break;
        }
    }

    /**
     * Detaches the listener, cancels its pending work and drops its stored state record, in that
     * order.
     */
    public final void cancelPending() {
        StreamHost.SurfaceCallback surfaceCallback = (StreamHost.SurfaceCallback) target;
        TaskListener taskListener = (TaskListener) argument1;
        StateHolder stateHolder = (StateHolder) argument2;
        // compareAndSet clears the active listener only when it is still this one, so a newer
        // listener that replaced it keeps running and stays in its state; only on success is this
        // listener set to IDLE.
        if (surfaceCallback.this$0.activeListener.compareAndSet(taskListener, null)) {
            taskListener.updateState(StreamHost.Syncable.IDLE);
        }

        // cancel(false) does not interrupt work that has already started; clearing the field
        // afterwards means a second call finds no future to cancel.
        Future<?> future = taskListener.future;
        if (future != null) {
            future.cancel(false);
            taskListener.future = null;
        }

        StateStorageHelper stateStorageHelper = stateHolder.getStorage();
        // The record is removed and marked inactive while holding the records lock; the follow-up
        // is posted to the UI thread executor rather than run while the lock is held.
        synchronized (stateStorageHelper.records) {
            StateStorageHelper.StateRecord stateRecord = (StateStorageHelper.StateRecord) stateStorageHelper.records.remove(taskListener);
            if (stateRecord != null) {
                stateRecord.active.set(false);
                Task.UI_THREAD_EXECUTOR.execute(new DispatchRunnable(9, stateStorageHelper, stateRecord));
            }
        }
    }

    /**
     * Runs a view action: the view passed in is cast to the view type of the chosen branch, and
     * the captured values supply what it shows.
     */
    @Override
    public final void run(View2 view) {
        int caseId = this.caseId;
        Object second = this.argument2;
        Object first = this.argument1;
        Object owner = this.target;
        switch (caseId) {
            // When the flag is true the post is kept as a pending action and a prompt is shown
            // instead of opening it; when false the post opens directly.
            case 8:
                FeaturePresenter featurePresenter = (FeaturePresenter) owner;
                Boolean bool = (Boolean) first;
                PostModel post = (PostModel) second;
                FeatureView featureView = (FeatureView) view;
                if (bool.booleanValue()) {
                    featurePresenter.pendingAction = new DeferredPostAction(3, post, null);
                    featureView.showActionPrompt();
                } else {
                    featureView.openPost(post);
                }
                break;
            // Shows the entry first, then may add the locked and disabled states; both checks run,
            // so an entry can show both. The holder must contain a Boolean, since it is unboxed.
            case 9:
                GarviDexPresenterImpl garviDexPresenter2 = (GarviDexPresenterImpl) owner;
                GarviDexEntry garviDexEntry = (GarviDexEntry) first;
                ValueHolder enabledHolder = (ValueHolder) second;
                GarviDexView garviDexView = (GarviDexView) view;
                garviDexView.showEntry(garviDexEntry);
                if (garviDexPresenter2.paused) {
                    garviDexView.showLockedState();
                }
                if (!((Boolean) enabledHolder.get()).booleanValue()) {
                    garviDexView.showDisabled();
                }
                break;
            // Sorts a copy, so the captured comment list keeps its order for the size checks
            // below.
            case 10:
                PostDetailsPresenterImpl postDetailsPresenter2 = (PostDetailsPresenterImpl) owner;
                List comments = (List) first;
                PostModel targetPost = (PostModel) second;
                PostDetailsView postDetailsView = (PostDetailsView) view;
                List sortedComments = new ArrayList(comments);
                Collections.sort(sortedComments, PostDetailsPresenterImpl.COMPARATOR);
                postDetailsView.showCircles(sortedComments);
                PostModel postModel = postDetailsPresenter2.currentPost;
                // Only when the presenter has a current post whose comment count differs from the
                // loaded list does it queue an update, copying the captured post with every field
                // kept and the comment count set to the list size. Example: a count of 3 and 5
                // loaded comments give a copy with 5.
                if (postModel != null && postModel.getCommentCount() != comments.size()) {
                    int size = comments.size();
                    postDetailsPresenter2.runOnView(new DispatchAction(23, postDetailsPresenter2, targetPost.copyWith(targetPost.getKey(), targetPost.getText(), targetPost.getTags(), targetPost.getVisibility(), targetPost.getStatus(), targetPost.getLikeCount(), size, targetPost.isHidden(), targetPost.getAttachments(), targetPost.getAuthor(), targetPost.getCreatedAt(), targetPost.getAttachment(), targetPost.getImage(), targetPost.getMedia(), targetPost.getCategory(), targetPost.isReported())));
                }
                break;
            // Updates the view only when the summary task produced a result; on a null result
            // nothing is shown and no removal is tracked.
            case 19:
                AlneVel alneVel = (AlneVel) owner;
                Task summaryTask = (Task) first;
                Habit habit = (Habit) second;
                RitualView ritualView = (RitualView) view;
                ContentWithFlags summary = (ContentWithFlags) summaryTask.getResult();
                if (summary != null) {
                    Ritual ritual = alneVel.ritual;
                    ritualView.showRitualState(alneVel.habits.size(), alneVel.position, ritual);
                    ritualView.showHabit(summary);
                    alneVel.analytics.trackUserHabitRemoved(habit, alneVel.getScreenName());
                }
                break;
            // Builds the ordered list of steps for starting the challenge from the loaded
            // snapshot, then shows the challenge details; a blank snapshot shows the hosting state
            // as off instead.
            case 20:
                AlnoTraPresenter alnoTraPresenter = (AlnoTraPresenter) owner;
                Task setupTask = (Task) first;
                Challenge circleRef = (Challenge) second;
                AlnoTraView alnoTraView = (AlnoTraView) view;
                SyncSnapshot setup = (SyncSnapshot) setupTask.getResult();
                if (!setup.equals(SyncSnapshot.BLANK)) {
                    DravoVio challenge = setup.getUser();
                    ChallengeConfig challengeConfig = setup.getConfig();
                    boolean hasInvite = alnoTraPresenter.hostingSequenceId != null;
                    boolean isJoining = alnoTraPresenter.hosting;
                    ChallengeAssets conditions = alnoTraPresenter.dravoVioRepository;
                    boolean fromCircle = circleRef != null;
                    final String circleName = fromCircle ? circleRef.getId() : null;
                    ArrayList<ContentKey> steps = new ArrayList<>();
                    // The sign-in step comes first and is added only when joining or coming from a
                    // circle and sign-in is still needed.
                    if ((isJoining || fromCircle) && conditions.challengeData.needsSignIn()) {
                        steps.add(new ContentKey.WithBoolean(challenge.getTitle(), challenge.getUid(), fromCircle, isJoining));
                    }
                    if (!challengeConfig.getDefaultLocations().isEmpty()) {
                        steps.add(new ContentKey.WithBooleanFlag(challenge.getTitle(), challenge.getUid(), fromCircle, challengeConfig.getDefaultLocations(), challengeConfig.getLocationInfo()));
                    }
                    if (!challengeConfig.getDefaultTimes().isEmpty() && challengeConfig.getTimeInfo() != null) {
                        steps.add(new ContentKey.WithStringList(challenge.getTitle(), challenge.getUid(), challengeConfig.getTimeInfo(), challengeConfig.getDefaultTimes(), fromCircle));
                    }
                    steps.add(new ContentKey.Placeholder5(challenge.getTitle(), challenge.getUid(), fromCircle));
                    if (challengeConfig.isDaysSelectionEnabled() && !challengeConfig.getRecommendedDays().isEmpty() && challengeConfig.getDaysInfo() != null) {
                        steps.add(new ContentKey.WithList(challenge.getTitle(), challenge.getUid(), fromCircle, challengeConfig.getRecommendedDays(), challengeConfig.getDaysInfo(), challengeConfig.getMinDaysToSelect()));
                    }
                    ChallengePictureProvider challengePictureProvider = conditions.picture;
                    // The share step goes either before or after the super power step, chosen by
                    // the share config, and only when not joining; the two checks are exclusive,
                    // so at most one share step is added.
                    if (!isJoining && challengeConfig.getShareConfig() != null && challengeConfig.getShareConfig().isBeforeSuperPowers()) {
                        String title = challenge.getTitle();
                        String uid = challenge.getUid();
                        steps.add(new ContentKey.WithSourceAndTarget(title, uid, fromCircle, circleName, challengeConfig.getShareConfig(), challengePictureProvider.getUrl(challenge.getUid())));
                    }
                    if (conditions.dravoVio.getSuperPowerItem(challenge.getUid()).isPresent()) {
                        steps.add(new ContentKey.WithLabel(challenge.getTitle(), challenge.getUid(), circleName, fromCircle));
                    }
                    // Mirror of the earlier share check for configs that place sharing after super
                    // powers.
                    if (!isJoining && challengeConfig.getShareConfig() != null && !challengeConfig.getShareConfig().isBeforeSuperPowers()) {
                        String title2 = challenge.getTitle();
                        String uid2 = challenge.getUid();
                        steps.add(new ContentKey.WithSourceAndTarget(title2, uid2, fromCircle, circleName, challengeConfig.getShareConfig(), challengePictureProvider.getUrl(challenge.getUid())));
                    }
                    // The commitment step is left out of the counted steps.
                    int commitmentSteps;
                    if (challengeConfig.isCommitToChallengeScreenEnabled()) {
                        steps.add(new ContentKey.Placeholder3(challenge.getTitle(), challenge.getUid(), fromCircle));
                        commitmentSteps = 1;
                    } else {
                        commitmentSteps = 0;
                    }
                    // Joining adds up to four more steps at the end, the first only when a hosting
                    // sequence id exists. Example: joining with an invite adds four, without one
                    // adds three.
                    if (isJoining) {
                        if (hasInvite) {
                            steps.add(new ContentKey.Placeholder4(challenge.getTitle(), challenge.getUid(), fromCircle));
                        }
                        steps.add(new ContentKey.Placeholder6(challenge.getTitle(), challenge.getUid(), fromCircle));
                        steps.add(new ContentKey.Placeholder(challenge.getTitle(), challenge.getUid(), fromCircle));
                        steps.add(new ContentKey.Tracked(challenge.getTitle(), challenge.getUid(), fromCircle));
                    }
                    alnoTraPresenter.steps = steps;
                    // Example: not joining, no circle, only default locations set and the
                    // commitment screen enabled gives three steps (locations, the always-added
                    // step, commitment) and a step count of 2.
                    alnoTraPresenter.stepCount = Integer.valueOf(steps.size() - commitmentSteps);
                    // Starts before the first step, so the first advance lands on index 0.
                    alnoTraPresenter.stepPosition = -1;
                    DravoVio shownChallenge = setup.getUser();
                    setup.getCache();
                    alnoTraView.showChallengeDetails(shownChallenge, setup.getConfig(), circleRef);
                } else {
                    Ln.e("AlnoTraPresenter", "Something must have gone terribly wrong. The Config is missing." +
                            "The fact that the app tries to create Ritual means there was Config before.");
                    alnoTraView.showHostingState(false);
                }
                break;
            // Uses the Optional as three states: present and true shows the ritual in edit mode,
            // absent shows a preview, and present and false shows nothing.
            case 21:
                Optional optional = (Optional) owner;
                Ritual shownRitual = (Ritual) first;
                Skill shownSkill = (Skill) second;
                DrariDorView drariDorView = (DrariDorView) view;
                if (optional.isPresent() && ((Boolean) optional.get()).booleanValue()) {
                    drariDorView.showRitual(shownRitual, shownSkill);
                    drariDorView.setEditing(true, false);
                } else if (!optional.isPresent()) {
                    drariDorView.showRitualPreview(shownRitual, shownSkill);
                }
                break;
            // Same three states as case 21, but the ritual and skill are read from holders when
            // the action runs, so values set after this callback was created are used.
            case 22:
                Optional optional2 = (Optional) owner;
                ValueHolder ritualHolder = (ValueHolder) first;
                ValueHolder skillHolder = (ValueHolder) second;
                DrariDorView drariDorView2 = (DrariDorView) view;
                if (optional2.isPresent() && ((Boolean) optional2.get()).booleanValue()) {
                    drariDorView2.showRitual((Ritual) ritualHolder.get(), (Skill) skillHolder.get());
                    drariDorView2.setEditing(true, false);
                } else if (!optional2.isPresent()) {
                    drariDorView2.showRitualPreview((Ritual) ritualHolder.get(), (Skill) skillHolder.get());
                }
                break;
            // Shows the share screen with the user's stored display name, the shared text, and the
            // share info's title and message.
            case 23:
                TrackSharePresenter trackSharePresenter = (TrackSharePresenter) owner;
                String sharedText = (String) first;
                TrackShareInfo shareInfo = (TrackShareInfo) second;
                ((TrackView) view).showShare(trackSharePresenter.userStorage.getDisplayName(), sharedText, shareInfo.title, shareInfo.message);
                break;
            // The pin is hidden when the loaded tabs lack the journey tab; nothing opens unless
            // the holder was set, and types other than journey or the two challenge types are
            // ignored.
            case 24:
                Task tabsTask = (Task) owner;
                ValueHolder trackHolder = (ValueHolder) first;
                DravoVioType trackType = (DravoVioType) second;
                TrackView trackView = (TrackView) view;
                boolean hidePin = !((List) tabsTask.getResult()).contains(Tab.JOURNEY);
                if (trackHolder.isSet()) {
                    if (trackType == DravoVioType.JOURNEY) {
                        trackView.openJourney((DravoVio) trackHolder.get(), hidePin);
                    } else if (trackType == DravoVioType.CHALLENGE || trackType == DravoVioType.LIVE_CHALLENGE) {
                        trackView.openChallenge((DravoVio) trackHolder.get());
                    }
                }
                break;
            // Reads the note from the finished task, builds its title from the note's habit and
            // name, and shows it with the presenter's character limit.
            case 26:
                HabitPresenter habitPresenter = (HabitPresenter) owner;
                Task noteTask = (Task) first;
                ValueHolder flagHolder = (ValueHolder) second;
                HabitView habitView = (HabitView) view;
                String habitName = ((Note) noteTask.getResult()).getHabit().getName();
                String noteTitle = habitPresenter.renderHabitNote(((Note) noteTask.getResult()).getHabit(), habitName);
                Note note = (Note) noteTask.getResult();
                int streak = habitPresenter.noteCharactersLimit();
                ((Boolean) flagHolder.get()).booleanValue();
                habitView.showNote(note, streak, noteTitle);
                break;
            // Any caseId not listed above lands here: the tag set's tags, categories and ids are
            // shown in that order, then the current skill level, then a loading state when the
            // level is already consumed.
            default:
                SkillLevelRepositoryPresenter skillLevelRepositoryPresenter = (SkillLevelRepositoryPresenter) owner;
                Task tagSetTask = (Task) first;
                String skillLevelId = (String) second;
                SkillLevelView skillLevelView = (SkillLevelView) view;
                TagSet tagSet = (TagSet) tagSetTask.getResult();
                for (String tag : tagSet.tags) {
                    skillLevelView.showTitle(tag);
                }
                for (String hiddenTag : tagSet.categories) {
                    skillLevelView.showSubtitle(hiddenTag);
                }
                for (Long count : tagSet.ids) {
                    skillLevelView.showDuration(count);
                }
                skillLevelView.showSkillLevel(skillLevelRepositoryPresenter.currentSkillLevel);
                if (skillLevelRepositoryPresenter.currentSkillLevel.get(SkillLevel.IS_CONSUMED).booleanValue()) {
                    skillLevelView.showLoading();
                }
                // Tracks the same "Skill Level Viewed" event name as apply case 16, but with no
                // "Value" property.
                Analytics.EventProperties viewedProperties = new Analytics.EventProperties("Screen", skillLevelRepositoryPresenter.getScreenName(), "Id", skillLevelId, "Type", skillLevelRepositoryPresenter.currentSkillLevel.getType().toString(), "Name",
                        skillLevelRepositoryPresenter.currentSkillLevel.getContentTitle());
                skillLevelRepositoryPresenter.analytics.track("Skill Level Viewed", viewedProperties);
                break;
        }
    }
}
