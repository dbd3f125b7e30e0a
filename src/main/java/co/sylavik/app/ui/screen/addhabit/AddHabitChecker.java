package co.sylavik.app.ui.screen.addhabit;

import tasks.Continuation;
import tasks.Task;

/** Holds an add of a habit back until the ritual the screen adds to has loaded. */
public final class AddHabitChecker {
    private Task ritualLoad;

    /** The load of the ritual the habits go into. */
    public void track(Task load) {
        this.ritualLoad = load;
    }

    public boolean isAllowed() {
        return this.ritualLoad == null || this.ritualLoad.isCompleted();
    }

    /** Runs the continuation on the UI thread once the ritual load is done. */
    public void whenAllowed(Continuation continuation) {
        this.ritualLoad.continueWith(continuation, Task.UI_THREAD_EXECUTOR);
    }
}
