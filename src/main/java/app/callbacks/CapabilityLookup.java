package app.callbacks;

import java.util.ArrayList;
import java.util.List;

/**
 * The camera quirks that apply to one device or camera, looked up by class.
 */
public final class CapabilityLookup {
    public final List<Object> capabilities;

    public CapabilityLookup(List<?> capabilities) {
        this.capabilities = new ArrayList<>(capabilities);
    }

    /** The quirk of exactly this class, or null. */
    @SuppressWarnings("unchecked")
    public <T> T get(Class<T> type) {
        for (Object capability : capabilities) {
            if (capability.getClass() == type) {
                return (T) capability;
            }
        }
        return null;
    }

    /** Whether a quirk of this class or a subclass is present. */
    public boolean has(Class<?> type) {
        for (Object capability : capabilities) {
            if (type.isAssignableFrom(capability.getClass())) {
                return true;
            }
        }
        return false;
    }
}
