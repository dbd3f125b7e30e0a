/*
 * Keeps the insets computed by wrapWithCompatPadding inside the drawable only, so the holding view
 * does not take them as padding or minimum size.
 */
package ui.cardview;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

/**
 * An {@link InsetDrawable} that reports no minimum size and no padding.
 */
public final class NoPaddingInsetDrawable extends InsetDrawable {
  NoPaddingInsetDrawable(Drawable drawable, int insetLeft, int insetTop, int insetRight, int insetBottom) {
    super(drawable, insetLeft, insetTop, insetRight, insetBottom);
  }

  @Override
  public final int getMinimumWidth() {
    return -1;
  }

  @Override
  public final int getMinimumHeight() {
    return -1;
  }

  /**
   * Returning false tells the holder there is no padding; the passed Rect is left untouched.
   */
  @Override
  public final boolean getPadding(Rect padding) {
    return false;
  }
}
