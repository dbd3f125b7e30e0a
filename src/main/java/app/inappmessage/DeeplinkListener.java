package app.inappmessage;

import android.content.Intent;

import co.sylavik.app.deeplink.DeeplinkIntentBuilder;
import co.sylavik.shared.Ln;

/**
 * Follows the deep links of in-app message dialogs from their host's activity. A deep link may
 * carry the JSON of a message to show once the target screen is open.
 */
public class DeeplinkListener {
    /** The extra that carries a result message's JSON to the opened screen. */
    public static final String EXTRA_RESULT_IN_APP_MESSAGE = "resultInAppMessage";

    public final DialogHost host;
    public final DeeplinkIntentBuilder intentBuilder;

    public DeeplinkListener(DialogHost host, DeeplinkIntentBuilder intentBuilder) {
        this.host = host;
        this.intentBuilder = intentBuilder;
    }

    public void launchDeeplink(String url) {
        onEvent(url, null);
    }

    public void onEvent(String url, String messageJson) {
        ActivityNavigator navigator = (ActivityNavigator) host;
        Intent intent = intentBuilder.buildDeeplinkIntent(navigator.activity, url);
        if (messageJson != null) {
            intent.putExtra(EXTRA_RESULT_IN_APP_MESSAGE, messageJson);
        }
        try {
            if (navigator instanceof FragmentNavigator) {
                ((FragmentNavigator) navigator).fragment.startActivity(intent);
            } else {
                navigator.activity.startActivity(intent);
            }
        } catch (android.content.ActivityNotFoundException e) {
            Ln.e("DeeplinkListener", e, "No activity handles deeplink %s", url);
        }
    }
}
