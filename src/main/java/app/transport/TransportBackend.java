/*
 * Network backend contract: build cancellable requests, fetch text, and cancel or check entries by
 * key.
 */
package app.transport;

import cancellation.CancellationTokenSource;
import tasks.Task;

public interface TransportBackend {

    void cancel(final String key);

    boolean isValid(String key);

    Task createRequest(final CancellationTokenSource eventBuffer, String endPoint);

    Task<String> fetchText(String endPoint);
}
