package onboarding;

import okhttp3.HttpUrl;

import tasks.Continuation;
import tasks.Task;

/**
 * Last step of the questionnaire URL: adds the auth token the previous task produced, when there
 * is one, and gives the finished URL. kind tells the call sites apart.
 */
public final class QuestionnaireUrlContinuation implements Continuation {
    public final HttpUrl.Builder urlBuilder;
    public final int kind;

    public QuestionnaireUrlContinuation(HttpUrl.Builder urlBuilder, int kind) {
        this.urlBuilder = urlBuilder;
        this.kind = kind;
    }

    @Override
    public final Object then(Task task) {
        // Without a token the URL is still given, with the parameters added so far.
        if (!task.isFaulted() && task.getResult() != null) {
            urlBuilder.addQueryParameter("token", (String) task.getResult());
        }
        return urlBuilder.build().toString();
    }
}
