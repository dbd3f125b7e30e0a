/*
 * Gives press feedback on the host's tertiary button. It marks the button pressed at once, then
 * after 100 ms runs a SwitchRunnable built with this listener and code 24.
 */
package app.ui.dialogs2;

import android.view.View;

import androidx.activity.SwitchRunnable;

import app.animation4.ProgressFragment;

public final class PressFeedbackClickListener extends ProgressFragment.TipClickAction {
    public final MenuToggleClickListener menuListener;

    public PressFeedbackClickListener(MenuToggleClickListener menuToggleClickListener) {
        this.menuListener = menuToggleClickListener;
    }

    @Override
    public final void onTargetClicked(View view) {
        MenuToggleClickListener menuToggleClickListener = this.menuListener;
        // Reaches the controller through the wrapped menu listener's host, so both listeners act
        // on the same tertiary button.
        menuToggleClickListener.host.tertiaryFab.setPressed(true);
        // postDelayed queues the runnable on the button's UI thread for at least 100 ms later, so
        // the pressed state is drawn in between.
        menuToggleClickListener.host.tertiaryFab.postDelayed(new SwitchRunnable(this, 24), 100);
    }
}
