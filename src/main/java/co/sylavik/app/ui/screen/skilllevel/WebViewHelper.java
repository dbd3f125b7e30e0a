package co.sylavik.app.ui.screen.skilllevel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;

import app.animation2.WebViewBridge;

/**
 * Sets up the WebViews that show a letter's content: set up before loading, hidden until the page
 * has finished, and links that ask for a new window opened in a Custom Tab in the skill's colour.
 */
public final class WebViewHelper {

    private WebViewHelper() {
    }

    /** What a letter is shown with: its content, the reader's email and the skill's colour. */
    public static final class ContentConfig {
        public final String content;
        public final String email;
        public final int color;

        public ContentConfig(String content, String email, int color) {
            this.content = content;
            this.email = email;
            this.color = color;
        }
    }

    /** JavaScript and storage on, a transparent background, and hidden until onPageFinished. */
    public static void setup(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportMultipleWindows(true);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setVisibility(View.INVISIBLE);
    }

    public static void onPageFinished(WebView webView) {
        webView.setVisibility(View.VISIBLE);
    }

    /**
     * Gives the WebView its client. A link that asks for a new window opens in a Custom Tab
     * coloured with config.color, or in any browser when none supports Custom Tabs.
     */
    public static void loadContent(Activity activity, WebViewBridge customTabs, WebView webView, WebViewClient client, ContentConfig config) {
        webView.setWebViewClient(client);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                WebView.HitTestResult hit = view.getHitTestResult();
                String url = hit == null ? null : hit.getExtra();
                if (url == null) {
                    return false;
                }
                CustomTabsIntent intent = new CustomTabsIntent.Builder()
                        .setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder().setToolbarColor(config.color).build())
                        .build();
                customTabs.openCustomTab(activity, intent, Uri.parse(url),
                        (fallbackActivity, uri) -> fallbackActivity.startActivity(new Intent(Intent.ACTION_VIEW, uri)));
                return false;
            }
        });
    }
}
