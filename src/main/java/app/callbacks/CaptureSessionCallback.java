/*
 * Contract for a capture output: implementers receive output surfaces, a resolution and a result
 * consumer, and may override readiness and closing.
 */
package app.callbacks;

import android.util.Size;
import android.view.Surface;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public interface CaptureSessionCallback {
    
    public abstract void setOutputSurface(int id, Surface surface);
    /**
     * An already-completed future, so implementers with no setup report ready at once.
     */
    public default ListenableFuture<Void> ready() {return Futures.immediateFuture(null);}
    
    public abstract void setResolution(Size resolution);
    
    /**
     * A no-op unless an implementer has resources to release.
     */
    public default void close() {};
    
    public abstract void setCallback(CaptureResultUtils resultConsumer);
}
