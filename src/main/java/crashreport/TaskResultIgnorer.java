/*
 * Completes with null whatever the task's outcome; on failure it reads the exception but neither
 * rethrows nor records it.
 */
package crashreport;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class TaskResultIgnorer implements Continuation<Void, Object> {
    @Override
    public final Object then(Task<Void> task) throws Exception {
        if (!task.isSuccessful()) {
            task.getException();
        }
        return null;
    }
}
