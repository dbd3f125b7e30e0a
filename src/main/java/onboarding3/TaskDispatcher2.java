/*
 * Holds a kind number, a target and two arguments, and implements many single-method callback
 * interfaces, so one class stands in for many small callbacks. Each interface method casts the
 * target and arguments to the types its case expects and calls into that target, so the same
 * fields mean different things depending on which method is invoked and which kind was chosen. The
 * switching methods send every unlisted kind to a default branch, so a kind paired with mismatched
 * objects fails with a ClassCastException at the casts. The fields are final and the class keeps
 * no state of its own; every effect lands on the target or its collaborators.
 */
package onboarding3;

import android.app.Dialog;
import android.view.View;

import androidx.preference.Preference;

import analytics.Analytics;
import app.analytics3.DispatchCallable;
import callbacks.Consumer2;
import rx.functions.ThrowingFunction;
import kotlin.Unit;
import campaign.CampaignTask;
import circlemodel.CircleData;
import model.Countable;
import app.circles.data.CirclesRepositoryImpl;
import app.circles.db.CachedCircle;
import app.circles3.TorsaBexWizardLoader;
import app.circles2.SyncJoinedCirclesUseCase;
import co.sylavik.app.ui.screen.BaseActivity;
import co.sylavik.app.ui.screen.onboarding.OnBoardingActivity;
import co.sylavik.app.ui.views.preference.SyncDataPreference;
import co.sylavik.shared.Hints;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.data.GarviDexEntry;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.OnboardingContent;
import co.sylavik.shared.data.OnboardingStep;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.SyncItem;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.enums.ActionType;
import co.sylavik.shared.data.enums.DailyCoachingType;
import co.sylavik.shared.data.onboarding.multichoice.MultiChoiceMode;
import co.sylavik.shared.data.onboarding.multichoice.OnboardingStepMultiChoiceGoal;
import co.sylavik.shared.data.source.remote.ApiException;
import co.sylavik.shared.domain.DomainValidationException;
import co.sylavik.shared.feature.circles.createcircle.model.UpdateCircleResponseJson;
import co.sylavik.shared.feature.floatingasset.FloatingAssetHandler;
import co.sylavik.shared.feature.sync.content.entities.garvidex.data.GarviDexJson;
import co.sylavik.shared.mvp.lorvitro.domain.model.LorviTroState;
import co.sylavik.shared.ruleengine.TriggeredEvent;
import co.sylavik.shared.ruleengine.data.congrat.layerscene.LayerScene;
import co.sylavik.shared.ruleengine.manager.InteractionManager;
import coaching.CoachingPresenterBase;
import app.coaching4.CoachingPresenterImpl;
import app.garvidex.sync.GarviDexSync;
import app.congrat.CongratBackgroundTask;
import app.congrat.SwitchCallback;
import app.today2.SyncActionConsumer;
import app.async.UseCaseContinuation;
import app.discussion.model.TorsaBexModel;
import app.discussion.model.PostBase;
import app.discussion.model.PostModel;
import app.discussion.model.ReportReason;
import app.callbacks2.CallbackDispatcher;
import app.tortano.FeedDispatcher;
import feed.member.FeedActionHandler;
import app.tabs.TabFilterPredicate;
import goal.GoalStepMultiChoiceState;
import goal.ThemeConfig;
import app.habit.create.CreateHabitPresenter;
import app.habit.create.ReminderSource;
import app.habit.create.ViewUpdate;
import home.items.ReminderItem;
import app.journal3.JournalActionHandler;
import app.journal3.JournalEditorDismissHandler;
import app.journal3.JournalEditorViewModel;
import journal.JournalConfig;
import app.congrat.layers.LayerScenePresenterImpl;
import mvi.MviContainer;
import mvi.Reducer;
import mvi.StateObserver;
import app.config4.StepType;
import app.zalnovo.ZenteTorFeature;
import app.lorvitro.LorviTroHabitDataImpl;
import app.lorvitro.LorviTroItem;
import app.belmeza.LorviTroInputHolder;
import app.belmeza.LorviTroInputValue;
import app.dispatch2.LorviTroPresenter;
import app.dispatch2.LorviTroView;
import ritualitems.HabitStepState;
import app.postaction.DeferredPostAction;
import app.postaction.LikePresenter;
import app.post.CommentSendContinuation;
import app.post.PostDetailsPresenterImpl;
import app.post.ShowResultContinuation;
import post.list.PostListView;
import mvp.BasePresenter;
import mvp.View2;
import app.ui.lottie2.ResultDispatcher;
import alnevel.AlneVel;
import alnevel.RitualView;
import message.ScriptMessage;
import app.settings2.DebugSettingsFragment;
import sharing.SharingMode;
import app.syvalix.DravoVioPresenter;
import app.syvalix.SwitchedCallback;
import app.onboarding.challenge.OnboardingStepFinder;
import onboarding4.ChallengeIntroPresenterImpl;
import app.storage2.UiStorage;
import text.StringUtils;
import sync.SyncMode;
import app.tasks2.TaskDispatcher;
import tasks.Task;
import tasks.ValueHolder;
import app.callbacks.Strings;
import app.home.HomeView;
import app.home.TodayPresenter;
import app.tutorial.shape.TutorialStepHandler;
import app.tutorial.shape.TutorialStepListener;
import app.videocontent.BaseVideoContent;
import app.callbacks4.ActionHandler;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.joda.time.DateTime;

