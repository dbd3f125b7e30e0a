package web;

import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The screens' WebViewClient: a finished page goes to onPageLoaded, a link to handleUrl (true keeps
 * the WebView from loading it) and each resource request to interceptRequest. A client made with
 * rtlSupported lays the finished page out right to left when the WebView is.
 */
public abstract class BaseWebViewClient extends WebViewClient {
    /** The page (its url or html) this client was made for. */
    public final String page;
    public final boolean rtlSupported;

    public BaseWebViewClient(String page, boolean rtlSupported) {
        this.page = page;
        this.rtlSupported = rtlSupported;
    }

    public void onPageLoaded(WebView webView, String url) {
    }

    /** Whether the url was handled here; false lets the WebView load it. */
    public boolean handleUrl(WebView webView, String url) {
        return false;
    }

    /** The response for the url, or null to let the WebView load it. */
    public WebResourceResponse interceptRequest(WebView webView, String url) {
        return null;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        if (rtlSupported && webView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            webView.evaluateJavascript("document.documentElement.dir = 'rtl';", null);
        }
        onPageLoaded(webView, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        return handleUrl(webView, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
        return shouldOverrideUrlLoading(webView, request.getUrl().toString());
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
        return interceptRequest(webView, request.getUrl().toString());
    }
}
