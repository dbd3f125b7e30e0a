// Stand-in for CameraX's imagecapture ProcessingNode (androidx.camera is not served): the capture
// pipeline's step that turns a captured image into the request's result. InputPacket pairs the
// image with its request. This device has no camera; an in-memory capture's image is passed on as
// captured.
package androidx.camera.core.imagecapture;

import androidx.camera.core.ImageCaptureException;

import app.capture.ImageProxy;

public class ProcessingNode {

    /** The in-memory result of a captured packet. */
    public ImageProxy processInMemoryCapture(InputPacket inputPacket) throws ImageCaptureException {
        return inputPacket.getImageProxy();
    }

    public abstract static class InputPacket {
        public abstract ProcessingRequest getProcessingRequest();

        public abstract ImageProxy getImageProxy();
    }
}
