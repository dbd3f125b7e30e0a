/*
 * Keeps the range from the lookup's ZoomRangeCapability, read once at construction; zoomRange is
 * null when the lookup has no such capability.
 */
package camera;

import android.util.Range;

import app.callbacks.CapabilityLookup;

import quirks.ZoomRangeCapability;

public final class ZoomRangeHolder {

    public final Range<Integer> zoomRange;

    public ZoomRangeHolder(CapabilityLookup capabilityLookup) {
        ZoomRangeCapability capability = capabilityLookup.get(ZoomRangeCapability.class);
        zoomRange = capability == null ? null : capability.range;
    }
}
