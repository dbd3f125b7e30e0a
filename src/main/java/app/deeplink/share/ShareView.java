/*
 * View contract that share deep-link dispatch calls into. It has one method per share channel, a
 * generic variant that also takes the deep-link context, and callbacks for errors and opening
 * subscription management on the web or in the store.
 */
package app.deeplink.share;

import co.sylavik.shared.config.share.model.ShareData;

import mvp.View2;

import app.deeplink3.DeeplinkContext;

public interface ShareView extends View2 {

    void processGenericShare(ShareData data, DeeplinkContext context);

    void processTwitterShare(ShareData data);

    void processFacebookShare(ShareData data);


    @Deprecated
    void processMessengerShare(ShareData data);


    void processInstagramShare(ShareData data);

    void processInstagramStoriesShare(ShareData data);

    void processSnapchatShare(ShareData data);

    void processWhatsappShare(ShareData data);

    void processWhatsappStatusShare(ShareData data);

    void processAppInviteShare(ShareData data);

    void processSMSShare(ShareData data);

    void processSaveShare(ShareData data);

    void processMoreShare(ShareData data);

    void handleError();

    void handleSubscriptionDeeplinkError();

    void openWebSubscriptionWebView(String subscriptionWebViewUrl);

    void openStoreManageSubscription();
}
