package support;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import co.sylavik.app.ui.screen.feedback.FreshBotActivity;

/**
 * Chrome client of the chat bot's web view: a file chooser asked for by the page goes through the
 * activity's chooser launcher, and the activity hands the chosen files back to the page.
 */
public class FreshBotChromeClient extends WebChromeClient {

    private final FreshBotActivity activity;

    public FreshBotChromeClient(FreshBotActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        // A chooser still open is answered with nothing before the new one takes its place.
        if (activity.getFilePathCallback() != null) {
            activity.getFilePathCallback().onReceiveValue(null);
        }
        activity.setFilePathCallback(filePathCallback);
        activity.getFileChooserLauncher().launch(fileChooserParams);
        return true;
    }
}
