package feedback;

import auth.UserIdResolver;
import co.sylavik.app.ui.screen.feedback.data.FeedbackService;
import co.sylavik.app.ui.screen.feedback.data.UploadUrlsJson;
import co.sylavik.shared.data.source.remote.ListRemoteApi;
import co.sylavik.shared.data.source.remote.RemoteCallHelper;
import feedbacksource.FeedbackSource;

import java.util.List;

import tasks.Task;

/**
 * The feedback report's data: its source and the backend api its attachments are uploaded through.
 */
public final class FeedbackRepository implements ListRemoteApi {
    public final FeedbackSource source;
    public final FeedbackService api;

    public FeedbackRepository(FeedbackSource source, FeedbackService api) {
        this.source = source;
        this.api = api;
    }

    /**
     * The upload destinations of a report's files: asked for on the user's behalf, with the
     * report's id and its file names.
     */
    @Override
    public Task queryList(String feedbackId, List fileNames) {
        return source.fetchAuthToken(false).onSuccessTask(token -> RemoteCallHelper.withDefaultErrorHandling(
                api.getUploadUrls(new UserIdResolver().resolve(token.getResult()), new UploadUrlsJson(feedbackId, fileNames))));
    }
}
