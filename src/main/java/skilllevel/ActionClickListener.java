/*
 * Runs the click action chosen by an integer code. Codes 0 to 14 each treat the stored target as a
 * specific fragment, view, popup or view holder type, and any other code treats it as an
 * AlphaController. The code is fixed at construction, so each instance always runs the same
 * action. A target of the wrong type for its code fails with ClassCastException when clicked.
 */
package skilllevel;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import controls.AlphaController;
import controls.SettingsPopup;

import animation.AnimationInterpolators;

import co.sylavik.app.android.TrainingPersistentNotification;
import co.sylavik.app.android.TrainingService;
import co.sylavik.app.ui.screen.skilllevel.GoalFragment;
import co.sylavik.app.ui.screen.skilllevel.content.ContentAudioFragment;
import co.sylavik.app.ui.screen.dravovio.DravoVioActivity;
import co.sylavik.app.ui.screen.training.TrainingFragment;
import co.sylavik.app.ui.screen.webview.PayWebFragment;
import co.sylavik.app.ui.views.FloatingActionButton;
import co.sylavik.app.ui.views.OnboardingViewHour;
import co.sylavik.app.ui.views.QuitRitualView;
import co.sylavik.app.ui.views.TrainingStepView;
import co.sylavik.app.ui.views.OnboardingButtonBarStyles;
import co.sylavik.app.ui.views.alarmstyle.AlarmStyleButton;
import co.sylavik.shared.Ln;

import completion.ChallengeCompletedFragment;
import completion.DravoVioStartFragment;

import databinding.ButtonBarBinding;

import java.util.Optional;

import app.ui.util.ActivityUtils;

import sphere.dialog.FullSphereDialogFragment;

import app.garvolix.GarvoLixFragment;
import app.garvolix.GarvoLixHtmlLoader;

import tasks.Task;

import app.util.support.HabitHeadController;

