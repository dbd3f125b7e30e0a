// Stand-in for a CameraX core class under its R8 name (androidx.camera is not served); the
// app's decompiled camera2 code reaches it. This device has no camera, so it is never driven.
// ProcessCameraProvider: f the shared instance; a its lock, c its CameraX initialisation,
// e its CameraX config.
package androidx.camera.lifecycle;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class c_2 {

    public static final c_2 f = new c_2();

    public final Object a = new Object();
    public ListenableFuture<Void> c = Futures.immediateFuture(null);
    public Object e;
    /** The application context, once CameraX is initialised. */
    public android.content.Context context;
}
