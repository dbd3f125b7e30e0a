// Stand-in for the task type of the Play in-app review library as the app's code names it (the served
// com.google.android.play:review has no public class of this shape): a result or an error, set once,
// and listeners run on completion.
package playtasks;

import taskapi.ListenerQueue;
import taskapi.OnTaskCompleteListener;

public final class ResultTask {
    public final Object lock = new Object();
    public boolean complete;
    public Object result;
    public Exception exception;
    public final ListenerQueue listeners = new ListenerQueue();

    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    public Object getResult() {
        synchronized (lock) {
            if (exception != null) {
                throw new IllegalStateException(exception);
            }
            return result;
        }
    }

    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    public void setException(Exception error) {
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            exception = error;
        }
        listeners.flush(this);
    }

    public ResultTask addOnCompleteListener(OnTaskCompleteListener listener) {
        listeners.add(listener);
        synchronized (lock) {
            if (!complete) {
                return this;
            }
        }
        listeners.flush(this);
        return this;
    }
}
