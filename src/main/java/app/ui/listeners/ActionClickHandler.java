/*
 * Serves as one click listener for many screens. A constructor pairs a target object with an
 * integer selector, and onClick switches on that selector, casts the target to the type its case
 * expects and calls into it. The cases cover a reveal animation, deeplink routing with purchase
 * tracking, restarting training, pause and menu toggles, forwarding to listeners, a fixed info
 * dialog, dismissals and a player's full-screen button. Any other selector goes to
 * AlphaController. Apart from the two fields the handler keeps no state, so whatever a click
 * changes lives on the target.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.View;

import co.thefab.mind.R;
import co.sylavik.app.deeplink.handler.GarvoLixDeeplinkHandler;
import co.sylavik.app.ui.screen.spherebenefits.SphereBenefitsActivity;
import co.sylavik.app.ui.screen.spherebenefits.SphereBenefitsAnimationListener;
import co.sylavik.app.ui.screen.training.TrainingFragment;
import co.sylavik.app.ui.views.FloatingActionMenu;
import co.sylavik.app.ui.views.QuitRitualView;
import co.sylavik.app.ui.views.TrainingStepView;
import co.sylavik.app.ui.views.avatars.HorizontalAvatarsView;
import co.sylavik.shared.Ln;

import alarm.AlarmStyleDialogFragment;
import app.animation4.ProgressFragment;
import app.garvolix.GarvoLixFragment;
import app.ui.callbacks2.MainConsumer;
import app.ui.util.ActivityUtils;
import app.ui.util.MessageDialogBuilder;
import ui.actionbar.BadgeMenuItemView;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;

import deeplink.PayWebDeepLink;

import java.net.URISyntaxException;

import uri.UriBuilder;
import uri.UriBuilderFactory;

import controls.AlphaController;

public final class ActionClickHandler implements View.OnClickListener
{
    /**
     * Chooses the branch in onClick. The values 0 through 11 have their own cases, and every other
     * value reaches the default branch.
     */
    public final int selector;
    /**
     * Each case casts this field to the type it expects, so a target of the wrong type for its
     * selector throws ClassCastException on the first click, not at construction.
     */
    public final Object target;

    public ActionClickHandler(Object target, int selector)
    {
        this.selector = selector;
        this.target = target;
    }

    // region OnClickListener implementation
    @Override
    public final void onClick(View v)
    {
        switch (selector)
        {
            case 0:
            {
                final SphereBenefitsActivity.SphereBenefitsFragment parent = (SphereBenefitsActivity.SphereBenefitsFragment) target;
                // Skips the click while a reveal is already running, so repeated taps do not start
                // overlapping animations.
                if (!parent.animating)
                {
                    parent.animateRevealFrom(parent.binding.card.showUpgradeCardButton,
                            parent.binding.card.revealView,
                            parent.premiumViews,
                            parent.hiddenViews,
                            false,
                            new SphereBenefitsAnimationListener(parent));
                }
                break;
            }
            case 1:
            {
                final GarvoLixFragment parent = (GarvoLixFragment) target;
                // The resolved action, not the raw params deeplink, is what gets stripped, tracked
                // and processed below.
                String targetAction = parent.sphereViewHelper.resolve(parent.params.deeplink);
                if (GarvoLixDeeplinkHandler.isPayDeepLink(targetAction))
                {
                    try
                    {
                        UriBuilder builder = UriBuilderFactory.parseUri(targetAction);
                        // The link is rebuilt only when it has query parameters; a pay deeplink
                        // without them is kept as it is.
                        if (!builder.getQueryParams().isEmpty())
                        {
                            // drop the query so the pay deeplink is opened without parameters
                            builder.queryParams = null;
                            builder.rawQuery = null;
                            builder.schemeSpecificPart = null;
                            targetAction = builder.build();
                        }
                    }
                    catch (URISyntaxException e)
                    {
                        // On a parse failure targetAction keeps its query, and the steps below go
                        // on with it unchanged.
                        Ln.e("GarvoLixFragment", "Error while tying to remove parameter from pay deeplink " + targetAction);
                    }
                }

                try
                {
                    // Exactly one tracking path runs. A pay deeplink goes to trackPurchaseClick, a
                    // string that PayWebDeepLink can parse goes to MainConsumer with selector 5,
                    // and anything else counts as a floating button click.
                    if (GarvoLixDeeplinkHandler.isPayDeepLink(targetAction))
                    {
                        parent.trackPurchaseClick(targetAction);
                    }
                    else if (PayWebDeepLink.parse(targetAction).isPresent())
                    {
                        PayWebDeepLink.parseOrEmpty(targetAction).ifPresent(new MainConsumer(parent, 5));
                    }
                    else
                    {
                        parent.trackFloatingButtonClick(targetAction);
                    }
                }
                catch (URISyntaxException e)
                {
                    // A parse failure only skips tracking; the deeplink is still processed below.
                    Ln.e("GarvoLixFragment", "URI Syntax Exception  " + targetAction);
                }
                // When the handler does not take the resolved action, the fallback opens the
                // unresolved params.deeplink, and only while the fragment is attached to an
                // activity.
                if (!parent.deeplinkHandler.process(targetAction) && parent.getActivity() != null)
                {
                    ActivityUtils.openDeeplinkByString(parent.getActivity(), parent.params.deeplink);
                }
                break;
            }
            case 2:
            {
                final TrainingFragment parent = (TrainingFragment) target;
                // Dismisses the download-failed snackbar only if it exists and is on screen, so a
                // retry tap clears the error before training starts again.
                if (parent.downloadFailedSnackbar != null && parent.downloadFailedSnackbar.isShown())
                {
                    parent.downloadFailedSnackbar.dismiss();
                }
                parent.startTraining();
                break;
            }
            case 3:
            {
                final FloatingActionMenu parent = (FloatingActionMenu) target;
                final boolean animate = parent.animated;
                // Each tap flips the menu, and the menu's own animated flag decides whether
                // opening and closing animate.
                if (parent.opened)
                {
                    parent.close(animate);
                }
                else
                {
                    parent.open(animate, null);
                }
                break;
            }
            case 4:
            {
                QuitRitualView parent = (QuitRitualView) target;
                if (parent.listener != null)
                {
                    // With no listener set, the snooze tap is ignored.
                    parent.listener.onSnoozeRequested();
                }
                break;
            }
            case 5:
            {
                TrainingStepView parent = (TrainingStepView) target;
                // The flag flips first, so the branch below sees the new state: paused shows the
                // play icon and running shows the pause icon.
                parent.paused = !parent.paused;
                if (parent.paused)
                {
                    parent.binding.playPauseButton.setImageResource(R.drawable.ic_play_mmf);
                    // Both branches call the same togglePause and rely on the service and this
                    // flag starting in the same state. The listener is cast, so it must be a
                    // TrainingFragment.
                    if (parent.listener != null)
                    {
                        ((TrainingFragment) parent.listener).trainingService.togglePause();
                    }
                }
                else
                {
                    parent.binding.playPauseButton.setImageResource(R.drawable.ic_pause_ritual);
                    if (parent.listener != null)
                    {
                        ((TrainingFragment) parent.listener).trainingService.togglePause();
                    }
                }
                break;
            }
            case 6:
            {
                BadgeMenuItemView parent = (BadgeMenuItemView) target;
                if (parent.getOnItemListener() != null)
                {
                    // The item listener receives the badge view itself, not the clicked view v.
                    parent.getOnItemListener().onClick(parent);
                }
                break;
            }
            case 7:
            {
                // Here the target is a Context. Each click builds and shows a new dialog with an
                // OK button and the silent-mode title and text.
                final Context context = (Context) target;
                final MessageDialogBuilder mdb = new MessageDialogBuilder(context);
                mdb.setPositiveText(R.string.ok);
                MessageDialogBuilder.TextSectionBuilder titleSection = mdb.new TextSectionBuilder(mdb);
                titleSection.setText(R.string.edit_ritual_ring_in_silent_mode_dialog_title);
                MessageDialogBuilder.TextMessageBuilder messageBuilder = titleSection.toTextMessage();
                messageBuilder.setText(R.string.edit_ritual_ring_in_silent_mode_dialog_text);
                messageBuilder.buildDialog().show();
                break;
            }
            case 8:
            {
                final AlarmStyleDialogFragment parent = (AlarmStyleDialogFragment) target;
                parent.dismiss();
                break;
            }
            case 9:
            {
                HorizontalAvatarsView.Listener parent = (HorizontalAvatarsView.Listener) target;
                // A null target is allowed here and makes the click do nothing.
                if (parent != null)
                {
                    parent.onCtaClicked();
                }
                break;
            }
            case 10:
            {
                final ProgressFragment progressFragment = (ProgressFragment) target;
                // The listener is not null-checked, so it must be set before this button can be
                // tapped. It hears of the decline before the fragment closes.
                progressFragment.listener.onDecline();
                progressFragment.close(true);
                break;
            }
            case 11:
            {
                // The control view's full-screen toggle, through its own full-screen button.
                View fullScreenButton = ((StyledPlayerControlView) target).findViewById(R.id.exo_fullscreen);
                // A control layout without that id yields null, and the click then does nothing.
                if (fullScreenButton != null)
                {
                    // performClick runs whatever listener the full-screen button has, so this
                    // click acts as if that button had been tapped.
                    fullScreenButton.performClick();
                }
                break;
            }
            default:
            {
                // Every selector without its own case lands here, so the target must be an
                // AlphaController. The clicked view is passed along.
                AlphaController.onViewClicked((AlphaController) target, v);
                break;
            }
        }
    }
    //endregion
}
