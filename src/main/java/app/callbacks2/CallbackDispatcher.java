/*
 * Routes many small callback bodies through one final class. Each instance holds a case id and up
 * to three captured objects. Whichever interface method the caller invokes casts those objects to
 * the types its chosen case expects. The callers are task chains, presenter view actions, MVI
 * reducers, camera, auth and billing listeners. Most branches take state from a captured presenter
 * or use case and combine it with the argument the callback receives. They then update fields on
 * that object, post another view action, or return a value or follow-up task. The instance's own
 * fields are final and set once by a constructor, so any changing state lives in the captured
 * holders, presenters and lists that it shares with the code that built it.
 */
package app.callbacks2;

import com.google.common.util.concurrent.MoreExecutors;
import callbacks.Consumer2;

import android.util.Size;

import tasks.TaskCompletionSource;
import tasks.ValueHolder;

import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;



import camera.CameraDetails;
import androidx.camera.core.SurfaceRequest;

import camerainternal.CameraDetailsInternal;
import camerainternal.CameraHandle;


import live.model.SolneZo;

import live.model.SolneZoSnapshot;


import app.circles2.SyncJoinedCirclesUseCase;
import home.items.CardData;
import app.circle.setup.TorsaBexWizardPresenter;
import app.circle.setup.TorsaBexWizardView;
import app.coaching4.GarviDexView;
import circlemodel.CircleSetupSteps;
import model.Countable;



import timing.DateTimeOverride;

import co.ChallengeGroupMapper;
import co.sylavik.app.billing.AndroidPurchaseManager;
import co.sylavik.app.ui.screen.feedback.data.UploadUrlsJson;
import co.sylavik.shared.Ln;
import co.sylavik.shared.billing.Purchase;
import co.sylavik.shared.billing.BillingClient;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.config.share.model.ShareData;
import co.sylavik.shared.data.OnboardingStepVideo;
import co.sylavik.shared.data.ReminderEntry;
import co.sylavik.shared.data.GarviDex;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.Training;
import co.sylavik.shared.data.TrainingStep;
import co.sylavik.shared.data.enums.ReminderScope;
import co.sylavik.shared.data.source.remote.ApiException;
import co.sylavik.shared.data.source.remote.TrainingStepRemoteSource;
import co.sylavik.shared.data.source.remote.entities.RemoteFile;
import co.sylavik.shared.data.source.remote.entities.RemoteTrainingStep;
import co.sylavik.shared.data.source.remote.model.functionapi.WebSubscription;
import co.sylavik.shared.feature.circles.createpost.data.model.CreatePostForCirclesConfig;
import co.sylavik.shared.feature.sydetor.config.data.SoldeRexConfigJson;
import co.sylavik.shared.feature.sydetor.usecase.GetHostableChallengesUseCase;
import co.sylavik.shared.manager.liveskilltrack.data.SolneZoStatus;
import co.sylavik.shared.mvp.coaching.domain.model.CoachingContext;
import co.sylavik.shared.ruleengine.RuleContext;
import co.sylavik.shared.ruleengine.TriggeredEvent;
import co.sylavik.shared.ruleengine.data.WelcomeHeaderContent;
import co.sylavik.shared.util.RuntimeAssert;


import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.common.collect.ImmutableList;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;
import com.yahoo.squidb.data.SquidDatabase;




import app.dashboard.ChallengeCacheHolder;
import app.journal3.JournalEditorViewModel;
import app.circles2.CircleCallbacks;
import mvi.MviContainer;
import journal.JournalConfig;
import app.dashboard.JournalPhotoResolver;
import app.dashboard.ChallengeSettingsStore;
import app.dashboard.JournalPhotoStoredContinuation;
import app.store.MultiCaseCallable;
import journal.JournalEntry;
import journal.JournalEntryModel;



import app.callbacks3.CreatePostPresenter;

import app.onboarding2.DispatchCallback;




import app.discussion.model.PostModel;
import app.dispatch5.CallbackDispatcher2;
import app.discussion.model.ReportReason;
import app.discussion.model.TimedItemModel;

import feedback.FeedbackRepository;

import app.zalnovo.ZenteTorFeature;
import app.zalnovo.ZenteTorState;
import app.zalnovo.ZenteTorStateBase;
import app.contentpage.ContentPageQuestionText;
import app.contentpage.ContentPageQuestionTextInput;
import pagedmodel.AutoValue_PagedContent;
import pagedmodel.PagedContent;

import flow.buttons.FlowButtonFactory;


import androidx.concurrent.futures.CallbackToFutureAdapter;


import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;


import app.support3.ResultForwarder;
import app.support3.TaskFailureListener;


import solnezo.ChallengeItem;
import solnezo.SolneZoPresenter;
import solnezo.SolneZoView;

import app.wiring2.ScreenDependencies;
import challenge.Challenge;




import onboarding4.OnboardingPresenter2;
import onboarding4.OnboardingView;

import org.joda.time.DateTime;

import origin.Origin;


import app.post.PostDetailsPresenter;

import mvp.BasePresenter;
import mvp.View2;

import profile2.ProfilePresenter;

import profile.model.ProfileState;
import profile.model.ProfileStateValue;

import app.tasks2.TrialDialogCallback;
import sphere.dialog.FullSphereDialogFragment;


import reminders.ReminderTracker;

import app.random.JsonParams;

import app.coaching4.GarviDexPresenterImpl;
import series.SeriesReminderPresenter;



import app.share2.SharePresenter;
import app.share2.ShareView;

import app.deeplink3.DeeplinkContext;

import stepconfig.StepConfig;


import text.StringUtils;

import campaign.CampaignTask;

import app.purchase.BillingEnvironment;

import events.NotificationEvent;
import mvi.Reducer;
import rx.functions.ThrowingFunction;

import app.ui.util.TextFormatter;

import analytics.Analytics;

import app.repository.StepMatcher;
import app.repository.TrainingStepRepository;

