/*
 * Task continuation bound to a MainActivity whose action depends on kind. It always returns null,
 * so later continuations get no value.
 */
package app.ui.callbacks2;

import co.sylavik.app.ui.screen.main.MainActivity;

import java.util.Optional;

import tasks.Continuation;
import tasks.Task;

public final class MainActivityCallable<T> implements Continuation<T, Object> {
    public final int kind;
    public final MainActivity activity;

    public MainActivityCallable(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object then(Task<T> task) {
        int i = this.kind;
        MainActivity mainActivity = this.activity;

        // Any nonzero kind refreshes the screen through the presenter and ignores the task's
        // result.
        if (i != 0) {
            mainActivity.mainPresenter.refreshScreen();
            return null;
        }
        // The task result is an optional deep link to handle.
        if (mainActivity.state.getValue()) {
            ((Optional) task.getResult()).ifPresent(new MainConsumer(mainActivity, 0));
        }
        return null;
    }
}
