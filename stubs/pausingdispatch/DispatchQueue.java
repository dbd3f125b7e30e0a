// Stand-in for lifecycle-common's DispatchQueue, which the served lifecycle-common keeps
// Kotlin-internal: the runnables a pausing dispatcher holds while its lifecycle is below its
// minimum state, run in order once it may run.
package pausingdispatch;

import java.util.ArrayDeque;
import java.util.Queue;

public final class DispatchQueue {

    private boolean paused = true;
    private boolean finished;
    private boolean isDraining;
    public final Queue<Runnable> queue = new ArrayDeque<>();

    public void pause() {
        paused = true;
    }

    public void resume() {
        if (!paused) {
            return;
        }
        if (finished) {
            throw new IllegalStateException("Cannot resume a finished dispatcher");
        }
        paused = false;
        drainQueue();
    }

    public void finish() {
        finished = true;
        drainQueue();
    }

    public boolean canRun() {
        return finished || !paused;
    }

    public void drainQueue() {
        if (isDraining) {
            return;
        }
        try {
            isDraining = true;
            while (!queue.isEmpty() && canRun()) {
                queue.poll().run();
            }
        } finally {
            isDraining = false;
        }
    }
}
