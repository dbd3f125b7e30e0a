package app.snackbar;

import android.view.ViewGroup;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import snackbar.ConfirmationSnackbarView;

/**
 * A bottom bar that shows a confirmation line (such as "link copied") over the share screen.
 */
public final class ShareSnackbar extends BaseTransientBottomBar<ShareSnackbar> {

    public ShareSnackbar(ViewGroup parent, ConfirmationSnackbarView content) {
        super(parent, content, content);
    }
}
