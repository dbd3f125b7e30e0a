/*
 * Deferrable surface whose surface future is the one held by its SurfaceProvision request; 34 and
 * the size are passed to the superclass.
 */
package app.capture;

import android.util.Size;
import android.view.Surface;

import androidx.camera.core.impl.DeferrableSurface;

import com.google.common.util.concurrent.ListenableFuture;

public final class SurfaceWrapper extends DeferrableSurface {

    public final SurfaceProvision request;

    public SurfaceWrapper(SurfaceProvision request, Size size) {
        super(34, size);
        this.request = request;
    }

    @Override
    public final ListenableFuture<Surface> f() {
        return this.request.surfaceFuture;
    }
}
