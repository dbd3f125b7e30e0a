/*
 * Wraps the TransportBackend that presenters and tasks reach through it.
 */
package app.transport;

public final class TransportConnector {

    public final TransportBackend backend;

    public TransportConnector(TransportBackend backend) {
        this.backend = backend;
    }
}
