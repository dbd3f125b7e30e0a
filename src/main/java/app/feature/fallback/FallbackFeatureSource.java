package app.feature.fallback;

import notification.NotificationEvent;

import quiz2.QuizSource;

import task.Task2;

/**
 * No-op quiz source: starting a quiz always yields false, and loading a quiz yields an empty task.
 */
public final class FallbackFeatureSource implements QuizSource {

    @Override
    public final Task2<Boolean> startQuiz(String quizId) {
        return Task2.forResult(false);
    }

    @Override
    public final Task2<NotificationEvent> loadQuiz(String quizId) {
        return Task2.empty();
    }
}
