package app.init;

/**
 * Runs the app's reminder and content initialization once; clear() (after a restore) makes the
 * next initialize() run it again. Callers that must re-run one part call its initializer directly.
 */
public class AppInitializer {

    public interface Initializer {
        void initialize();
    }

    public final Initializer reminderInitializer;
    public final Initializer contentInitializer;
    private boolean initialized;

    public AppInitializer(Initializer reminderInitializer, Initializer contentInitializer) {
        this.reminderInitializer = reminderInitializer;
        this.contentInitializer = contentInitializer;
    }

    public synchronized void initialize() {
        if (initialized) {
            return;
        }
        reminderInitializer.initialize();
        contentInitializer.initialize();
        initialized = true;
    }

    public synchronized void clear() {
        initialized = false;
    }
}
