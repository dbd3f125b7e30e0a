/*
 * Animation property named "angle" that reads and writes SpinnerDrawable.rotationAngle;
 * SpinnerDrawable's rotationAnimator drives it from 0 to 360.
 */
package co.sylavik.app.ui.views;

import android.util.Property;

public final class AngleProperty extends Property<SpinnerDrawable, Float> {
    public AngleProperty() {
        super(Float.class, "angle");
    }

    @Override
    public final Float get(final SpinnerDrawable object) {
        return object.rotationAngle;
    }

    @Override
    public final void set(final SpinnerDrawable object, final Float value) {
        object.rotationAngle = value;
        // Without this invalidation, a new angle would only show on an unrelated redraw.
        object.invalidateSelf();
    }
}
