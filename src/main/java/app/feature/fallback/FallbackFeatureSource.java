/*
 * QuizSource that does nothing: startQuiz returns a task holding false and loadQuiz one holding
 * null, whatever the quiz id.
 */
package app.feature.fallback;

import events.NotificationEvent;

import quiz2.QuizSource;

import tasks.Task;

public final class FallbackFeatureSource implements QuizSource {

    @Override
    public final Task<Boolean> startQuiz(String quizId) {
        return Task.forResult(false);
    }

    @Override
    public final Task<NotificationEvent> loadQuiz(String quizId) {
        return Task.forResult(null);
    }
}
