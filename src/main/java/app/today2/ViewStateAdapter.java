/*
 * Forwards the start and end of a view property animation to the view animation callback given at
 * construction, ignoring which view animated; it matches PanelStateAdapter but serves view
 * animations instead of panel animations.
 */
package app.today2;

import adapters.BaseListAdapter;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

public final class ViewStateAdapter
extends ViewPropertyAnimatorListenerAdapter {
    public final BaseListAdapter.Listener callback;

    public ViewStateAdapter(BaseListAdapter.ViewAnimations.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onAnimationEnd(View view) {
        this.callback.onEnd();
    }

    @Override
    public final void onAnimationStart(View view) {
        this.callback.onStart();
    }
}
