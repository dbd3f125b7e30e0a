package app.webview;

import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Sets up the app's web views: image loading, the progress indicator and file picking, and loads
 * their pages.
 */
public final class WebViewHelper {

    /**
     * With imagesBlocked, network images are not fetched. The progress view is hidden once the
     * page is fully loaded. File chooser requests go to fileChooser; without one the page gets no
     * file picker.
     */
    public void configure(boolean imagesBlocked, WebView webView, View progressView,
                          Function2<WebChromeClient.FileChooserParams, ValueCallback<Uri[]>, Unit> fileChooser) {
        webView.getSettings().setBlockNetworkImage(imagesBlocked);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100 && progressView != null) {
                    progressView.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                if (fileChooser == null) {
                    return false;
                }
                fileChooser.invoke(fileChooserParams, filePathCallback);
                return true;
            }
        });
    }

    public void loadUrl(WebView webView, String url) {
        webView.loadUrl(url);
    }
}
