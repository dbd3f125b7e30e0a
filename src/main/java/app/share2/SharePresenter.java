/*
 * Contract for presenters behind a ShareView: one call shares data through a chosen option with
 * parameters, the other handles a share deep link URI.
 */
package app.share2;

import co.sylavik.shared.config.share.model.ShareData;

import java.util.Map;

import app.deeplink3.DeeplinkContext;
import mvp.BasePresenter;

public abstract class SharePresenter extends BasePresenter<ShareView> {

    public abstract void shareViaOption(final ShareData shareData,
                                        DeeplinkContext deeplinkContext,
                                        final Map<String, String> params);

    public abstract void handleDeepLink(String uri, DeeplinkContext deeplinkContext, boolean shouldTrackShare);
}
