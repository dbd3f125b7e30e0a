package app.onboarding2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.sylavik.shared.data.OnboardingStepGoalChoice;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.functional2.ChoiceAction;
import app.ui.viewutil.ViewExtensionsKt;
import databinding.FragmentOnboardingGoalChoiceBinding;

public final class GoalChoiceClickListener implements ChoiceAction {
    public final OnboardingGoalChoiceFragment fragment;

    public GoalChoiceClickListener(OnboardingGoalChoiceFragment topLevel) {
        this.fragment = topLevel;
    }

    @Override
    public final void onChoiceSelected(OnboardingStepGoalChoice.Choice choice, View coverView, TextView textView) {
        // A locked choice plays a reveal after a timer. Any other choice notifies the host and
        // fades the screen out.
        if (choice.isLocked()) {
            ae0.n_2.c(coverView);
            // When coverView is already visible, nothing is scheduled.
            if (!ViewExtensionsKt.isVisible(coverView)) {
                ae0.n_2.c(textView);
                OnboardingGoalChoiceFragment.revealCircular(coverView, textView, false);
                OnboardingGoalChoiceFragment$RevealCircleAction circleRevealAction = new OnboardingGoalChoiceFragment$RevealCircleAction(fragment, coverView, textView);
                ArrayList items = fragment.items;
                TimeUnit unit = TimeUnit.MILLISECONDS;
                tc0.d_2 timerScheduler = jd0.a_2.a;
                if (unit == null) {
                    throw new NullPointerException("unit is null");
                }
                if (timerScheduler == null) {
                    throw new NullPointerException("scheduler is null");
                }
                cd0.b_2 timer = new cd0.b_2(unit, timerScheduler);
                vc0.b_2 observeScheduler = vc0.a_2.a;
                if (observeScheduler == null) {
                    throw new NullPointerException("scheduler == null");
                }
                android.support.v4.media.a_2 observed = new cd0.a_2(timer, observeScheduler);
                DispatchCallback callback = new DispatchCallback(circleRevealAction, 0);
                bd0.c_2 observer = new bd0.c_2(callback);
                observed.o(observer);
                // Keep the subscription so the fragment can dispose it later
                items.add(observer);
            }

        } else {
            // The host gets onBack before onGoalChosen. Both calls are skipped without a listener,
            // but the fade-out still runs.
            OnboardingFlowHost var5 = this.fragment.listener;
            if (var5 != null) {
                var5.onBack();
            }

            var5 = this.fragment.listener;
            if (var5 != null) {
                OnboardingStepGoalChoice goalChoice = this.fragment.onboardingStepGoalChoice;
                // With the step unset this stops here; throw null raises NullPointerException if
                // ae0.n_2.l returns.
                if (goalChoice == null) {
                    ae0.n_2.l("onboardingStepGoalChoice");
                    throw null;
                }
                var5.onGoalChosen(choice, goalChoice.getKey());
            }

            OnboardingGoalChoiceFragment$ChoiceFinishedAction var7 = new OnboardingGoalChoiceFragment$ChoiceFinishedAction(this.fragment);
            FragmentOnboardingGoalChoiceBinding var8 = this.fragment.binding;
            // Without a binding the fade-out is not started, so ChoiceFinishedAction never runs.
            if (var8 == null) {
                ae0.n_2.l("binding");
                throw null;
            } else {
                TextView var9 = var8.titleTextView;
                ae0.n_2.e(var9, "titleTextView");
                this.fragment.fadeOut(var9);
                var9 = var8.subtitleTextView;
                ae0.n_2.e(var9, "subtitleTextView");
                this.fragment.fadeOut(var9);
                RecyclerView var10 = var8.itemsRecyclerView;
                ae0.n_2.e(var10, "itemsRecyclerView");
                // Only the list's fade carries the end listener, so ChoiceFinishedAction runs when
                // the list fade ends; the title and subtitle fade alongside it.
                this.fragment.fadeOut(var10).setListener(new AnimationEndCallback(var7));
            }
        }
    }
}
