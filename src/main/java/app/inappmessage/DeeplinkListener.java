package app.inappmessage;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import co.sylavik.app.deeplink.DeeplinkIntentBuilder;
import co.sylavik.shared.Ln;

/**
 * Follows the deep links of in-app message dialogs from their host. A deep link with a result
 * message is started for result (request 4815) with the message's JSON in EXTRA_INAPPMESSAGE; the
 * host's onActivityResult (BaseActivity, BaseFragment) shows it when the screen hands it back.
 */
public class DeeplinkListener {
    public static final int REQUEST_CODE = 4815;
    public static final String EXTRA_INAPPMESSAGE = "EXTRA_INAPPMESSAGE";

    public final DialogHost host;
    public final DeeplinkIntentBuilder intentBuilder;

    public DeeplinkListener(DialogHost host, DeeplinkIntentBuilder intentBuilder) {
        this.host = host;
        this.intentBuilder = intentBuilder;
    }

    public void launchDeeplink(String url) {
        ActivityNavigator navigator = (ActivityNavigator) host;
        try {
            navigator.activity.startActivity(intentBuilder.buildDeeplinkIntent(navigator.activity, url));
        } catch (ActivityNotFoundException e) {
            Ln.e("DeeplinkListener", e, "No activity handles deeplink %s", url);
        }
    }

    public void onEvent(String url, String messageJson) {
        ActivityNavigator navigator = (ActivityNavigator) host;
        Intent intent = intentBuilder.buildDeeplinkIntent(navigator.activity, url);
        intent.putExtra(EXTRA_INAPPMESSAGE, messageJson);
        try {
            if (navigator instanceof FragmentNavigator) {
                ((FragmentNavigator) navigator).fragment.startActivityForResult(intent, REQUEST_CODE);
            } else {
                navigator.activity.startActivityForResult(intent, REQUEST_CODE);
            }
        } catch (ActivityNotFoundException e) {
            Ln.e("DeeplinkListener", e, "No activity handles deeplink %s", url);
        }
    }
}
