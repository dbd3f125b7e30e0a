/*
 * Builds ripple backgrounds whose ripple color comes from the theme's colorControlHighlight. A
 * zero fill gives a transparent background, with a rounded white mask that bounds the ripple. Any
 * other fill gives a Material shape drawable with rounded corners as the ripple content.
 */
package co.sylavik.app.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.util.TypedValue

object RippleDrawables {

    /**
     * @param context      the context
     * @param fillColor    0 for a transparent background
     * @param cornerRadius corner radius of the ripple's shape
     */
    fun createRippleDrawable(context: Context, fillColor: Int, cornerRadius: Float): RippleDrawable {
        val outValue = TypedValue()
        // The attribute is turned into a resource id and loaded as a color, so the theme must
        // point it at a color resource.
        context.theme.resolveAttribute(android.R.attr.colorControlHighlight, outValue, true)
        val highlightColor = androidx.core.content.ContextCompat.getColor(context, outValue.resourceId)
        val rippleColor = ColorStateList.valueOf(highlightColor)
        val rippleDrawable: RippleDrawable
        // Only an exact 0 counts as transparent; a color with zero alpha but other nonzero bits
        // takes the shape branch.
        if (fillColor == 0) {
            val background = createBackgroundDrawable(0f, fillColor)
            val mask = createBackgroundDrawable(cornerRadius, Color.WHITE)
            rippleDrawable = RippleDrawable(rippleColor, background, mask)
        } else {
            val shapeModelBuilder = com.google.android.material.shape.ShapeAppearanceModel().toBuilder()
            shapeModelBuilder.setAllCornerSizes(cornerRadius)
            val shapeModel = shapeModelBuilder.build()
            val shapeDrawable = com.google.android.material.shape.MaterialShapeDrawable(shapeModel)
            shapeDrawable.fillColor = ColorStateList.valueOf(fillColor)
            // Without a mask, the ripple is bounded by the rounded shape drawable itself.
            rippleDrawable = RippleDrawable(rippleColor, shapeDrawable, null)
        }
        return rippleDrawable
    }

    fun createBackgroundDrawable(cornerRadius: Float, fillColor: Int): Drawable {
        // A zero radius gives a plain ColorDrawable; any other radius gives a rounded rectangle.
        if (cornerRadius == 0.0f) {
            return ColorDrawable(fillColor)
        }
        val d = GradientDrawable()
        d.setColor(fillColor)
        d.shape = GradientDrawable.RECTANGLE
        d.cornerRadius = cornerRadius
        return d
    }
}
