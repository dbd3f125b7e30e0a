package feedback;

import mvp.View2;

/**
 * The send-feedback form: the email prefill and the errors of its two fields.
 */
public interface SendFeedbackView extends View2 {
    void setEmail(String email);

    /** Shows the empty-email error. */
    void showWelcome();

    /** Shows the empty-message error. */
    void showProgress();

    /** Clears the message error. */
    void dismiss();

    /** Clears the email error. */
    void showError();
}
