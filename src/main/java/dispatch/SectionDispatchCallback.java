/*
 * Continuation run once a tab-loading task ends. If the task failed, it logs the error with the
 * section type and stops. Otherwise it opens the program of the skill held in match, but only if
 * that task has already completed with a non-null skill. It returns null in every case.
 */
package dispatch;

import app.home.HomeView;
import app.home.TodayPresenter;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.Skill;
import home.items.TodaySectionType;
import mvp.BasePresenter;
import tasks.Continuation;
import tasks.Task;
import tasks.TaskCompletionSource;

/**
 * Kind 17: after the tabs are read and the current track's skill looked up, the home view shows
 * that skill's program; without a skill nothing opens.
 */
public final class SectionDispatchCallback implements Continuation {
    public final int kind;
    public final TodayPresenter presenter;
    public final TaskCompletionSource match;
    public final TodaySectionType sectionType;

    public SectionDispatchCallback(int kind, TodayPresenter presenter, TaskCompletionSource match, TodaySectionType sectionType) {
        this.kind = kind;
        this.presenter = presenter;
        this.match = match;
        this.sectionType = sectionType;
    }

    @Override
    public final Object then(Task task) {
        // A failed tab load stops here, so nothing is opened even if the skill is already known.
        if (task.isFaulted()) {
            Ln.e("TodayPresenter", task.getError(), "Failed to load tabs for section %s", sectionType);
            return null;
        }
        Task skillTask = match.getTask();
        // This check does not wait: a skill task still running, or finished with a null result,
        // opens nothing.
        if (skillTask.isCompleted() && skillTask.getResult() != null) {
            Skill skill = (Skill) skillTask.getResult();
            // The action casts the view to HomeView and shows the program of the skill read above.
            presenter.withView((BasePresenter.ViewAction) view -> ((HomeView) view).showProgram(skill));
        }
        return null;
    }
}
