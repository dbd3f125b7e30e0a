package app.dispatch5;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledFuture;

/**
 * Stand-in for the camera library's focus-metering control (the camera library is not served by
 * Maven Central): the state its focus, auto-focus-mode and timeout callbacks read and clear.
 */
public final class FocusMeteringController {
    /** The camera executor that focus work runs on. */
    public final Executor executor;

    /** Completed once a capture result shows the requested AF mode; cleared after that. */
    public CallbackToFutureAdapter.Completer<Void> afModeCompletion;

    /** The running focus action's completer; cleared once it is completed. */
    public CallbackToFutureAdapter.Completer actionCompletion;

    /** The current focus action's id; a timeout scheduled for an older id does nothing. */
    public long focusTimeoutCounter;

    public boolean focusSucceeded;

    /** The pending auto-cancel of the current focus action, if any. */
    public ScheduledFuture<?> autoCancelHandle;

    public FocusMeteringController(Executor executor) {
        this.executor = executor;
    }
}
