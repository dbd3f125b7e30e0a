/*
 * Runs one of three captured actions on the argument passed to invoke, chosen by kind. Kind 0
 * loads the fragment's background image into the given ImageView. Kind 1 stores a chosen time on
 * the activity. Any other kind reports a goal choice to the onboarding host, then fades the goal
 * screen out. payload and arg are cast to the types each kind expects, so a mismatched pair throws
 * ClassCastException.
 */
package co.sylavik.app.ui.screen.alnotra;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.sylavik.shared.data.OnboardingStepGoalChoice;

import com.squareup.picasso.RequestCreator;

import databinding.FragmentOnboardingGoalChoiceBinding;
import app.functional2.OneArgAction;
import app.onboarding2.AnimationEndCallback;
import app.onboarding2.OnboardingFlowHost;
import app.onboarding2.OnboardingGoalChoiceFragment;

import java.text.DateFormat;

public final class OnboardingStepConsumer implements OneArgAction {
    public OnboardingStepConsumer(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    public final Object payload;
    public final int kind;

    // kind selects which captured action runs on the argument
    @Override
    public void invoke(Object arg) {
        switch(kind) {
            case 0:
                BaseAlnoTraFragment fragment = (BaseAlnoTraFragment) payload;
                ImageView backgroundImageView = (ImageView) arg;
                // The host activity can be null, for example once the fragment is detached; the
                // image load is then skipped.
                AlnoTraActivity activity = (AlnoTraActivity) fragment.getHostActivity();
                if(activity != null) {
                    RequestCreator requestCreator = activity.picasso.load(fragment.backgroundImage);
                    // ARGB_8888 keeps full color with alpha, at four bytes per pixel.
                    requestCreator.config(Bitmap.Config.ARGB_8888);
                    requestCreator.into(backgroundImageView, null);
                }
                break;
            case 1:
                ChooseTimeFragment.TimeOption choice = (ChooseTimeFragment.TimeOption) payload;
                AlnoTraActivity activity2 = (AlnoTraActivity) arg;
                int hourOfDay = choice.getHour();
                int minute = choice.getMinute();
                // Style 3 is DateFormat.SHORT, formatted for the default locale; for example 19:30
                // reads "7:30 PM" in a US locale.
                String humanReadableTime = DateFormat.getTimeInstance(3).format(choice.getTime());
                activity2.hourOfDay = hourOfDay;
                activity2.minute = minute;
                activity2.humanReadableTimeChoice = humanReadableTime;
                break;
            default:
                OnboardingGoalChoiceFragment fragment3 = (OnboardingGoalChoiceFragment) payload;
                OnboardingStepGoalChoice.Choice choice2 = (OnboardingStepGoalChoice.Choice) arg;
                // The host is re-read and null-checked before each call, so a missing listener
                // skips the notifications but not the fade-out.
                OnboardingFlowHost onboardingFlowHost = fragment3.listener;
                if (onboardingFlowHost != null) {
                    onboardingFlowHost.onBack();
                }
                OnboardingFlowHost onboardingFlowHost2 = fragment3.listener;
                if (onboardingFlowHost2 != null) {
                    OnboardingStepGoalChoice onboardingStepGoalChoice = fragment3.onboardingStepGoalChoice;
                    // Assumes onboardingStepGoalChoice is set whenever a listener is present; the
                    // step's key goes with the chosen goal.
                    String str = onboardingStepGoalChoice.getKey();
                    onboardingFlowHost2.onGoalChosen(choice2, str);
                }
                OnboardingGoalChoiceFragment.ChoiceFinishedAction goalListener = new OnboardingGoalChoiceFragment.ChoiceFinishedAction(fragment3);
                FragmentOnboardingGoalChoiceBinding viewBinding = fragment3.binding;
                TextView titleTextView = viewBinding.titleTextView;
                fragment3.fadeOut(titleTextView);
                TextView subtitleTextView = viewBinding.subtitleTextView;
                fragment3.fadeOut(subtitleTextView);
                RecyclerView itemsRecyclerView = viewBinding.itemsRecyclerView;
                // Title, subtitle and list fade together; only the list's animation carries the
                // end callback, so ChoiceFinishedAction runs once, when that fade ends.
                fragment3.fadeOut(itemsRecyclerView).setListener(new AnimationEndCallback(goalListener));
                break;
        }
    }
}
