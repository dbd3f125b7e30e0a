package bottombar;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * Reaches the BottomAppBar members that the library keeps private (its animators, the pending
 * menu and the FAB and menu placement), for the listeners of this package that copy the library's
 * own animation callbacks.
 */
final class BarInternals {

    private BarInternals() {
    }

    static Object get(BottomAppBar bar, String name) {
        try {
            Field field = BottomAppBar.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(bar);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("BottomAppBar has no field " + name, e);
        }
    }

    static void set(BottomAppBar bar, String name, Object value) {
        try {
            Field field = BottomAppBar.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(bar, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("BottomAppBar has no field " + name, e);
        }
    }

    /** The FAB's x translation for the given alignment mode. */
    static float fabTranslationX(BottomAppBar bar, int fabAlignmentMode) {
        try {
            Method method = BottomAppBar.class.getDeclaredMethod("getFabTranslationX", int.class);
            method.setAccessible(true);
            return (Float) method.invoke(bar, fabAlignmentMode);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("BottomAppBar.getFabTranslationX failed", e);
        }
    }

    /** Moves the menu view to its place for the given alignment mode. */
    static void translateActionMenuView(BottomAppBar bar, ActionMenuView menuView, int fabAlignmentMode,
            boolean fabAttached, boolean menuChanged) {
        try {
            Method method = BottomAppBar.class.getDeclaredMethod("translateActionMenuView",
                    ActionMenuView.class, int.class, boolean.class, boolean.class);
            method.setAccessible(true);
            method.invoke(bar, menuView, fabAlignmentMode, fabAttached, menuChanged);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("BottomAppBar.translateActionMenuView failed", e);
        }
    }
}
