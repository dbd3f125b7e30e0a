package app.dispatch5;

import android.hardware.camera2.TotalCaptureResult;

import java.util.concurrent.Executor;

/**
 * The camera control's capture session: its executor, and the listener type that capture results
 * are handed to.
 */
public final class o_2 {

    /** Receives each capture result; true once it needs no more. */
    public interface c_2 {
        boolean a(TotalCaptureResult result);
    }

    /** The camera executor that session updates run on. */
    public final Executor c;

    public o_2(Executor executor) {
        this.c = executor;
    }
}
