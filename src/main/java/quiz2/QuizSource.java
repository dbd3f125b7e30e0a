package quiz2;

import events.NotificationEvent;

import tasks.Task;

/**
 * Source of quizzes, looked up by quiz id.
 */
public interface QuizSource {
  Task startQuiz(String quizId);

  /**
   * Completes with a notification event for the quiz with the given id.
   */
  Task<NotificationEvent> loadQuiz(String quizId);
}
