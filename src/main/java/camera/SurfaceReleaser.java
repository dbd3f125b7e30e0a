/*
 * Decides at construction, from three capability checks across two lookups, whether
 * releaseSurfaces calls a() on each surface.
 */
package camera;

import androidx.camera.core.impl.DeferrableSurface;

import app.callbacks.CapabilityLookup;

import java.util.Iterator;
import java.util.List;

import quirks.SurfaceCorrectionCapability;
import quirks.SurfaceDelayCapability;
import quirks.SurfaceWaitCapability;

public final class SurfaceReleaser {

    public final boolean needsDelay;
    public final boolean needsWait;
    public final boolean hasCorrection;

    /**
     * needsDelay comes from the second lookup and the other two flags come from the first, so the
     * order of the arguments matters.
     */
    public SurfaceReleaser(CapabilityLookup capabilityLookup, CapabilityLookup otherCapabilityLookup) {
        needsDelay = otherCapabilityLookup.has(SurfaceDelayCapability.class);
        needsWait = capabilityLookup.has(SurfaceWaitCapability.class);
        hasCorrection = capabilityLookup.has(SurfaceCorrectionCapability.class);
    }

    public final void releaseSurfaces(List<DeferrableSurface> surfaces) {
        // If no flag is set or the list is null, nothing happens; otherwise a() is called on every
        // surface in list order.
        if ((needsDelay || needsWait || hasCorrection) && surfaces != null) {
            Iterator it = surfaces.iterator();
            while (it.hasNext()) {
                ((DeferrableSurface) it.next()).a();
            }
        }

    }

}
