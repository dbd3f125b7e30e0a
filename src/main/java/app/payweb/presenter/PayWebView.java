/*
 * Screen actions the pay web page offers: load url, loading, error, success, close.
 */
package app.payweb.presenter;

import mvp.View2;

public interface PayWebView extends View2 {
    void loadUrl(String url);

    void showLoading();

    void close();

    void showError();

    void showSuccess();
}
