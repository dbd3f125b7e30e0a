package feedback;

import co.sylavik.app.ui.screen.feedback.data.FeedbackService;
import feedbacksource.FeedbackSource;

/**
 * The feedback report's data: its source and the backend api its attachments are uploaded through.
 */
public final class FeedbackRepository {
    public final FeedbackSource source;
    public final FeedbackService api;

    public FeedbackRepository(FeedbackSource source, FeedbackService api) {
        this.source = source;
        this.api = api;
    }
}
