package app.dispatch5;

import callbacks.Consumer2;
import app.coaching4.GarviDexPresenterImpl;
import app.coaching4.GarviDexView;
import app.ui.dialogs.FeedbackDialog;
import app.ui.dialogs.GoalRelatedHabitDialog;
import app.ui.completehabit.CompleteHabitView;
import backup.restore.BackupUrlMapper;
import backup.restore.RestoreController;
import backup.restore.StepSupplier;
import android.view.MenuItem;

import co.sylavik.app.ui.screen.onboarding.OnBoardingActivity;
import co.sylavik.app.ui.screen.skilllevel.MotivatorFragment;
import co.sylavik.app.ui.views.ActionBarIconGlow;
import co.sylavik.app.ui.screen.skill.SkillActivity;
import co.sylavik.app.ui.screen.skilllevel.SkillLevelActivity;
import co.sylavik.shared.data.OnboardingStepSignContract;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.onboarding.multichoice.OnboardingStepMultiChoiceGoal;
import co.sylavik.shared.ruleengine.data.congrat.Screen;
import co.sylavik.shared.util.InstanceConsumers;
import co.sylavik.shared.Ln;
import co.sylavik.shared.feature.backup.domain.model.BackupData;
import co.sylavik.shared.data.GarviDexEntry;
import events.NotificationEvent;
import app.capture.MultiActionCallback;
import mvi.MviContainer;
import mvi.StateObserver;
import mvp.BasePresenter;
import mvp.View2;
import tasks.Task;

import feed2.FeedPresenter;
import feed2.FeedView;

import java.util.List;
import java.util.Optional;

import app.callbacks3.CreatePostPresenter;
import app.config4.StepType;
import app.discussion.model.PostBase;
import app.discussion.model.ReportReason;
import app.post.PostDetailsView;
import co.sylavik.app.ui.screen.main.MainActivity;
import onboarding3.EnergyOnboardingManager;
import app.tortano.TortaNoViewAction;

/**
 * Small actions merged into one class, chosen by kind. Kind 13 is the restore step that brings
 * restored data up to this version: it reads the version the restored files were saved by (the
 * build's own, 38102, when they hold none) and applies the updates from there. Kind 10 opens a
 * clicked skill level from its SkillActivity (first the clicked view, second the level). Kinds 6 to
 * 9 show an onboarding step once the running animation has ended: the congrat screen, the login,
 * the sign contract and the multi-choice goal. Kind 11 is the glowing done icon of a motivator:
 * a click selects its menu item. Kind 20 is the series screen's view action that routes a tapped
 * entry (to the offline error, the video player or the entry screen). Kind 2 takes the result of a
 * launched purchase flow, which it leaves to the purchase listener. Kind 26 is the journal editor's
 * date pick (first the editor's view model, second the picked date): it sets the editor's date.
 * Kinds 17 and 25 are challenge feed view actions: its top bar, and its cached posts. Kind 22 takes
 * the post composer's resolved link preview. Kind 24 is the post details screen's failed report,
 * kind 3 the failure of the onboarding's letter tip on MainActivity.
 */
