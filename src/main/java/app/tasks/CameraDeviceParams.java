package app.tasks;

import android.os.Handler;

/**
 * What a camera device compat below API 28 needs besides the device.
 */
public final class CameraDeviceParams {

    /**
     * The handler the platform delivers the session callbacks on, since those API levels take no
     * executor.
     */
    public static final class CallbackExecutorWrapper {
        public final Handler handler;

        public CallbackExecutorWrapper(Handler handler) {
            this.handler = handler;
        }
    }
}
