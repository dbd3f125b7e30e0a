/*
 * Shows one goal and lets the user accept it, mark today as done or skip it, with the dependencies
 * taken from the activity and app components in onCreate. onStart attaches the two presenters and
 * loads the goal by skillLevelId. The presenter answers through showDetails, which stores the
 * goal, its color and lock state and then calls bindGoalDetails to fill the header, the day strip
 * and the call-to-action buttons. ctaMode records which top button is showing, so that later
 * showMessage calls only retitle the "already done" button. The other presenter callbacks open
 * dialogs, and onActivityResult and the tag callbacks pass goal state changes on to the hosting
 * GoalView.
 */
package co.sylavik.app.ui.screen.skilllevel;

import app.ui.dialogs.AlertDialogs;
import camera.MultiTypeHandler;
import app.di3.VideoPlayerComponent;
import app.di3.AppComponent;
import app.ui.dialogs.DispatchClickListener;
import app.ui.dialogs.DownloadDialog;
import app.ui.dialogs.DownloadProgressDialog;
import app.ui.dialogs.SkipGoalDialog;
import app.ui.dialogs.GoalAcceptDialog;
import app.ui.dialogs.GoalAcceptedDialog;

import android.animation.Animator;
import android.animation.LayoutTransition;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;

import app.dailycheck.SkillManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import presenter.EditorialPresenter;
import app.presenter.feature.SkillLevelBaseController;
import app.presenter.feature.SkillLevelScreen;

import co.sylavik.app.R;
import co.sylavik.app.ui.screen.BaseFragment;
import co.sylavik.app.ui.screen.ShareManager;
import co.sylavik.app.ui.views.DaysView;
import co.sylavik.app.ui.views.html.HtmlTextView;
import co.sylavik.shared.Ln;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.enums.DayStatus;
import co.sylavik.shared.data.enums.LockState;
import co.sylavik.shared.data.enums.RitualType;

import com.google.android.material.button.MaterialButton;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.animation2.DurationFormatter;
import app.animation2.MonthNames;

import animation.AnimationInterpolators;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

import app.onboarding2.OnBoardingStepCallback;
import app.onboarding2.OnboardingFlowHost;
import app.onboarding2.StepListener;

import app.storage2.UserStorage;


import skilllevel.ActionClickListener;
import skilllevel.GoalActionListener;
import skilllevel.GoalAnimatorListener;
import skilllevel.GoalProgressListener;
import skilllevel.GoalView;

import app.di3.AppComponentImpl;
import app.di3.ComponentLookup;
import app.di3.ScreenInjector;

import app.ui.completehabit.CompleteHabitView;
import completehabit.GoalAcceptActionListener;

import app.ui.util.ColorUtils;
import app.ui.util.DimensionUtils;
import app.ui.util.MessageDialogBuilder;
import app.ui.util.MessageDialogBuilder.TextMessageBuilder;
import app.ui.util.MessageDialogBuilder.TextSectionBuilder;

import toolbar.ToolbarUtils;
import text.StringUtils;
import app.ui.util.SnackbarUtils;
import app.support3.ValueExtractor;
import onboarding3.DismissHandler;
import consumers.SkillLevelsConsumer;
import app.profile.list.DispatchingClickListener;
import app.ui.callback.AlarmScreenAction;
import app.sync5.DataChangeHandler;
import app.sync5.DataChangeListener;
import ritual.defaults.DefaultRitualTimeResolver;
import app.datetime.NowSource;
import analytics.AnalyticsTracker;
import app.dispatch5.CallbackAdapter2;
import app.dispatch5.TaggedDispatcher;

public class GoalFragment extends BaseFragment implements SkillLevelScreen, DataChangeListener, StepListener, CompleteHabitView.CompleteHabitHost {

    /**
     * Serves both as the fallback value given to ColorUtils.parseColor in showDetails and as the
     * argument to the dark skip button's ActionClickListener.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * These dependencies are all assigned in onCreate. They are null before it runs, so nothing
     * that uses them may run earlier in the lifecycle.
     */
    public SkillLevelBaseController presenter;
    public DataChangeHandler skillLevelPresenter;
    public AnalyticsTracker analyticsPresenter;
    public CompleteHabitView daysController;
    public Picasso picasso;
    public NowSource timeProvider;
    public DefaultRitualTimeResolver ritualRepositoryHolder;
    public UserStorage skillLevelFormatter;
    public SkillManager goalTextFormatter;
    public ShareManager navigator;
    public DurationFormatter goalRepository;
    public Feature featureConfig;


