/*
 * Forwards the start and end of a view property animation to the panel animation callback given at
 * construction, ignoring which view animated; cancel keeps the base adapter's behavior.
 */
package app.today2;

import adapters.BaseListAdapter;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

public final class PanelStateAdapter
extends ViewPropertyAnimatorListenerAdapter {
    public final BaseListAdapter.Listener callback;

    public PanelStateAdapter(BaseListAdapter.PanelAnimations.Callback callback) {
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
