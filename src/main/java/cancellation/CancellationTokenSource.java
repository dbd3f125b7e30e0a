/*
 * The cancelled flag and the pending actions share one lock. cancel and register decide under that
 * lock but run actions only after releasing it.
 */
package cancellation;

import java.util.ArrayList;
import java.util.List;

/** Issues a {@link CancellationToken} and cancels it; actions registered on the token run once on cancel. */
public class CancellationTokenSource {

    private final Object lock = new Object();
    private final List<Runnable> actions = new ArrayList<>();
    private final CancellationToken token = new CancellationToken(this);
    private boolean cancellationRequested;

    public CancellationToken getToken() {
        return token;
    }

    public boolean isCancellationRequested() {
        synchronized (lock) {
            return cancellationRequested;
        }
    }

    public void cancel() {
        List<Runnable> toRun;
        synchronized (lock) {
            // A repeated cancel returns here, so each registered action runs at most once.
            if (cancellationRequested) {
                return;
            }
            cancellationRequested = true;
            toRun = new ArrayList<>(actions);
            actions.clear();
        }
        for (Runnable action : toRun) {
            action.run();
        }
    }

    void register(Runnable action) {
        boolean runNow;
        synchronized (lock) {
            // The flag is read and the action added under the same lock as cancel. An action
            // registered during a cancel is therefore either copied into toRun or run here, never
            // lost.
            runNow = cancellationRequested;
            if (!runNow) {
                actions.add(action);
            }
        }
        if (runNow) {
            action.run();
        }
    }
}
