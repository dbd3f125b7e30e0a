package callbacks;

import app.dispatch5.CallbackAdapter2;
import co.sylavik.app.ui.screen.main.MainActivity;

import tasks.Continuation;
import tasks.Task;

/**
 * Hands the result of the purchase restore that the main screen starts on creation to
 * CallbackAdapter2 (same kind), which refreshes the tabs and may offer a purchase.
 */
public final class ScreenTrackingCallback implements Continuation<Object, Void> {
    public final MainActivity activity;
    public final int kind;

    public ScreenTrackingCallback(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Void then(Task<Object> task) {
        new CallbackAdapter2(activity, kind).dispatch(task.getResult());
        return null;
    }
}
