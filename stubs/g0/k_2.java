// Stand-in for CameraX's YuvToJpegProcessor under its R8 name (camera-core is not served): b its
// lock, i the completer of its close.
package g0;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class k_2 {
    public final Object b = new Object();
    public CallbackToFutureAdapter.Completer<Void> i;
}
