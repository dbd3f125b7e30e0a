package app.onboarding2

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import co.sylavik.app.ui.views.CompletionListener

/**
 * The download step's horizontal progress bar. When its progress reaches the maximum, the listener
 * set with setAnimateProgressListener is told once per such update.
 */
class DownloadProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyleHorizontal
) : ProgressBar(context, attrs, defStyleAttr) {

    private var completionListener: CompletionListener? = null

    fun setAnimateProgressListener(listener: CompletionListener?) {
        completionListener = listener
    }

    /** Animates progress up to the given value; each step goes through setProgress. */
    fun setProgressWithAnimation(progress: Int) {
        ObjectAnimator.ofInt(this, "progress", progress).start()
    }

    /** Whether progress has reached the bar's maximum. */
    fun isAnimationCompleted(progress: Int): Boolean = progress >= max

    @Synchronized
    override fun setProgress(progress: Int) {
        super.setProgress(progress)
        if (isAnimationCompleted(progress)) {
            completionListener?.onComplete()
        }
    }
}
