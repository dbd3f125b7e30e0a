/*
 * Holds the connector that FileUploadPresenter reads, and declares the empty listener type used by
 * its callbacks.
 */
package app.transport;

public final class UploadPipeline {

    public final TransportConnector pipelineHost;

    public UploadPipeline(TransportConnector pipelineHost) {
        this.pipelineHost = pipelineHost;
    }

    public interface UploadListener {
    }
}
