/*
 * A Runnable-holding ReferenceDisposable. Its no-argument constructor stores null, so that
 * instance reports disposed from the start.
 */
package app.rx.disposables;

public final class RunnableDisposable extends ReferenceDisposable<Runnable> {

    private static final long serialVersionUID = -8219729196779211169L;

    protected RunnableDisposable() {
        super(null);
    }

    @Override
    public final String toString() {
        return "RunnableDisposable(disposed=" + isDisposed() + ", " + String.valueOf(get()) + ")";
    }
}
