// Stand-in for CameraX's imagecapture TakePictureRequest (androidx.camera is not served): one
// takePicture call: the app's executor and its in-memory callback (null for a capture to disk).
package androidx.camera.core.imagecapture;

import androidx.camera.core.ImageCapture;

import java.util.concurrent.Executor;

public abstract class TakePictureRequest {
    public abstract Executor getAppExecutor();

    public abstract ImageCapture.OnImageCapturedCallback getInMemoryCallback();
}
