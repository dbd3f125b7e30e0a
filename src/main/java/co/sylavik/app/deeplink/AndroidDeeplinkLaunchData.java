/*
 * Launch options that the Android deeplink launcher reads when it starts an intent: whether to
 * start for a result, the request code, and string extras copied onto the intent. The constructor
 * copies the extras into a new HashMap, so later changes to the caller's map do not reach the
 * launch. The static factories and the Companion build the two usual cases.
 */
package co.sylavik.app.deeplink;

import app.deeplink3.DeeplinkParams;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * How an Android deeplink is launched: plainly, or for a result with a request code and extras.
 */
public final class AndroidDeeplinkLaunchData implements DeeplinkParams {
    /**
     * Lets callers write AndroidDeeplinkLaunchData.Companion.notForResult(); its methods only
     * forward to the static factories.
     */
    public static final Companion Companion = new Companion();

    public final boolean isForResult;
    public final int requestCode;
    public final Map<String, String> extras;

    public AndroidDeeplinkLaunchData(boolean isForResult, int requestCode, Map<String, String> extras) {
        this.isForResult = isForResult;
        this.requestCode = requestCode;
        // A null map becomes an empty map, so extras is never null and start can iterate it
        // without a check.
        this.extras = extras == null ? Collections.emptyMap() : new HashMap<>(extras);
    }

    public static AndroidDeeplinkLaunchData notForResult() {
        // -1 is only a filler, because the launcher reads requestCode only when isForResult is
        // true.
        return new AndroidDeeplinkLaunchData(false, -1, null);
    }

    public static AndroidDeeplinkLaunchData forResult(int requestCode, Map<String, String> extras) {
        return new AndroidDeeplinkLaunchData(true, requestCode, extras);
    }

    public static final class Companion {
        private Companion() {
        }

        public AndroidDeeplinkLaunchData notForResult() {
            return AndroidDeeplinkLaunchData.notForResult();
        }

        public AndroidDeeplinkLaunchData forResult(int requestCode, Map<String, String> extras) {
            return AndroidDeeplinkLaunchData.forResult(requestCode, extras);
        }
    }
}
