/*
 * Each instance holds a target and a selector, and onClick casts the target according to the
 * selector before acting on it. The cases either query purchases or start an annual upgrade,
 * restart training, reload web content, and forward button, dismiss and info taps. Others set mute
 * across all training steps, show a fixed dialog, accept a progress prompt, cancel a web dialog,
 * or reset a player's audio track selection. No state is kept beyond the two fields.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.View;

import text.StringUtils;

import co.thefab.mind.R;
import co.sylavik.app.ui.screen.spherebenefits.SphereBenefitsActivity;
import co.sylavik.app.ui.screen.training.TrainingFragment;
import co.sylavik.app.ui.screen.webview.PayWebFragment;
import co.sylavik.app.ui.views.OnboardingButtonBar;
import co.sylavik.app.ui.views.QuitRitualView;
import co.sylavik.app.ui.views.TrainingStepView;
import co.sylavik.app.ui.views.alarmstyle.AlarmStylesBlock;

import app.animation4.ProgressFragment;
import app.ui.util.MessageDialogBuilder;
import app.webview.WebTabFragment;

import com.facebook.internal.WebDialog;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;

import tasks.Task;

import app.tasks2.SwitchTask;
import app.tasks2.TaskContinuation;

// Routes a click to one of several targets; the selector tells which one and how.
public final class ScreenClickHandler implements View.OnClickListener
{
    /**
     * Its runtime type must match the selector's case, since each case casts it.
     */
    public final Object target;
    public final int selector;

    public ScreenClickHandler(Object target, int selector)
    {
        this.selector = selector;
        this.target = target;
    }

    // region Click handler implementation
    @Override
    public final void onClick(View v)
    {
        // Any selector outside 0..10 falls through to default, which casts the target to a StyledPlayerControlView.
        switch (selector)
        {
            case 0:
            {
                SphereBenefitsActivity.SphereBenefitsFragment parent = (SphereBenefitsActivity.SphereBenefitsFragment) target;
                // With no product id known, purchases are queried first, and the result chains
                // through SwitchTask and then TaskContinuation, both with selector 8. The
                // continuation runs on the UI thread executor, so it can touch views, and the
                // returned task is not kept. When a product id is set, the upgrade runs at once.
                if (StringUtils.isEmpty(parent.productId))
                {
                    //noinspection CheckResult
                    parent.subscriptionHelper.queryPurchases()
                            .onSuccessTask(new SwitchTask(parent, 8))
                            .continueWith(new TaskContinuation(parent, 8), Task.UI_THREAD_EXECUTOR);
                }
                else
                {
                    parent.upgradeToAnnual();
                }
                break;
            }
            case 1:
            {
                final TrainingFragment parent = (TrainingFragment) target;
                // Clears the connection snackbar only when it exists and is showing, then starts
                // training again.
                if (parent.internetSnackbar != null && parent.internetSnackbar.isShown())
                {
                    parent.internetSnackbar.dismiss();
                }
                parent.startTraining();
                break;
            }
            case 2:
            {
                PayWebFragment parent = (PayWebFragment) target;
                // Marks the content as not loaded, hides the content layout with zero alpha and
                // shows the spinner before loadContent, so the retry starts from the loading
                // state.
                parent.setContentLoaded(false);
                parent.getBinding().content.contentLayout.setAlpha(0);
                parent.getBinding().spinnerProgress.setVisibility(View.VISIBLE);
                parent.loadContent();
                break;
            }
            case 3:
            {
                // The gate is the current value of the store from getThemeStore; when that value
                // is false the tap does nothing.
                WebTabFragment parent = (WebTabFragment) target;
                //load url only if the device is online
                if (parent.getThemeStore().currentValue())
                {
                    parent.loadWebsite();
                }
                break;
            }
            case 4:
            {
                final OnboardingButtonBar.ButtonListener buttonListener = (OnboardingButtonBar.ButtonListener) target;
                // There is no null check, so the target must be a ButtonListener instance.
                buttonListener.onNegativeButtonClick();
                break;
            }
            case 5:
            {
                QuitRitualView parent = (QuitRitualView) target;
                // Without a listener the dismiss tap is ignored.
                if (parent.listener != null)
                {
                    parent.listener.onDismissRequested();
                }
                break;
            }
            case 6:
            {
                TrainingStepView parent = (TrainingStepView) target;
                // The view's own flag flips first, and the branch then reads the new value.
                parent.setMuted(!parent.muted);
                if (parent.muted)
                {
                    if (parent.listener != null)
                    {
                        // The listener is cast to TrainingFragment and the service is muted. Every
                        // TrainingStepView in stepViews, this one included, is then set muted so
                        // all steps show the same state, and other views in the list are skipped.
                        TrainingFragment trainingFragment = (TrainingFragment) parent.listener;
                        trainingFragment.trainingService.mute();
                        for (View stepView : trainingFragment.stepViews)
                        {
                            if (stepView instanceof TrainingStepView)
                            {
                                ((TrainingStepView) stepView).setMuted(true);
                            }
                        }
                    }
                }
                else if (parent.listener != null)
                {
                    // Mirrors the mute path: the service unmutes and every step view is set
                    // unmuted. Without a listener only this view changes.
                    TrainingFragment trainingFragment = (TrainingFragment) parent.listener;
                    trainingFragment.trainingService.unmute();
                    for (View stepView : trainingFragment.stepViews)
                    {
                        if (stepView instanceof TrainingStepView)
                        {
                            ((TrainingStepView) stepView).setMuted(false);
                        }
                    }
                }
                break;
            }
            case 7:
            {
                // Builds and shows a fresh dialog on each click, with an OK button and the
                // say-habit title and text.
                final Context context = (Context) target;
                final MessageDialogBuilder mdb = new MessageDialogBuilder(context);
                mdb.setPositiveText(R.string.ok);
                MessageDialogBuilder.TextSectionBuilder titleSection = mdb.new TextSectionBuilder(mdb);
                titleSection.setText(R.string.edit_ritual_say_habit_dialog_title);
                MessageDialogBuilder.TextMessageBuilder messageBuilder = titleSection.toTextMessage();
                messageBuilder.setText(R.string.edit_ritual_say_habit_dialog_text);
                messageBuilder.buildDialog().show();
                break;
            }
            case 8:
            {
                AlarmStylesBlock parent = (AlarmStylesBlock) target;
                // A missing info listener makes the tap do nothing.
                if (parent.getOnInfoClickListener() != null)
                {
                    parent.getOnInfoClickListener().invoke();
                }
                break;
            }
            case 9:
            {
                final ProgressFragment progressFragment = (ProgressFragment) target;
                // The listener is called without a null check, and the fragment closes only after
                // onAccept returns.
                progressFragment.listener.onAccept();
                progressFragment.close(true);
                break;
            }
            case 10:
            {
                WebDialog parent = (WebDialog) target;
                parent.cancel();
                break;
            }
            default:
            {
                StyledPlayerControlView playerView = (StyledPlayerControlView) target;
                Player player = playerView.getPlayer();
                // With no player the click does nothing. Otherwise audio goes back to automatic
                // track selection.
                if (player != null)
                {
                    // buildUpon starts from the player's current parameters, so only the audio
                    // overrides and the audio disabled flag change.
                    player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon()
                            .clearOverridesOfType(C.TRACK_TYPE_AUDIO)
                            .setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, false)
                            .build());
                }
                break;
            }
        }
    }
}