    /**
     * ButterKnife binds these views in onCreateView, and the unbinder releases them in
     * onDestroyView. Use them only while the view exists.
     */
    @BindView(R.id.goal_header_container) LinearLayout goalHeaderContainer;
    @BindView(R.id.screen_root_layout) View goalScreenRootView;
    @BindView(R.id.screen_action_bar_space) View actionBarSpace;
    @BindView(R.id.status_bar_space) View statusBarSpace;
    @BindView(R.id.goal_subtitle_textview) TextView goalSubTitle;
    @BindView(R.id.goal_title_textview) TextView goalTitle;
    @BindView(R.id.goal_description_textview) HtmlTextView goalDescription;
    @BindView(R.id.goal_habit_tip_container) View goalHabitTipContainer;
    @BindView(R.id.goal_habit_tip_textview) TextView goalHabitTip;
    @BindView(R.id.goalimage_imageview) ImageView goalIcon;
    @BindView(R.id.goal_daysview) DaysView goalDaysView;
    @BindView(R.id.goal_status_container) View goalStatusContainer;
    @BindView(R.id.goal_status_textview) TextView goalStatusTextView;
    @BindView(R.id.goal_cta_container) View goalCtaContainer;
    @BindView(R.id.goal_tutorial_counter_container) View goalTutorialCounterContainer;
    @BindView(R.id.goal_top_cta) MaterialButton goalTopCta;
    @BindView(R.id.goal_bottom_cta) MaterialButton goalBottomCta;
    @BindView(R.id.get_ready_textview) TextView getReadyTextView;
    @BindView(R.id.count_down_textview) TextView countDownTextView;

    public Unbinder unbinder;

    // 1: accept goal, 2: already done, 4: not set yet
    public int ctaMode = 4;

    /**
     * True when the last goal shown was UNLOCKED or LOCKED, or when the screen runs inside
     * onboarding. showDetails reads the previous value before it overwrites it, to decide whether
     * the header should animate.
     */
    public boolean hasLockedState;
    /**
     * Copied from the view data in showDetails. When true, day clicks are turned off and the
     * status text replaces the CTA.
     */
    public boolean isTodayCompleted;
    /**
     * These two flags come from the view data and are read only by setupBottomCta.
     */
    public boolean showSkipButton;
    public boolean skipButtonDark;
    /**
     * Read from the "skillLevelId" argument in onCreate. It stays null when the fragment has no
     * arguments, and it is the key for every loadByKey call here.
     */
    public String skillLevelId;
    /**
     * Both flags are read only in the request-code-102 branch of onActivityResult.
     */
    public boolean isFinishRequested;
    public boolean isLaunchedStandalone;
    // Set once the goal reached a new milestone while this screen was shown.
    public boolean goalProgressed;

    /**
     * Derived from the skill's color in showDetails. It paints the root background, the completed
     * day circles and the accept button fill.
     */
    public int backgroundColor;

    /**
     * Non-null only when the host activity implements OnboardingFlowHost. In that mode the action
     * bar spacer is hidden, the goal is always treated as locked, the countdown runs and
     * hideLoading does nothing.
     */
    @Nullable public OnboardingFlowHost onboardingCallbacks;
    @Nullable public GoalView goalCallbacks;

    /**
     * Starts empty instead of null, so showUnavailable and showSkillLevels can call map/ifPresent
     * before the first showDetails.
     */
    @NonNull
    public Optional<Ritual> habitOptional = Optional.empty();

    /**
     * Both stay null until the first showDetails, which is why hideLoading null-checks them.
     */
    public LordeRen skillLevel;
    public SkillLevel goal;

    /**
     * View data from the last showDetails. bindGoalDetails reads its dayStatuses and startDate.
     */
    public EditorialPresenter goalViewData;

    /**
     * Built by showCategory. While it is null the tip container stays hidden.
     */
    public SpannableStringBuilder habitTipText;

    @Nullable
    @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goal, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Without this call onCreateOptionsMenu is never invoked and the share item never appears.
        setHasOptionsMenu(true);

