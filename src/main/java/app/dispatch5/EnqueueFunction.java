package app.dispatch5;

import androidx.camera.core.impl.utils.futures.AsyncFunction;

import com.google.common.util.concurrent.ListenableFuture;

import app.dispatch5.d0_2;
import app.dispatch5.e0_2;

/**
 * Queues a new timed task on the session and returns its future.
 */
public final class EnqueueFunction implements AsyncFunction {

    public final e0_2.f_2 session;

    public EnqueueFunction(e0_2.f_2 session) {
        this.session = session;
    }

    @Override
    public final ListenableFuture apply(Object input) {
        d0_2 checker = new d0_2(1);
        long timeout = e0_2.f_2.e;
        e0_2.e_2 task = new e0_2.e_2(timeout, checker);
        session.a.addCaptureResultListener(task);
        return task.b;
    }

}
