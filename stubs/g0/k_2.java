// Stand-in for CameraX's YuvToJpegProcessor under its R8 name (camera-core is not served): b its
// lock, c the rotation degrees and d the JPEG quality of its output, i the completer of its close.
package g0;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class k_2 {
    public final Object b = new Object();
    public int c;
    public int d = 100;
    public CallbackToFutureAdapter.Completer<Void> i;
}
