/*
 * Extends EnergyOnboardingManager with per-screen onboarding behaviour. onCreate reads the current
 * step's ordinal and the activity's type and starts the matching tip, dialog or delayed task. Most
 * branches first hide progress and top navigation, then queue work on the main handler or through
 * Task chains that end on the UI thread. Once onboardingStatus is true, no step-specific work runs
 * and MainActivity only gets its top navigation shown.
 */
package onboarding3;

import tasks.ValueHolder;

import tasks.Task;

import android.view.View;

import app.animation2.DurationFormatter;
import app.animation4.ProgressFragment;
import app.async.TaskContinuation;
import app.background.DispatchRunnable;
import app.config4.RemoteConfigStore;
import app.config4.StepType;
import app.dailycheck.RitualDeps;
import app.dailycheck.RitualResolver;
import app.dailycheck.ReminderManager;
import app.dailycheck.SkillManager;
import app.delayed.DelayedTipRunnable;
import app.dispatch5.GoalActions;
import app.language.LanguageManager;
import app.repository.RepositoryProvider;
import app.storage2.BaseStorage;
import app.storage2.BooleanProperty;
import app.storage2.ScopedStorage;
import app.storage2.UserStorage;
import app.tasks.TaskRunnable;
import app.ui.dialogs.ActionTask;
import app.ui.dialogs.TaskDispatcher;
import app.ui.util.MessageDialogBuilder;
import app.ui.util.ViewLayoutUtils;
import analytics.AnalyticsTracker;
import co.thefab.mind.R;
import co.sylavik.app.ui.screen.BaseActivity;
import co.sylavik.app.ui.screen.main.MainActivity;
import co.sylavik.app.ui.screen.draridor.DrariDorActivity;
import co.sylavik.app.ui.screen.draridor.DrariDorFragment;
import co.sylavik.app.ui.screen.skilllevel.SkillLevelActivity;
import co.sylavik.shared.data.source.remote.FeedbackReporter;
import com.squareup.picasso.Picasso;

/**
 * Shows the onboarding UI for the current step. It keeps journeyId in step with the stored
 * firstDravoVioId until onCreate stops listening.
 */
public final class OnboardingNavigator extends EnergyOnboardingManager implements BaseStorage.ChangeListener {
    public OnboardingNavigator(RepositoryProvider repositoryProvider, Picasso picasso, ScopedStorage scopedStorage, UserStorage userStorage, SkillManager skillManager, ReminderManager reminderManager, BooleanProperty booleanProperty, FeedbackReporter feedbackReporter, RemoteConfigStore remoteConfigStore, RitualDeps ritualDeps, RitualResolver ritualResolver, AnalyticsTracker analyticsTracker, DurationFormatter durationFormatter, LanguageManager languageManager) {
        super(repositoryProvider, picasso, scopedStorage, userStorage, skillManager, reminderManager, booleanProperty, feedbackReporter, remoteConfigStore, ritualDeps, ritualResolver, analyticsTracker, durationFormatter, languageManager);
        // Registering in the constructor means firstDravoVioId changes are seen from construction
        // onward, until onCreate removes the listener.
        userStorage.registerListener(this);
    }

    @Override
    public final void onChanged(BaseStorage baseStorage, String str) {
        // Only a firstDravoVioId change refreshes journeyId. The key must be non-null, since
        // equals is called on it.
        if (str.equals("firstDravoVioId")) {
            this.journeyId = this.user.getFirstDravoVioId();
        }
    }

