/*
 * Captures two camera flags once at construction: flash support from the given lookup, and torch
 * support from whether the global CapabilityRegistry finds a TorchCapability.
 */
package camera;

import app.callbacks.CapabilityLookup;

import quirks.CapabilityRegistry;
import quirks.FlashCapability;
import quirks.TorchCapability;

public final class CameraCapabilities {

    public final boolean supportsFlash;
    public final boolean hasTorch;

    public CameraCapabilities(CapabilityLookup capabilityLookup) {
        supportsFlash = capabilityLookup.has(FlashCapability.class);
        hasTorch = CapabilityRegistry.find(TorchCapability.class) != null;
    }

}
