package app.reflection;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Access override for Java 9 and later: sets the member's override flag through sun.misc.Unsafe,
 * so no illegal-access warning is printed, and falls back to setAccessible when that is not
 * possible.
 */
public final class ModernAccessOverride extends AccessOverride {
    private static final Object UNSAFE = findUnsafe();
    private static final Field OVERRIDE_FIELD = findOverrideField();

    private static Object findUnsafe() {
        try {
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            Field field = unsafeClass.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            return field.get(null);
        } catch (Exception e) {
            return null;
        }
    }

    private static Field findOverrideField() {
        try {
            // Not exposed by newer runtimes; then only setAccessible is left.
            return AccessibleObject.class.getDeclaredField("override");
        } catch (NoSuchFieldException e) {
            return null;
        }
    }

    @Override
    public final void makeAccessible(AccessibleObject object) {
        if (!makeAccessibleWithUnsafe(object)) {
            object.setAccessible(true);
        }
    }

    private static boolean makeAccessibleWithUnsafe(AccessibleObject object) {
        if (UNSAFE == null || OVERRIDE_FIELD == null) {
            return false;
        }
        try {
            Class<?> unsafeClass = UNSAFE.getClass();
            Method objectFieldOffset = unsafeClass.getMethod("objectFieldOffset", Field.class);
            long overrideOffset = (Long) objectFieldOffset.invoke(UNSAFE, OVERRIDE_FIELD);
            Method putBoolean = unsafeClass.getMethod("putBoolean", Object.class, long.class, boolean.class);
            putBoolean.invoke(UNSAFE, object, overrideOffset, true);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
