/*
 * When the snackbar is dismissed, for any dismiss reason, tells the fragment's presenter to hide
 * its error.
 */
package app.today2;

import com.google.android.material.snackbar.Snackbar;

public final class SnackbarDismissListener
extends Snackbar.Callback {
    public final TodayFragment fragment;

    public SnackbarDismissListener(TodayFragment todayFragment) {
        this.fragment = todayFragment;
    }

    @Override
    public final void onDismissed(Snackbar snackbar, int n11) {
        this.fragment.presenter.hideError();
    }
}
