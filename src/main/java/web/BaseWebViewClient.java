package web;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;

/**
 * A WebViewClient that hands its screen three hooks: onPageLoaded once a page has finished,
 * handleUrl for every url the page navigates to (true keeps the WebView from loading it), and,
 * when interceptRequests is set, interceptRequest for every resource the page requests (null lets
 * the WebView load it itself). The category tags the log lines of the pages loaded.
 */
public abstract class BaseWebViewClient extends WebViewCallbacks {

    public final boolean interceptRequests;

    public BaseWebViewClient(String category, boolean interceptRequests) {
        super(category);
        this.interceptRequests = interceptRequests;
    }

    /** Called when a page has finished loading; does nothing unless overridden. */
    public void onPageLoaded(WebView webView, String url) {
    }

    /** True when the url was handled here, so the WebView does not load it; false by default. */
    public boolean handleUrl(WebView view, String url) {
        return false;
    }

    /** The response for a requested resource, or null to let the WebView load it; null by default. */
    public WebResourceResponse interceptRequest(WebView view, String url) {
        return null;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        onPageLoaded(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handleUrl(view, url);
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        if (interceptRequests) {
            return interceptRequest(view, url);
        }
        return super.shouldInterceptRequest(view, url);
    }
}
