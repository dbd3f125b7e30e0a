/*
 * Screen operations the sign-up presenter can call: dismissing, filling in the e-mail, and showing
 * error, progress or welcome states.
 */
package app.signup;

import mvp.View2;

public interface SignUpView extends View2 {
    void dismiss();

    void setEmail(final String email);

    void showError();

    void showProgress();

    void showWelcome();
}