/* Click listener shared by several views; {@code type} selects the action run on {@code target}. */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Action code read on every click; values outside 0 to 14 fall to the default branch.
     */
    public final int type;
    /**
     * Object the action runs on; its required type depends on type.
     */
    public final Object target;

    /**
     * Takes the target first and the code second.
     */
    public ActionClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                GoalFragment goalFragment = (GoalFragment) this.target;
                goalFragment.presenter.clear();
                return;
            case 1:
                ContentAudioFragment contentAudioFragment = (ContentAudioFragment) this.target;
                contentAudioFragment.toggleAudioPlayback();
                return;
            case 2:
                ChallengeCompletedFragment challengeCompletedFragment = (ChallengeCompletedFragment) this.target;
                FragmentActivity activity = challengeCompletedFragment.getActivity();
                // Only a DravoVioActivity host is finished, with -1 as the result code. Any
                // other host ignores the click.
                if (activity instanceof DravoVioActivity) {
                    ((DravoVioActivity) activity).finishWithResult(-1);
                    return;
                }
                return;
            case 3:
                DravoVioStartFragment dravoVioStartFragment = (DravoVioStartFragment) this.target;
                dravoVioStartFragment.completeStartTrack(false);
                return;
            case 4:
                FullSphereDialogFragment fullSphereDialogFragment = (FullSphereDialogFragment) this.target;
                Fragment fragment = fullSphereDialogFragment;
                // Opens the web view from the dialog's host activity, with no extra argument
                // passed as an empty Optional.
                ActivityUtils.openWebview(fragment.getActivity(), Optional.empty());
                return;
            case 5:
                GarvoLixFragment garvoLixFragment = (GarvoLixFragment) this.target;
                // Loading is shown before the reload starts. The continuation runs on
                // Task.UI_THREAD_EXECUTOR so it may touch views.
                garvoLixFragment.binding.setLoading(Boolean.TRUE);
                garvoLixFragment.binding.executePendingBindings();
                garvoLixFragment.createSubprintObservable().continueWith(new GarvoLixHtmlLoader(garvoLixFragment, 1), Task.UI_THREAD_EXECUTOR);
                return;
            case 6:
                PayWebFragment payWebFragment = (PayWebFragment) this.target;
                payWebFragment.getPresenter().onClose();
                return;
            case 7:
                OnboardingButtonBarStyles onboardingButtonBarStyles = (OnboardingButtonBarStyles) this.target;
                ButtonBarBinding buttonBarBinding = onboardingButtonBarStyles.binding;
                // Collapses the animated view vertically over 100 ms and hides the other view (8
                // is View.GONE). Then it tells the bar's listener that its state is now false.
                buttonBarBinding.animatedView.animate().scaleY(0.0f).setDuration(100L).setInterpolator(AnimationInterpolators.DEFAULT);
                buttonBarBinding.hiddenView.setVisibility(8);
                onboardingButtonBarStyles.getListener().onButtonBarStateChanged(onboardingButtonBarStyles, false);
                return;
            case 8:
                FloatingActionButton.handleClick((FloatingActionButton) this.target, view);
                return;
            case 9:
                OnboardingViewHour.handleClick((OnboardingViewHour) this.target);
                return;
            case 10:
                QuitRitualView quitRitualView = (QuitRitualView) this.target;
                QuitRitualView.QuitListener quitListener = quitRitualView.listener;
                // Without a listener the click does nothing.
                if (quitListener != null) {
                    quitListener.onDismissRequested();
                    return;
                }
                return;
            case 11:
                TrainingStepView trainingStepView = (TrainingStepView) this.target;
                TrainingStepView.TrainingStepListener trainingStepListener = trainingStepView.listener;
                // Nothing happens without a listener, and the listener must be a TrainingFragment,
                // whose training service is driven directly.
                if (trainingStepListener != null) {
                    TrainingService service = ((TrainingFragment) trainingStepListener).trainingService;
                    // Updates the notification with the training, 0 and the number of steps, then
                    // posts the tick runnable 100 ms later.
                    service.persistentNotification.update(service.training, 0L, service.steps.size());
                    service.handler.postDelayed(service.tickRunnable, 100L);
                    HabitHeadController timer = service.timer;
                    if (timer != null) {
                        timer.start(service);
                    } else {
                        Ln.e("TrainingService", "Timer can't be null!");
                    }
                    service.isPlaying = true;
                    // The state is set before refresh() so that the refresh uses it.
                    service.persistentNotification.setState(1, service.currentStep);
                    TrainingPersistentNotification notification = service.persistentNotification;
                    Ln.d("TrainingPersistentNotification", "notifyPlayPause()");
                    notification.refresh();
                }
                return;
            case 12:
                AlarmStyleButton alarmStyleButton = (AlarmStyleButton) this.target;
                // Clicking an already checked button does nothing; otherwise the listener, if set,
                // gets the button's alarm style.
                if (!alarmStyleButton.isChecked() && alarmStyleButton.getOnClickListener() != null) {
                    alarmStyleButton.getOnClickListener().invoke(alarmStyleButton.getAlarmStyle());
                    return;
                }
                return;
            case 13:
                SettingsPopup.onSettingsButtonClicked((SettingsPopup) this.target);
                return;
            case 14:
                SettingsPopup.SettingViewHolder holder = (SettingsPopup.SettingViewHolder) this.target;
                int adapterPosition = holder.getAdapterPosition();
                SettingsPopup controlView = holder.popup;
                // Row 0 opens the playback speed list and row 1 the audio track list; any other
                // position, such as -1, closes the settings window.
                if (adapterPosition == 0) {
                    controlView.displaySettingsWindow(controlView.playbackSpeedAdapter);
                } else if (adapterPosition == 1) {
                    controlView.displaySettingsWindow(controlView.audioTrackSelectionAdapter);
                } else {
                    controlView.settingsWindow.dismiss();
                }
                return;
            default:
                // Every code not matched above ends here, so the target must be an
                // AlphaController.
                AlphaController.onViewClicked((AlphaController) this.target, view);
                return;
        }
    }
}