public final class TaskDispatcher2 implements OnboardingTips.TipViewCallback, OnBoardingActivity.AnimationEndAction, Preference.OnPreferenceClickListener, CampaignTask, Consumer2, ThrowingFunction, StateObserver, Reducer, BasePresenter.ViewAction, OnboardingStepFinder.ActionMatcher {
    /**
     * Picks the branch in apply, run, accept, onChange and apply(Object); matches, onTipClick,
     * reduce2, onPreferenceClick and show ignore it.
     */
    public final int kind;
    /**
     * The object a callback acts on; its required type depends on the method called and on kind.
     */
    public final Object target;
    /**
     * Captured inputs whose types are fixed only by the branch that reads them, so they must be
     * built together with a matching kind.
     */
    public final Object firstArg;
    public final Object secondArg;

    public TaskDispatcher2(int kind, Object target, Object firstArg, Object secondArg) {
        this.kind = kind;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final boolean matches(String action) {
        // matches ignores kind and always expects a ChallengeIntroPresenterImpl, with the content
        // in firstArg and the step in secondArg.
        ChallengeIntroPresenterImpl onboardingStepMatcher = (ChallengeIntroPresenterImpl) this.target;
        OnboardingContent onboardingContent = (OnboardingContent) this.firstArg;
        return onboardingStepMatcher.evaluateCondition((OnboardingStep) this.secondArg, onboardingContent, action);
    }

    @Override
    public final Object apply() {
        // Kinds 3, 4 and 11 send the event name in firstArg and the TriggeredEvent in secondArg to
        // the rule engine of a Hints, Feature or FloatingAssetHandler target, and return its
        // answer unchanged.
        int kind = this.kind;
        Object second = this.secondArg;
        Object first = this.firstArg;
        Object target = this.target;
        switch (kind) {
            case 3:
                return ((Hints) target).ruleEngine.evaluateEvent((String) first, (TriggeredEvent) second);
            case 4:
                return ((Feature) target).ruleEngine.evaluateEvent((String) first, (TriggeredEvent) second);
            case 11:
                return ((FloatingAssetHandler) target).ruleEngine.evaluateEvent((String) first, (TriggeredEvent) second);
            default:
                InteractionManager interactionManager = (InteractionManager) target;
                String str = (String) first;
                TriggeredEvent triggeredEvent = (TriggeredEvent) second;
                // The default differs from the other kinds: an empty event name returns true
                // without asking the engine, while a non-empty name returns the engine's answer.
                return StringUtils.isEmpty(str) || interactionManager.ruleEngine.evaluateEvent(str, triggeredEvent);
        }
    }

    /**
     * Kinds 19, 20, 21 and 24 have their own branches. The default expects a LorviTroPresenter
     * target, a LorviTroItem and an ActionType.
     */
    @Override
    public final void run(View2 view) {
        int kind = this.kind;
        Object second = this.secondArg;
        Object first = this.firstArg;
        Object target = this.target;
        switch (kind) {
            case 19:
                // Kind 19: firstArg is the video id and secondArg the content whose player type,
                // play-immediately setting and auto-play-next config go to the list view.
                String videoId = (String) first;
                BaseVideoContent baseVideoContent = (BaseVideoContent) second;
                PostListView postListView = (PostListView) view;
                baseVideoContent.getDuration();
                postListView.showItems(videoId, baseVideoContent.getPlayerType(), baseVideoContent.shouldPlayImmediately(), baseVideoContent.getAutoPlayNextConfig());
                return;
            case 20:
                AlneVel alneVel = (AlneVel) target;
                Task habitsTask = (Task) first;
                String skillName = (String) second;
                RitualView ritualView = (RitualView) view;
                // The habits task is expected to have finished; its result list is both stored on
                // the presenter and shown.
                List list = (List) habitsTask.getResult();
                // Clearing before addAll makes this a replacement, so repeated calls with the same
                // list do not pile up duplicate habits.
                alneVel.selectedHabits.clear();
                alneVel.selectedHabits.addAll(list);
                ritualView.showHabitsForSkill(skillName, list);
                return;
            case 21:
                AlneVel ritualStatePresenter = (AlneVel) target;
                Task ritualHabitsTask = (Task) first;
                Ritual ritual = (Ritual) second;
                RitualView ritualStateView = (RitualView) view;
                List ritualHabits = (List) ritualHabitsTask.getResult();
                ritualStatePresenter.selectedHabits.clear();
                ritualStatePresenter.selectedHabits.addAll(ritualHabits);
                // Kind 21 passes the presenter's full habit count and current position with the
                // ritual, then shows the loaded habits separately.
                ritualStateView.showRitualState(ritualStatePresenter.habits.size(), ritualStatePresenter.position, ritual);
                ritualStateView.showHabits(ritualHabits);
                return;
            case 24:
                TodayPresenter todayPresenter = (TodayPresenter) target;
                DateTime dateTime = (DateTime) first;
                ReminderItem reminderItem = (ReminderItem) second;
                HomeView homeView = (HomeView) view;
                // The date is shown first; the event then records the screen and the skill level's
                // row id, type and content title.
                homeView.showDate(dateTime);
                todayPresenter.analytics.track("Skill Level Reminder Set", new Analytics.EventProperties("Screen", homeView.getScreenName(), "Id", reminderItem.skillLevel.getRowId(), "Type", reminderItem.skillLevel.getType().toString(), "Name", reminderItem.skillLevel.getContentTitle()));
                return;
            default:
                LorviTroPresenter lorviTroPresenter = (LorviTroPresenter) target;
                LorviTroItem lorviTroItem = (LorviTroItem) first;
                ActionType actionType = (ActionType) second;
                LorviTroView lorviTroView = (LorviTroView) view;
                // Default: builds the step header from the presenter's position, e.g. currentIndex
                // 2 with 5 habits and this item's habit definition, then maps it through
                // habitProgress before showing it.
                Habit habitDefinition = lorviTroItem.getHabitDefinition();
                Ritual currentRitual = lorviTroPresenter.user;
                int currentIndex = lorviTroPresenter.currentIndex;
                int size = lorviTroPresenter.habits.size();
                HabitStepState lorviTroStepInfo = new HabitStepState(currentIndex, size, habitDefinition, currentRitual);
                lorviTroView.showRitualItems(lorviTroPresenter.habitProgress.map(lorviTroStepInfo), false);
                Feature feature = lorviTroPresenter.features;
                // Four feature flags are read on every call and handed to the habit data, so a
                // flag change takes effect on the next run.
                boolean snoozeSkipEnabled = feature.evaluateFlag("snooze_skip_lorvitro");
                boolean accessAllMmfEnabled = feature.evaluateFlag("access_all_mmf");
                boolean streakEnabled = feature.evaluateFlag("streak_lorvitro");
                boolean videoEnabled = feature.evaluateFlag("video_in_play_ritual");
                LorviTroHabitDataImpl habitData;
                // Any RuntimeException from building the habit data is rethrown as a
                // DomainValidationException carrying the item's string form, and showAchievement
                // is then not called.
                try {
                    habitData = new LorviTroHabitDataImpl(lorviTroItem, actionType, snoozeSkipEnabled, accessAllMmfEnabled, streakEnabled, videoEnabled);
                } catch (RuntimeException e) {
                    throw DomainValidationException.create("LorviTroHabitData", lorviTroItem.toString(), e);
                }
                lorviTroView.showAchievement(habitData);
                return;
        }
    }

    @Override
    public final void onTipClick(View view) {
        // Ignores kind: always expects the onboarding manager, the activity and the dialog to
        // close.
        EnergyOnboardingManager energyOnboardingManager = (EnergyOnboardingManager) this.target;
        BaseActivity baseActivity = (BaseActivity) this.firstArg;
        Dialog dialog = (Dialog) this.secondArg;
        energyOnboardingManager.analytics.trackEvent("Tap Checkbox WT");
        // The complete-habit step is recorded before the dismissal is scheduled, so it happens
        // even if the dialog is never dismissed.
        energyOnboardingManager.onStepCompleted(StepType.STEP_COMPLETE_HABIT, baseActivity);
        // Dismissal is posted through the tapped view with a 700 ms delay rather than done at
        // once.
        view.postDelayed(() -> baseActivity.dismissDialog(dialog), 700L);
    }

    @Override
    public final Object reduce2(Object obj) {
        // Ignores kind and target: firstArg is the goal step, secondArg the choices, and obj the
        // current state.
        OnboardingStepMultiChoiceGoal onboardingStepMultiChoiceGoal = (OnboardingStepMultiChoiceGoal) this.firstArg;
        List list = (List) this.secondArg;
        ThemeConfig themeConfig = (ThemeConfig) obj;
        // Starting from the current state's builder keeps every field this method does not set.
        GoalStepMultiChoiceState.GoalStepMultiChoiceStateBuilder builder = themeConfig.toBuilder();
        String key = onboardingStepMultiChoiceGoal.getKey();
        // A null key fails fast before any field is copied, so no partial state is built.
        if (key == null) {
            throw new NullPointerException("Null key");
        }
        builder.key = key;
        builder.setTitle(onboardingStepMultiChoiceGoal.getTitle());
        builder.setSubtitle(onboardingStepMultiChoiceGoal.getSubtitle());
        builder.hideCta = onboardingStepMultiChoiceGoal.getHideCta();
        builder.randomize = onboardingStepMultiChoiceGoal.getRandomize();
        // Only SINGLE_CHOICE mode sets isSingleChoice; every other mode leaves it false.
        builder.isSingleChoice = onboardingStepMultiChoiceGoal.getMode() == MultiChoiceMode.SINGLE_CHOICE;
        // The choices come from secondArg, not from the step.
        builder.setChoices(list);
        // Each color and image below is copied only when non-empty, so an empty value in the step
        // keeps the value already in the current state.
        if (StringUtils.isNotEmpty(onboardingStepMultiChoiceGoal.getTitleColor())) {
            String titleColor = onboardingStepMultiChoiceGoal.getTitleColor();
            if (titleColor == null) {
                throw new NullPointerException("Null titleColor");
            }
            builder.titleColor = titleColor;
        }
        if (StringUtils.isNotEmpty(onboardingStepMultiChoiceGoal.getSubtitleColor())) {
            builder.setSubtitleColor(onboardingStepMultiChoiceGoal.getSubtitleColor());
        }
        if (StringUtils.isNotEmpty(onboardingStepMultiChoiceGoal.getBackgroundColor())) {
            String backgroundColor = onboardingStepMultiChoiceGoal.getBackgroundColor();
            if (backgroundColor == null) {
                throw new NullPointerException("Null backgroundColor");
            }
            builder.backgroundColor = backgroundColor;
        }
        if (StringUtils.isNotEmpty(onboardingStepMultiChoiceGoal.getBackgroundImage())) {
            String backgroundImage = onboardingStepMultiChoiceGoal.getBackgroundImage();
            if (backgroundImage == null) {
                throw new NullPointerException("Null backgroundImage");
            }
            builder.backgroundImage = backgroundImage;
        }
        if (StringUtils.isNotEmpty(onboardingStepMultiChoiceGoal.getCtaContainerColor())) {
            String ctaContainerColor = onboardingStepMultiChoiceGoal.getCtaContainerColor();
            if (ctaContainerColor == null) {
                throw new NullPointerException("Null ctaContainerColor");
            }
            builder.ctaContainerColor = ctaContainerColor;
        }
        if (StringUtils.isNotEmpty(onboardingStepMultiChoiceGoal.getCtaBackgroundColor())) {
            String ctaBackgroundColor = onboardingStepMultiChoiceGoal.getCtaBackgroundColor();
            if (ctaBackgroundColor == null) {
                throw new NullPointerException("Null ctaBackgroundColor");
            }
            builder.ctaBackgroundColor = ctaBackgroundColor;
        }
        if (StringUtils.isNotEmpty(onboardingStepMultiChoiceGoal.getCtaColor())) {
            String ctaColor = onboardingStepMultiChoiceGoal.getCtaColor();
            if (ctaColor == null) {
                throw new NullPointerException("Null ctaColor");
            }
            builder.ctaColor = ctaColor;
        }
        return builder.build();
    }

    /**
     * Kinds 5, 8, 9, 10, 13, 16, 18 and 22 have branches. The default expects a
     * DravoVioPresenter and two completion sources.
     */
    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        Object second = this.secondArg;
        Object first = this.firstArg;
        Object target = this.target;
        switch (kind) {
            case 5:
                // Kind 5 runs with the circle update response as obj, the circle id in firstArg
                // and the submitted circle data in secondArg.
                CirclesRepositoryImpl circlesRepositoryImpl = (CirclesRepositoryImpl) target;
                String circleId = (String) first;
                CircleData circleSource = (CircleData) second;
                UpdateCircleResponseJson updateCircleResponseJson = (UpdateCircleResponseJson) obj;
                UiStorage uiStorage = circlesRepositoryImpl.feedStore;
                boolean isCircleCoverSetupEnabled = uiStorage.isCircleCoverSetupEnabled(circleId);
                Optional<String> coverImage = circleSource.getCover();
                // A cover counts as missing when the Optional is empty or holds an empty string.
                boolean noCoverImage = !coverImage.isPresent() || StringUtils.isEmpty(coverImage.get());
                // The setup flag is cleared only when it was on and a cover now exists; e.g. flag
                // on with a cover turns it off, while flag on with no cover leaves it on.
                if (isCircleCoverSetupEnabled && !noCoverImage) {
                    uiStorage.setCircleCoverSetupEnabled(circleId, false);
                }
                // The response circle is wrapped in a one-element list for the mapper, the mapped
                // circles are synced into membership, and then the cache entry for this id is
                // evicted.
                List singletonList = Collections.singletonList(updateCircleResponseJson.circle);
                List<CachedCircle> cachedCircles = circlesRepositoryImpl.featureFlags.mapCircleEntries(singletonList);
                circlesRepositoryImpl.membershipStore.syncCircles(cachedCircles);
                circlesRepositoryImpl.cache.evictCircle(circleId);
                return;
            case 8:
                CoachingPresenterImpl coachingPresenter2 = (CoachingPresenterImpl) target;
                String seriesId = (String) first;
                CoachingPresenterBase.CoachingTrigger coachingTrigger = (CoachingPresenterBase.CoachingTrigger) second;
                GarviDexEntry garviDexEntry = (GarviDexEntry) obj;
                // Kind 8 logs a series completion with the entry's subtitle, the trigger label and
                // the presenter's context.
                coachingPresenter2.eventLogger.trackCompletion(2, seriesId, garviDexEntry.getSubtitle(), DailyCoachingType.SERIES, coachingTrigger.label, coachingPresenter2.coachingContext);
                return;
            case 9:
                PostDetailsPresenterImpl postDetailsPresenter2 = (PostDetailsPresenterImpl) target;
                PostModel postModel = (PostModel) first;
                String commentText = (String) second;
                boolean booleanValue = ((Boolean) obj).booleanValue();
                // Kind 9: obj decides the path; true stores the comment as a deferred action and
                // updates the view, false sends it now.
                if (booleanValue) {
                    postDetailsPresenter2.addDeferredAction(new DeferredPostAction(2, postModel, commentText));
                    postDetailsPresenter2.runOnView(new FeedDispatcher(9));
                    return;
                } else {
                    // The chain runs a background call, then the send step, result display, a
                    // result dispatch with the post and text, a further comment continuation on
                    // the UI executor, a use case step for the post, and a final UI-thread
                    // continuation.
                    Task.call(new DispatchCallable(postDetailsPresenter2, 9)).onSuccess(new CommentSendContinuation(postDetailsPresenter2, commentText, 1)).onSuccessTask(new ShowResultContinuation(postDetailsPresenter2, 0)).onSuccessTask(new ResultDispatcher(2, postDetailsPresenter2, postModel, commentText)).continueWithTask(new CommentSendContinuation(postDetailsPresenter2, commentText, 0), Task.UI_THREAD_EXECUTOR, null).onSuccess(new UseCaseContinuation(10, postDetailsPresenter2, postModel)).continueWith(new ShowResultContinuation(postDetailsPresenter2, 1), Task.UI_THREAD_EXECUTOR);
                    return;
                }
            case 10:
                PostDetailsPresenterImpl commentPresenter = (PostDetailsPresenterImpl) target;
                ReportReason reportReason = (ReportReason) first;
                PostBase postBase = (PostBase) second;
                // Kinds 10 and 22 update the view first and then track the report with the reason
                // label; 10 uses the comment's id, 22 the post's key.
                commentPresenter.runOnView(new FeedActionHandler(11));
                commentPresenter.analytics.track("Feed Comment Reported", new Analytics.EventProperties("Type", reportReason.label, "Id", postBase.getId()));
                return;
            case 13:
                JournalEditorViewModel journalEditorViewModel = (JournalEditorViewModel) target;
                JournalConfig journalConfig = (JournalConfig) first;
                String entryType = (String) second;
                // Kind 13 tracks an added journal entry with the journal id and the entry type
                // from secondArg.
                journalEditorViewModel.analytics.track("Journal Entry Added", new Analytics.EventProperties("Id", journalConfig.getJournalId(), "Type", entryType));
                return;
            case 16:
                LayerScenePresenterImpl layerScenePresenterImpl = (LayerScenePresenterImpl) target;
                SharingMode sharingMode = (SharingMode) first;
                LayerScene layerScene = (LayerScene) second;
                // ready is set before the mode check, so it becomes true for every sharing mode.
                layerScenePresenterImpl.ready = true;
                // Branches by enum position: ordinal 0 hands the scene to a view callback, ordinal
                // 1 shows the share action only if the scene allows it, and any other ordinal does
                // nothing more, so reordering SharingMode constants changes this behaviour.
                int ordinal = sharingMode.ordinal();
                if (ordinal == 0) {
                    layerScenePresenterImpl.runOnView(new SwitchCallback(4, layerScenePresenterImpl, layerScene));
                    return;
                } else if (ordinal != 1) {
                    return;
                } else {
                    if (layerScene.shouldShowShareButton()) {
                        layerScenePresenterImpl.runOnView(new FeedDispatcher(27));
                        return;
                    }
                    return;
                }
            case 18:
                TutorialStepHandler tutorialStepHandler = (TutorialStepHandler) target;
                TutorialStepListener tutorialStepListener = (TutorialStepListener) first;
                ScriptMessage scriptMessage = (ScriptMessage) second;
                ((Optional) obj).ifPresent(new SyncActionConsumer(tutorialStepListener, 8));
                tutorialStepHandler.completeStep(scriptMessage, tutorialStepListener, false);
                return;
            case 22:
                LikePresenter likePresenter = (LikePresenter) target;
                ReportReason postReportReason = (ReportReason) first;
                PostModel reportedPost = (PostModel) second;
                likePresenter.runOnView(new ActionHandler(11));
                likePresenter.analytics.track("Feed Post Reported", new Analytics.EventProperties("Type", postReportReason.label, "Id", reportedPost.getKey()));
                return;
            default:
                DravoVioPresenter dravoVioPresenter = (DravoVioPresenter) target;
                ValueHolder firstSource = (ValueHolder) first;
                ValueHolder secondSource = (ValueHolder) second;
                // Both holders are passed to the view callback without being read here.
                dravoVioPresenter.runOnView(new SwitchedCallback(0, dravoVioPresenter, firstSource, secondSource));
                return;
        }
    }

