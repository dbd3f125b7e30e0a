/*
 * Contract for the presenter behind PayWebView: two ways to begin a purchase, plus reactions to
 * the page's url changes and to closing it.
 */
package app.payweb.presenter;

import mvp.BasePresenter;

public abstract class AbstractPayWebPresenter extends BasePresenter<PayWebView> {
    public abstract void startPurchase(String plan, String purchaseModule);

    public abstract void startPurchaseWithRequest(String requestId, String plan, String purchaseModule, boolean shouldSkip);

    public abstract void onUrlChanged(String url);

    public abstract void onClose();
}
