// Stand-in for CameraX's package-private PreviewViewImplementation (camera-view is not served):
// what draws the camera frames inside the preview view.
package app.callbacks2;

public abstract class PreviewRenderer {
    /** Draws the preview again with the current transform. */
    public abstract void redraw();
}
