package app.chain;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

import androidx.camera.core.impl.a_2;
import androidx.camera.core.impl.f_2;
import androidx.camera.core.impl.m_2;
import androidx.camera.core.impl.p_2;

/**
 * Camera2 options of a capture: capture request options, each keyed by its CaptureRequest key
 * name, the request tag that ties a capture to the control's pending completer, and the session
 * options (template, capture callback, behavior chain, physical camera id, stream use case).
 */
public final class Camera2Options implements p_2 {
    /** Option ids of capture request keys start with this stem. */
    public static final String CAPTURE_REQUEST_ID_STEM = "camera2.captureRequest.option.";

    public static final a_2<Object> REQUEST_TAG_KEY = new a_2<>("camera2.captureRequest.tag", Object.class, null);

    /** The capture request template (CameraDevice.TEMPLATE_*). */
    public static final a_2<Integer> TEMPLATE_TYPE = new a_2<>("camera2.captureRequest.templateType", Integer.class, null);

    /** The capture callback of the session's repeating and single requests. */
    public static final a_2<CameraCaptureSession.CaptureCallback> CALLBACK = new a_2<>("camera2.cameraCaptureSession.captureCallback", CameraCaptureSession.CaptureCallback.class, null);

    /** The listeners told of the session's lifecycle. */
    public static final a_2<BehaviorChain> BEHAVIOR_CHAIN = new a_2<>("camera2.cameraEvent.callback", BehaviorChain.class, null);

    /** The physical camera the session's outputs go to, when set. */
    public static final a_2<String> CAMERA_ID = new a_2<>("camera2.cameraCaptureSession.physicalCameraId", String.class, null);

    /** The stream use case of the session's outputs, when set. */
    public static final a_2<Long> TIMESTAMP = new a_2<>("camera2.cameraCaptureSession.streamUseCase", Long.class, null);

    public final f_2 config;

    public Camera2Options(f_2 config) {
        this.config = config;
    }

    @Override
    public final f_2 j() {
        return config;
    }

    /** The option holding the value of the given capture request key. */
    public static a_2<Object> captureRequestOption(CaptureRequest.Key<?> key) {
        return new a_2<>(CAPTURE_REQUEST_ID_STEM + key.getName(), Object.class, key);
    }

    /** Collects options into mutableOptions; Camera2Options(n_2.D(mutableOptions)) freezes them. */
    public static final class Builder {
        public final m_2 mutableOptions = m_2.E();
    }
}
