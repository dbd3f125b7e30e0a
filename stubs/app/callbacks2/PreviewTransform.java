// Stand-in for CameraX's package-private PreviewTransformation (camera-view is not served): how
// the preview's surface is cropped, rotated and mirrored to fit the view.
package app.callbacks2;

import android.graphics.Rect;
import android.util.Size;

public final class PreviewTransform {
    public Rect cropRect;
    public int rotationDegrees;
    public int targetRotation;
    public Size resolution;
    public boolean frontCamera;
}
