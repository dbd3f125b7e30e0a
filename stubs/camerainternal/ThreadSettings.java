// Stand-in for CameraX's AutoValue_CameraThreadConfig (androidx.camera is not served): a camera
// thread config holding its executor and scheduler handler.
package camerainternal;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class ThreadSettings extends ThreadConfig {
    public final Executor executor;
    public final Handler schedulerHandler;

    public ThreadSettings(Executor executor, Handler schedulerHandler) {
        this.executor = executor;
        this.schedulerHandler = schedulerHandler;
    }

    @Override
    public Executor getExecutor() {
        return executor;
    }

    @Override
    public Handler getHandler() {
        return schedulerHandler;
    }
}
