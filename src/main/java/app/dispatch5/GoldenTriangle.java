// Stand-in for camera-camera2's Camera2CaptureRequestBuilder (camera-camera2 is not served): puts
// the capture request options of a config on a request builder.
package app.dispatch5;

import android.hardware.camera2.CaptureRequest;

import androidx.camera.core.impl.a_2;
import androidx.camera.core.impl.f_2;

import app.chain.Camera2Options;

public final class GoldenTriangle {

    private GoldenTriangle() {
    }

    @SuppressWarnings("unchecked")
    public static void applyOptions(CaptureRequest.Builder builder, f_2 config) {
        for (a_2<?> option : config.c()) {
            if (option.id.startsWith(Camera2Options.CAPTURE_REQUEST_ID_STEM)
                    && option.token instanceof CaptureRequest.Key) {
                builder.set((CaptureRequest.Key<Object>) option.token, config.a(option));
            }
        }
    }
}
