/*
 * Declares a synchronous token read and delete, plus an asynchronous fetch that returns a Play
 * services Task.
 */
package app.messaging;

import com.google.android.gms.tasks.Task;

public interface FirebaseTokenSource {
    String getToken();
    void deleteToken();
    Task<String> fetchTokenAsync();
}
