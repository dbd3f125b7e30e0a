/*
 * Observer that runs a caller-supplied action for each item, with the error, complete and
 * subscribe actions fixed to library defaults. The object is the AtomicReference holding its
 * upstream disposable. Every event first checks that reference against the DISPOSED marker. After
 * termination or dispose, items and completion are dropped, and errors go to RxJavaPlugins.
 */
package app.rx.observers;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.functions.Functions;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

public final class LambdaObserver<T> extends AtomicReference<Disposable> implements Observer<T>, Disposable {
    private static final long serialVersionUID = -7251123623727029452L;
    public final Action onCompleteAction;
    public final Consumer<? super Throwable> onErrorAction;
    public final Consumer<? super T> onNextAction;
    public final Consumer<? super Disposable> onSubscribeAction;

    /**
     * Only onNext is supplied. The error, complete and subscribe actions use the Functions defaults.
     */
    public LambdaObserver(Consumer onNextAction) {
        this.onNextAction = onNextAction;
        // The ON_ERROR_MISSING default reports an error to RxJavaPlugins wrapped in
        // OnErrorNotImplementedException.
        this.onErrorAction = Functions.ON_ERROR_MISSING;
        this.onCompleteAction = Functions.EMPTY_ACTION;
        this.onSubscribeAction = Functions.emptyConsumer();
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public final void onComplete() {
        // Completion after dispose or after an earlier terminal event is ignored.
        if (isDisposed()) {
            return;
        }
        // Marked disposed before the action runs, so any event arriving during or after it sees
        // the observer as terminated.
        lazySet(DisposableHelper.DISPOSED);
        try {
            this.onCompleteAction.run();
        } catch (Throwable th) {
            Exceptions.throwIfFatal(th);
            RxJavaPlugins.onError(th);
        }
    }

    @Override
    public final void onError(Throwable th) {
        if (isDisposed()) {
            // After termination an error is not dropped but sent to the global handler.
            RxJavaPlugins.onError(th);
            return;
        }
        lazySet(DisposableHelper.DISPOSED);
        try {
            this.onErrorAction.accept(th);
        } catch (Throwable th2) {
            Exceptions.throwIfFatal(th2);
            // Both the original error and the one thrown by the handler are reported together.
            RxJavaPlugins.onError(new CompositeException(th, th2));
        }
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // The subscribe action runs only if the disposable was accepted. If it throws, the
        // upstream is disposed and the error goes through onError().
        if (DisposableHelper.setOnce(this, disposable)) {
            try {
                this.onSubscribeAction.accept(this);
            } catch (Throwable th) {
                Exceptions.throwIfFatal(th);
                disposable.dispose();
                onError(th);
            }
        }
    }

    @Override
    public final void onNext(T t) {
        if (isDisposed()) {
            return;
        }
        try {
            this.onNextAction.accept(t);
        } catch (Throwable th) {
            Exceptions.throwIfFatal(th);
            get().dispose();
            onError(th);
        }
    }

    /**
     * The DISPOSED marker is set by onComplete and onError.
     */
    @Override
    public final boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }
}
