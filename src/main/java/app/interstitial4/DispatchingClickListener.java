/*
 * One click listener serves several screens: the action code fixes which types target and payload
 * are cast to and what the click does. Code 0 shows a message dialog built from an interstitial's
 * dialog content, or closes or continues when there is none. Code 1 forwards a daily coaching item
 * to its holder's callbacks, and code 2 opens an onboarding question's terms URL in a web view.
 * Code 3 passes a chosen share media to the share activity, and any other code shows a skill level
 * letter on an audio content fragment. If target and payload do not match the code, the cast
 * throws ClassCastException.
 */
package app.interstitial4;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;

import co.sylavik.app.ui.screen.interstitial.InterstitialLifeSumFragment;
import co.sylavik.app.ui.screen.main.today.viewholder.BaseViewHolder;
import co.sylavik.app.ui.screen.onboarding.OnboardingFragmentQuestion;
import co.sylavik.app.ui.screen.share.GenericShareActivity;
import co.sylavik.app.ui.screen.skilllevel.content.ContentAudioFragment;
import co.sylavik.shared.data.OnboardingQuestion;
import co.sylavik.shared.data.SkillLevel;

import java.util.Optional;

import app.storage.FlaggedValue;
import app.today.cards.DailyCoachingViewHolder;
import app.ui.util.ActivityUtils;
import app.ui.util.MessageDialogBuilder;
import editorial2.DialogContent;
import home.items.DailyCoachingItem;
import app.sharemedia.ShareMedia;

public final class DispatchingClickListener implements View.OnClickListener {

  /**
   * Besides choosing the branch, this code fixes the concrete types that target and payload must
   * have.
   */
  public final int action;
  public final Object target;
  public final Object payload;

  public DispatchingClickListener(int action, Object target, Object payload) {
    this.action = action;
    this.target = target;
    this.payload = payload;
  }

  @Override
  public final void onClick(View view) {
    int action = this.action;
    Object payload = this.payload;
    Object target = this.target;
    switch (action) {
      case 0: {
        InterstitialLifeSumFragment fragment = (InterstitialLifeSumFragment) target;
        FlaggedValue model = (FlaggedValue) payload;
        DecelerateInterpolator decelerateInterpolator = InterstitialLifeSumFragment.DECELERATE_INTERPOLATOR;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(model, "$model");
        // The dialog content is read from the model at click time, so a value set after the
        // listener was made is still used.
        DialogContent dialogContent = (DialogContent) model.value;
        if (dialogContent != null) {
          if (dialogContent == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
          }
          Context requireContext = fragment.requireContext();
          MessageDialogBuilder messageDialogBuilder = new MessageDialogBuilder(requireContext);
          messageDialogBuilder.neutralText = (String) dialogContent.neutralText;
          messageDialogBuilder.headerSection = new DialogDismissListener(fragment);
          messageDialogBuilder.positiveText = (String) dialogContent.positiveText;
          // The section builder comes from the shared dialog builder and is then turned into a
          // text message builder. Section text and message text are set at separate stages before
          // buildDialog creates the dialog from everything set so far.
          MessageDialogBuilder.TextSectionBuilder textSectionBuilder = messageDialogBuilder.new TextSectionBuilder(messageDialogBuilder);
          textSectionBuilder.text = (String) dialogContent.sectionText;
          MessageDialogBuilder.TextMessageBuilder textMessageBuilder = textSectionBuilder.toTextMessage();
          textMessageBuilder.text = (String) dialogContent.messageText;
          textMessageBuilder.buildDialog().show();
        } else {
          fragment.closeOrContinue();
        }
        break;
      }
      case 1: {
        /*
           Click listener for the daily coaching item.
         */
        DailyCoachingViewHolder holder = (DailyCoachingViewHolder) target;
        DailyCoachingItem item = (DailyCoachingItem) payload;
        int viewType = DailyCoachingViewHolder.viewType;
        // The holder only relays the item, and its callbacks object decides what the click does.
        holder.callbacks.onDailyCoachingClicked(item);
        break;
      }
      case 2: {
        Fragment fragment = (OnboardingFragmentQuestion) target;
        OnboardingQuestion question = (OnboardingQuestion) payload;
        int initialPosition = OnboardingFragmentQuestion.INITIAL_POSITION;
        ActivityUtils.openWebview(
            fragment.getActivity(),
            Optional.ofNullable(question.getTermsUrl())
        );
        break;
      }
      case 3: {
        GenericShareActivity activity = (GenericShareActivity) target;
        ShareMedia media = (ShareMedia) payload;
        int requestCode = GenericShareActivity.requestCode;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(media, "$media");
        activity.onMediaSelected(media);
        break;
      }
      default:
        // Any code other than 0 to 3, including a negative one, ends up here.
        ContentAudioFragment.showLetter((ContentAudioFragment) target, (SkillLevel) payload);
    }
  }
}
