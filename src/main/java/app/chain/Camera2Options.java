package app.chain;

import android.hardware.camera2.CaptureRequest;

import androidx.camera.core.impl.a_2;
import androidx.camera.core.impl.f_2;
import androidx.camera.core.impl.m_2;
import androidx.camera.core.impl.p_2;

/**
 * Camera2 options of a capture: capture request options, each keyed by its CaptureRequest key
 * name, and the request tag that ties a capture to the control's pending completer.
 */
public final class Camera2Options implements p_2 {
    /** Option ids of capture request keys start with this stem. */
    public static final String CAPTURE_REQUEST_ID_STEM = "camera2.captureRequest.option.";

    public static final a_2<Object> REQUEST_TAG_KEY = new a_2<>("camera2.captureRequest.tag", Object.class, null);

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