    /**
     * Kind 12 runs the journal use case with this container. Any other kind expects a
     * ZenteTorFeature and two strings, and pushes a state update.
     */
    @Override
    public final void onChange(MviContainer mviContainer) {
        int kind = this.kind;
        Object second = this.secondArg;
        Object first = this.firstArg;
        Object target = this.target;
        switch (kind) {
            case 12:
                JournalEditorViewModel journalEditorViewModel = (JournalEditorViewModel) target;
                String journalId = (String) first;
                DateTime dateTime = (DateTime) second;
                // Kind 12 subscribes to the journal state with a handler given the container,
                // journal id and date, and a second handler bound to the container.
                journalEditorViewModel.stateObservable.observeJournalState().subscribe(new JournalActionHandler(journalEditorViewModel, null, mviContainer, journalId, dateTime), new JournalEditorDismissHandler(1, mviContainer));
                return;
            default:
                ZenteTorFeature zenteTorFeature = (ZenteTorFeature) target;
                String firstValue = (String) first;
                String secondValue = (String) second;
                // Default: the change is handed to the container as a CallbackDispatcher of kind
                // 17 carrying the feature and both strings.
                mviContainer.updateState(new CallbackDispatcher(17, zenteTorFeature, firstValue, secondValue));
                return;
        }
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // Ignores kind: the target is the debug fragment, firstArg the preference to disable and
        // secondArg the preference that animates.
        DebugSettingsFragment debugSettingsFragment = (DebugSettingsFragment) this.target;
        SyncDataPreference syncDataPreference = (SyncDataPreference) this.firstArg;
        SyncDataPreference statusPreference = (SyncDataPreference) this.secondArg;
        // Disables the preference only when it is enabled; an already disabled one stays as it is.
        if (syncDataPreference.isEnabled()) {
            syncDataPreference.setEnabled(false);
        }
        statusPreference.startSyncAnimation();
        // The continuation on the fetch task runs on the UI thread and gets both preferences; the
        // method then returns true so the click counts as handled.
        debugSettingsFragment.fetchTask.get().continueWith(new TaskDispatcher(2, debugSettingsFragment, syncDataPreference, statusPreference), Task.UI_THREAD_EXECUTOR);
        return true;
    }

