package app.transport;

import app.concurrent.EventBuffer;
import app.concurrent.Task2;

public interface TransportBackend {

    void cancel(final String key);

    boolean isValid(String key);

    Task2 createRequest(final EventBuffer eventBuffer, String endPoint);

    Task2<String> fetchText(String endPoint);
}
