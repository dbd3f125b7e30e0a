/*
 * View action that applies one boolean to one of three kinds of view, chosen by its mode.
 */
package app.tortano;

import app.postaction.PostActionView;
import app.post.PostDetailsView;
import login.LoginView;

import mvp.BasePresenter;
import mvp.View2;

public final class ViewUpdateCallback implements BasePresenter.ViewAction {
    public final int type;
    public final boolean enabled;

    public ViewUpdateCallback(boolean z, int i) {
        this.type = i;
        this.enabled = z;
    }

    @Override
    public final void run(View2 view) {
        switch (this.type) {
            case 0:
                boolean z = this.enabled;
                // Posted by AggregatedFeedLoadHandler after a failed load, carrying fromCache.
                // When it is true, refreshing stops and the like button is enabled again; when it
                // is false, the view is left unchanged.
                PostActionView postActionView = (AggregatedFeedView) view;
                if (z) {
                    postActionView.stopRefreshing();
                    postActionView.setLikeButtonEnabled(true);
                }
                break;
            case 1:
                PostDetailsView postDetailsView = (PostDetailsView) view;
                // Unlike mode 0, both true and false are applied to the view.
                postDetailsView.setLikeEnabled(this.enabled);
                break;
            default:
                // Any mode other than 0 and 1 treats the view as a LoginView: true shows loading
                // and false shows the name step.
                if (this.enabled) {
                    ((LoginView) view).showLoading();
                } else {
                    ((LoginView) view).showNameStep();
                }
                break;
        }
    }
}
