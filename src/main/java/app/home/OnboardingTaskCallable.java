/*
 * Callable that holds two untyped arguments and, on call, runs one of seventeen branches picked by
 * kind, casting first and second to the types that branch expects. Kinds 0, 1 and 3 only pass a
 * view action to a TodayPresenter and return NotificationEvent.INSTANCE; kinds 2, 4, 9 and 11 read
 * or write repositories; kind 5 records the finished onboarding step and moves on to the next one;
 * kinds 12 to 15 build a tab tooltip, post an interstitial or load Lottie compositions; the
 * default branch hands a messaging intent to a service. The argument types must match kind, or a
 * cast throws ClassCastException.
 */
package app.home;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import app.presenter.feature.SkillLevelPresenterBase;
import app.presenter.feature.SkillLevelPresenterData;
import app.presenter.feature.SkillLevelPresenterImpl;
import app.presenter.feature.TagSet;

import app.tortano.PostActionCallback;
import app.dailycheck.SkillManager;
import app.discussion.model.PostModel;
import app.habit.background.LookupFunction;
import app.journal.util.FieldExtractor;
import app.onboarding.challenge.OnboardingPreferences;
import app.onboarding.challenge.OnboardingStepFinder;
import app.onboarding.SchedulerDependencies;
import app.presenter2.SwitchCallback;
import app.ritual4.ActionDispatcher;
import app.ritual5.DrariDorPresenter;
import app.ritual6.AlneVel;
import app.storage2.UserStorage;
import app.support3.BackgroundTask;
import app.challenge6.ChallengeTask;
import app.sync7.DravoVioSyncScheduler;
import app.today2.DispatchConsumer;
import app.repository.SettingsRepository;
import tabs2.TabLoader;
import content2.AnyScriptContentManager;
import onboarding4.OnboardingPresenter2;
import onboarding4.OnboardingTrackingCallable;
import onboarding4.OnboardingListener;
import onboarding4.OnboardingLoader;
import onboarding4.ChallengeIntroPresenterImpl;
import onboarding4.WritingStepAction;
import onboarding3.ItemPredicate;
import dravovio.setup.JourneyInitializer;
import message.FullScreenMessage;

import analytics.Analytics.EventProperties;
import analytics.AnalyticsTracker;

import auth.AuthProvider;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.Card;
import co.sylavik.shared.data.OnboardingActionJump;
import co.sylavik.shared.data.OnboardingStep;
import co.sylavik.shared.data.OnboardingStepActions;
import co.sylavik.shared.data.OnboardingStepBodyMeasurement;
import co.sylavik.shared.data.OnboardingStepGoalChoice;
import co.sylavik.shared.data.OnboardingStepQuestions;
import co.sylavik.shared.data.OnboardingStepScript;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.enums.LockState;
import co.sylavik.shared.data.enums.OnboardingStepState;
import co.sylavik.shared.data.enums.OnboardingStepStatus;
import co.sylavik.shared.data.onboarding.multichoice.MultiChoiceMode;
import co.sylavik.shared.data.onboarding.multichoice.OnboardingStepMultiChoiceGoal;
import co.sylavik.shared.mvp.tabs.domain.model.Tab;
import co.sylavik.shared.mvp.tabs.domain.model.TabTooltipModel;
import co.sylavik.shared.ruleengine.data.InterstitialScreenConfig;
import co.sylavik.shared.ruleengine.data.TabTooltipConfig;
import co.sylavik.shared.ruleengine.namespaces.DefaultNamespaceImpl;
import co.sylavik.shared.util.MiscUtils;
import co.sylavik.shared.util.RuntimeAssert;

import com.airbnb.lottie.LottieAnimationView;

import home.items.CardItem;
import home.items.RitualSummary;

import java.util.HashMap;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Callable;
import java.util.zip.ZipInputStream;

import events.NotificationEvent;

import org.joda.time.DateTime;

import tasks.Task;

public final class OnboardingTaskCallable implements Callable {

