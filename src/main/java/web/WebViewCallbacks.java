package web;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import co.sylavik.shared.Ln;

/**
 * A WebViewClient whose page start callback leaves out the favicon. The category, when given,
 * tags the log lines of the pages loaded.
 */
public class WebViewCallbacks extends WebViewClient {
    private static final String TAG = "WebViewCallbacks";

    public final String category;

    public WebViewCallbacks() {
        this(null);
    }

    public WebViewCallbacks(String category) {
        this.category = category;
    }

    public void onPageStarted(WebView view, String url) {
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        Ln.d(TAG, "[%s] page started: %s", category, url);
        onPageStarted(view, url);
    }
}
