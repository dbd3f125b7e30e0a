package app.transport;

import app.concurrent.EventBuffer;
import tasks.Task;

public interface TransportBackend {

    void cancel(final String key);

    boolean isValid(String key);

    Task createRequest(final EventBuffer eventBuffer, String endPoint);

    Task<String> fetchText(String endPoint);
}
