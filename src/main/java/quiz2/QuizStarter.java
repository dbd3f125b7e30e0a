/*
 * QuizSource that starts a quiz without asynchronous work. startQuiz logs a "Quiz Started"
 * analytics event on the calling thread and returns a task already completed with false. loadQuiz
 * delegates to a TaskCallable built with this instance and the quiz id.
 */
package quiz2;

import analytics.Analytics;

import analytics.AnalyticsTracker;

import app.tasks3.TaskCallable;

import app.content.ContentItemLoader;

import events.NotificationEvent;

import quizzes.QuizDetails;

import tasks.Task;

public final class QuizStarter implements QuizSource {
  public final ContentItemLoader contentRepository;
  public final AnalyticsTracker analytics;

  public QuizStarter(
      ContentItemLoader contentRepository,
      AnalyticsTracker analytics) {
    this.contentRepository = contentRepository;
    this.analytics = analytics;
  }

  @Override
  public Task startQuiz(String quizId) {
    // The event is logged before the completed task is returned, so the lookup in logEvent runs
    // synchronously inside startQuiz.
    logEvent(quizId, "Quiz Started");
    return Task.forResult(false);
  }

  @Override
  public Task<NotificationEvent> loadQuiz(String quizId) {
    return Task.call(new TaskCallable(9, this, quizId));
  }

  public void logEvent(String quizId, String eventName) {
    // Nothing is sent when no quiz is found for the id. Otherwise the event carries the id and the
    // item's title as properties.
    QuizDetails item = contentRepository.loadById(quizId);
    if (item != null) {
      Analytics.EventProperties properties = new Analytics.EventProperties(
          "Id", quizId, "Title", item.title);
      analytics.trackEventLogged(eventName, properties);
    }
  }
}