        return view;
    }

    @Override public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.goal, menu);
        // The share item shows only when the "share_from_journeys_enabled" flag is on.
        // featureConfig is already set because onCreate runs before the menu is built.
        menu.findItem(R.id.action_share).setVisible(featureConfig.evaluateFlag("share_from_journeys_enabled"));
    }

    /**
     * Undoes onViewCreated. The CompleteHabitView controller is detached from its presenter and
     * every reference to this fragment and its callbacks is cleared, so the controller does not
     * keep the destroyed fragment alive.
     */
    @Override public final void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        final CompleteHabitView controller = daysController;
        controller.presenter.detachView(controller);
        controller.fragment = null;
        controller.exitAction = null;
        controller.userActionCallback = null;
        controller.lordeRenListener = null;
        controller.lordeRenCallback = null;
    }

    /**
     * Attaches both presenters before loading, so the results of loadByKey (showDetails, dialogs
     * and the rest) find an attached screen.
     */
    @Override public final void onStart() {
        super.onStart();
        presenter.attach(this);
        skillLevelPresenter.attach(this);

        presenter.loadByKey(skillLevelId);
    }

    @Override public final void onStop() {
        super.onStop();
        // Detaches in the reverse order of onStart, so no presenter callback reaches a stopped
        // screen.
        skillLevelPresenter.detach(this);
        presenter.detach(this);
    }

    @Override public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // In onboarding mode the action bar spacer is removed.
        if (onboardingCallbacks != null) {
            actionBarSpace.setVisibility(View.GONE);
        }
        ToolbarUtils.fitStatusBar(goalScreenRootView, statusBarSpace);

        // The tip, CTA, status and tutorial sections start hidden. bindGoalDetails or the
        // countdown decides which of them to reveal once data arrives.
        goalHabitTipContainer.setVisibility(View.GONE);

        goalCtaContainer.setVisibility(View.GONE);
        goalStatusContainer.setVisibility(View.GONE);
        goalTutorialCounterContainer.setVisibility(View.GONE);

        // Wires the shared controller to this fragment. The numeric tags are passed unchanged to
        // the adapters, and lordeRenCallback reloads the same goal key. Anything set here must
        // also be cleared in onDestroyView.
        final CompleteHabitView controller = daysController;
        controller.fragment = this;
        controller.exitAction = new CallbackAdapter2(this, 26);
        controller.userActionCallback = new TaggedDispatcher(this, 24);
        controller.lordeRenCallback = lordeRen -> presenter.loadByKey(skillLevelId);
        controller.lordeRenListener = new GoalProgressListener(this);
    }

    /**
     * Resolves dependencies before any view exists. A video component is created for this
     * fragment, and its activity-level and app-level components supply the fields. The goal key is
     * then read from the arguments.
     */
    @Override public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        VideoPlayerComponent screenComponent = ((ScreenInjector) ComponentLookup.getComponent(getActivity()))
                .createVideoComponent(new MultiTypeHandler(this));
        AppComponentImpl activityComponent = screenComponent.appComponentImpl;
        presenter = activityComponent.skillLevelControllerProvider.get();
        skillLevelPresenter = activityComponent.dataChangeHandlerProvider.get();
        analyticsPresenter = activityComponent.analyticsTrackerProvider.get();
        daysController = activityComponent.completeHabitViewProvider.get();
        AppComponent appComponent = screenComponent.appComponent;
        picasso = (Picasso) appComponent.picassoProvider.get();
        timeProvider = appComponent.nowSourceProvider.get();
        ritualRepositoryHolder = appComponent.defaultRitualTimeResolverProvider.get();
        skillLevelFormatter = (UserStorage) appComponent.userStorageProvider.get();
        goalTextFormatter = appComponent.skillManager();
        navigator = AppComponent.provideShareManager(appComponent);
        goalRepository = appComponent.getRepository();
        featureConfig = appComponent.featureProvider.get();
        if (getArguments() != null) {
            skillLevelId = getArguments().getString("skillLevelId");
        }
    }

    @Override public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The controller sees every result first, whatever the request code. The switch below then
        // handles this screen's own codes.
        daysController.handleActivityResult(requestCode, resultCode);

        switch (requestCode) {
            case 3:
                boolean hasSelectedHabits = false;
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The new goal state arrives as the "newCurrentLordeRenState" extra, and a
                    // ritual id of -1 means none was sent.
                    LockState newCurrentSkillState = (LockState) data.getExtras().get("newCurrentLordeRenState");
                    long ritualId = data.getLongExtra("ritualId", -1);

                    List<String> showMessages = new ArrayList<>();
                    List<String> showErrors = new ArrayList<>();
                    List<Long> setDurations = new ArrayList<>();

                    // Example: with a COMPLETED result, showErrors holds this skillLevelId,
                    // showMessages holds the manager's current skill id and hasSelectedHabits
                    // becomes true. The host then gets showEmpty, showError(this id) and
                    // showMessage(current id). IN_PROGRESS only reloads the goal and reports
                    // showError.
                    if (newCurrentSkillState == LockState.IN_PROGRESS) {
                        showErrors.add(skillLevelId);
                        presenter.loadByKey(skillLevelId);
                    } else if (newCurrentSkillState == LockState.COMPLETED) {
                        showMessages.add(goalTextFormatter.getCurrentSkillId());
                        showErrors.add(skillLevelId);
                        hasSelectedHabits = true;
                    }
                    if (ritualId != -1) {
                        setDurations.add(ritualId);
                    }

                    // The host is told in a fixed order: showEmpty, then errors, messages and
                    // ritual ids. Without a host nothing is forwarded, but the IN_PROGRESS reload
                    // above still happens.
                    if (goalCallbacks != null) {
                        if (hasSelectedHabits) {
                            goalCallbacks.showEmpty();
                        }
                        for (String skillLevel : showErrors) {
                            goalCallbacks.showError(skillLevel);
                        }
                        for (String skillLevel : showMessages) {
                            goalCallbacks.showMessage(skillLevel);
                        }
                        for (Long duration : setDurations) {
                            goalCallbacks.setDuration(duration);
                        }
                    }
                }
                break;

            // 102 finishes the activity only when this screen was launched standalone and no
            // finish was already requested. 103 always finishes it.
            case 102:
                if (isLaunchedStandalone && !isFinishRequested) {
                    requireActivity().finish();
                }
                break;
            case 103:
                requireActivity().finish();
                break;
        }
    }

    public final void onSkip() {
        goalCallbacks.onSkip();
    }

    /**
     * The host's roles are found through its interfaces, and it may implement both. onViewCreated
     * and showDetails read onboardingCallbacks afterwards.
     */
    @Override public final void onAttach(@NonNull Context context) {
        super.onAttach(context);

        if (context instanceof GoalView) {
            goalCallbacks = (GoalView) context;
        }

        if (context instanceof OnboardingFlowHost) {
            onboardingCallbacks = (OnboardingFlowHost) context;
        }
    }

    /**
     * The step callback is not stored. It is only switched to loading.
     */
    @Override public final void setCallback(OnBoardingStepCallback callback) {
        callback.setLoading(true);
    }

    /**
     * Fills the screen from goal, skillLevel, goalViewData, habitTipText and backgroundColor, so
     * it may run only after showDetails has set them. showCategory calls it again to show the new
     * tip.
     */
    public final void bindGoalDetails() {
        goalScreenRootView.setBackgroundColor(backgroundColor);

        // The skill image is fitted into the icon view with no completion callback.
        RequestCreator request = picasso.load(goal.getSkill().getImageUrl());
        request.fit();
        request.into(goalIcon, null);

        goalTitle.setText(skillLevel.getTitle());
        goalDescription.setHtmlFromString(skillLevel.getDescription());

        // The tip appears only after showCategory has built habitTipText.
        if (habitTipText != null) {
            goalHabitTipContainer.setVisibility(View.VISIBLE);
            goalHabitTip.setText(habitTipText);
        } else {
            goalHabitTipContainer.setVisibility(View.GONE);
        }


        goalSubTitle.setText(MonthNames.formatGoalSubtitle(getResources(), skillLevel));

        goalDaysView.setCircleCompleteColor(backgroundColor);
        goalDaysView.setDrawLineBetweenCompletedStates(false);
        goalDaysView.setUseCheckIconForCompletedState(true);
        final EditorialPresenter liveGoalViewData = this.goalViewData;
        List<DayStatus> dayStateList = liveGoalViewData.dayStatuses;
        // Locked or onboarding goal: the days are drawn with their last flag false and cannot be
        // clicked, and the only top action is accepting the goal.
        if (hasLockedState) {
            goalDaysView.setDays(dayStateList, skillLevel.getType(), liveGoalViewData.startDate, false);
            // disable click
            goalDaysView.clickEnabled = false;
            goalDaysView.invalidate();
            goalCtaContainer.setVisibility(View.VISIBLE);
            goalStatusContainer.setVisibility(View.GONE);
            goalTutorialCounterContainer.setVisibility(View.GONE);

            // "Accept the goal" button
            View.OnClickListener onClickListener = new DispatchingClickListener(this, 3);
            // White text on the goal's color. Setting ctaMode to 1 afterwards makes showMessage
            // ignore later title changes.
            setupCtaButton(goalTopCta, R.string.goal_card_accept, Color.WHITE, backgroundColor, onClickListener);
            ctaMode = 1;

            setupBottomCta();
        } else {
            // Active goal: days stay clickable until today is completed.
            goalDaysView.setDays(dayStateList, skillLevel.getType(),
                    liveGoalViewData.startDate, true);
            // enable click
            goalDaysView.clickEnabled = !isTodayCompleted;
            goalDaysView.invalidate();
            // COMPLETED wins over completed-today. If both hold, the text reads "completed" and
            // not the per-day message.
            if (goal.getState() == LockState.COMPLETED
                || isTodayCompleted) {
                goalStatusContainer.setVisibility(View.VISIBLE);
                goalCtaContainer.setVisibility(View.GONE);
                goalTutorialCounterContainer.setVisibility(View.GONE);
                if (goal.getState() == LockState.COMPLETED) {
                    goalStatusTextView.setText(getString(R.string.completed));
                } else if (isTodayCompleted) {
                    // This local goalTitle is the display name from UserStorage and hides the
                    // goalTitle TextView field inside this block.
                    String goalTitle = skillLevelFormatter.getDisplayName();
                    goalStatusTextView.setText(getString(R.string.goal_screen_completed_today, goalTitle));
                }
            } else {
                // When the goal is neither completed nor done today, the green "already done"
                // button is shown. ctaMode 2 lets showMessage retitle it later.
                goalCtaContainer.setVisibility(View.VISIBLE);
                goalStatusContainer.setVisibility(View.GONE);
                goalTutorialCounterContainer.setVisibility(View.GONE);

                // "Already done" button
                final int doneColor = ContextCompat.getColor(requireContext(), R.color.green_munsell);
                View.OnClickListener onClickListener = new DispatchClickListener(this, 28);
                setupCtaButton(goalTopCta, R.string.goal_screen_done_already_button, Color.WHITE, doneColor,
                        onClickListener);
                ctaMode = 2;

                setupBottomCta();
            }
        }
    }

    /**
     * The bottom skip button is hidden unless the view data asks for it. The dark variant gets a
     * listener and is clickable. The light variant uses colors faded to 0.2 alpha and a null
     * listener, so setupCtaButton disables it.
     */
    public final void setupBottomCta() {
        if(showSkipButton) {
            if(skipButtonDark) {
                final int primary = ContextCompat.getColor(requireContext(), R.color.black_two);
                final int sub = ContextCompat.getColor(requireContext(), R.color.cultured);
                setupCtaButton(goalBottomCta, R.string.goal_screen_skip_button, primary, sub,
                        new ActionClickListener(this, DEFAULT_VALUE));
            } else {
                final int primary = ColorUtils.withAlpha(0.2f, ContextCompat.getColor(requireContext(), R.color.black_two));
                final int sub = ColorUtils.withAlpha(0.2f, ContextCompat.getColor(requireContext(), R.color.cultured));
                setupCtaButton(goalBottomCta, R.string.goal_screen_skip_button, primary, sub, null);
            }
        } else {
            goalBottomCta.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the container and the button, sets text and colors, and enables the button only when a
     * listener is given. The title is lowercased with Locale.ROOT, so the result does not depend
     * on the device locale, and then passed to StringUtils.capitalize.
     */
    public final void setupCtaButton(MaterialButton macCta, @StringRes int titleRes, @ColorInt int tintColor, @ColorInt int bgColor, View.OnClickListener onClickListener) {
        goalCtaContainer.setVisibility(View.VISIBLE);
        macCta.setVisibility(View.VISIBLE);
        final String title = getString(titleRes);
        macCta.setText(StringUtils.capitalize(title.toLowerCase(Locale.ROOT)));
        macCta.setTextColor(tintColor);
        // Tints the background through ViewCompat, so the Material button keeps its shape while
        // taking the given fill color.
        ViewCompat.setBackgroundTintList(macCta, ColorStateList.valueOf(bgColor));

        macCta.setEnabled(onClickListener != null);
        macCta.setOnClickListener(onClickListener);
    }

    /**
     * The log tag and the screen name are the same string.
     */
    @Override public final String getLogTag() {
        return "GoalFragment";
    }

    @Override public final String getScreenName() {
        return "GoalFragment";
    }

    /*
     * Callback
     */

    @Override public final void hideLoading() {
        // Does nothing during onboarding. For a CUSTOM ritual type the goal is reloaded.
        // Otherwise, once a goal is loaded, the current skillLevel is passed to onDataChanged.
        if (onboardingCallbacks == null) {
            if (skillLevel != null && skillLevel.getRitualType() == RitualType.CUSTOM) {
                presenter.loadByKey(skillLevelId);
            } else {
                // it's a regular goal
                if (goal != null) {
                    timeProvider.now();
                    skillLevelPresenter.onDataChanged(skillLevel);
                }
            }
        }
    }

    /**
     * The presenter's main callback. Every field bindGoalDetails needs is stored first, and
     * binding comes last.
     */
    @Override public final void showDetails(SkillLevel goal, Optional<Ritual> ritualOptional, EditorialPresenter viewData) {
        this.goal = goal;
        this.skillLevel = goal.getLordeRen();
        // When the skill's color cannot be used, parseColor is given DEFAULT_VALUE as the
        // fallback.
        backgroundColor = ColorUtils.parseColor(DEFAULT_VALUE, goal.getSkill()
                .getColor());
        isTodayCompleted = viewData.todayCompleted;

        // Example: the previous goal was LOCKED (hasLockedState true) and this one is IN_PROGRESS
        // outside onboarding. nowStateIsLocked is false, so animateHeader is true and the switch
        // from the accept button to the done button animates. A later call with the same state
        // gets no transition.
        final boolean nowStateIsLocked = this.goal.getState() == LockState.UNLOCKED
                || this.goal.getState() == LockState.LOCKED
                || onboardingCallbacks != null;
        // animate the header only when the goal leaves the locked state
        final boolean animateHeader = hasLockedState && !nowStateIsLocked;

        // Passing null removes any earlier transition, so plain rebinds are not animated.
        goalHeaderContainer.setLayoutTransition(animateHeader ? new LayoutTransition() : null);

        // Same test as nowStateIsLocked, kept so the next showDetails can compare against it.
        this.hasLockedState = this.goal.getState() == LockState.UNLOCKED
                || this.goal.getState() == LockState.LOCKED
                || onboardingCallbacks != null;
        this.showSkipButton = viewData.showSkipButton;
        this.skipButtonDark = viewData.skipButtonDark;

        this.habitOptional = ritualOptional;
        this.goalViewData = viewData;

        bindGoalDetails();
    }

    /**
     * Outside onboarding this only calls presenter.fetch(). In onboarding the host gets onBack,
     * the CTA and status sections give way to the tutorial counter, and the "get ready" text fades
     * in from 10dp below after 200 ms. The countdown text follows after 300 ms, and
     * GoalCountdownEndListener takes over when that animation ends.
     */
    public static void startCountdownAnimation(GoalFragment fragment) {
        final OnboardingFlowHost onboardingCallbacks = fragment.onboardingCallbacks;
        if (onboardingCallbacks != null) {
            onboardingCallbacks.onBack();
            final GoalAnimatorListener listener = new GoalAnimatorListener(fragment);

            fragment.goalStatusContainer.setVisibility(View.GONE);
            fragment.goalCtaContainer.setVisibility(View.GONE);
            fragment.goalTutorialCounterContainer.setVisibility(View.VISIBLE);
            fragment.getReadyTextView.animate().alpha(0).start();
            // Each text is placed offset and fully transparent before it becomes visible, so it
            // never flashes at full opacity before its entrance animation.
            fragment.getReadyTextView.setTranslationY(DimensionUtils.dpToPx(10));
            fragment.getReadyTextView.setAlpha(0);
            fragment.getReadyTextView.setVisibility(View.VISIBLE);
            fragment.getReadyTextView.animate()
                    .setStartDelay(200)
                    .alpha(1)
                    .translationY(0)
                    .setInterpolator(AnimationInterpolators.ENTER)
                    .start();

            // The count of 3 picks the plural form from R.plurals.second and is inserted into the
            // "embarking" string.
            final int countDownSeconds = 3;
            String secondsText = fragment.getResources().getQuantityString(R.plurals.second, countDownSeconds,
                    countDownSeconds);
            fragment.countDownTextView.setText(fragment.getString(R.string.embarking, secondsText));
            fragment.countDownTextView.setAlpha(0);
            fragment.countDownTextView.setVisibility(View.VISIBLE);
            fragment.countDownTextView.setTranslationY(DimensionUtils.dpToPx(10));
            fragment.countDownTextView.animate()
                    .setStartDelay(300)
                    .alpha(1)
                    .translationY(0)
                    .setInterpolator(AnimationInterpolators.ENTER)
                    .setListener(new GoalCountdownEndListener(fragment, listener))
                    .start();
        } else {
            fragment.presenter.fetch();
        }
    }

    /**
     * Fades the view from opaque to transparent over 1000 ms. fillBefore and fillAfter keep the
     * start and end alpha applied, so the view stays faded after the step.
     * CountdownAnimationListener gets secondsLeft to continue from there. This is a view
     * Animation, so the view's alpha property itself does not change.
     */
    public static void animateCountdownStep(int secondsLeft, Animator.AnimatorListener listener, TextView view, GoalFragment fragment) {
        Animation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(1000);
        animation.setFillBefore(true);
        animation.setFillAfter(true);
        animation.setAnimationListener(new CountdownAnimationListener(secondsLeft, listener, view, fragment));
        view.startAnimation(animation);
    }

    /**
     * Retry dismisses the dialog and calls presenter.start() again, without reloading by key.
     */
    @Override public final void showContent() {
        final DownloadDialog ritualDownload = new DownloadDialog(requireContext()) {
            @Override public final void onRetry(DownloadDialog dialog) {
                dialog.dismiss();
                presenter.start();
            }
        };
        showDialog(ritualDownload);
    }

    /**
     * The progress dialog gets no listener here. Closing it goes through dismiss() or showDialog.
     */
    @Override public final void showEmpty() {
        final DownloadProgressDialog downloadDialog = new DownloadProgressDialog(requireContext());
        showDialog(downloadDialog);
    }

    /**
     * Each call builds a new SkipGoalDialog with the given progress value and a
     * GoalProgressListener bound to this fragment.
     */
    @Override public final void showProgress(int progress) {
        final SkipGoalDialog downloadDialog = new SkipGoalDialog(requireContext(), new GoalProgressListener(this), progress);
        showDialog(downloadDialog);
    }

    /**
     * An error dialog with a red Retry button and a gray Close button. Its title and description
     * sections are added in that order before the dialog is built, and its actions go through
     * AlarmScreenAction tagged 4.
     */
    @Override public final void showRetry() {
        FragmentActivity activity = requireActivity();
        final AlarmScreenAction errorListener = new AlarmScreenAction(this, 4);
        final MessageDialogBuilder messageDialogBuilder = AlertDialogs.DialogFactory.createReportIssueDialog(activity, R.color.lipstick_red, null, errorListener, null, null, null);
        messageDialogBuilder.setPositiveText(R.string.retry);
        messageDialogBuilder.setPositiveTextColor(R.color.lipstick_red);
        messageDialogBuilder.setNegativeText(R.string.close);
        messageDialogBuilder.setNegativeTextColor(R.color.code_gray_2);
        final TextSectionBuilder textSectionBuilder = messageDialogBuilder.new TextSectionBuilder(messageDialogBuilder);
        textSectionBuilder.setText(R.string.alert_error_title);
        final TextMessageBuilder textMessageBuilder = textSectionBuilder.toTextMessage();
        textMessageBuilder.setText(R.string.alert_error_description);

        showDialog(textMessageBuilder.buildDialog());
    }

    /** The goal's content needs a connection to download; without one the user is told so. */
    @Override public final void showNoNetwork() {
        SnackbarUtils.showLongSnackbar(requireActivity(), getString(R.string.card_internet_required_title));
    }

    /**
     * Needs skillLevel, so it may run only after showDetails. The ritual value comes from
     * habitOptional through ValueExtractor(5), or null when no ritual is known. The click listener
     * is attached before the dialog is shown.
     */
    @Override public final void showUnavailable() {
        final GoalAcceptDialog acceptDialogTags = new GoalAcceptDialog(getActivity(), ritualRepositoryHolder,
                (String) habitOptional.map(new ValueExtractor(5)).orElse(null),
                skillLevel.getRitualType(), skillLevel.getTitle(), goalRepository);
        acceptDialogTags.clickListener = new GoalAcceptActionListener(3, this, acceptDialogTags);
        showDialog(acceptDialogTags);
    }

    /**
     * Only acts when a ritual is present. With an empty habitOptional the list is dropped.
     */
    @Override public final void showSkillLevels(List<UserHabit> skillLevels) {
        habitOptional.ifPresent(new SkillLevelsConsumer(1, this, skillLevels));
    }

    /**
     * Always reports false.
     */
    @Override public final boolean isEnabled() {
        return false;
    }

    /**
     * The three callbacks below forward to the host the same way onActivityResult does: added tag
     * to showMessage, removed tag to showError, ritual id to setDuration. Each is skipped without
     * a host.
     */
    @Override public final void onTagAdded(String skillLevelId) {
        if (goalCallbacks != null) {
            goalCallbacks.showMessage(skillLevelId);
        }
    }

    @Override public final void onTagRemoved(String skillLevelId) {
        if (goalCallbacks != null) {
            goalCallbacks.showError(skillLevelId);
        }
    }

    @Override public final void onIdReceived(long ritualId) {
        if (goalCallbacks != null) {
            goalCallbacks.setDuration(ritualId);
        }
    }

    /**
     * Closes the held dialog only when one exists and is on screen, so calling it repeatedly does
     * nothing.
     */
    @Override public final void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Only mode 2 (the "already done" button) takes the new title. Modes 1 and 3 ignore it, and
     * mode 4 means no top button was set up yet, so the call is only logged.
     */
    @Override public final void showMessage(String message) {
        switch (ctaMode) {
            case 1:
            case 3:
                break;
            case 2:
                goalTopCta.setText(message);
                break;
            case 4:
                Ln.w(getLogTag(), "ignore setGoalCompletedButtonTitle() called before setting ctaMode");
                break;
            default:
                throw new IllegalStateException("not possible - switch is exhaustive");
        }
    }

    @Override public final CompleteHabitView getCompleteHabitView() {
        return daysController;
    }

    /**
     * The dismiss handler is attached before showDialog, so closing the confirmation always
     * reaches DismissHandler tagged 2.
     */
    @Override public final void onRecordsUpdated(LordeRen lordeRen, Ritual ritual, ArrayList integrationDetails, boolean showCompletionFragment) {
        Dialog goalAcceptedPopupView = new GoalAcceptedDialog(requireContext(), new GoalActionListener(this), picasso, lordeRen, ritual, integrationDetails, showCompletionFragment);
        goalAcceptedPopupView.setOnDismissListener(new DismissHandler(this, 2));
        showDialog(goalAcceptedPopupView);
    }

    /**
     * Joins the category names into "a, b & c" and puts them, bolded together with the ritual
     * name, into the habit tip. Example: ["Run", "", "Read", "Write"] gives totalValidCategories 3
     * (Read, Write plus the first). The blank entry is skipped, Read makes the count 2 and is
     * joined with ", ", and Write makes it 3 and is joined with " & ", giving "Run, Read & Write".
     * The first element is always kept, even when blank.
     */
    @Override public final void showCategory(final String ritualName, final ArrayList categories) {
        String categoryString;
        if (categories.isEmpty()) {
            categoryString = "";
        } else {
            Iterator iterator = categories.iterator();
            StringBuilder approvedCategories = new StringBuilder(StringUtils.toDisplayString(iterator.next()));
            int validCategories = 1;
            int totalValidCategories = 1;
            for (int i = 1; i < categories.size(); i++) {
                if (StringUtils.toDisplayString(categories.get(i)).trim().length() != 0) {
                    totalValidCategories++;
                }
            }
            while (iterator.hasNext()) {
                Object category = iterator.next();
                if (StringUtils.toDisplayString(category)
                        .trim()
                        .length() != 0) {
                    validCategories++;
                    // if it's the last category insert " & " rather than ", "
                    approvedCategories.append((validCategories == totalValidCategories ? " & " : ", "))
                            .append(StringUtils.toDisplayString(category));
                }
            }
            categoryString = approvedCategories.toString();
        }
        StringBuilder categoryBuilder = new StringBuilder(categoryString);
        // The singular string is chosen from the raw list size, so blank entries still count
        // toward the plural.
        String tipText = getString(categories.size() == 1 ? R.string.goal_habit_added_tip : R.string.goal_habit_added_tip_plural,
                categoryBuilder, ritualName);
        String boldCategories = categoryBuilder.toString();

        // StyleSpan(1) is bold. A span object can be attached to a text only once, so the ritual
        // name gets its own new StyleSpan.
        StyleSpan categorySpan = new StyleSpan(1);
        SpannableStringBuilder text = new SpannableStringBuilder(StringUtils.nullToEmpty(tipText));
        MonthNames.applySpan(text, boldCategories, categorySpan);
        MonthNames.applySpan(text, ritualName, new StyleSpan(1));
        // Storing the tip and binding at once shows it immediately. This requires showDetails to
        // have run already.
        this.habitTipText = text;
        bindGoalDetails();
    }
}
