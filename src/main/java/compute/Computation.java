package compute;

/** Work that produces a value when run. */
public final class Computation {

    private Computation() {
    }

    /** Produces the value of one computation. */
    public interface Source<T> {
        T compute();
    }
}
