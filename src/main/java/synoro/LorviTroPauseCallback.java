package synoro;

import app.animation4.ProgressFragment;
import co.sylavik.app.ui.screen.lorvitro.LorviTroFragment;

/**
 * Tip action that forwards to the presenter's onRitualStarted() (the note-list hint was seen); presenter must be non-null when it fires.
 */
public final class LorviTroPauseCallback extends ProgressFragment.TipClickAction {
    public final LorviTroFragment fragment;

    public LorviTroPauseCallback(LorviTroFragment lorviTroFragment) {
        this.fragment = lorviTroFragment;
    }

    @Override
    public final void onAction() {
        this.fragment.presenter.onRitualStarted();
    }
}
