// Stand-in for CameraX's PreviewView internals (camera-view is not served): the view's transform,
// its renderer and whether it follows the display's rotation.
package app.callbacks2;

import android.content.Context;
import android.view.Display;
import android.widget.FrameLayout;

public final class CameraPreviewView extends FrameLayout {
    public final PreviewTransform transform = new PreviewTransform();
    public PreviewRenderer renderer;
    public boolean useDisplayRotation = true;

    public CameraPreviewView(Context context) {
        super(context);
    }

    /** Redraws the preview with the current transform. */
    public void redrawPreview() {
        if (renderer != null) {
            renderer.redraw();
        }
    }

    /** While the display rotation is used, the transform takes the display's current rotation. */
    public void updateDisplayRotation() {
        Display display = getDisplay();
        if (useDisplayRotation && display != null) {
            transform.targetRotation = display.getRotation();
        }
    }

    /** The preview view's surface provider; it hears the surface's transform updates. */
    public static final class SurfaceCallback {
        public final CameraPreviewView outer;

        public SurfaceCallback(CameraPreviewView outer) {
            this.outer = outer;
        }
    }
}
