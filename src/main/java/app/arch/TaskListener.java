package app.arch;

/** Receives the error a task or stream ended with. */
public interface TaskListener {
    void handleError(Object error);
}
