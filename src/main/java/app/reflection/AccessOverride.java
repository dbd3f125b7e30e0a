package app.reflection;

import java.lang.reflect.AccessibleObject;

import com.google.gson.internal.JavaVersion;

/**
 * Makes reflected members accessible, with an implementation chosen by version.
 */
public abstract class AccessOverride {

    /**
     * Default AccessOverride instance based on the platform.
     */
    public static final AccessOverride DEFAULT = JavaVersion.getMajorJavaVersion() < 9
            ? new LegacyAccessOverride() : new ModernAccessOverride();

    /**
     * Invoke this method to override the access limitations on the supplied instance
     *
     * @param object the instance on which the access controls should be overridden.
     */
    public abstract void makeAccessible(AccessibleObject object);
}
