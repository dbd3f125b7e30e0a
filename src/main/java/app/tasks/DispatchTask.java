/*
 * Defers one of three listener calls by storing two object slots and an int, then casting them
 * back in run according to kind. Kind 0 reports an aborted capture sequence with intArg as the
 * sequence id. Kind 1 tells a DRM listener a session was acquired. Kind 2 fans one event out to a
 * set of listener holders.
 */
package app.tasks;

import android.hardware.camera2.CameraCaptureSession;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;

import listeners.ListenerSet;

/**
 * Runs one of several deferred callbacks; {@code kind} selects which one.
 */
public final class DispatchTask implements Runnable {

    public final int kind;
    public final Object objA;
    public final Object objB;
    public final int intArg;

    public DispatchTask(CopyOnWriteArraySet copyOnWriteArraySet,
                        int flags,
                        com.google.android.exoplayer2.util.ListenerSet.Event invocation) {
        this.kind = 2;
        this.objA = copyOnWriteArraySet;
        this.intArg = flags;
        this.objB = invocation;
    }

    /**
     * Note the argument order: the int payload comes first and the kind selector last.
     */
    public DispatchTask(int intArgument,
                        Object o1,
                        Object o2,
                        int kindSelector) {
        this.kind = kindSelector;
        this.objA = o1;
        this.objB = o2;
        this.intArg = intArgument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((CaptureSessions.CaptureCallbackHolder) objA).callback.onCaptureSequenceAborted(
                    (CameraCaptureSession) objB, intArg);
                break;
            case 1:
                DrmSessionEventListener.EventDispatcher pending =
                    (DrmSessionEventListener.EventDispatcher) objA;
                DrmSessionEventListener manager = (DrmSessionEventListener) objB;
                int what = pending.windowIndex;
                // The window index and media period id come from the dispatcher; intArg is passed
                // as the third argument.
                manager.onDrmSessionAcquired(what, pending.mediaPeriodId, intArg);
                break;
            default:
                CopyOnWriteArraySet copyOnWriteArraySet = (CopyOnWriteArraySet) objA;
                com.google.android.exoplayer2.util.ListenerSet.Event invocation =
                    (com.google.android.exoplayer2.util.ListenerSet.Event) objB;
                // Iterating a CopyOnWriteArraySet walks a snapshot, so listeners added or removed
                // by an invoked listener do not change this pass.
                Iterator iterator = copyOnWriteArraySet.iterator();
                while (iterator.hasNext()) {
                    ListenerSet.Holder holder =
                        (ListenerSet
                            .Holder)
                            iterator.next();
                    // Released holders are skipped. An intArg of -1 means no flag: with intArg 5,
                    // each live holder records 5, is marked notified, and is invoked; with -1 it
                    // is only marked and invoked.
                    if (!holder.released) {
                        if (intArg != -1) {
                            holder.flags.add(intArg);
                        }
                        holder.notified =
                            true;
                        invocation.invoke(holder.listener);
                    }
                }
                break;
        }

    }
}
