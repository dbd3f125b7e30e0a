package app.presenter3;

import app.circles.data.CircleRepository;
import tasks.Task;
import app.tasks2.TaskContinuation;

/**
 * Loads circle suggestions when started.
 */
public final class StartupPresenter extends OnboardingPresenter {
    public final CircleRepository dataSource;

    public StartupPresenter(CircleRepository circlesService) {
        this.dataSource = circlesService;
    }

    /**
     * The continuation receives this presenter and runs on Task.UI_THREAD_EXECUTOR, not on the calling
     * thread.
     */
    @Override
    public final void start() {
        // 16 selects which continuation body runs.
        this.dataSource.getSuggestions().continueWith(new TaskContinuation(this, 16), Task.UI_THREAD_EXECUTOR);
    }
}
