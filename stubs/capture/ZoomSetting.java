// Stand-in for CameraX's ZoomState value (camera-core is not served): a zoom ratio and its linear
// zoom.
package capture;

public final class ZoomSetting {
    public final float zoomRatio;
    public final float linearZoom;

    public ZoomSetting(float zoomRatio, float linearZoom) {
        this.zoomRatio = zoomRatio;
        this.linearZoom = linearZoom;
    }
}
