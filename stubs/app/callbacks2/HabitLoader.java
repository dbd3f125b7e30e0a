// Stand-in for CameraX's PreviewViewImplementation (camera-view is not served); Callback stands
// for its OnSurfaceNotInUseListener, told when a preview surface is no longer used.
package app.callbacks2;

public final class HabitLoader {

    public interface Callback {
        void cancelPending();
    }
}
