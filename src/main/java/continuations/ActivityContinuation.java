package continuations;

import java.util.Optional;

import app.ui.callbacks2.MainConsumer;

import co.sylavik.app.ui.screen.onboarding.OnBoardingActivity;

import tasks.Continuation;
import tasks.Task;

/**
 * Continuation on a screen's pending deep link check; kind selects the screen. Kind 6: the
 * onboarding screen handles the deferred deep link, when there is one.
 */
public final class ActivityContinuation<T> implements Continuation<T, Object> {
    public final Object activity;
    public final int kind;

    public ActivityContinuation(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object then(Task<T> task) {
        switch (kind) {
            case 6:
                ((Optional) task.getResult()).ifPresent(new MainConsumer((OnBoardingActivity) activity, 3));
                return null;
            default:
                throw new IllegalArgumentException("Unknown continuation kind: " + kind);
        }
    }
}
