package co.sylavik.app.deeplink.handler;

import app.tasks2.TrialCallback;
import co.sylavik.shared.Ln;

/**
 * Outcome of a purchase started from a pay deeplink of the congrat reinforce script. The purchase
 * flow shows its own screens, so the outcome is only logged.
 */
public final class ProcessPayCallback implements TrialCallback {

    private static final String TAG = "ProcessPayCallback";

    @Override
    public void onError(boolean analyticsId, boolean b) {
        Ln.d(TAG, "pay deeplink purchase failed");
    }

    @Override
    public void onSuccess(String s, boolean b) {
        Ln.d(TAG, "pay deeplink purchase done: %s", s);
    }

    @Override
    public void onUserAlreadySubscribed() {
        Ln.d(TAG, "pay deeplink: user already subscribed");
    }
}
