// Stand-in for CameraX's CameraThreadConfig (androidx.camera is not served): the executor and the
// scheduler handler camera work runs on.
package camerainternal;

import android.os.Handler;

import java.util.concurrent.Executor;

public abstract class ThreadConfig {
    public abstract Executor getExecutor();

    public abstract Handler getHandler();
}