    /**
     * Any value outside 0 to 15 reaches the default messaging branch.
     */
    public final int kind;
    /**
     * Owner object for the chosen kind, such as a presenter, loader, view or Context; the second
     * argument holds that kind's payload.
     */
    public final Object first;
    public final Object second;

    public OnboardingTaskCallable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * The thread it runs on is up to the caller; the kind 5 email lookup path asserts a background
     * thread.
     */
    @Override
    public final Object call() {
        switch (kind) {
            case 0: {
                TodayPresenter presenter = (TodayPresenter) first;
                RitualSummary ritualSummary = (RitualSummary) second;
                // These view kinds return NotificationEvent.INSTANCE rather than null after
                // handing the action to runOnView.
                presenter.runOnView(new SwitchCallback(ritualSummary, 18));
                return NotificationEvent.INSTANCE;
            }
            case 1: {
                TodayPresenter presenter = (TodayPresenter) first;
                PostModel post = (PostModel) second;
                presenter.runOnView(new PostActionCallback(post, 2));
                return NotificationEvent.INSTANCE;
            }
            case 2: {
                TodayPresenter presenter = (TodayPresenter) first;
                // The dismissed card is marked both completed and dismissed, then persisted
                // through the course repository's database; the result is null.
                CardItem dismissedCardItem = (CardItem) second;
                SettingsRepository repository = presenter.dataManager.getCourseRepository();
                Card card = dismissedCardItem.card;
                card.set(Card.isCompletedColumn, Boolean.TRUE);
                card.set(Card.isDismissedColumn, Boolean.TRUE);
                repository.database.persist(card);
                return null;
            }
            case 3: {
                TodayPresenter presenter = (TodayPresenter) first;
                FullScreenMessage fullScreenMessage = (FullScreenMessage) second;
                presenter.runOnView(new ActionDispatcher(4, presenter, fullScreenMessage));
                return NotificationEvent.INSTANCE;
            }
            case 4: {
                AlneVel alneVel = (AlneVel) first;
                String message = (String) second;
                // Returns whatever findByUid gives for the uid, with no null check here.
                return alneVel.dataManager.getBookmarkRepository().findByUid(message);
            }
            case 5: {
                // Kind 5 runs when an onboarding step ends with stepStatus. With no current step
                // it picks the first step to show; otherwise it tracks the finished step, saves
                // its state and progress, picks the next step, and either shows it or finishes
                // onboarding.
                OnboardingPresenter2 presenter = (OnboardingPresenter2) first;
                OnboardingStepStatus stepStatus = (OnboardingStepStatus) second;
                OnboardingStep currentStep = presenter.currentStep;
                OnboardingStepFinder stepFinder = presenter.stepJumpResolver;
                ChallengeIntroPresenterImpl engineWrapper = presenter.webViewStepProcessor;
                OnboardingPreferences onboardingPreferences = presenter.downloadMonitor;
                // A null current step means no step has been shown yet, and the steps list must
                // already be loaded and non-empty.
                if (currentStep == null) {
                    if (presenter.steps == null || presenter.steps.isEmpty()) {
                        RuntimeAssert.crashInDebug("Steps shouldn't be null or empty.");
                        return null;
                    }

                    // Saved progress is turned into a step through LookupFunction kind 12; a saved
                    // step wins over every other start rule below.
                    Optional<OnboardingStep> lastCurrentStepId = onboardingPreferences.getSavedProgressStepId().flatMap(new LookupFunction(presenter, 12));
                    Optional<OnboardingStepActions> startingGuideStep = stepFinder.findLogicByType(presenter.onboarding, "startingAnimation");

                    if (lastCurrentStepId.isPresent()) {
                        presenter.currentStep = lastCurrentStepId.get();
                    } else if (presenter.isSkipDeeplinkCalledBeforeOnboardingFetch) {
                        presenter.isSkipDeeplinkCalledBeforeOnboardingFetch = false;
                        if (presenter.steps.isEmpty()) {
                            Ln.d("OnboardingPresenter", "Steps are empty, used skip before fetching onboarding steps");
                            presenter.isSkipDeeplinkCalledBeforeOnboardingFetch = true;
                        } else {
                            Optional<OnboardingStep> skipStep;
                            Optional<Integer> skipStepIndex = onboardingPreferences.getSavedStepIndex();
                            if (!skipStepIndex.isPresent()) {
                                skipStep = Optional.empty();
                            } else {
                                // Optional.ofNullable turns a null entry at the saved index into
                                // an empty result, which leads to loadNextStep(SKIPPED) with no
                                // current step set.
                                skipStep = Optional.ofNullable(presenter.onboarding.getSteps().get(skipStepIndex.get()));
                            }
                            if (!skipStep.isPresent()) {
                                presenter.loadNextStep(OnboardingStepStatus.SKIPPED);
                            } else {
                                presenter.currentStep = skipStep.get();
                                presenter.loadNextStep(OnboardingStepStatus.SKIPPED);
                            }
                        }

                    } else if (presenter.steps.get(0).getType().equals("download") || !presenter.needsEmailLogin()) {
                        if (startingGuideStep.isPresent()) {
                            OnboardingStepActions actions = startingGuideStep.get();
                            engineWrapper.runActions(presenter.onboarding, startingGuideStep);
                            // findJumpTarget gets null as the current step because none has been
                            // shown; with no target the first step is used.
                            Optional<OnboardingStep> jumpStep = presenter.findJumpTarget(actions, null);
                            if (jumpStep.isPresent()) {
                                presenter.currentStep = jumpStep.get();
                            } else {
                                presenter.currentStep = presenter.steps.get(0);
                            }
                        } else {
                            presenter.currentStep = presenter.steps.get(0);
                        }
                    } else {
                        // Email login is needed first, so no step is shown here
                        Task.call(new BackgroundTask(presenter, 25), Task.BACKGROUND_EXECUTOR, null);
                        // Leaving currentStep null skips the tracking and handleStep call below.
                        presenter.currentStep = null;
                    }

                    // Only a chosen start step is tracked in the background through
                    // OnboardingTrackingCallable kind 0 and then shown by handleStep with the
                    // onboarding's bold flag.
                    if (presenter.currentStep != null) {
                        Task.callInBackground(new OnboardingTrackingCallable(presenter, 0));
                        presenter.handleStep(presenter.currentStep, presenter.onboarding
                                .isBold());
                    }
                    return null;
                }

                // From here a step was showing. needToAskForEmail is set only when a questions
                // step has any question matching ItemPredicate kind 28; other step types leave it
                // false.
                boolean needToAskForEmail = false;
                if (currentStep instanceof OnboardingStepQuestions) {
                    needToAskForEmail = ((OnboardingStepQuestions) currentStep).getQuestions().stream()
                            .anyMatch(new ItemPredicate(28));
                }

                boolean needsCrossing = false;
                UserStorage userStorage = presenter.userProfile;
                // The provider lookup runs only when that flag is set and the stored user mail is
                // non-empty; assertInBackground requires this path to run off the UI thread.
                if (needToAskForEmail && !com.google.common.base.Strings.isNullOrEmpty(userStorage.getUserMail())) {
                    String email = userStorage.getUserMail();
                    RuntimeAssert.assertInBackground();
                    try {
                        AuthProvider.ProviderType providerType = (AuthProvider.ProviderType) MiscUtils.getResult(presenter.userSession.fetchProviderType(email));
                        // A non-null provider type stores the email under key "email" in the
                        // "Onboarding" preference group.
                        if (providerType != null) {
                            presenter.userSettings.preferences.putString("Onboarding", "email", email);
                        }
                    } catch (Exception errorLoggingIn) {
                        // A failed provider lookup is ignored
                    }
                    // needsCrossing is read from needsEmailLogin after the lookup; when true the
                    // step is not advanced and the BackgroundTask of kind 25 runs instead, as in
                    // the start case that needs email login.
                    needsCrossing = presenter.needsEmailLogin();
                }

                if (!needsCrossing) {
                    // The finished step is tracked by its type, and types not listed send no
                    // event. The two goal types attach the stored answer only when one was saved,
                    // read from a key built from the step key, for example
                    // "onboarding_question_age_value" for key "Age".
                    String type = presenter.currentStep.getType();
                    AnalyticsTracker tracker = presenter.analytics;
                    switch (type) {
                        case "goalChoice": {
                            EventProperties properties = new EventProperties("Id",
                                    com.google.common.base.Strings.nullToEmpty(presenter.currentStep.getStepId()),
                                    "Type", "Single Choice");
                            String keyStr = String.format(
                                    "%s_%s_%s",
                                    "onboarding_question",
                                    ((OnboardingStepGoalChoice) presenter.currentStep).getKey().toLowerCase(),
                                    "value");
                            String value = userStorage.preferences.getString(keyStr, null);
                            if (value != null) {
                                properties.put("Value", value);
                            }
                            tracker.track(
                                    "Choose Usergoal Onboarding",
                                    properties);
                            break;
                        }
                        case "goalMultiChoice": {
                            OnboardingStepMultiChoiceGoal multiChoiceGoal = (OnboardingStepMultiChoiceGoal) presenter.currentStep;
                            String typeStr;
                            // Only MultiChoiceMode.SINGLE_CHOICE reports "Single Choice"; every
                            // other mode reports "Multi Choice".
                            if (multiChoiceGoal.getMode() == MultiChoiceMode.SINGLE_CHOICE) {
                                typeStr = "Single Choice";
                            } else {
                                typeStr = "Multi Choice";
                            }

                            EventProperties properties = new EventProperties("Id",
                                    com.google.common.base.Strings.nullToEmpty(presenter.currentStep.getStepId()),
                                    "Type", typeStr);
                            String keyStr = String.format(
                                    "%s_%s_%s",
                                    "onboarding_question",
                                    multiChoiceGoal.getKey().toLowerCase(),
                                    "value");
                            String value = userStorage.preferences.getString(keyStr, null);
                            if (value != null) {
                                properties.put("Value", value);
                            }
                            tracker.track(
                                    "Choose Usergoal Onboarding",
                                    properties);
                            break;
                        }
                        case "goal":
                            presenter.trackIdEvent("Accept Challenge Onboarding",
                                    presenter.currentStep.getStepId());
                            break;
                        case "contract": {
                            presenter.trackIdEvent("Contract Onboarding Signed",
                                    presenter.currentStep.getStepId());
                            break;
                        }
                        case "journey": {
                            presenter.trackIdEvent("Start Journey Onboarding",
                                    presenter.currentStep.getStepId());
                            break;
                        }
                        case "writing": {
                            presenter.trackIdEvent("Completed Writing Onboarding", presenter.currentStep.getStepId());
                            break;
                        }
                    }


                    // The state is the OnboardingStepState constant with the same name as
                    // stepStatus, so each status passed here needs a matching constant or valueOf
                    // throws IllegalArgumentException.
                    onboardingPreferences.setStepState(presenter.currentStep.getStepId(), OnboardingStepState.valueOf(stepStatus.name()));
                    // Both calls act on the finished step, before currentStep is moved on below.
                    engineWrapper.executeScript(presenter.onboarding, presenter.currentStep);
                    engineWrapper.saveProgress(presenter.onboarding, presenter.currentStep);

                    OnboardingStep jumpStep;

                    // Next step choice: if the finished step is the last one, jumpStep stays null
                    // and onboarding finishes; for example with 5 steps and current index 4, the
                    // test 4 + 1 < 5 fails.
                    if (presenter.getCurrentStepIndex() + 1 < presenter.steps.size()) {
                        // Logic blocks are looked up by the finished step's id; without one the
                        // next step is simply the following index.
                        Optional<OnboardingStepActions> stopStep = stepFinder.findLogicByType(presenter.onboarding, currentStep.getStepId());

                        if (stopStep.isPresent()) {
                            // A jump back is logged, not blocked; for example finishing index 3
                            // with a target at index 1 logs and then goes on to the checks below.
                            Optional<OnboardingActionJump> jumpActionOnStep = stepFinder.findJumpAction(stopStep.get(), new OnboardingListener(presenter, 5));
                            if (jumpActionOnStep.isPresent()) {
                                String target = jumpActionOnStep.get()
                                        .getTo();
                                Optional<OnboardingStep> jumpStepOptional = OnboardingStepFinder.findStep(null, target, presenter.onboarding.getSteps());
                                // A jump target should never lie at or before the current step
                                if (jumpStepOptional
                                        .isPresent() && presenter.steps.indexOf(presenter.currentStep) >= presenter.steps.indexOf
                                        (jumpStepOptional.get
                                                ())) {
                                    Ln.wtf("OnboardingPresenter", "Completed Onboarding step %s is requested again",
                                            target);
                                }
                            }

                            WritingStepAction writingStepAction = new WritingStepAction(presenter, currentStep);
                            // An "end" action on the logic block ends onboarding by leaving
                            // jumpStep null even when more steps follow; if FieldExtractor kind 23
                            // maps that action to null, Optional.map yields empty and the jump
                            // rules apply instead, where findJumpTarget may name a step and the
                            // next index is the fallback.
                            Optional<?> resumeOnboardingAction = stepFinder.findAction(stopStep.get(), writingStepAction, "end")
                                    .map(new FieldExtractor(23));

                            if (resumeOnboardingAction.isPresent()) {
                                jumpStep = null;
                            } else {
                                Optional<OnboardingStep> jumpStepOptional = presenter.findJumpTarget(stopStep.get(), currentStep);
                                if (jumpStepOptional.isPresent()) {
                                    jumpStep = jumpStepOptional.get();
                                } else {
                                    jumpStep = presenter.steps.get(presenter.getCurrentStepIndex() + 1);
                                }
                            }
                        } else {
                            jumpStep = presenter.steps.get(presenter.getCurrentStepIndex() + 1);
                        }
                    } else {
                        jumpStep = null;
                    }

                    // Onboarding sync starts only once no download is pending
                    if (!stepFinder.findStep("download", null, presenter.onboarding.getSteps()).isPresent()
                            || onboardingPreferences.isJourneyDownloadFinished()) {
                        // The sync start date is written only once: while it is unset and the
                        // clock dependency's matches accepts the move from the current step to
                        // jumpStep, the timestamp is stored and every use case passing
                        // ItemPredicate kind 19 is dispatched through DispatchConsumer kind 12.
                        OnboardingStep current = presenter.currentStep;
                        SchedulerDependencies dependencies = presenter.onboardingActionsHandler;
                        UserStorage goalStore = dependencies.goalStore;
                        if (goalStore.getDate("onboardingSyncStartedDate") == null && dependencies.clock.matches(current, jumpStep)) {
                            goalStore.putTimestamp("onboardingSyncStartedDate", dependencies.timer.now());
                            DravoVioSyncScheduler syncScheduler = dependencies.alarmScheduler;
                            syncScheduler.contentRepository.useCases.stream().filter(new ItemPredicate(19)).forEach(new DispatchConsumer(syncScheduler, 12));
                        }
                    }

                    // With no next step onboarding completes: a JourneyInitializer for the user's
                    // first id and the onboarding's journey id runs in the background, followed in
                    // order by the OnboardingLoader task and the OnboardingListener continuation.
                    if (jumpStep == null) {
                        String userId = userStorage.getFirstDravoVioId();
                        String skillId = presenter.onboarding.getJourneyId();
                        JourneyInitializer initializer = presenter.tracker.createJourneyInitializer(userId, skillId);
                        // The loader's step is a task of its own (marking onboarding done), which
                        // the listener waits for.
                        Task.callInBackground(new ChallengeTask(initializer, 1))
                                .onSuccessTask(new OnboardingLoader(presenter, 1))
                                .continueWith(new OnboardingListener(presenter, 3));
                    } else {
                        presenter.currentStep = jumpStep;
                        // The new step's content is preloaded, keyed by its step id, before
                        // handleStep shows it.
                        presenter.contentConfigStore.preload(presenter.onboarding.getSteps(), presenter.currentStep.getStepId(),
                                presenter.lifecycleTrigger);
                        presenter.handleStep(presenter.currentStep, presenter.onboarding
                                .isBold());
                    }
                } else {
                    Task.call(new BackgroundTask(presenter, 25), Task.BACKGROUND_EXECUTOR, null);
                }
                return null;
            }
            case 6: {
                OnboardingPresenter2 presenter = (OnboardingPresenter2) first;
                OnboardingStepBodyMeasurement bodyMeasurement = (OnboardingStepBodyMeasurement) second;
                // Passes a SwitchCallback of kind 21 with the measurement step to the view and
                // returns null, unlike the TodayPresenter view kinds.
                presenter.runOnView(new SwitchCallback(bodyMeasurement, 21));
                return null;
            }
            case 7: {
                OnboardingPresenter2 presenter = (OnboardingPresenter2) first;
                String rituallId = (String) second;
                // Returns true only when the id is neither valid in the journey repository nor
                // known to the task scheduler; an id found by either gives false, and exists2 is
                // not called once isValid is true.
                return presenter.journeyRepository.isValid(rituallId) || presenter.taskScheduler.exists2(rituallId) ? false : true;
            }
            case 8: {
                OnboardingPresenter2 presenter = (OnboardingPresenter2) first;
                OnboardingStepScript stepScript = (OnboardingStepScript) second;
                String script = stepScript.getScriptName();
                DateTime now = presenter.clock.now();
                AnyScriptContentManager anyScriptContentManager = presenter.timeProvider;
                // The script screen is loaded with the step's script name, a new empty properties
                // map and the clock's current time.
                HashMap<String, String> eventProperties = new HashMap<>();
                return anyScriptContentManager.loadScriptScreen(script, eventProperties, now);
            }
            case 9: {
                DrariDorPresenter presenter = (DrariDorPresenter) first;
                Ritual ritual = (Ritual) second;
                // The ritual is saved before it becomes the presenter's current ritual, and the
                // same object is returned.
                presenter.ritualRepository.save(ritual);
                presenter.ritual = ritual;
                return ritual;
            }
            case 10: {
                SkillLevelPresenterBase presenter = (SkillLevelPresenterBase) first;
                TagSet tagSet = (TagSet) second;
                SkillLevel skillLevel = ((SkillLevelPresenterData) presenter
                        .data()).skillLevel;
                SkillManager manager = presenter.skillLevelStore;
                String mostRecentSkillId = manager.getCurrentDravoVioId();
                // The in-progress goal for the skill manager's current id is looked up. If it is
                // found, not completed, and has a LordeRen whose uid differs from the shown skill
                // level's, it is passed to saveSkill; any found goal has its uid added to the tag
                // set, which is returned either way.
                SkillLevel mostRecent = presenter.profile.findInProgressGoal(mostRecentSkillId);
                if (mostRecent != null) {
                    LordeRen mostRecentGoal = mostRecent.getLordeRen();
                    if (mostRecent.getState() != LockState.COMPLETED && mostRecentGoal != null &&
                            !mostRecentGoal
                                    .getUid().equals(skillLevel.getLordeRen().getUid())) {
                        manager.saveSkill(mostRecent);
                    }
                    tagSet.tags.add(mostRecent.getUid());
                }
                return tagSet;
            }
            case 11: {
                SkillLevelPresenterImpl presenter = (SkillLevelPresenterImpl) first;
                SkillLevel skillLevel = (SkillLevel) second;
                // Finds, through the profile repository's logger, the entry whose uid is the skill
                // level's skill id.
                return presenter.profileRepository.getLogger().findByUid(skillLevel.getSkillId());
            }
            case 12: {
                TabLoader loader = (TabLoader) first;
                List availableTabs = (List) second;
                TabTooltipConfig config = loader.loader.getTabTooltipConfig();
                Optional<TabTooltipModel> tooltip;
                // No tooltip config gives an empty Optional. A configured tab that toTab cannot
                // map, or that is not in availableTabs, throws IllegalArgumentException naming its
                // tab id.
                if (config == null) {
                    tooltip = Optional.empty();
                } else {
                    Tab tab = loader.tabModel.toTab(config.getTab(), null);
                    if (tab == null || !availableTabs.contains(tab)) {
                        throw new IllegalArgumentException("Tab unavailable: [" + config.getTabId() + "]");
                    }
                    // The title passes through tabCache.resolve before the model is built with the
                    // tab and the dismissable flag.
                    String title = loader.tabCache.resolve(config.getTitle());
                    boolean dismissable = config.isDismissable();
                    tooltip = Optional.of(new TabTooltipModel(tab, title, dismissable));
                }
                return tooltip;
            }
            case 13:
                ((DefaultNamespaceImpl) first).postInterImpl((InterstitialScreenConfig) second);
                return null;
            case 14: {
                LottieAnimationView animationView = (LottieAnimationView) first;
                String assetName = (String) second;
                com.airbnb.lottie.LottieTask compositionTask;
                // LottieAnimationView caches compositions unless setCacheComposition(false) is called, and it
                // has no getter for that flag (the app never clears it): the cache key is "asset_" plus the
                // asset name (for example "asset_intro.json").
                if (true) {
                    Context context = animationView.getContext();
                    compositionTask = com.airbnb.lottie.LottieCompositionFactory.fromAsset(context, assetName, "asset_" + assetName);
                } else {
                    compositionTask = com.airbnb.lottie.LottieCompositionFactory.fromAsset(animationView.getContext(), assetName, null);
                }
                // Returns the LottieTask itself rather than a composition; the asset loads through
                // that task.
                return compositionTask;
            }
            case 15:
                // Reads the composition synchronously from the zip stream with the given cache
                // key, so the calling thread waits; the LottieResult it returns holds either the
                // composition or the error.
                return com.airbnb.lottie.LottieCompositionFactory.fromZipStreamSync((ZipInputStream) first, (String) second);
            default: {
                Context context = (Context) first;
                Intent messageIntent = (Intent) second;
                // The message intent is offered to the starter first; a separate MESSAGING_EVENT
                // intent limited to this package is then built to start the service.
                com.google.firebase.messaging.ServiceStarter serviceStarter = com.google.firebase.messaging.ServiceStarter.a();
                serviceStarter.d.offer(messageIntent);
                Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT");
                intent.setPackage(context.getPackageName());
                String serviceClassName;
                // The resolved service class name is cached on the starter
                synchronized (serviceStarter) {
                    serviceClassName = serviceStarter.a;
                    // The class name is resolved only while field a is null and under the
                    // starter's lock: only a service in this same package is accepted, and a name
                    // starting with "." gets the package prefix, so ".MsgService" in package
                    // "app.x" becomes "app.x.MsgService".
                    if (serviceClassName == null) {
                        ResolveInfo info = context.getPackageManager().resolveService(intent, 0);
                        if (info != null) {
                            ServiceInfo serviceInfo = info.serviceInfo;
                            if (serviceInfo != null && context.getPackageName().equals(serviceInfo.packageName)) {
                                String name = serviceInfo.name;
                                if (name != null) {
                                    if (name.startsWith(".")) {
                                        serviceStarter.a = context.getPackageName() + serviceInfo.name;
                                    } else {
                                        serviceStarter.a = serviceInfo.name;
                                    }
                                    serviceClassName = serviceStarter.a;
                                }
                            }
                        }
                    }
                }
                // Without a resolved name the intent stays implicit, restricted only by package.
                if (serviceClassName != null) {
                    intent.setClassName(context.getPackageName(), serviceClassName);
                }
                // Result codes: 401 is the start value and is kept on SecurityException, 402 on
                // IllegalStateException, 404 when the start call returns null, and -1 when it
                // returns a non-null value; c(context) picks between WakeLockHolder.b and
                // startService.
                int result = 401;
                try {
                    result = (serviceStarter.c(context) ? com.google.firebase.messaging.WakeLockHolder.b(context, intent) : context.startService(intent)) == null ? 404 : -1;
                } catch (SecurityException securityException) {
                    // result stays 401
                } catch (IllegalStateException illegalStateException) {
                    result = 402;
                }
                return result;
            }
        }
    }
}
