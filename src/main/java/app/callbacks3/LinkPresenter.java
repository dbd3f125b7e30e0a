package app.callbacks3;

import mvp.BasePresenter;

/**
 * Contract for a post screen presenter that produces links; the source of each produced link is
 * tracked.
 */
public abstract class LinkPresenter extends BasePresenter<PostView> {

    public abstract void trackLink(String source);
}
