/*
 * Holds a Surface completer and a rotation in degrees that starts at INITIAL_ROTATION;
 * TaskDispatcher updates the rotation on the main thread.
 */
package app.camera;

import android.view.Surface;

import androidx.camera.core.impl.DeferrableSurface;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class RotatingDeferrableSurface extends DeferrableSurface {
    public static final int INITIAL_ROTATION = 0;

    public CallbackToFutureAdapter.Completer<Surface> surfaceCompleter;
    public int rotationDegrees;
}
