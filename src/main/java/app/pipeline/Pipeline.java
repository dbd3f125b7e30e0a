package app.pipeline;

/** Holds the step type of a mapping pipeline. */
public final class Pipeline {

    private Pipeline() {
    }

    /** One step of the pipeline: maps its input to its output. */
    public interface Step<T, R> {
        R map(T value);
    }
}
