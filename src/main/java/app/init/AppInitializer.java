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
    public final Initializer extraInitializer;
    private boolean initialized;

    /** extraInitializer runs after the other two. */
    public AppInitializer(Initializer reminderInitializer, Initializer contentInitializer, Initializer extraInitializer) {
        this.reminderInitializer = reminderInitializer;
        this.contentInitializer = contentInitializer;
        this.extraInitializer = extraInitializer;
    }

    public synchronized void initialize() {
        if (initialized) {
            return;
        }
        reminderInitializer.initialize();
        contentInitializer.initialize();
        extraInitializer.initialize();
        initialized = true;
    }

    public synchronized void clear() {
        initialized = false;
    }
}
