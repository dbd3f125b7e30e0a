// Stand-in for the listener queue of the Play in-app review library's tasks
// as the app's code names it (the served review library has no public class of this shape). Each listener runs once.
package taskapi;

import java.util.ArrayDeque;

import playtasks.ResultTask;

public final class ListenerQueue {
    private final ArrayDeque<OnTaskCompleteListener> queue = new ArrayDeque<>();

    public synchronized void add(OnTaskCompleteListener listener) {
        queue.add(listener);
    }

    public void flush(ResultTask task) {
        while (true) {
            OnTaskCompleteListener listener;
            synchronized (this) {
                listener = queue.poll();
            }
            if (listener == null) {
                return;
            }
            listener.onReviewFlowComplete(task);
        }
    }
}
