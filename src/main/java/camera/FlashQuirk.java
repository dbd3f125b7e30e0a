/*
 * Records whether the lookup returns a DirectQuirkCapability, plus a mutable enabled flag that
 * starts false; the int constructor ignores its argument and sets both flags false.
 */
package camera;

import app.callbacks.CapabilityLookup;

import quirks.DirectQuirkCapability;

public final class FlashQuirk {

    public final boolean hasDirectQuirk;
    public boolean enabled;

    public FlashQuirk(int ignored) {
        hasDirectQuirk = false;
        enabled = false;
    }

    public FlashQuirk(final CapabilityLookup capabilityLookup) {
        enabled = false;
        hasDirectQuirk = capabilityLookup.get(DirectQuirkCapability.class) != null;
    }

}
