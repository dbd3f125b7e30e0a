package support;

import android.os.Bundle;

import java.util.HashMap;

import mvp.BasePresenter;

/**
 * Carries a presenter's state (BasePresenter.saveState) through its screen's saved-instance
 * bundle, and hands it back to the presenter when the screen is re-created.
 */
public final class PresenterStateHolder {
    /** The bundle key the presenter's state is kept under. */
    public static final String KEY_PRESENTER_STATE = "presenter_state";

    private PresenterStateHolder() {
    }

    public static void save(BasePresenter<?> presenter, Bundle outState) {
        outState.putSerializable(KEY_PRESENTER_STATE, new HashMap<>(presenter.saveState()));
    }

    /** A missing bundle or one without a saved state leaves the presenter as it is. */
    public static void restore(BasePresenter<?> presenter, Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        Object state = savedInstanceState.getSerializable(KEY_PRESENTER_STATE);
        if (state instanceof HashMap) {
            presenter.restoreState((HashMap) state);
        }
    }
}
