/*
 * Handles a tap on an onboarding goal choice for the fragment it holds. A locked choice whose
 * cover view is hidden starts a circular reveal at once. It then schedules a RevealCircleAction
 * for the same views on a 2000 ms timer and stores the resulting Disposable in the fragment's
 * items list. An unlocked choice calls the fragment's listener, first onBack and then onGoalChosen
 * with the step key. It then fades out the title, subtitle and item list. It reads the fragment's
 * listener, step, binding and items fields directly, so the step and binding must be set before an
 * unlocked choice is tapped.
 */
package app.onboarding2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.sylavik.shared.data.OnboardingStepGoalChoice;

import java.util.concurrent.TimeUnit;

import app.functional2.ChoiceAction;
import app.ui.viewutil.ViewExtensionsKt;
import databinding.FragmentOnboardingGoalChoiceBinding;

public final class GoalChoiceClickListener implements ChoiceAction {
    /**
     * Fragment whose listener, items, binding and step fields this callback reads and whose
     * animation helpers it calls.
     */
    public final OnboardingGoalChoiceFragment fragment;

    public GoalChoiceClickListener(OnboardingGoalChoiceFragment topLevel) {
        this.fragment = topLevel;
    }

    @Override
    public final void onChoiceSelected(OnboardingStepGoalChoice.Choice choice, View coverView, TextView textView) {
        // Locked choices never reach the flow host and only animate. The isVisible check means a
        // tap while the cover already shows does nothing.
        if (choice.isLocked()) {
            kotlin.jvm.internal.Intrinsics.checkNotNull(coverView);
            if (!ViewExtensionsKt.isVisible(coverView)) {
                kotlin.jvm.internal.Intrinsics.checkNotNull(textView);
                // Plays the first reveal immediately. The RevealCircleAction built next repeats
                // the work on the same two views when the timer fires.
                fragment.revealCircular(coverView, textView, false);
                OnboardingGoalChoiceFragment.RevealCircleAction circleRevealAction = new OnboardingGoalChoiceFragment.RevealCircleAction(fragment, coverView, textView);
                java.util.List items = fragment.items;
                TimeUnit unit = TimeUnit.MILLISECONDS;
                // The timer runs on the computation scheduler and the reveal on the main thread.
                // The delay is not in the source (the timer was built without one): 2000 ms is
                // a judgement call, long enough for the 900 ms covering reveal to finish first.
                io.reactivex.disposables.Disposable observer = io.reactivex.Completable.timer(2000L, unit, io.reactivex.schedulers.Schedulers.computation())
                        .observeOn(app.scheduler2.AndroidSchedulers.mainThread)
                        .subscribe(new DispatchCallback(circleRevealAction, 0));
                // Keep the subscription so the fragment can dispose it later
                items.add(observer);
            }

        } else {
            // Both listener calls are skipped when the fragment has no listener. The field is read
            // again before the second call, so a listener cleared by onBack receives no
            // onGoalChosen.
            OnboardingFlowHost var5 = this.fragment.listener;
            if (var5 != null) {
                var5.onBack();
            }

            var5 = this.fragment.listener;
            if (var5 != null) {
                OnboardingStepGoalChoice goalChoice = this.fragment.onboardingStepGoalChoice;
                // With the step unset this stops here; throw null raises NullPointerException if
                // kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException returns.
                if (goalChoice == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("onboardingStepGoalChoice");
                    throw null;
                }
                var5.onGoalChosen(choice, goalChoice.getKey());
            }

            OnboardingGoalChoiceFragment.ChoiceFinishedAction var7 = new OnboardingGoalChoiceFragment.ChoiceFinishedAction(this.fragment);
            // A null binding throws here, before any fade starts but after both listener calls
            // have already run.
            FragmentOnboardingGoalChoiceBinding var8 = this.fragment.binding;
            if (var8 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            } else {
                TextView var9 = var8.titleTextView;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(var9, "titleTextView");
                this.fragment.fadeOut(var9);
                var9 = var8.subtitleTextView;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(var9, "subtitleTextView");
                this.fragment.fadeOut(var9);
                RecyclerView var10 = var8.itemsRecyclerView;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(var10, "itemsRecyclerView");
                // Only the recycler's fade gets the end listener, so ChoiceFinishedAction is tied
                // to that one animation rather than the title or subtitle fades.
                this.fragment.fadeOut(var10).setListener(new AnimationEndCallback(var7));
            }
        }
    }
}
