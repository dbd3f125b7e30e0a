// Stand-in for CameraX's package-private TextureViewImplementation (camera-view is not served):
// the renderer that draws into a TextureView. This device has no camera, so there is nothing to draw.
package app.callbacks2;

public final class TextureRenderer extends PreviewRenderer {
    @Override
    public void redraw() {
    }
}
