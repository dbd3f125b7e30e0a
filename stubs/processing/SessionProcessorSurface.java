// Stand-in for camera-camera2's SessionProcessorSurface (camera-camera2 is not served): a
// deferrable surface with the output config id a session processor knows it by.
package processing;

import android.view.Surface;

import androidx.camera.core.impl.DeferrableSurface;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class SessionProcessorSurface extends DeferrableSurface {
    private final Surface surface;
    private final int outputConfigId;

    public SessionProcessorSurface(Surface surface, int outputConfigId) {
        this.surface = surface;
        this.outputConfigId = outputConfigId;
    }

    public int getOutputConfigId() {
        return outputConfigId;
    }

    @Override
    protected ListenableFuture<Surface> f() {
        return Futures.immediateFuture(surface);
    }
}
