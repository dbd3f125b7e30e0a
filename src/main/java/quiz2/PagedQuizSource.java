/*
 * QuizSource that hands both operations to task objects, each built with a numeric code, this
 * instance and the quiz id. startQuiz runs one callable and then chains a continuation after it.
 * loadQuiz runs a single callable. The collaborators are kept in public final fields.
 */
package quiz2;

import analytics.AnalyticsTracker;

import app.tasks3.TaskCallable;

import continuations.TaskContinuation;



import events.NotificationEvent;

import app.repository.SkillLevelRepository;

import app.dailycheck.SkillManager;

import app.storage2.UserStorage;

import tasks.Task;

public final class PagedQuizSource implements QuizSource {
  public final SkillManager contentRepository;
  public final SkillLevelRepository quizMapper;
  public final UserStorage pageFetcher;
  public final AnalyticsTracker analytics;

  public PagedQuizSource(
      SkillManager contentRepository,
      SkillLevelRepository quizMapper,
      UserStorage pageFetcher,
      AnalyticsTracker analytics) {
    this.contentRepository = contentRepository;
    this.quizMapper = quizMapper;
    this.pageFetcher = pageFetcher;
    this.analytics = analytics;
  }

  @Override
  public Task startQuiz(String quizId) {
    // This TaskCallable is the fully qualified app.ui.dialogs class, not the imported app.tasks3
    // one that loadQuiz uses. continueWithTask runs the continuation after the first task
    // completes and returns the continuation's task.
    return Task.call(new app.ui.dialogs.TaskCallable(15, this, quizId))
        .continueWithTask(new TaskContinuation(16, this, "ZenteTorMviHost", quizId));
  }

  @Override
  public Task<NotificationEvent> loadQuiz(String quizId) {
    // The imported app.tasks3 TaskCallable does the work, and its task is returned directly.
    return Task.call(new TaskCallable(10, this, quizId));
  }
}
