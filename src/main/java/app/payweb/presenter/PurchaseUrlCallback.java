/*
 * Supplies the plan parameter and the failure handling for PayWebPresenter's purchase chains. Its
 * url field holds the plan string the presenter passes in.
 */
package app.payweb.presenter;

import app.tabs4.SettingsHandler;
import callbacks.Consumer2;
import callbacks.ResultListener;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.source.remote.ApiException;
import text.StringUtils;
import tasks.Task;
import uri.UriBuilder;

public final class PurchaseUrlCallback implements ResultListener, Consumer2 {
    public final PayWebPresenter presenter;
    public final String url;

    public PurchaseUrlCallback(PayWebPresenter payWebPresenter, String str) {
        this.presenter = payWebPresenter;
        this.url = str;
    }

    @Override
    public final Object transform(Object obj) {
        UriBuilder uriBuilder = (UriBuilder) obj;
        String str = this.url;
        // A plan already in the url wins, and an empty or null plan adds nothing. For example,
        // plan "pro" on a url without a plan query gives plan=pro.
        if (StringUtils.isNotEmpty(str) && uriBuilder.getQueryParam("plan") == null) {
            uriBuilder.addQueryParam("plan", str);
        }
        return Task.forResult(uriBuilder);
    }

    @Override
    public final void accept(Object obj) {
        Exception exception = (Exception) obj;
        PayWebPresenter payWebPresenter = this.presenter;
        // Only failures that are not ApiException are logged, but every failure ends in
        // SettingsHandler(6) on the view.
        if (!(exception instanceof ApiException)) {
            Ln.e("PayWebPresenter", exception, "Unable to display pay web page url: %s", this.url);
        }
        payWebPresenter.runOnView(new SettingsHandler(6));
    }
}
