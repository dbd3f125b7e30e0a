package fallback;

import android.app.Activity;
import android.net.Uri;

import java.util.Optional;

import app.animation2.WebViewBridge;
import app.ui.util.ActivityUtils;

/**
 * Opens the page in the app's own web view screen, for devices without a Custom Tabs browser.
 */
public class WebViewFallback implements WebViewBridge.CustomTabFallback {
    @Override
    public void openUri(Activity activity, Uri uri) {
        ActivityUtils.openWebview(activity, Optional.of(uri.toString()));
    }
}
