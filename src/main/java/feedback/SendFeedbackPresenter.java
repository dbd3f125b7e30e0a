package feedback;

import java.io.File;
import java.util.Optional;

import javax.inject.Provider;

import app.storage2.UserStorage;
import co.sylavik.shared.data.source.remote.FeedbackReporter;
import com.google.common.io.Files;
import mvp.BasePresenter;
import tasks.Task;
import text.StringUtils;

/**
 * The send-feedback screen: prefills the user's email and, once email and message are both
 * filled, submits the report (with the screenshot, if any) through the FeedbackReporter.
 */
public final class SendFeedbackPresenter extends BasePresenter<SendFeedbackView> {
    public final UserStorage userStorage;
    public final Provider<FeedbackReporter> feedbackReporter;

    public SendFeedbackPresenter(UserStorage userStorage, Provider<FeedbackReporter> feedbackReporter) {
        this.userStorage = userStorage;
        this.feedbackReporter = feedbackReporter;
    }

    /** Hands the signed-in user's email, null when there is none, to the view. */
    public void openDeepLink() {
        SendFeedbackView view = getView();
        if (view != null) {
            view.setEmail(userStorage.getUserMail());
        }
    }

    /** Shows the empty-message error while the message is empty, else clears it. */
    public void onFeedbackChanged(String message) {
        SendFeedbackView view = getView();
        if (view != null) {
            if (StringUtils.isEmpty(message)) {
                view.showProgress();
            } else {
                view.dismiss();
            }
        }
    }

    /** Shows the empty-email error while the email is empty, else clears it. */
    public void onEmailChanged(String email) {
        SendFeedbackView view = getView();
        if (view != null) {
            if (StringUtils.isEmpty(email)) {
                view.showWelcome();
            } else {
                view.showError();
            }
        }
    }

    /** Both the message and the email are filled. */
    public boolean isInputValid(String message, String email) {
        return !StringUtils.isEmpty(message) && !StringUtils.isEmpty(email);
    }

    /**
     * Shows or clears the error of each field; with both filled, the report is written and queued
     * on a background thread.
     */
    public void sendFeedback(String email, String message, boolean isPremium, Optional<String> skillLevelId,
                             Optional<String> screenshotPath) {
        boolean emailMissing = StringUtils.isEmpty(email);
        boolean messageMissing = StringUtils.isEmpty(message);
        SendFeedbackView view = getView();
        if (view != null) {
            if (emailMissing) {
                view.showWelcome();
            } else {
                view.showError();
            }
            if (messageMissing) {
                view.showProgress();
            } else {
                view.dismiss();
            }
        }
        if (emailMissing || messageMissing) {
            return;
        }
        FeedbackReporter reporter = feedbackReporter.get();
        Task.callInBackground(() -> {
            byte[] screenshot = screenshotPath.isPresent() ? Files.toByteArray(new File(screenshotPath.get())) : null;
            reporter.submitFeedback(message, email, screenshot, isPremium);
            return null;
        });
    }
}
