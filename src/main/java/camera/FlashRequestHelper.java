/*
 * Camera2 flash helpers: one rebuilds a capture config with the flash mode set to off, and the
 * other checks the quirk, the enabled flag and the requests' flash modes.
 */
package camera;

import android.hardware.camera2.CaptureRequest;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.d_2;
import androidx.camera.core.impl.m_2;
import androidx.camera.core.impl.n_2;

import app.chain.Camera2Options;

import java.util.ArrayList;

import quirks.CapabilityRegistry;
import quirks.FlashQuirkCapability;

public final class FlashRequestHelper {

    /**
     * Read from the global CapabilityRegistry once for each instance, when it is constructed.
     */
    public final boolean hasFlashQuirk = CapabilityRegistry.find(FlashQuirkCapability.class) != null;

    /**
     * Returns a new config that copies the source's c, surfaces and b, then passes in options that
     * set FLASH_MODE to 0 (FLASH_MODE_OFF).
     */
    public static d_2 withFlashOff(d_2 config) {
        d_2.a_2 builder = new d_2.a_2();
        builder.c = config.c;
        for (DeferrableSurface add : config.a()) {
            builder.a.add(add);
        }
        builder.c(config.b);
        m_2 options = m_2.E();
        Integer flashOff = 0;
        options.H(Camera2Options.captureRequestOption(CaptureRequest.FLASH_MODE), flashOff);
        builder.c(new Camera2Options(n_2.D(options)));
        return builder.d();
    }

    /**
     * Returns true only when the quirk is present, enabled is true and some request has FLASH_MODE
     * 2 (FLASH_MODE_TORCH). Requests with no flash mode are skipped, and an empty list gives
     * false.
     */
    public final boolean shouldForceFlash(ArrayList captureRequests, boolean enabled) {
        if (!hasFlashQuirk || !enabled) {
            return false;
        }
        for (Object request : captureRequests) {
            Integer flashMode = ((CaptureRequest) request).get(CaptureRequest.FLASH_MODE);
            if (flashMode != null && flashMode.intValue() == 2) {
                return true;
            }
        }
        return false;
    }
}
