package app.rx;

import java.util.concurrent.atomic.AtomicReference;

import si0.c_2;
import si0.e_2;
import si0.i_2;

import ui0.f_2;

import xi0.j_2;

/**
 * Bundles the computation, io and new-thread schedulers, each with its own thread name prefix.
 */
public final class RxSchedulers {
    /**
     * Nothing in this class fills this reference.
     */
    public static final AtomicReference<RxSchedulers> instanceRef = new AtomicReference<>();

    public final e_2 computationScheduler;
    public final c_2 ioScheduler;
    public final i_2 newThreadScheduler;

    public RxSchedulers() {
        j_2.e.e();
        computationScheduler = new e_2(new f_2("RxComputationScheduler-"));
        ioScheduler = new c_2(new f_2("RxIoScheduler-"));
        newThreadScheduler = new i_2(new f_2("RxNewThreadScheduler-"));
    }
}
