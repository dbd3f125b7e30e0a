/*
 * Sign-up presenter that stores the entered e-mail locally and forwards registration to a
 * FeedbackReporter when a feature flag is enabled. E-mail submission and checking and deep-link
 * opening are handed to view actions run through runOnView.
 */
package app.signup;

import app.home.HomeActions;
import app.ritual4.ActionDispatcher;
import app.storage2.UserStorage;
import co.sylavik.app.deeplink.TaggedCallback;
import co.sylavik.shared.data.source.remote.FeedbackReporter;
import reflect.FeatureFlags;
import text.StringUtils;

public final class SignUpPresenterImpl extends SignUpPresenter {
    public final FeedbackReporter remote;
    public final UserStorage userPrefs;

    public SignUpPresenterImpl(FeedbackReporter feedbackReporter, UserStorage userStorage) {
        this.remote = feedbackReporter;
        this.userPrefs = userStorage;
    }

    @Override
    public final void submitEmail(String email) {
        runOnView(new ActionDispatcher(12, this, email));
    }

    @Override
    public final void registerUser(String username, String email, boolean shareEmailWithTribe) {
        // The e-mail is saved under "user_mail" first, whether or not the flag allows the remote
        // call.
        this.userPrefs.preferences.putString("user_mail", email);
        // load() runs before enabled is read, so the check uses freshly loaded flags.
        FeatureFlags.load();
        if (FeatureFlags.enabled) {
            this.remote.submitFeedback(username, email, null, shareEmailWithTribe);
        }
    }

    @Override
    public final boolean isValidCredentials(String username, String email) {
        // All three must hold: a non-empty, well-formed e-mail and a non-empty username.
        return StringUtils.isNotEmpty(email) && StringUtils.isValidEmail(email) && StringUtils.isNotEmpty(username);
    }

    @Override
    public final void openDeepLink() {
        runOnView(new TaggedCallback(this, 3));
    }

    @Override
    public final void checkEmail(String email) {
        runOnView(new HomeActions(9, this, email));
    }
}