    @Override
    public final void onCreate(BaseActivity baseActivity) {
        // Stops listening on user.preferences. After this, key changes there no longer
        // reach onChanged.
        user.preferences.removeListener(this);
        BooleanProperty status = onboardingStatus;
        // Step dispatch runs only while onboardingStatus is false. Each ordinal from 0 to 5 needs
        // a specific activity type, and any other ordinal, or an activity of the wrong type, skips
        // all onboarding work for this call.
        if (!status.getValue() && !status.getValue()) {
            int ordinal = getCurrentStep().ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    // defaultDelay is read only by the ordinal 2 chain; the other branches write
                    // their delays inline.
                    long defaultDelay = 1500L;
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            if (ordinal != 4) {
                                if (ordinal == 5 && baseActivity instanceof MainActivity) {
                                    MainActivity activity = (MainActivity) baseActivity;
                                    ProgressFragment.hide(activity);
                                    MainInterstitialRunnable interstitialRunnable = new MainInterstitialRunnable(0, this, activity);
                                    // The interstitial runnable is not posted by itself.
                                    // TaskRunnable kind 2 wraps it with this navigator and the
                                    // activity, and post queues that wrapper on the main handler
                                    // without delay.
                                    activity.getMainHandler().post(new TaskRunnable(2, this, activity, interstitialRunnable));
                                }
                            } else if (baseActivity instanceof MainActivity) {
                                MainActivity activity = (MainActivity) baseActivity;
                                ProgressFragment.hide(activity);
                                // taskRunnable is shared, because AltMainCallback and
                                // MainCallbackRunnable both wrap it. Both reach MainFlowAction,
                                // which runs on the UI thread only after the delay and a
                                // TaskDispatcher pass on the background executor have finished.
                                MainTaskRunnable taskRunnable = new MainTaskRunnable(0, this, activity);
                                AltMainCallback mainCallback = new AltMainCallback(this, activity, taskRunnable);
                                MainCallbackRunnable callbackRunnable = new MainCallbackRunnable(this, activity, taskRunnable, 0);
                                // Unlike ordinals 2 and 3, this step ignores skillLevelCompleted and
                                // always passes 1500.
                                Task.delay(1500L).continueWith(new TaskDispatcher(this, 1), Task.BACKGROUND_EXECUTOR)
                                        .continueWith(new MainFlowAction(this, baseActivity, activity, mainCallback, callbackRunnable, 0), Task.UI_THREAD_EXECUTOR, null);
                            }
                        } else if (baseActivity instanceof MainActivity) {
                            MainActivity activity = (MainActivity) baseActivity;
                            ProgressFragment.hide(activity);
                            activity.hideTopNavigation();
                            // skillLevelCompleted picks 4000 ms instead of 1500 ms before the tip
                            // runnable is posted.
                            int delay = skillLevelCompleted ? 4000 : 1500;
                            // postDelayed runs the tip on the main handler's thread, for example
                            // 4000 ms after this call when skillLevelCompleted is true.
                            activity.getMainHandler().postDelayed(new DelayedTipRunnable(2, this, activity, baseActivity), delay);
                        }
                    } else if (baseActivity instanceof MainActivity) {
                        MainActivity activity = (MainActivity) baseActivity;
                        ProgressFragment.hide(activity);
                        activity.hideTopNavigation();
                        MainTaskRunnable taskRunnable = new MainTaskRunnable(1, this, baseActivity);
                        // stepAction wraps taskRunnable, and callbackRunnable and stepCallback
                        // both wrap stepAction. MainActionTask receives those two on the UI thread
                        // after the delay and the background TaskDispatcher step.
                        CommitDialogRunnable stepAction = new CommitDialogRunnable(this, activity, baseActivity, taskRunnable);
                        MainCallbackRunnable callbackRunnable = new MainCallbackRunnable(this, activity, stepAction, 1);
                        DelegatingMainCallback stepCallback = new DelegatingMainCallback(this, activity, stepAction);
                        // Same 4000 or 1500 choice as ordinal 3, driven by skillLevelCompleted.
                        Task.delay(skillLevelCompleted ? 4000L : defaultDelay).continueWith(new TaskDispatcher(this, 1), Task.BACKGROUND_EXECUTOR)
                                .continueWith(new MainActionTask(this, baseActivity, activity, callbackRunnable, stepCallback, 0), Task.UI_THREAD_EXECUTOR, null);
                    }
                } else if (baseActivity instanceof SkillLevelActivity) {
                    // On the SkillLevelActivity screen this step finishes at once by reporting
                    // STEP_READ_LETTER, with no UI shown here.
                    onStepCompleted(StepType.STEP_READ_LETTER, baseActivity);
                } else if (baseActivity instanceof MainActivity) {
                    MainActivity activity = (MainActivity) baseActivity;
                    activity.hideTopNavigation();
                    // DravoVioCallable kind 0 runs off the main thread, and TaskContinuation kind
                    // 2 chains the next task onto it. handle then gets LetterTipListener and
                    // GoalActions kind 3 as its two handlers.
                    Task.callInBackground(new DravoVioCallable(this, 0)).continueWithTask(new TaskContinuation(2, this, activity))
                            .handle(new LetterTipListener(this, activity), new GoalActions(3, this, activity));
                }
            } else if (baseActivity instanceof MainActivity) {
                MainActivity activity = (MainActivity) baseActivity;
                activity.hideTopNavigation();
                // Fresh holders on each call carry data from the background step to the UI step
                // without any shared fields.
                ValueHolder goalSource = new ValueHolder<>();
                ValueHolder goalModelSource = new ValueHolder<>();
                // BackgroundTask kind 0 fills goalSource and then goalModelSource off the main
                // thread. ActionTask kind 1 is chained on the UI thread, so it reads both holders
                // only after that fill has completed.
                Task.callInBackground(new BackgroundTask(0, this, goalSource, goalModelSource))
                        .continueWith(new ActionTask(this, goalSource, activity, goalModelSource, 1), Task.UI_THREAD_EXECUTOR, null);
            } else if (baseActivity instanceof DrariDorActivity) {
                DrariDorActivity activity = (DrariDorActivity) baseActivity;
                MessageDialogBuilder dialogBuilder = new MessageDialogBuilder(baseActivity);
                dialogBuilder.picasso = picasso;
                dialogBuilder.neutralText = baseActivity.getString(R.string.onboarding_button_continue);
                dialogBuilder.setPositiveTextColor(R.color.theme_color_accent);
                dialogBuilder.cancelable = false;
                dialogBuilder.headerSection = new EasyContinueListener(this, baseActivity);
                MessageDialogBuilder.HeaderSectionBuilder headerBuilder = dialogBuilder.new HeaderSectionBuilder(dialogBuilder);
                headerBuilder.imageRes = R.drawable.ic_awesome_space_travel;
                headerBuilder.setTitle(R.string.onboarding_dialog_habit_complete_title);
                MessageDialogBuilder.TextMessageBuilder textBuilder = headerBuilder.toTextMessage();
                textBuilder.setText(R.string.onboarding_dialog_habit_complete_text);
                textBuilder.setTextColor(R.color.black);
                androidx.appcompat.app.AlertDialog dialog = textBuilder.buildDialog();
                String tipText = baseActivity.getString(R.string.onboarding_tip_tap_done);
                // dialogAction holds the built dialog and is passed, with the tip text, to the
                // layout callback below; this method does not show the dialog itself.
                TaskDispatcher2 dialogAction = new TaskDispatcher2(0, this, baseActivity, dialog);
                // The fragment in android.R.id.content must be a DrariDorFragment with a binding,
                // or the cast or the getBinding call fails. checkNotNullExpressionValue then
                // throws if habitsPager is null.
                DrariDorFragment fragment = (DrariDorFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
                View view = fragment.getBinding().habitsPager;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "habitsPager");
                ViewLayoutUtils.runOnGlobalLayout(view, new DispatchRunnable(fragment, activity, tipText, dialogAction, view, 1));
                // requestLayout asks for a new layout pass, so the global-layout callback
                // registered just before still gets a pass to run on even if the pager has already
                // been laid out.
                view.requestLayout();
            }
        }
        // Checked after the step branches: if the flag is true, whether on entry or set during
        // this call, MainActivity's top navigation is shown again, undoing any hideTopNavigation
        // above.
        if (status.getValue() && baseActivity instanceof MainActivity) {
            ((MainActivity) baseActivity).showTopNavigation();
        }
    }
}
