// Stand-in for CameraX's PreviewView (camera-view is not served): the view a camera controller
// draws its preview into. This device has no camera, so it stays empty.
package androidx.camera.view;

import android.content.Context;
import android.widget.FrameLayout;

public final class PreviewView extends FrameLayout {

    private CameraController controller;

    public PreviewView(Context context) {
        super(context);
    }

    public void setController(CameraController controller) {
        this.controller = controller;
    }

    public CameraController getController() {
        return controller;
    }

    /** Whether the preview is streaming. */
    public enum StreamState { IDLE, STREAMING }
}
