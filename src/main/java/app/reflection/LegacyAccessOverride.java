package app.reflection;

import java.lang.reflect.AccessibleObject;

/**
 * Access override that relies on {@link AccessibleObject#setAccessible(boolean)}.
 */
public final class LegacyAccessOverride extends AccessOverride {
    /**
     * Disables Java language access checks on the given reflected member.
     */
    @Override
    public final void makeAccessible(AccessibleObject object) {
        object.setAccessible(true);
    }
}
