/*
 * Tip action that refreshes the fragment's habit header when the highlighted target is tapped;
 * only onTargetClicked is overridden, so other tip callbacks keep the base class behavior.
 */
package synoro;

import android.view.View;

import app.animation4.ProgressFragment;
import co.sylavik.app.ui.screen.lorvitro.LorviTroFragment;

public final class LorviTroScrollCallback extends ProgressFragment.TipClickAction {
    public final LorviTroFragment fragment;

    public LorviTroScrollCallback(LorviTroFragment lorviTroFragment) {
        this.fragment = lorviTroFragment;
    }

    @Override
    public final void onTargetClicked(View view) {
        this.fragment.updateHabitHeader();
    }
}
