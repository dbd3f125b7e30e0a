// Stand-in for camera-camera2's CameraCaptureSessionStateCallbacks (camera-camera2 is not served):
// a state callback that does nothing, and one that passes each event to several callbacks in order.
package androidx.camera.camera2.internal;

import android.hardware.camera2.CameraCaptureSession;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;

public final class CameraCaptureSessionStateCallbacks {

    private CameraCaptureSessionStateCallbacks() {
    }

    public static CameraCaptureSession.StateCallback createNoOpCallback() {
        return new NoOpSessionStateCallback();
    }

    public static CameraCaptureSession.StateCallback createComboCallback(
            List<CameraCaptureSession.StateCallback> callbacks) {
        if (callbacks.isEmpty()) {
            return createNoOpCallback();
        }
        if (callbacks.size() == 1) {
            return callbacks.get(0);
        }
        return new ComboSessionStateCallback(callbacks);
    }

    static final class NoOpSessionStateCallback extends CameraCaptureSession.StateCallback {
        @Override
        public void onConfigured(CameraCaptureSession session) {
        }

        @Override
        public void onConfigureFailed(CameraCaptureSession session) {
        }
    }

    static final class ComboSessionStateCallback extends CameraCaptureSession.StateCallback {
        private final List<CameraCaptureSession.StateCallback> callbacks = new ArrayList<>();

        ComboSessionStateCallback(List<CameraCaptureSession.StateCallback> callbacks) {
            for (CameraCaptureSession.StateCallback callback : callbacks) {
                if (!(callback instanceof NoOpSessionStateCallback)) {
                    this.callbacks.add(callback);
                }
            }
        }

        @Override
        public void onConfigured(CameraCaptureSession session) {
            for (CameraCaptureSession.StateCallback callback : callbacks) {
                callback.onConfigured(session);
            }
        }

        @Override
        public void onActive(CameraCaptureSession session) {
            for (CameraCaptureSession.StateCallback callback : callbacks) {
                callback.onActive(session);
            }
        }

        @Override
        public void onClosed(CameraCaptureSession session) {
            for (CameraCaptureSession.StateCallback callback : callbacks) {
                callback.onClosed(session);
            }
        }

        @Override
        public void onReady(CameraCaptureSession session) {
            for (CameraCaptureSession.StateCallback callback : callbacks) {
                callback.onReady(session);
            }
        }

        @Override
        public void onCaptureQueueEmpty(CameraCaptureSession session) {
            for (CameraCaptureSession.StateCallback callback : callbacks) {
                callback.onCaptureQueueEmpty(session);
            }
        }

        @Override
        public void onConfigureFailed(CameraCaptureSession session) {
            for (CameraCaptureSession.StateCallback callback : callbacks) {
                callback.onConfigureFailed(session);
            }
        }

        @Override
        public void onSurfacePrepared(CameraCaptureSession session, Surface surface) {
            for (CameraCaptureSession.StateCallback callback : callbacks) {
                callback.onSurfacePrepared(session, surface);
            }
        }
    }
}
