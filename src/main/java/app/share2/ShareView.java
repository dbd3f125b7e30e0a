/*
 * Screen contract for sharing: the presenter shows prepared ShareData, lists share option items
 * next to the data, opens a share sheet with deep link context and toggles progress.
 */
package app.share2;

import co.sylavik.shared.config.share.model.ShareData;
import co.sylavik.shared.config.share.model.ShareOptionItem;

import java.util.List;

import app.deeplink3.DeeplinkContext;
import mvp.View2;

public interface ShareView extends View2 {
    void showShareData(ShareData shareData);

    void showShareOptions(List<ShareOptionItem> shareOptions, ShareData shareData);

    void showShareSheet(ShareData shareData, DeeplinkContext deeplinkContext);

    void setProgressVisible(boolean visible);
}
