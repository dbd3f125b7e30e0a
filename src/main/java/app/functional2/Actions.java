/*
 * Shared action helpers. NO_OP is one instance that does nothing for no-argument, one-argument and
 * choice callbacks, and NoArgActionAdapter lets a no-argument action stand in where a one-argument
 * action is expected.
 */
package app.functional2;

import android.view.View;
import android.widget.TextView;


import co.sylavik.shared.data.OnboardingStepGoalChoice;

public final class Actions {

    @SuppressWarnings("unchecked")
    public static final NoOpAction NO_OP = new NoOpAction();

    public static final class NoOpAction<T0, T1, T2, T3, T4, T5, T6, T7, T8>  implements NoArgAction, OneArgAction<T0>, ChoiceAction<T0, T1, T2> {

        @Override
        public void invoke() {
            // no-op
        }

        @Override
        public void invoke(T0 o) {
            // no-op
        }

        @Override
        public void onChoiceSelected(OnboardingStepGoalChoice.Choice choice, View container, TextView textView) {
            // no-op
        }
    }

    /**
     * Adapts a NoArgAction to OneArgAction by ignoring the argument.
     */
    public static final class NoArgActionAdapter<T> implements OneArgAction<T> {

        public final NoArgAction action;

        public NoArgActionAdapter(NoArgAction action) {
            this.action = action;
        }

        @Override
        public void invoke(T o) {
            action.invoke();
        }
    }
}
