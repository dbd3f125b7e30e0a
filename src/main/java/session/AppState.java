package session;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The process's activation state for app open tracking: the first activation of a process
 * answers false, every later one true.
 */
public final class AppState {
    private final AtomicBoolean activated = new AtomicBoolean(false);

    /**
     * Marks the app activated; true when it already was in this process.
     */
    public boolean isNotFirstTimeAppActivated() {
        return activated.getAndSet(true);
    }
}
