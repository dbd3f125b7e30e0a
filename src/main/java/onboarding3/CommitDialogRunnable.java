/*
 * Callback that brings back the main activity's top navigation and then shows the embark dialog
 * with the onboarding manager's user storage and Picasso instance, handing onDone on as the dialog
 * button's action.
 */
package onboarding3;

import co.sylavik.app.ui.screen.BaseActivity;
import co.sylavik.app.ui.screen.main.MainActivity;
import co.sylavik.shared.util.Callback;

public final class CommitDialogRunnable implements Callback {

    public final EnergyOnboardingManager manager;
    public final MainActivity activity;
    public final BaseActivity screen;
    public final Callback onDone;

    public CommitDialogRunnable(EnergyOnboardingManager manager, MainActivity activity, BaseActivity screen, Callback onDone) {
        this.manager = manager;
        this.activity = activity;
        this.screen = screen;
        this.onDone = onDone;
    }

    @Override
    public final void invoke() {
        activity.showTopNavigation();
        // The screen is cast to MainActivity, so it must be one; any other BaseActivity throws
        // ClassCastException here.
        OnboardingTips.showEmbarkDialog((MainActivity) screen, manager.user, manager.picasso, onDone);
    }
}
