package app.dispatch5;

import java.util.Set;

import app.dispatch5.d0_2;
import app.dispatch5.e0_2;

/**
 * Queues a new timed task on the session and returns its future.
 */
public final class EnqueueFunction implements f0.a_2 {

    public final e0_2.f_2 session;

    public EnqueueFunction(e0_2.f_2 session) {
        this.session = session;
    }

    @Override
    public final x70.a_2 apply(Object input) {
        d0_2 checker = new d0_2(1);
        long timeout = e0_2.f_2.e;
        Set<c0.k_2> stateSet = e0_2.g;
        e0_2.e_2 task = new e0_2.e_2(timeout, checker);
        session.a.f(task);
        return task.b;
    }

}
