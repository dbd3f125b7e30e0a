package app.today2;

import com.google.android.material.snackbar.Snackbar;

/**
 * Hides search whenever the snackbar is dismissed, whatever the dismiss reason code.
 */
public final class SnackbarDismissListener
extends Snackbar.a_2 {
    public final TodayFragment fragment;

    public SnackbarDismissListener(TodayFragment todayFragment) {
        this.fragment = todayFragment;
    }

    @Override
    public final void onDismissed(Object object, int n11) {
        Snackbar snackbar = (Snackbar)object;
        this.fragment.presenter.hideSearch();
    }
}
