/*
 * Fetches the lookup's QuirksCapability once at construction and keeps whatever the lookup
 * returned.
 */
package camera;

import app.callbacks.CapabilityLookup;

import quirks.QuirksCapability;

public final class QuirkHolder {

    public final QuirksCapability quirks;

    public QuirkHolder(CapabilityLookup capabilityLookup) {
        quirks = capabilityLookup.get(QuirksCapability.class);
    }

}
