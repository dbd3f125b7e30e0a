/*
 * Draws a centred row of page dots from state the pager pushes in through setDotCount,
 * setCurrentPosition and onPageScrolled. Each setter stores its values and invalidates, and onDraw
 * turns position and offset into an alpha for each dot. Only setDotCount changes the measured
 * size, so it is the only setter that requests a layout.
 */
package app.focus

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

/**
 * Page dots of a pager: one dot per page, the current one opaque; while scrolling, the
 * highlight moves from the current dot towards the next by the page offset.
 */
class GoldenTriangle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val density = resources.displayMetrics.density
    private val dotRadius = 3f * density
    private val dotGap = 8f * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFFFFFFF.toInt() }

    private var dotCount = 0
    private var currentPosition = 0
    private var offset = 0f

    fun setDotCount(count: Int) {
        if (dotCount != count) {
            dotCount = count
            requestLayout()
            invalidate()
        }
    }

    fun setCurrentPosition(position: Int) {
        currentPosition = position
        offset = 0f
        invalidate()
    }

    /** Called while the pager scrolls: offset is the fraction from position to the next page. */
    fun onPageScrolled(offset: Float, position: Int) {
        currentPosition = position
        this.offset = offset
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width is the dots plus the gaps between them. With 3 dots at density 2 that is 2*6*3 +
        // 16*2 = 68 px. coerceAtLeast stops zero dots from giving a negative gap.
        val wanted = (2 * dotRadius * dotCount + dotGap * (dotCount - 1).coerceAtLeast(0)).toInt()
        setMeasuredDimension(
            resolveSize(wanted + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize((2 * dotRadius).toInt() + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (dotCount == 0) return
        val total = 2 * dotRadius * dotCount + dotGap * (dotCount - 1)
        var x = (width - total) / 2 + dotRadius
        val y = height / 2f
        for (i in 0 until dotCount) {
            // At offset 0.25 the current dot gets weight 0.75 and the next dot 0.25. Alpha is
            // 255*(0.3 + 0.7*weight), so a weight of 0.75 gives 210 and every other dot gets 76.
            val weight = (when (i) {
                currentPosition -> 1f - offset
                min(currentPosition + 1, dotCount - 1) -> if (i != currentPosition) offset else 0f
                else -> 0f
            }).coerceIn(0f, 1f)
            paint.alpha = (255 * (0.3f + 0.7f * weight)).toInt()
            canvas.drawCircle(x, y, dotRadius, paint)
            x += 2 * dotRadius + dotGap
        }
    }
}
