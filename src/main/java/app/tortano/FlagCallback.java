/*
 * Carries one boolean for two callers. As a media player listener event, it forwards the value to
 * onSkipSilenceEnabledChanged. As a view action, it enables the like button on a TortaNoView when
 * the value is true; false leaves the view unchanged.
 */
package app.tortano;

import app.postaction.PostActionView;

import com.google.android.exoplayer2.util.ListenerSet;

import mvp.BasePresenter;
import mvp.View2;

public final class FlagCallback implements ListenerSet.Event, BasePresenter.ViewAction {
    public final boolean enabled;

    public FlagCallback(boolean z) {
        this.enabled = z;
    }

    @Override
    public final void invoke(Object obj) {
        ((com.google.android.exoplayer2.Player.Listener) obj).onSkipSilenceEnabledChanged(this.enabled);
    }

    @Override
    public final void run(View2 view) {
        PostActionView postActionView = (TortaNoView) view;
        if (this.enabled) {
            postActionView.setLikeButtonEnabled(true);
        }
    }
}
