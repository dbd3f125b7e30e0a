package feedbacksource;

import tasks.Task;

/**
 * Where the feedback screen's report comes from (the user and device it describes): the user's
 * auth token, for the calls made on the report's behalf.
 */
public interface FeedbackSource {
    Task<String> fetchAuthToken(boolean forceRefresh);
}
