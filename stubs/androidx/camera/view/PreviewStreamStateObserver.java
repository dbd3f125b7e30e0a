// Stand-in for CameraX's package-private PreviewStreamStateObserver (camera-view is not served):
// keeps the preview stream state it last reported.
package androidx.camera.view;

public final class PreviewStreamStateObserver {

    private PreviewView.StreamState previewStreamState = PreviewView.StreamState.IDLE;

    public void updatePreviewStreamState(PreviewView.StreamState streamState) {
        synchronized (this) {
            previewStreamState = streamState;
        }
    }
}
