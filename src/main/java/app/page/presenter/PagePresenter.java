/*
 * Loads a page by starting a RitualCallTask for the given string through Task.call, then
 * continuing with a ProfileLoadTask on the UI thread executor. The presenter itself is handed to
 * both tasks, and the repository is only stored here.
 */
package app.page.presenter;

import app.repository.ChallengeRepository;
import app.ritual4.RitualCallTask;
import app.settings3.ProfileLoadTask;
import tasks.Task;

public final class PagePresenter extends AbstractPagePresenter {
    public final ChallengeRepository repository;

    public PagePresenter(ChallengeRepository nudgeRepository) {
        this.repository = nudgeRepository;
    }

    @Override
    public final void loadPage(String str) {
        Task.call(new RitualCallTask(19, this, str)).continueWith(new ProfileLoadTask(this, 3), Task.UI_THREAD_EXECUTOR, null);
    }
}
