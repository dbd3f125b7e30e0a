// Stand-in for firebase-messaging's topics subscriber (not served to this build). With no
// messaging service, a scheduled topic operation fails and there is no sync to start.
package o90;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class b0_2 {
    /** Schedules the topic operation; here it fails at once, as no messaging service exists. */
    public Task<Void> d(y_2 operation) {
        return Tasks.forException(new IllegalStateException("Firebase messaging is not available: " + operation.operation + " " + operation.topic));
    }

    /** Starts the topics sync when operations are pending; none ever are here. */
    public void e() {
    }
}
