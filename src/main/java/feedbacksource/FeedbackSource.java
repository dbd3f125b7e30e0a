package feedbacksource;

/**
 * Where the feedback screen's report comes from (the user and device it describes).
 */
public interface FeedbackSource {
}
