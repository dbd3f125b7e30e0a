package quiz2;

import events.NotificationEvent;

import task.Task2;

/**
 * Source of quizzes, looked up by quiz id.
 */
public interface QuizSource {
  Task2 startQuiz(String quizId);

  /**
   * Completes with a notification event for the quiz with the given id.
   */
  Task2<NotificationEvent> loadQuiz(String quizId);
}
