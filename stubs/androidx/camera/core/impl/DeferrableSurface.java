// Stand-in for CameraX's DeferrableSurface (camera-core is not served): a Surface provided later
// by a future. R8 names as the decompiled callers use them: f() provides the surface (a
// subclass supplies it), a() closes it.
package androidx.camera.core.impl;

import android.util.Size;
import android.view.Surface;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public abstract class DeferrableSurface {

    /** Guards terminationCompleter (a) as CameraX's mLock does. */
    public final Object a = new Object();
    /** Completed once the surface is closed and no longer used (CameraX's termination completer). */
    public androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Void> d;

    private final Size prescribedSize;
    private final int prescribedStreamFormat;
    private boolean closed;

    public DeferrableSurface() {
        this(0, new Size(0, 0));
    }

    public DeferrableSurface(int prescribedStreamFormat, Size prescribedSize) {
        this.prescribedStreamFormat = prescribedStreamFormat;
        this.prescribedSize = prescribedSize;
    }

    /** Provides the surface; a subclass that can supply one overrides this. */
    protected ListenableFuture<Surface> f() {
        return Futures.immediateFailedFuture(new SurfaceClosedException("No surface is provided", this));
    }

    public final ListenableFuture<Surface> getSurface() {
        synchronized (this) {
            if (closed) {
                return Futures.immediateFailedFuture(new SurfaceClosedException("DeferrableSurface already closed.", this));
            }
        }
        return f();
    }

    /** Closes the surface. */
    public final void a() {
        synchronized (this) {
            closed = true;
        }
    }

    public synchronized boolean isClosed() {
        return closed;
    }

    public Size getPrescribedSize() {
        return prescribedSize;
    }

    public int getPrescribedStreamFormat() {
        return prescribedStreamFormat;
    }

    public static final class SurfaceClosedException extends Exception {
        private final DeferrableSurface deferrableSurface;

        public SurfaceClosedException(String message, DeferrableSurface surface) {
            super(message);
            this.deferrableSurface = surface;
        }

        public DeferrableSurface getDeferrableSurface() {
            return deferrableSurface;
        }
    }
}
