package app.animation2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A translucent disc behind the share button. Its radius is the pulse size percent (0..1) of half
 * the view's smaller side; the share quote scene animates the percent back and forth.
 */
class PulseView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0x40FFFFFF
    }

    private var pulseSizePercent = 0f

    fun setPulseSizePercent(percent: Float) {
        pulseSizePercent = percent
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val maxRadius = minOf(width, height) / 2f
        canvas.drawCircle(width / 2f, height / 2f, maxRadius * pulseSizePercent, paint)
    }
}
