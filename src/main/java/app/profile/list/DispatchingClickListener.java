/*
 * Runs one of several unrelated click actions, picked by the integer tag given at construction.
 * The target is cast to the type that the tag's case expects, so a mismatched tag and target fails
 * with ClassCastException at click time rather than at construction. Tags 0 to 11 each have their
 * own case. Any other tag falls to the default case, which treats the target as an ExoPlayer
 * StyledPlayerControlView.
 */
package app.profile.list;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;

import app.ui.util.MessageDialogBuilder;

import co.thefab.mind.R;
import co.sylavik.app.ui.screen.skilllevel.GoalFragment;
import co.sylavik.app.ui.screen.training.TrainingFragment;
import co.sylavik.app.ui.screen.webview.WebviewActivity;
import co.sylavik.app.ui.views.FloatingActionButton;
import co.sylavik.app.ui.views.OnboardingButtonBar;
import co.sylavik.app.ui.views.TrainingStepView;
import co.sylavik.app.ui.views.alarmstyle.AlarmStylesBlock;

import com.google.android.exoplayer2.Player;

import completion.DravoVioStartFragment;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;

import app.webview.WebViewHelper;

/**
 * redirect any View.OnClickListener call
 */
public final class DispatchingClickListener implements View.OnClickListener {
    /**
     * The object the click acts on; its runtime type must match the cast in the case that the tag
     * selects.
     */
    public final Object target;
    /**
     * Chooses the switch case on every click; it is fixed for the life of the listener.
     */
    public final int tag;

    public DispatchingClickListener(Object clickTarget, int tag) {
        this.tag = tag; this.target = clickTarget;
    }

    @Override
    public void onClick(View v) {
        switch (tag){
            // Tag 0 wraps a plain Runnable; ProfileSectionAdapter.IconViewHolder.bindRow uses it
            // so that clicking a row runs the row's action.
            case 0: ((Runnable) target).run(); break;
            case 1:
                // Informs the user that the habit cannot be edited
                ImageButton imageButton = (ImageButton) target;
                // The dialog is built in three steps, each from the one before: the builder sets
                // the button, its HeaderSectionBuilder sets the title, and toTextMessage sets the
                // body and builds the dialog. The dialog is shown at once.
                MessageDialogBuilder dialogBuilder = new MessageDialogBuilder(imageButton.getContext());
                // The button label is the resource string converted to upper case with the default
                // locale.
                dialogBuilder.positiveText = imageButton.getContext().getString(R.string.ok_got_it)
                        .toUpperCase();
                dialogBuilder.setPositiveTextColor(R.color.teal_blue);
                // HeaderSectionBuilder is an inner class, so it is created through the builder it belongs to.
                MessageDialogBuilder.HeaderSectionBuilder titleStep = dialogBuilder.new HeaderSectionBuilder(dialogBuilder);
                titleStep.setTitle(R.string.dialog_disabled_edit_habit_title);
                titleStep.titleColor = androidx.core.content.ContextCompat.getColor(imageButton.getContext(), R.color.teal_blue);
                MessageDialogBuilder.TextMessageBuilder messageStep = titleStep.toTextMessage();
                messageStep.setText(R.string.dialog_disabled_edit_habit_content);
                messageStep.buildDialog().show();
                break;
            case 2:
                ((EditText) target).setText("");
                break;
            case 3:
                // Tag 3 hands the fragment to a static helper rather than calling an instance
                // method.
                GoalFragment.startCountdownAnimation((GoalFragment) target);
                break;
            case 4:
                ((DravoVioStartFragment) target).getActivity().finish();
                break;
            case 5:
                TrainingFragment trainingFragment = (TrainingFragment) target;
                trainingFragment.startTraining();
                trainingFragment.trainingService.reset(false);
                break;
            case 6:
                WebviewActivity webviewActivity = (WebviewActivity) target;
                // Tag 6 reloads the page. It first marks the web view as not ready, makes the
                // overlay fully transparent and shows the progress bar, then loads the activity's
                // current URL again through its WebViewHelper.
                webviewActivity.setWebViewReady(false);
                webviewActivity.getBinding().overlay.overlayContainer.setAlpha(0.0f);
                webviewActivity.getBinding().progressBar.setVisibility(View.VISIBLE);
                WebViewHelper webViewHelper = webviewActivity.getWebViewHelper();
                WebView webView = webviewActivity.getBinding().webview;
                webViewHelper.loadUrl(webView, webviewActivity.getUrl());
                break;
            case 7:
                ((OnboardingButtonBar.ButtonListener) target).onPositiveButtonClick();
                break;
            case 8:
                FloatingActionButton button = (FloatingActionButton) target;
                // The button's own listener is called with the button as the view, not with the
                // clicked view v.
                button.getOnClickListener().onClick(button);
                break;
            case 9:
                TrainingStepView.TrainingStepListener listener = ((TrainingStepView) target).listener;
                // With no listener set, the click does nothing; a listener that is set must be a
                // TrainingFragment, because it is cast to one.
                if (listener != null) {
                    ((TrainingFragment) listener).close();
                }
                break;
            case 10:
                AlarmStylesBlock alarmStylesBlock = ((AlarmStylesBlock) target);
                kotlin.jvm.functions.Function0<kotlin.Unit> function0 = alarmStylesBlock.getRingtoneClickListener();
                // The ringtone listener is an optional Kotlin lambda and is invoked only when one
                // has been set.
                if (function0 != null) {
                    function0.invoke();
                }
                break;
            case 11:
                // The cancel button of the device login dialog: dismissing it cancels the login.
                ((com.facebook.login.DeviceAuthDialog) target).dismiss();
                break;
            default:
                // The "off" item of the control view's text tracks; its settings popup is private, so
                // the controls are hidden instead.
                StyledPlayerControlView controlView = (StyledPlayerControlView) target;
                // Without an attached player nothing happens, and the controls stay visible.
                Player player = controlView.getPlayer();
                if (player != null) {
                    TrackSelectionParameters parameters = player.getTrackSelectionParameters();
                    // Removes every text-track override and ignores all selection flags except the
                    // forced flag for text tracks, so a forced subtitle track can still be picked;
                    // the controls are then hidden.
                    player.setTrackSelectionParameters(parameters.buildUpon().clearOverridesOfType(C.TRACK_TYPE_TEXT)
                            .setIgnoredTextSelectionFlags(~C.SELECTION_FLAG_FORCED).build());
                    controlView.hide();
                }
        }
    }
}