    /**
     * Kinds 6, 7, 17 and 23 have branches. The default expects a LorviTroPresenter and two
     * completion sources.
     */
    @Override
    public final Object apply(Object obj) throws ApiException {
        switch (this.kind) {
            case 6:
                SyncJoinedCirclesUseCase syncJoinedCirclesUseCase = (SyncJoinedCirclesUseCase) this.target;
                ValueHolder knownCircleIds = (ValueHolder) this.firstArg;
                List list = (List) this.secondArg;
                List joinedCircles = (List) obj;
                // Drop stored circles that do not pass the filter against the fetched list
                for (String circleId : (List<String>) (List) ((List) knownCircleIds.get()).stream().filter(new TabFilterPredicate(joinedCircles, 2)).collect(Collectors.toList())) {
                    syncJoinedCirclesUseCase.joinedCircles.removeCircle(circleId);
                }
                // The removals finish before the join, and joinCircles' result becomes this
                // function's result.
                return syncJoinedCirclesUseCase.joinCircles(joinedCircles, list);
            case 7:
                TorsaBexModel.Builder builder = (TorsaBexModel.Builder) this.firstArg;
                Optional optional = (Optional) this.secondArg;
                List posts = (List) obj;
                // The welcome post is shown only when there are no posts and the flow includes the
                // WELCOME_POST step.
                boolean showWelcomePost = posts.isEmpty() && TorsaBexWizardLoader.isStepInFlow(optional, Countable.Step.WELCOME_POST);
                builder.shouldShowWelcomePost = showWelcomePost;
                // Collects the names of unset required properties; e.g. with coverPhoto and
                // shouldShowDescription null the text becomes " coverPhoto shouldShowDescription".
                String str = "";
                if (builder.coverPhoto == null) {
                    str = " coverPhoto";
                }
                if (builder.shouldShowCoverPhoto == null) {
                    str = str.concat(" shouldShowCoverPhoto");
                }
                if (builder.shouldShowDescription == null) {
                    str = Strings.concat(str, " shouldShowDescription");
                }
                if (builder.shouldShowWelcomePost == null) {
                    str = Strings.concat(str, " shouldShowWelcomePost");
                }
                if (builder.shouldShowCircleJourney == null) {
                    str = Strings.concat(str, " shouldShowCircleJourney");
                }
                // The model is built only when every required property is set; otherwise the
                // collected names go into the exception message.
                if (str.isEmpty()) {
                    return new TorsaBexModel(builder.coverPhoto, builder.shouldShowCoverPhoto, builder.shouldShowDescription, builder.shouldShowWelcomePost, builder.shouldShowCircleJourney);
                }
                throw new IllegalStateException("Missing required properties:".concat(str));
            case 17:
                GarviDexSync garviDexSync = (GarviDexSync) this.target;
                GarviDexJson garviDexJson = (GarviDexJson) this.firstArg;
                SyncMode syncMode = (SyncMode) this.secondArg;
                List entries = (List) obj;
                // The series is synced before its entries, and a COACHING_SERIES sync item for the
                // series' object id is queued last.
                garviDexSync.sync.syncItem(garviDexJson, syncMode, null);
                garviDexSync.entryMapper.syncItems(entries, syncMode, null);
                SyncItem syncItem = new SyncItem(garviDexJson.getObjectId(), SyncItem.Type.COACHING_SERIES);
                garviDexSync.scheduler.enqueue(syncItem);
                return Unit.INSTANCE;
            case 23:
                CreateHabitPresenter createHabitPresenter = (CreateHabitPresenter) this.target;
                ReminderSource reminderSource = (ReminderSource) this.firstArg;
                ReminderSource otherReminderSource = (ReminderSource) this.secondArg;
                Habit habit = (Habit) obj;
                // Kind 23 hands the created habit and both reminder sources to a view update; the
                // function result is null.
                createHabitPresenter.runOnView(new ViewUpdate(createHabitPresenter, habit, reminderSource, otherReminderSource, 0));
                return null;
            default:
                LorviTroPresenter lorviTroPresenter = (LorviTroPresenter) this.target;
                ValueHolder userHabitSource = (ValueHolder) this.firstArg;
                ValueHolder stateSource = (ValueHolder) this.secondArg;
                UserHabit userHabit = (UserHabit) obj;
                // The user habit is stored in the first holder before the state is read from the
                // second holder.
                userHabitSource.set(userHabit);
                LorviTroState state = (LorviTroState) stateSource.get();
                LorviTroInputValue lorviTroInputValue = new LorviTroInputValue(userHabit, state);
                LorviTroInputHolder habitCompletions = lorviTroPresenter.habitCompletions;
                // The new input value replaces habitCompletions.session before the background task
                // is started.
                habitCompletions.session = lorviTroInputValue;
                // The started task is returned as the function result, built from the same state
                // and user habit.
                return Task.call(new CongratBackgroundTask(4, habitCompletions, lorviTroInputValue.lorviTroState, lorviTroInputValue.userHabit));
        }
    }

    @Override
    public final void show() {
        ((OnBoardingActivity) this.target).showMessage((String) this.firstArg, (String) this.secondArg);
    }
}
