/*
 * Abstract presenter contract for the sign-up screen driving a SignUpView: checking and submitting
 * an e-mail, validating credentials, registering the user and opening a deep link.
 */
package app.signup;

import mvp.BasePresenter;

public abstract class SignUpPresenter extends BasePresenter<SignUpView> {
    public abstract void checkEmail(final String email);

    public abstract boolean isValidCredentials(final String username, final String email);

    public abstract void openDeepLink();

    public abstract void registerUser(final String username, final String email, final boolean shareEmailWithTribe);

    public abstract void submitEmail(final String email);
}
