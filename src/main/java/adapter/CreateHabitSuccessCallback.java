/*
 * Success callback for a subscription started from the habit-creation screen. On success it asks
 * the fragment's presenter to reload suggestions for the stored name, then fires the fragment's
 * primary action if a listener is attached.
 */
package adapter;

import app.tasks2.SubscribeCallback;

import co.sylavik.app.ui.screen.PrimaryActionListener;
import co.sylavik.app.ui.screen.createhabit.CreateHabitFragment;

public final class CreateHabitSuccessCallback extends SubscribeCallback {
    public final CreateHabitFragment fragment;
    public final String name;

    public CreateHabitSuccessCallback(CreateHabitFragment createHabitFragment, String str) {
        this.fragment = createHabitFragment;
        this.name = str;
    }

    @Override
    public final void onSuccess(String str, boolean z) {
        CreateHabitFragment createHabitFragment = this.fragment;
        // Passes the fragment's own debouncer and throttler. The success arguments are not used.
        createHabitFragment.presenter.loadSuggestion(createHabitFragment.debouncer, createHabitFragment.throttler, this.name);
        PrimaryActionListener primaryActionListener = createHabitFragment.purchaseListener;
        // The listener may be null, in which case this step is skipped.
        if (primaryActionListener != null) {
            primaryActionListener.onPrimaryAction();
        }
    }
}
