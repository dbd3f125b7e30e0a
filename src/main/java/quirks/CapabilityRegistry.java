package quirks;

import app.callbacks.CapabilityLookup;

import java.util.Collections;

/**
 * The quirks of the device itself. None is registered for this device.
 */
public final class CapabilityRegistry {
    public static final CapabilityLookup DEVICE = new CapabilityLookup(Collections.emptyList());

    private CapabilityRegistry() {
    }

    public static <T> T find(Class<T> type) {
        return DEVICE.get(type);
    }
}
