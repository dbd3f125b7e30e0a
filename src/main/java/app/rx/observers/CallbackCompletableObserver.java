/*
 * Completable subscriber that runs one action on completion. On error it passes the error through
 * its own accept, which reports it to RxJavaPlugins wrapped in OnErrorNotImplementedException. The
 * object is itself the AtomicReference that holds the upstream disposable. onSubscribe sets it
 * once, dispose swaps in the DISPOSED marker, and both terminal events set DISPOSED afterwards.
 */
package app.rx.observers;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

public final class CallbackCompletableObserver extends AtomicReference<Disposable> implements CompletableObserver, Disposable, Consumer {
    private static final long serialVersionUID = -4361286194466301354L;
    /**
     * Points back to this object. onError uses it to route the error through accept.
     */
    public final CallbackCompletableObserver selfRef = this;
    public final Action onCompleteAction;

    public CallbackCompletableObserver(Action onCompleteAction) {
        this.onCompleteAction = onCompleteAction;
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public final boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // The error is always reported to the global handler here and never passed to a
        // caller-supplied consumer.
        RxJavaPlugins.onError(new OnErrorNotImplementedException((Throwable) obj));
    }

    @Override
    public final void onComplete() {
        // A throwing callback is reported, not rethrown (fatal errors aside). The reference is marked
        // DISPOSED afterwards either way.
        try {
            this.onCompleteAction.run();
        } catch (Throwable th) {
            Exceptions.throwIfFatal(th);
            RxJavaPlugins.onError(th);
        }
        lazySet(DisposableHelper.DISPOSED);
    }

    @Override
    public final void onError(Throwable th) {
        try {
            // Reporting failures from accept are caught like action failures. Fatal ones are
            // rethrown and others go to RxJavaPlugins.
            this.selfRef.accept(th);
        } catch (Throwable th2) {
            Exceptions.throwIfFatal(th2);
            RxJavaPlugins.onError(th2);
        }
        lazySet(DisposableHelper.DISPOSED);
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // setOnce accepts only the first disposable. A later one is disposed, and unless this
        // observer is already DISPOSED, a protocol violation is reported.
        DisposableHelper.setOnce(this, disposable);
    }
}
