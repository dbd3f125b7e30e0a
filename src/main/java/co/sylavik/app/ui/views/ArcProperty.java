/*
 * Animation property named "arc" that reads and writes SpinnerDrawable.sweepAngle, driven by the
 * spinner's sweepAnimator toward 300.
 */
package co.sylavik.app.ui.views;

import android.util.Property;

public final class ArcProperty extends Property<SpinnerDrawable, Float> {
    public ArcProperty() {
        super(Float.class, "arc");
    }

    @Override
    public final Float get(final SpinnerDrawable object) {
        return object.sweepAngle;
    }

    @Override
    public final void set(final SpinnerDrawable object, final Float value) {
        object.sweepAngle = value;
        // The drawable is redrawn on each animated value, since draw derives both arc angles from
        // sweepAngle.
        object.invalidateSelf();
    }
}
