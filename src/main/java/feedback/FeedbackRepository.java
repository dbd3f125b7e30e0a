package feedback;

import co.sylavik.app.ui.screen.feedback.data.FeedbackService;

/**
 * Sends feedback and its attachments to the feedback backend.
 */
public final class FeedbackRepository {
    public final FeedbackService api;

    public FeedbackRepository(FeedbackService api) {
        this.api = api;
    }
}