@SuppressWarnings("rawtypes")
public final class GoalActions implements StepSupplier, InstanceConsumers.Consumer, Consumer2, OnBoardingActivity.AnimationEndAction, ActionBarIconGlow.Listener, BasePresenter.ViewAction, FeedbackDialog.FeedbackListener, StateObserver, GoalRelatedHabitDialog.GoalDialogListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public GoalActions(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Task<NotificationEvent> call() {
        switch (kind) {
            case 13: {
                RestoreController restorer = (RestoreController) first;
                BackupData backupData = (BackupData) second;
                Ln.i("RestoreBackupUseCase", "Applying updates to backup %s", backupData.getBackupId());
                long version = restorer.progressTracker.read().orElse(38102);
                return Task.forResult(version).continueWith(new BackupUrlMapper(restorer, 1));
            }
            default:
                throw new IllegalStateException("GoalActions kind " + kind + " is not written");
        }
    }

    @Override
    public void accept(Object target) {
        switch (kind) {
            case 2:
                // A launched purchase flow: its result (first the subscribe callback, second the
                // purchase manager) is not read here, as the purchase listener registered by
                // subscribe tells the callback how the flow ended.
                return;
            case 22: {
                // The composer's link preview (first the presenter, second the typed link): the
                // resolved attachment shows in place of the link; a link that resolves to none
                // closes the loading preview.
                CreatePostPresenter presenter = (CreatePostPresenter) first;
                if (target != null) {
                    presenter.runOnView(new CallbackDispatcher2(26, Optional.of(target), second));
                } else {
                    presenter.runOnView(new TortaNoViewAction(12));
                }
                return;
            }
            case 3: {
                // The letter tip's handle on MainActivity failed (first the onboarding manager,
                // second the activity): as when the tip cannot show, the read-letter step is
                // completed and the next step shown, so onboarding does not stall.
                EnergyOnboardingManager manager = (EnergyOnboardingManager) first;
                Ln.e("EnergyOnboardingManager", (Exception) target, "Cannot show Letter Tip");
                manager.onStepCompleted(StepType.STEP_READ_LETTER, (MainActivity) second);
                manager.showNextStep((MainActivity) second);
                return;
            }
            case 10: {
                // Request code 1 makes SkillActivity reload the skill when the level reports OK.
                SkillActivity activity = (SkillActivity) target;
                activity.startActivityForResult(SkillLevelActivity.createIntent(activity, (SkillLevel) second), 1);
                return;
            }
            default:
                throw new IllegalStateException("GoalActions kind " + kind + " is not written");
        }
    }

    @Override
    public void show() {
        OnBoardingActivity activity = (OnBoardingActivity) first;
        switch (kind) {
            case 6:
                activity.showCongratScreen((Screen) second);
                return;
            case 7:
                activity.showTitle((String) second);
                return;
            case 8:
                activity.showSignContract((OnboardingStepSignContract) second);
                return;
            case 9:
                activity.showMultiChoiceGoal((OnboardingStepMultiChoiceGoal) second);
                return;
            default:
                throw new IllegalStateException("GoalActions kind " + kind + " is not written");
        }
    }

    @Override
    public void onIconClicked() {
        switch (kind) {
            case 11:
                ((MotivatorFragment) first).onOptionsItemSelected((MenuItem) second);
                return;
            default:
                throw new IllegalStateException("GoalActions kind " + kind + " is not written");
        }
    }

    @Override
    public void run(View2 view) {
        switch (kind) {
            case 17:
                // The challenge feed's top bar, once the presenter has built it.
                ((FeedView) view).showFeedItem(((FeedPresenter) first).feedItem);
                return;
            case 25:
                // The challenge feed's posts read from the cache (second is the finished task).
                ((FeedView) view).showPosts((List) ((Task) second).getResult());
                return;
            case 24:
                // Reporting a post failed (first the post, second the reason): the details screen
                // offers to send the same report again.
                ((PostDetailsView) view).showUserProfile((PostBase) first, (ReportReason) second);
                return;
            case 20:
                ((GarviDexPresenterImpl) first).routeItem((GarviDexEntry) second, (GarviDexView) view);
                return;
            default:
                throw new IllegalStateException("GoalActions kind " + kind + " is not written");
        }
    }

    @Override
    public void onChange(MviContainer container) {
        switch (kind) {
            case 26:
                // MultiActionCallback's reducer for any kind but 24 sets the picked date, its label
                // and the questions step.
                container.updateState(new MultiActionCallback(26, first, second));
                return;
            default:
                throw new IllegalStateException("GoalActions kind " + kind + " is not written");
        }
    }

    @Override
    public void onShowMyCurrentGoalClick(GoalRelatedHabitDialog dialog, java.util.List goalUserHabits) {
        switch (kind) {
            case 4:
                // Kind 4: the complete habit view moves on to the skill level's lorde ren.
                dialog.dismiss();
                CompleteHabitView.LordeRenCallback callback = ((CompleteHabitView) first).lordeRenCallback;
                if (callback != null) {
                    callback.onLordeRen(((SkillLevel) second).getLordeRen());
                }
                return;
            default:
                throw new IllegalStateException("GoalActions kind " + kind + " is not written");
        }
    }

    @Override
    public void onCloseClick(GoalRelatedHabitDialog dialog) {
        dialog.dismiss();
    }
}
