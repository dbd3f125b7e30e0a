package app.tasks2;

/**
 * A purchase callback whose events are all optional: subclasses override only those they need.
 */
public abstract class SubscribeCallback implements TrialDialogCallback {

    @Override
    public void onError(boolean trialError, boolean serviceUnavailable) {
    }

    @Override
    public void onSuccess(String productId, boolean isPremium) {
    }

    @Override
    public void onUserAlreadySubscribed() {
    }

    @Override
    public void onDialogCancelled() {
    }

    @Override
    public void onDialogContinueClicked() {
    }
}