import app.download.DownloadStateProgressListener;
import app.download.DownloadManagerBase;
import app.galdalia.GaldaLiaStrategy;
import app.core.BaseLayer;
import app.sync.remote.RemoteContentApi;

import app.purchase.usage.PlanUsage;

import voiceover.VoiceOverController;
import voiceover.VoiceOverListener;

import voiceovers.VoiceOver;

import websubscription.ValidationResponse;
import websubscription.WebSubscriptionManager;

import script.WelcomeHeaderScriptExecutor;
import app.keyword.KeywordResolver;


/**
 * Bundles several small callbacks in one class; {@link #caseId} selects which one runs,
 * each working on up to three captured values.
 */
public final class CallbackDispatcher implements CallbackToFutureAdapter.Resolver, SurfaceRequest.TransformationInfoListener,
        OnFailureListener, ThrowingFunction, Reducer, BasePresenter.ViewAction,
        Consumer2, CampaignTask, FullSphereDialogFragment.PurchaseListener {

    /**
     * Any id not matched by a case falls to that method's default branch, which casts the captured
     * values to its own types, so a mismatched id fails with ClassCastException. apply, onFailure,
     * onResult, onTransformationInfoUpdate and attachCompleter ignore caseId.
     */
    public final int caseId;
    /**
     * First captured object. Most cases cast it to the presenter, use case, controller or manager
     * they act on.
     */
    public final Object capturedFirst;
    /**
     * Second captured object. Its type varies by case: a plain value such as a DateTime or
     * ShareData, or a ValueHolder or task whose content is read only when the callback runs, so
     * the holder must be filled by then.
     */
    public final Object capturedSecond;
    /**
     * Third captured object. The List-taking constructor sets it from its list argument.
     */
    public final Object capturedThird;

    /**
     * Evaluates the welcome header script at a fixed time and returns the filled-in content.
     * capturedFirst must be the WelcomeHeaderScriptExecutor, capturedSecond the DateTime and
     * capturedThird the script JSON.
     */
    @Override
    public final Object apply() {
        WelcomeHeaderScriptExecutor scriptExecutor = (WelcomeHeaderScriptExecutor) capturedFirst;
        DateTime now = (DateTime) capturedSecond;
        String welcomeHeaderJsonContent = (String) capturedThird;

        WelcomeHeaderContent content = new WelcomeHeaderContent();
        TriggeredEvent event = TriggeredEvent.BLANK;
        // The content object is passed to the engine under the key "content" and is the same
        // instance returned below, so the returned value reflects whatever the engine sets on it.
        HashMap<String, Object> map = new HashMap<>();
        map.put("triggeredEvent", event);
        map.put("content", content);
        JsonParams variables = new JsonParams(map);
        // The rule context for this run is derived from the executor's context with withDateTime,
        // so rules are evaluated against the captured time instead of the current clock.
        DateTimeOverride fixedClock = new DateTimeOverride(now);
        RuleContext ruleContext = scriptExecutor.context.withDateTime(fixedClock);
        scriptExecutor.engine.executeScript(welcomeHeaderJsonContent, variables, ruleContext);

        // Title and subtitle go through the KeywordResolver only after the script has run, so text
        // the script wrote into them is resolved as well.
        String title = content.getTitle();
        KeywordResolver formatter = scriptExecutor.resolver;
        content.setTitle(formatter.resolve(title));
        content.setSubtitle(formatter.resolve(content.getSubtitle()));
        return content;
    }

    /**
     * Builds the next MVI state from the previous one passed in springEntity. caseId 17 records an
     * answer in a ZenteTorStateBase, and any other id rebuilds a ProfileState.
     */
    @Override
    public final Object reduce2(Object springEntity) {
        switch (caseId) {
            case 17: {
                ZenteTorFeature flowPresenter = (ZenteTorFeature) capturedFirst;
                String answerJsonValue = (String) capturedSecond;
                String questionId = (String) capturedThird;

                ZenteTorStateBase flowState = (ZenteTorStateBase) springEntity;

                FlowButtonFactory buttonsUseCase = flowPresenter.buttonFactory;

                // find current question
                ContentPageQuestionText currentQuestion = FlowButtonFactory.asMenuStep(flowState);

                // Only an answer whose questionId matches the current menu step changes anything.
                // A null current step or a stale id returns flowState exactly as received, with
                // its buttons untouched.
                if (currentQuestion != null && currentQuestion.getId().equals(questionId)) {
                    // apply answer to current question
                    ContentPageQuestionTextInput.Builder answerBuilder = currentQuestion.toBuilder();
                    answerBuilder.answer = answerJsonValue;
                    ContentPageQuestionTextInput answeredQuestion = answerBuilder.build();

                    // replace question in page questions
                    PagedContent questions = flowState.getZenteTor();
                    // The page at the current index is replaced in a copy of the pages list, so
                    // the old PagedContent keeps its list. For example, index 2 in a five-page
                    // list replaces the third page, while an index at or past the size makes
                    // List.set throw IndexOutOfBoundsException. With a null index or null pages
                    // the answer is not stored, yet the buttons below are still recomputed.
                    Integer index = flowState.getCurrentPageIndex();
                    if (index != null && questions != null) {
                        List newQuestions = new ArrayList<>(questions.getPages());
                        newQuestions.set(index, answeredQuestion);

                        ZenteTorState.Builder builder = flowState.toBuilder();
                        AutoValue_PagedContent.PagedContentBuilder pageContentBuilder = questions.toBuilder();

                        pageContentBuilder.pages = newQuestions;
                        builder.zenteTor = pageContentBuilder.build();

                        // flowState now refers to the rebuilt state, so the back and next buttons
                        // below are computed from the state that already holds the answer.
                        flowState = builder.build();
                    }
                    // recalculate buttons
                    flowState = flowState.withButtons(
                            buttonsUseCase.createBackButton(flowState),
                            buttonsUseCase.createNextButton(flowState));

                }

                return flowState;
            }

            // Copies the profile state with new sections and the captured URL. It re-reads both
            // feature flags and the premium status on every reduction, so the result reflects
            // their values at reduce time.
            default: {
                ProfilePresenter profileUseCase = (ProfilePresenter) capturedFirst;
                List sections = (List) capturedThird;
                String userPhotoUrl = (String) capturedSecond;

                ProfileState profile = (ProfileState) springEntity;

                ProfilePresenter useCase = profileUseCase;

                ProfileStateValue.ProfileStateValueBuilder builder = profile.toBuilder();
                // A null sections list throws NullPointerException before any builder field is
                // set.
                if (sections == null) {
                    throw new NullPointerException("Null sections");
                }
                builder.sections = sections;
                // capturedSecond is stored in iconColor, and capturedThird supplies the sections.
                builder.iconColor = userPhotoUrl;
                Feature feature = useCase.feature;
                builder.isSphereFeaturesActive = feature.evaluateFlag("sphere_features");
                builder.isSwitchJourneySectionActive = feature.evaluateFlag("switch_journey");
                builder.isSphereEnabled = useCase.userManager.isPremium();

                return builder.build();
            }
        }
    }

    /**
     * Consumes one result value. The case decides which captured objects the value is combined
     * with and what type the value is expected to have.
     */
    @Override
    public final void accept(Object value) {
        switch (caseId) {
            case 5: {
                BillingClient purchaseProcessor = (BillingClient) capturedFirst;
                Purchase purchase = (Purchase) capturedSecond;
                BillingEnvironment environment = (BillingEnvironment) capturedThird;

                // The third argument to trackPurchase is true for any usage other than NOT_USED, a
                // null usage included, because the comparison is by reference.
                PlanUsage usageStatus = (PlanUsage) value;

                purchaseProcessor.trackPurchase(purchase, environment, usageStatus != PlanUsage.NOT_USED, false);
                return;
            }

            case 6: {
                WebSubscriptionManager subscriptionRestore = (WebSubscriptionManager) capturedFirst;
                ValueHolder task = (ValueHolder) capturedSecond;
                String token = (String) capturedThird;

                WebSubscriptionManager guestSubscriptionManager = subscriptionRestore;
                ValueHolder validateResponseTask = task;

                // The captured ValueHolder must already hold a ValidationResponse. Only status 2
                // counts as a valid subscription, and any other status ends the callback without
                // tracking anything.
                ValidationResponse response = (ValidationResponse) validateResponseTask.get();
                boolean isValidSubscription = response.status == 2;
                if (isValidSubscription) {
                    WebSubscription webSubscription = response.subscription;

                    Purchase purchase = guestSubscriptionManager.toPurchase(webSubscription, token);
                    // isSandbox alone picks the environment. Unlike case 5, the purchase is
                    // tracked here with false as the third flag and true as the last.
                    BillingEnvironment environment = guestSubscriptionManager.isSandbox(webSubscription)
                            ? BillingEnvironment.SANDBOX : BillingEnvironment.PRODUCTION;

                    guestSubscriptionManager.purchaseProcessor.trackPurchase(purchase, environment, false, true);
                }
                return;
            }

            case 8: {
                TorsaBexWizardPresenter originalPresenter = (TorsaBexWizardPresenter) capturedFirst;
                String item = (String) capturedSecond;
                String coverImage = (String) capturedThird;

                // Whether the user is an admin of the circle.
                Boolean isAllowed = (Boolean) value;

                // Unboxing isAllowed throws NullPointerException for a null value. When it is
                // true, wizardConfig is reloaded from circleLoader inside the condition itself, so
                // the presenter keeps the newly loaded flow even when that flow is absent.
                if (isAllowed) {
                    if ((originalPresenter.wizardConfig = originalPresenter.circleLoader.getSetupWizardFlow()).isPresent()) {
                        // When cover setup is not enabled for this circle id, the flow is cut down
                        // to its COVER steps. When it is enabled, the flow stays whole and the
                        // captured cover image is stored instead. In both cases circleId is set
                        // before moveToNextStep.
                        if (!originalPresenter.circleStore.isCircleCoverSetupEnabled(item)) {
                            Countable coverSet = originalPresenter.wizardConfig.get();
                            Countable.Step kind = Countable.Step.COVER;
                            // keep only the cover items
                            List circleVideosList = coverSet.getSteps().stream()
                                    .filter(step -> step == kind)
                                    .collect(Collectors.toList());
                            originalPresenter.wizardConfig = Optional.of(new CircleSetupSteps(ImmutableList.copyOf(circleVideosList)));
                        } else {
                            originalPresenter.coverImage = Optional.of(coverImage);
                        }
                        originalPresenter.circleId = Optional.of(item);
                        originalPresenter.moveToNextStep();
                    } else {
                        // Without a setup flow the view gets action 24 of
                        // app.dispatch.CallbackDispatcher. A false value shows the exit dialog
                        // instead.
                        originalPresenter.runOnView(new app.dispatch.CallbackDispatcher(24));
                    }
                } else {
                    originalPresenter.runOnView(view -> ((TorsaBexWizardView) view).showExitDialog());
                }
                return;
            }

            case 10: {
                BasePresenter originalPresenter = (GarviDexPresenterImpl) capturedFirst;
                ValueHolder lastFetchedSeriesStreamingTask = (ValueHolder) capturedSecond;
                // partnerStreamingTask is read when the view action runs, not when this callback
                // runs, so its value at that later moment decides the button. A null or FALSE
                // value keeps downloading enabled, and only TRUE disables it.
                ValueHolder partnerStreamingTask = (ValueHolder) capturedThird;

                app.coaching.series.GarviDexEntry entitlementModel = (app.coaching.series.GarviDexEntry) value;

                // The downloaded entry is shown; downloading all stays enabled until every entry
                // of the series is downloaded.
                originalPresenter.runOnView(view -> {
                    ((GarviDexView) view).showEntryDownloaded(entitlementModel);
                    ((GarviDexView) view).setDownloadEnabled(!Boolean.TRUE.equals(partnerStreamingTask.get()));
                });
                return;
            }

            case 11: {
                SeriesReminderPresenter oldPresenter = (SeriesReminderPresenter) capturedFirst;
                String seriesId = (String) capturedSecond;
                Origin.Source originSource = (Origin.Source) capturedThird;

                ReminderEntry reminder = (ReminderEntry) value;

                // Two tracking calls are made in order. trackReminderSet receives the reminder
                // time for both of its time arguments. trackReminderEvent then receives event code
                // 3 and the origin's name string rather than the Source itself.
                ReminderTracker reminderTracker = oldPresenter.reminderTracker;
                String reminderId = reminder.getId();
                ReminderScope scope = ReminderScope.SERIES;
                CoachingContext coachingContext = oldPresenter.coachingContext;
                reminderTracker.trackReminderSet(reminder.getTime(), reminder.getTime(), scope, originSource,
                        coachingContext, seriesId, reminderId);
                oldPresenter.reminderTracker.trackReminderEvent(3, seriesId, reminder.getId(), scope,
                        originSource.name, oldPresenter.coachingContext);
                return;
            }

            case 13: {
                BasePresenter presenter = (PostDetailsPresenter) capturedFirst;
                PostModel post = (PostModel) capturedSecond;
                ReportReason reason = (ReportReason) capturedThird;

                // The accepted value is ignored. Post and reason are handed on unchanged to view
                // action 29 of CallbackDispatcher2.
                presenter.runOnView(new CallbackDispatcher2(29, post, reason));
                return;
            }

            case 19: {
                BasePresenter presenter = (SharePresenter) capturedFirst;
                ShareData data = (ShareData) capturedSecond;
                DeeplinkContext shareOrigin = (DeeplinkContext) capturedThird;

                // The accepted value is ignored. data and shareOrigin go on to view action 7 of
                // app.cyvonia.CallbackDispatcher.
                presenter.runOnView(new app.cyvonia.CallbackDispatcher(7, data, shareOrigin));
                return;
            }

            case 22: {
                VoiceOverController voiceOverController = (VoiceOverController) capturedFirst;
                VoiceOverListener timelineLessonTimerHandler = (VoiceOverListener) capturedSecond;
                StepConfig stepConfig = (StepConfig) capturedThird;

                // An empty Optional only clears the playing flag, so nothing new starts. A present
                // value is played with the captured listener and step config.
                Optional currentVoiceOvers = (Optional) value;

                if (currentVoiceOvers.isPresent()) {
                    voiceOverController.play((VoiceOver) currentVoiceOvers.get(), timelineLessonTimerHandler, stepConfig);
                } else {
                    voiceOverController.playing = false;
                }
                return;
            }

            default: {
                // Schedules the captured voice-over's cue for the captured listener, and the
                // accepted value is not read.
                VoiceOverController trackAnimationDelayEventUseCase = (VoiceOverController) capturedFirst;
                VoiceOver currentVoiceOvers = (VoiceOver) capturedSecond;
                VoiceOverListener audio = (VoiceOverListener) capturedThird;

                trackAnimationDelayEventUseCase.schedule(currentVoiceOvers.cue, audio);
                return;
            }
        }
    }

    /**
     * Decides whether a failed auth call is retried or reported. Only a
     * FirebaseAuthUserCollisionException carrying one of the two codes below starts
     * auth.a(credential), and that task's success and failure listeners are both built around
     * onSuccessCompletion. Every other failure, collisions with other codes included, is set on
     * onSuccessCompletion unchanged.
     */
    @Override
    public final void onFailure(Exception e) {
        FirebaseAuth auth = (FirebaseAuth) capturedFirst;
        AuthCredential credential = (AuthCredential) capturedSecond;
        TaskCompletionSource onSuccessCompletion = (TaskCompletionSource) capturedThird;

        if (e instanceof FirebaseAuthUserCollisionException) {
            FirebaseAuthUserCollisionException firebaseAuthUserCollisionException = (FirebaseAuthUserCollisionException) e;

            String errorCode = firebaseAuthUserCollisionException.getErrorCode();
            if (errorCode.equals("ERROR_CREDENTIAL_ALREADY_IN_USE") || errorCode.equals("ERROR_EMAIL_ALREADY_IN_USE")) {
                Task<AuthResult> task = auth.a(credential)
                        .addOnSuccessListener(new ResultForwarder(onSuccessCompletion, 2));
                task.addOnFailureListener(new TaskFailureListener(onSuccessCompletion, 3));
            } else {
                onSuccessCompletion.setError(e);
            }
        } else {
            onSuccessCompletion.setError(e);
        }
    }

    /**
     * Runs as a view action. Case 12 ignores the view and works through the captured presenter,
     * while the other cases cast the view to their screen's own view type.
     */
    @Override
    public final void run(View2 view) {
        switch (caseId) {
            case 12: {
                CreatePostPresenter presenter = (CreatePostPresenter) capturedFirst;
                app.post2.PostInputModel input = (app.post2.PostInputModel) capturedSecond;
                String postText = (String) capturedThird;

                // The minimum starts at 8 and is overridden only for posts into a circle, from the
                // remote key config_circles_post_minimum_characters. A negative value is logged
                // and 8 is kept. For example, a config of -3 gives 8, a config of 20 gives 20, and
                // 0 lets any text through.
                int minimumCharactersCount = 8;
                if (StringUtils.isNotEmpty(presenter.circleId)) {
                    String circleId = presenter.circleId;
                    Integer defaultMinimumCharactersCount = 8;
                    Integer configMinimumCharactersCount = presenter.analyticsHelper.getIntegerOrDefault(
                            "config_circles_post_minimum_characters", defaultMinimumCharactersCount);
                    if (configMinimumCharactersCount.intValue() < 0) {
                        Ln.wtf("CreatePostPresenter", "`%s`=%d but should be >=0. Using default value=%d",
                                "config_circles_post_minimum_characters", configMinimumCharactersCount,
                                defaultMinimumCharactersCount);
                    } else {
                        minimumCharactersCount = configMinimumCharactersCount;
                    }

                    // A post with no photo and text shorter than the minimum is stopped with
                    // ShowStepAction. With a minimum of 20, twelve characters and no photo show
                    // it, while the same text with a photo goes on. Circle membership is checked
                    // only after this length check passes.
                    if (StringUtils.isEmpty(input.getPhotoFilePathUri()) && input.getTextToPost().length() < minimumCharactersCount) {
                        presenter.runOnView(new app.callbacks3.ShowStepAction(minimumCharactersCount));
                    } else if (presenter.circleRepository.isJoined(circleId)) {
                        presenter.createPost(circleId, input, postText);
                    } else {
                        // For a circle the user has not joined, the join-and-post dialog appears
                        // only when no join is in progress and the config has a dialog. Otherwise
                        // onSelectCircle runs. A missing config becomes null through orElse and so
                        // counts as having no dialog.
                        CreatePostForCirclesConfig config =
                                (CreatePostForCirclesConfig) presenter.circlesConfig.get().orElse(null);
                        if (!presenter.isJoining && config != null && config.getJoinAndPostDialog() != null) {
                            presenter.runOnView(new DispatchCallback(config, 23));
                        } else {
                            presenter.onSelectCircle(input);
                        }
                    }
                } else if (!presenter.shouldBlockPost()) {
                    // Without a circle id, and unless shouldBlockPost holds, the view first gets
                    // action 14. Then categories load, content is fetched and the post step runs,
                    // each continuation built on the previous one's result. resultBox is the one
                    // holder passed to both continuations, and the chain ends in two handlers
                    // built from the presenter.
                    presenter.runOnView(new app.tortano.TortaNoViewAction(14));
                    ScreenDependencies postUseCase = presenter.userSession;
                    ValueHolder resultBox = new ValueHolder();
                    postUseCase.categoryRepository.loadCategories()
                            .onSuccessTask((tasks.Continuation) track -> (tasks.Task) new app.cyvonia.CallbackDispatcher(8, postUseCase, resultBox).fetchContent(track.getResult()))
                            .onSuccessTask((tasks.Continuation) joined -> (tasks.Task) new app.camera.TaskDispatcher(8, postUseCase, input, resultBox).then(joined.getResult()))
                            .subscribe(new CallbackDispatcher2(27, presenter, input), new app.ui.listeners.CallbackDispatcher(presenter, 21));
                }
                return;
            }

            case 20: {
                ShareData data = (ShareData) capturedFirst;
                tasks.Task shareLinkTask = (tasks.Task) capturedSecond;
                DeeplinkContext shareOrigin = (DeeplinkContext) capturedThird;

                ShareView shareView = (ShareView) view;

                // shareLinkTask must already be complete. Its result is written into data's config
                // before the share sheet opens, so the sheet receives data with the link set.
                data.getConfig().setShareLink((String) shareLinkTask.getResult());
                shareView.showShareSheet(data, shareOrigin);
                return;
            }

            case 26: {
                SolneZoPresenter presenter = (SolneZoPresenter) capturedFirst;
                Optional challengeState = (Optional) capturedSecond;
                ChallengeItem challengeItem = (ChallengeItem) capturedThird;

                SolneZoView challengeView = (SolneZoView) view;

                // An absent snapshot opens the challenge details for the captured item. A present
                // snapshot opens the SolneZo with its discussion feed id only when its status is
                // OPEN. Any other status reaches crashInDebug and the view is left unchanged.
                if (challengeState.isPresent()) {
                    if (((SolneZoSnapshot) challengeState.get()).status == SolneZoStatus.OPEN) {
                        challengeView.openSolneZo(presenter.source,
                                ((SolneZoSnapshot) challengeState.get()).challenge.getDiscussionFeedId().getId());
                    } else {
                        RuntimeAssert.crashInDebug("Trying to join a live challenge but it is not OPEN");
                    }
                } else {
                    challengeView.showChallengeDetails(presenter.source, challengeItem);
                }
                return;
            }

            default: {
                OnboardingPresenter2 oldTaskOnboardingPresenter = (OnboardingPresenter2) capturedFirst;
                tasks.Task streamingTask = (tasks.Task) capturedSecond;
                String entityTypesToSkip = (String) capturedThird;

                OnboardingView presenterViewListener = (OnboardingView) view;

                OnboardingPresenter2 oldTaskPresenter = oldTaskOnboardingPresenter;

                // streamingTask must already hold its result. The video is shown before the
                // analytics event is logged; a null step id is sent as an empty string, and
                // entityTypesToSkip is sent as SourceContent.
                OnboardingStepVideo stripedVideoJson = (OnboardingStepVideo) streamingTask.getResult();
                presenterViewListener.showVideo(stripedVideoJson);

                Analytics.EventProperties videoOnboardingProperties = new Analytics.EventProperties(
                        "Id", StringUtils.nullToEmpty(stripedVideoJson.getStepId()),
                        "SourceContent", entityTypesToSkip);

                oldTaskPresenter.analytics.trackEventLogged("Showed Video Onboarding", videoOnboardingProperties);
                return;
            }
        }
    }

    /**
     * Starts a subscription for the chosen plan token through the captured purchase manager.
     * caseId is not read, and the third and fourth arguments go in as null and false.
     */
    public final void onPlanSelected(String token) {
        AndroidPurchaseManager purchaseManager = (AndroidPurchaseManager) capturedFirst;
        String moduleName = (String) capturedSecond;
        TrialDialogCallback callback = (TrialDialogCallback) capturedThird;

        purchaseManager.subscribeWithDialog(token, moduleName, null, false, callback);
    }

    /**
     * Task-chain step. The case casts arg to the previous step's result and returns either a value
     * or a follow-up task. An ApiException thrown inside a case propagates to the caller.
     */
    @Override
    public final Object apply(Object arg) throws ApiException {
        switch (caseId) {
            case 4: {
                String filmId = (String) capturedFirst;
                List files = (List) capturedThird;
                FeedbackRepository feedbackService = (FeedbackRepository) capturedSecond;

                // arg is the token for the request. filmId and the file list are wrapped in
                // UploadUrlsJson, and the API call's result is returned as is.
                String token = (String) arg;

                return feedbackService.api.getUploadUrls(token, new UploadUrlsJson(filmId, files));
            }

            case 7: {
                SyncJoinedCirclesUseCase syncUseCase = (SyncJoinedCirclesUseCase) capturedFirst;
                ValueHolder joinedCirclesHolder = (ValueHolder) capturedSecond;
                List localCircles = (List) capturedThird;

                List remoteCircles = (List) arg;

                // The remote ids are stored in joinedCirclesHolder before joinCircles runs, so the
                // holder is set even if joinCircles throws. An empty remote list stores an empty
                // id list.
                List joinedCircleIds = ((List<TimedItemModel>) remoteCircles).stream().map(TimedItemModel::getId).collect(Collectors.toList());
                joinedCirclesHolder.set(joinedCircleIds);
                Ln.d("SyncJoinedCirclesUseCase", "Circles currently joined on backend: %s", joinedCircleIds);
                return syncUseCase.joinCircles(remoteCircles, localCircles);
            }

            case 9: {
                GarviDexPresenterImpl seriesPresenter = (GarviDexPresenterImpl) capturedFirst;
                ValueHolder seriesHolder = (ValueHolder) capturedSecond;
                String seriesId = (String) capturedThird;

                GarviDex series = (GarviDex) arg;

                // The series is stored in seriesHolder and the chain moves on to its items, using
                // the id captured at construction rather than one read from the series.
                seriesHolder.set(series);
                return seriesPresenter.getSeriesItems(seriesId);
            }

            case 14: {
                GetHostableChallengesUseCase challengeUseCase = (GetHostableChallengesUseCase) capturedFirst;
                SoldeRexConfigJson css = (SoldeRexConfigJson) capturedSecond;
                Set hostLevels = (Set) capturedThird;

                List challenges = (List) arg;

                Ln.d("GetChallengeListUseCase", "getChallenges() finished. %d elements", challenges.size());
                // An empty list fails the whole chain with MissingChallengesException instead of
                // producing an empty group list.
                if (challenges.isEmpty()) {
                    throw new GetHostableChallengesUseCase.MissingChallengesException();
                }

                // Challenges are indexed by uid for ChallengeGroupMapper. Collectors.toMap throws
                // IllegalStateException when two challenges share a uid.
                Map challengesMap = (Map) ((List<DravoVio>) challenges).stream()
                        .collect(Collectors.toMap(DravoVio::getUid, java.util.function.Function.identity()));
                // Groups left without entries are dropped.
                return (List) css.getGroups().stream()
                                .map(new ChallengeGroupMapper(challengeUseCase, challengesMap, hostLevels))
                        .filter(new app.injection.OperationFilter(13))
                        .collect(Collectors.toList());
            }

            case 15: {
                JournalPhotoResolver repository = (JournalPhotoResolver) capturedFirst;
                JournalEntry entry = (JournalEntry) capturedSecond;
                String courseId = (String) capturedThird;

                Optional resolvedValue = (Optional) arg;

                // An empty Optional stores a null image URI in the rebuilt entry; every other field
                // is copied from entry.
                String value = (String) resolvedValue.orElse(null);
                JournalEntryModel updatedEntry = JournalEntry.create(entry.getId(), entry.getConfigHashCode(),
                        entry.getType(), entry.getDate(), value, entry.getNoteTitle(), entry.getNote(),
                        entry.getAnswers());
                // The rebuilt entry is passed to callable 17 on a background thread. The chain
                // then continues with JournalPhotoStoredContinuation, which gets the original
                // Optional and the course id.
                ChallengeSettingsStore store = repository.challengeStore;
                return tasks.Task.callInBackground(new MultiCaseCallable(17, store, updatedEntry))
                        .continueWith(new JournalPhotoStoredContinuation(repository, courseId, resolvedValue));
            }

            case 16: {
                JournalEditorViewModel presenter = (JournalEditorViewModel) capturedFirst;
                MviContainer discoverCoursesView = (MviContainer) capturedSecond;
                JournalConfig inAppMessage = (JournalConfig) capturedThird;

                JournalEntry executeDiscoverAction = (JournalEntry) arg;

                // The cache is queried for exactly one config hash code.
                Set ids = Collections.singleton(executeDiscoverAction.getConfigHashCode());
                // The cache lookup runs on a background thread through callable 15. onSuccess then
                // hands its result to CircleCallbacks mode 1, together with the presenter, the
                // entry, the container and the config.
                ChallengeCacheHolder courseCache = presenter.challengeCache;
                return tasks.Task.callInBackground(new MultiCaseCallable(15, courseCache, ids))
                        .onSuccess((tasks.Continuation) completed -> new CircleCallbacks(presenter, executeDiscoverAction,
                                discoverCoursesView, inAppMessage, 1).produce(completed.getResult()));
            }

            case 21: {
                ScreenDependencies postUseCase = (ScreenDependencies) capturedFirst;
                Challenge challenge = (Challenge) capturedSecond;
                ValueHolder feedHolder = (ValueHolder) capturedThird;

                Optional createdPost = (Optional) arg;

                // Analytics are sent only for a created post, and in that case feedHolder must
                // already hold a DravoVio whose title and uid are read. An empty Optional skips
                // tracking. In both cases the same Optional is returned as an already completed
                // task.
                if (createdPost.isPresent()) {
                    Analytics.EventProperties properties = new Analytics.EventProperties(
                            "ParentId", challenge.getId(),
                            "ParentName", ((DravoVio) feedHolder.get()).getTitle(),
                            "Id", ((DravoVio) feedHolder.get()).getUid(),
                            "Type", "Live Challenge Feed");
                    postUseCase.analytics.track("Feed Post Created", properties);
                }
                return tasks.Task.forResult(createdPost);
            }

            case 24: {
                GaldaLiaStrategy syncUseCase = (GaldaLiaStrategy) capturedFirst;
                Training training = (Training) capturedSecond;
                ValueHolder syncStateHolder = (ValueHolder) capturedThird;

                List remoteSteps = (List) arg;

                // Brings the local training steps for one training in line with the remote list.
                // The local steps are loaded once, before the loop, and every remote step is
                // matched against that collection.
                String uid = training.getUid();
                TrainingStepRepository stepRepository = syncUseCase.categoryStore;
                Collection localSteps = stepRepository.getStepsByTrainingUid(uid);
                ArrayList deletedSteps = new ArrayList<>();
                ArrayList deletedFiles = new ArrayList<>();
                // syncStateHolder must already hold the DownloadState, whose listener is passed
                // along with every asset below.
                DownloadManagerBase.DownloadState syncState = (DownloadManagerBase.DownloadState) syncStateHolder.get();

                Iterator iterator = remoteSteps.iterator();
                while (iterator.hasNext()) {
                    RemoteTrainingStep step = (RemoteTrainingStep) iterator.next();
                    // A deleted remote step is recorded only if a local copy exists, and is then
                    // skipped. Any other step has its image and sound passed to uploadAsset and is
                    // then persisted. A step with no local match is mapped from a null local step.
                    Optional localStep = localSteps.stream().filter(new StepMatcher(step, 1)).findFirst();
                    if (step.isDeleted()) {
                        if (localStep.isPresent()) {
                            deletedSteps.add((TrainingStep) localStep.get());
                        }
                        continue;
                    }
                    DownloadStateProgressListener downloadListener = syncState.listener;
                    TrainingStepRemoteSource entityMapper = stepRepository.remoteSource;
                    RemoteFile imageFile = step.getImageFile();
                    String typeName = BaseLayer.getPlatformAsset(TrainingStep.class);
                    RemoteContentApi fileDownloader = entityMapper.api;
                    fileDownloader.uploadAsset(imageFile, downloadListener, typeName);
                    fileDownloader.uploadAsset(step.getSoundFile(), downloadListener, BaseLayer.getPlatformAsset(TrainingStep.class));
                    stepRepository.database.persist(entityMapper.toLocalTrainingStep((TrainingStep) localStep.orElse(null), step));
                }

                // Rows are deleted by uid only after every remote step is handled. The assets of
                // each removed step are gathered with buildAssetList, and the whole list goes to
                // createDirectories in one call, which gets an empty list when nothing was
                // deleted.
                SquidDatabase database = stepRepository.database;
                Iterator deletedIterator = deletedSteps.iterator();
                while (deletedIterator.hasNext()) {
                    TrainingStep deletedStep = (TrainingStep) deletedIterator.next();
                    database.deleteWhere(TrainingStep.class, TrainingStep.uid.eq(deletedStep.getUid()));
                    deletedFiles.addAll(TrainingStepRepository.buildAssetList(deletedStep, null));
                }
                stepRepository.clock.createDirectories(deletedFiles);
                // The same NotificationEvent.INSTANCE is returned no matter what was synced.
                return NotificationEvent.INSTANCE;
            }

            case 25: {
                app.challenge6.SolneZoIntroPresenter presenter = (app.challenge6.SolneZoIntroPresenter) capturedFirst;
                ValueHolder challengeHolder = (ValueHolder) capturedSecond;
                ValueHolder resultHolder = (ValueHolder) capturedThird;

                NotificationEvent done = (NotificationEvent) arg;

                // Only a free challenge track loads the joined live challenge (which a free
                // challenge can be hosted as); an empty holder counts as false and yields an empty
                // task. The loaded challenge is kept in resultHolder and the task then gives done.
                return ((Boolean) challengeHolder.asOptional().map(track -> ((DravoVio) track).isFreeChallenge()).orElse(Boolean.FALSE)).booleanValue()
                        ? presenter.challengeRepository.observeJoinedChallenge().onSuccess((tasks.Continuation) loaded -> {
                            resultHolder.set(loaded.getResult());
                            return done;
                        })
                        : tasks.Task.forResult(null);
            }

            default: {
                app.today5.TodayItemsUseCase useCase = (app.today5.TodayItemsUseCase) capturedFirst;
                app.today5.TodayItemsUseCase.RequestValues inputs = (app.today5.TodayItemsUseCase.RequestValues) capturedSecond;
                app.today5.RitualPeriod titleCallback = (app.today5.RitualPeriod) capturedThird;

                app.today5.TodayItemsUseCase.ItemsResult outputs = (app.today5.TodayItemsUseCase.ItemsResult) arg;

                tasks.Task task;
                // Non-empty outputs pass through unchanged; without sections the default today
                // list is built, with no section headers except the routines'.
                if (outputs.items.isEmpty()) {
                    ArrayList<CardData> itemListToPropagate = new ArrayList<>();
                    ArrayList startJobTasks = new ArrayList<>();
                    // Every step writes into the one shared itemListToPropagate. The calls pass
                    // null, empty strings and false for their other inputs, and only viewDateTime,
                    // solneZoMembers, dravoVioId, titleCallback and inputs come from the request.
                    useCase.addWelcomeHeader(null, null, null, null, itemListToPropagate, false);
                    // Each synchronous step gets an already-completed placeholder, so
                    // startJobTasks ends with seven entries in step order. Only the current
                    // ritual and the routines can still be pending when whenAll starts.
                    startJobTasks.add(tasks.Task.forResult(null));
                    startJobTasks.add(useCase.loadDailyItems("", itemListToPropagate, false, null, null, null,
                            null, inputs.viewDateTime));
                    useCase.createCardItem2(null, null, null, null, itemListToPropagate, false);
                    startJobTasks.add(tasks.Task.forResult(null));
                    useCase.addDailyCoaching(false, null, null, null, null, itemListToPropagate, titleCallback);
                    startJobTasks.add(tasks.Task.forResult(null));
                    useCase.addSolneZo(inputs.solneZoMembers, itemListToPropagate, false, null, null, null, null, null);
                    startJobTasks.add(tasks.Task.forResult(null));
                    useCase.addGoals(titleCallback, inputs.dravoVioId, false, null, null, null, null, null, itemListToPropagate);
                    startJobTasks.add(tasks.Task.forResult(null));
                    // addRoutines is the only step here given true where the others get false, and
                    // its task is added as returned.
                    startJobTasks.add(useCase.addRoutines(inputs, "", null, null, null, null, true, itemListToPropagate));

                    // All steps share itemListToPropagate, and the result is built from it only
                    // after every entry in startJobTasks completes.
                    task = tasks.Task.whenAll(startJobTasks)
                            .then(new app.cyvonia.ActionDispatcher(itemListToPropagate, 29));
                } else {
                    // A non-empty result is wrapped in a completed task, so both paths return a
                    // task.
                    task = tasks.Task.forResult(outputs);
                }

                return task;
            }
        }
    }

    /**
     * Copies the new crop rect, rotation, target rotation and surface resolution into the preview
     * transform, then chooses how rotation is applied and refreshes the preview.
     */
    @Override
    public final void onTransformationInfoUpdate(SurfaceRequest.TransformationInfo videoParams) {
        CameraPreviewView.SurfaceCallback encoderState = (CameraPreviewView.SurfaceCallback) capturedFirst;
        CameraHandle buffer = (CameraHandle) capturedSecond;
        SurfaceRequest encoderEncoderInfo = (SurfaceRequest) capturedThird;

        SurfaceRequest.TransformationInfo last = videoParams;

        Objects.toString(last);
        Integer value = buffer.getInfo().getLensFacing();
        // A lens facing of null or 0 sets frontCamera to true, and any other value sets it to
        // false.
        boolean isSDR = value == null || value == 0;

        CameraPreviewView outerCameraNudgePresenter = encoderState.outer;
        PreviewTransform bodyContainer = outerCameraNudgePresenter.transform;
        Size resolution = encoderEncoderInfo.getResolution();
        Objects.toString(last);
        Objects.toString(resolution);
        bodyContainer.cropRect = last.getCropRect();
        bodyContainer.rotationDegrees = last.getRotationDegrees();
        bodyContainer.targetRotation = last.getTargetRotation();
        bodyContainer.resolution = resolution;
        bodyContainer.frontCamera = isSDR;
        // without a target rotation the display rotation is always used
        if (last.getTargetRotation() != -1) {
            // With a target rotation set, display rotation is used only for a TextureRenderer; a
            // null or different renderer turns it off. For example, target rotation 1 with a
            // TextureRenderer gives true and with no renderer gives false, while -1 gives true for
            // any renderer.
            PreviewRenderer renderer = outerCameraNudgePresenter.renderer;
            if (renderer == null || !(renderer instanceof TextureRenderer)) {
                outerCameraNudgePresenter.useDisplayRotation = false;
            } else {
                outerCameraNudgePresenter.useDisplayRotation = true;
            }
        } else {
            outerCameraNudgePresenter.useDisplayRotation = true;
        }
        // Both refresh calls run after every field above is set, with redrawPreview first.
        outerCameraNudgePresenter.redrawPreview();
        outerCameraNudgePresenter.updateDisplayRotation();
    }

    /**
     * Wraps the completer and the captured camera in a CaptureResultCallback, and capturedFirst is
     * not read. The returned string is the debug tag that CallbackToFutureAdapter attaches to the
     * future.
     */
    @Override
    public final String attachCompleter(CallbackToFutureAdapter.Completer callback) {
        CameraDetails preview = (CameraDetails) capturedSecond;
        List videoRecordOnFlashListener = (List) capturedThird;

        String trackingType;

        CaptureResultCallback captureListener = new CaptureResultCallback(callback, preview);

        // The callback is kept in the captured list as well as registered on the camera. The
        // direct executor runs it on whichever thread delivers the camera's callbacks.
        videoRecordOnFlashListener.add(captureListener);
        ((CameraDetailsInternal) preview).addCaptureCallback(MoreExecutors.directExecutor(), captureListener);
        trackingType = "waitForCaptureResult";

        return trackingType;
    }

    /**
     * No checks are made here. Any id and null captures are accepted as given, and a mismatch only
     * shows up when a case casts them.
     */
    public CallbackDispatcher(int id, Object capturedVariableThatCannotBeFirst, Object capturedVariableThatCannotBeSecond, Object capturedVariableThatCannotBeThird) {
        this.caseId = id;
        this.capturedFirst = capturedVariableThatCannotBeFirst;
        this.capturedSecond = capturedVariableThatCannotBeSecond;
        this.capturedThird = capturedVariableThatCannotBeThird;
    }

    /**
     * Overload chosen when the fourth argument's static type is List. It fills the same fields, so
     * both constructors build the same instance from the same values.
     */
    public CallbackDispatcher(int id, Object capturedVariableThatCannotBeFirst, Object capturedVariableThatCannotBeSecond, List capturedList) {
        this.caseId = id;
        this.capturedFirst = capturedVariableThatCannotBeFirst;
        this.capturedThird = capturedList;
        this.capturedSecond = capturedVariableThatCannotBeSecond;
    }
}
