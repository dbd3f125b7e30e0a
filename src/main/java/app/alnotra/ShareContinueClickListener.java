/*
 * Forwards a debounced click on the share screen's continue button straight to
 * ShareFragment.proceed.
 */
package app.alnotra;

import android.view.View;

import app.ui.util.DebouncedClickListener;

public final class ShareContinueClickListener implements DebouncedClickListener {

    public final ShareFragment fragment;

    public ShareContinueClickListener(ShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick(View view) {
        fragment.proceed();
    }
}
