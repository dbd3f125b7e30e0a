package app.rx.observers;

import app.onboarding2.DispatchCallback;
import app.util.ResultsKt;

import io.reactivex.exceptions.OnErrorNotImplementedException;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs the callback on completion. Errors go to accept, which has no handler of its own.
 */
public final class CallbackCompletableObserver extends AtomicReference<wc0.b_2> implements tc0.a_2, wc0.b_2, xc0.c_2 {
    private static final long serialVersionUID = -4361286194466301354L;
    public final CallbackCompletableObserver selfRef = this;
    public final xc0.a_2 onCompleteAction;

    public CallbackCompletableObserver(DispatchCallback onCompleteAction) {
        this.onCompleteAction = onCompleteAction;
    }

    @Override
    public final void a() {
        yc0.b_2.b(this);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // Errors are wrapped in OnErrorNotImplementedException and reported, never rethrown.
        id0.a_2.b(new OnErrorNotImplementedException((Throwable) obj));
    }

    @Override
    public final void b() {
        // A throwing callback is logged and reported, not rethrown. The reference is marked
        // DISPOSED afterwards either way.
        try {
            this.onCompleteAction.run();
        } catch (Throwable th) {
            ResultsKt.logError(th);
            id0.a_2.b(th);
        }
        lazySet(yc0.b_2.DISPOSED);
    }

    @Override
    public final void c(Throwable th) {
        try {
            this.selfRef.accept(th);
        } catch (Throwable th2) {
            ResultsKt.logError(th2);
            id0.a_2.b(th2);
        }
        lazySet(yc0.b_2.DISPOSED);
    }

    @Override
    public final void d(wc0.b_2 disposable) {
        yc0.b_2.d(this, disposable);
    }
}
