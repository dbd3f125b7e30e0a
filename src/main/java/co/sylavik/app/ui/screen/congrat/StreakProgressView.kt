/*
 * Custom view that draws a filled circle with a rounded stroked arc on top, showing progress from
 * 0 to 1. Layout sizes both shapes, and each progress change triggers a redraw.
 */
package co.sylavik.app.ui.screen.congrat

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.ui.util.ColorUtils
import app.ui.util.DimensionUtils

class StreakProgressView @JvmOverloads constructor(context: Context,
                                                   attrs: AttributeSet)
    : View(context, attrs) {

    var progress: Float = 0F
        set(value) {
            // Values outside 0..1 throw IllegalArgumentException and keep the old value.
            require(value in 0f..1f) { "Progress value must be within <0,1> range." }

            field = value
            invalidate()
        }

    private val strokeWidth = DimensionUtils.dpToPx(13)

    private val arcBounds = RectF()
    private val ovalBounds = RectF()

    private val fillPaint = Paint().apply {
        color = ColorUtils.parseColor(0, "#ffe082")
        isAntiAlias = true
    }
    private val strokePaint = Paint().apply {
        color = ColorUtils.parseColor(0, "#ffc107")
        style = Paint.Style.STROKE
        strokeWidth = this@StreakProgressView.strokeWidth.toFloat()
        strokeCap = Paint.Cap.ROUND
        isAntiAlias = true
    }

    init {
        // Clears the will-not-draw flag so that onDraw runs for this view.
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.run {
            drawOval(ovalBounds, fillPaint)
            // The arc starts at -90 degrees, which is the top, and sweeps clockwise. A progress of
            // 0.25 gives 90 degrees, ending at the right.
            drawArc(arcBounds,
                    -90f,
                    progress * 360,
                    false,
                    strokePaint)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        if (changed) {
            ovalBounds.right = (right - left).toFloat()
            ovalBounds.bottom = (bottom - top).toFloat()

            // The arc rect is inset by half the stroke width so the stroke, which is centred on
            // the path, stays inside the view. For example, a 100px-wide view with a 26px stroke
            // gets an arc from 13 to 87.
            val strokeHalf = strokeWidth / 2F
            arcBounds.left = strokeHalf
            arcBounds.top = strokeHalf
            arcBounds.right = (right - left) - strokeHalf
            arcBounds.bottom = (bottom - top) - strokeHalf

            invalidate()

        }
    }

}
