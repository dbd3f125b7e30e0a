/*
 * Abstract presenter bound to a ShareView, declaring the deep-link and manage-subscription entry
 * points subclasses implement.
 */
package app.deeplink.share;

import mvp.BasePresenter;

import app.deeplink3.DeeplinkContext;

public abstract class DeepLinkPresenter extends BasePresenter<ShareView> {
    public abstract void openManageSubscription();

    public abstract void handleDeepLink(String uri, DeeplinkContext deeplinkContext);
}
