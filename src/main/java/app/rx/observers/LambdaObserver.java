package app.rx.observers;

import app.util.ResultsKt;

import io.reactivex.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicReference;

public final class LambdaObserver<T> extends AtomicReference<wc0.b_2> implements tc0.c_2<T>, wc0.b_2 {
    private static final long serialVersionUID = -7251123623727029452L;
    public final xc0.a_2 onCompleteAction;
    public final xc0.c_2<? super Throwable> onErrorAction;
    public final xc0.c_2<? super T> onNextAction;
    public final xc0.c_2<? super wc0.b_2> onSubscribeAction;

    /**
     * Only onNext is supplied. The error, complete and subscribe actions use the zc0.a_2 defaults.
     */
    public LambdaObserver(xc0.c_2 onNextAction) {
        this.onNextAction = onNextAction;
        this.onErrorAction = zc0.a_2.e;
        this.onCompleteAction = zc0.a_2.c;
        this.onSubscribeAction = zc0.a_2.d;
    }

    @Override
    public final void a() {
        yc0.b_2.b(this);
    }

    @Override
    public final void b() {
        if (isDisposed()) {
            return;
        }
        // Marked DISPOSED before the callback runs. So only the first terminal event reaches a
        // callback, and any later onNext is dropped.
        lazySet(yc0.b_2.DISPOSED);
        try {
            this.onCompleteAction.run();
        } catch (Throwable th) {
            ResultsKt.logError(th);
            id0.a_2.b(th);
        }
    }

    @Override
    public final void c(Throwable th) {
        if (isDisposed()) {
            return;
        }
        lazySet(yc0.b_2.DISPOSED);
        try {
            this.onErrorAction.accept(th);
        } catch (Throwable th2) {
            ResultsKt.logError(th2);
            // If the error handler itself throws, both throwables are reported together.
            id0.a_2.b(new CompositeException(th, th2));
        }
    }

    @Override
    public final void d(wc0.b_2 disposable) {
        // The subscribe action runs only if the disposable was accepted. If it throws, the
        // upstream is disposed and the error goes through c().
        if (yc0.b_2.d(this, disposable)) {
            try {
                this.onSubscribeAction.accept(this);
            } catch (Throwable th) {
                ResultsKt.logError(th);
                disposable.a();
                c(th);
            }
        }
    }

    @Override
    public final void e(T t) {
        if (isDisposed()) {
            return;
        }
        try {
            // A throwing onNext disposes the upstream and is turned into an error event.
            this.onNextAction.accept(t);
        } catch (Throwable th) {
            ResultsKt.logError(th);
            get().a();
            c(th);
        }
    }

    /**
     * The DISPOSED marker is set by b and c.
     */
    public final boolean isDisposed() {
        return get() == yc0.b_2.DISPOSED;
    }
}
