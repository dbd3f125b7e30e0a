package audiocoaching

import co.sylavik.app.ui.screen.coaching.audio.CoachingAudioActivity
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks
import com.github.ksoichiro.android.observablescrollview.ScrollState

/**
 * Scrolling of the coaching text: the header counts as visible until it is scrolled away, and a
 * non-premium coaching with a free scroll limit stops at that percentage of its text.
 */
class ScrollCallbacks(private val activity: CoachingAudioActivity) : ObservableScrollViewCallbacks {

    override fun onScrollChanged(scrollY: Int, firstScroll: Boolean, dragging: Boolean) {
        activity.headerViewVisible = scrollY < activity.binding.coachingHeaderView.root.height
        val limit = activity.freeScrollPercentageLimit ?: return
        val scrollView = activity.binding.scrollView
        val content = scrollView.getChildAt(0) ?: return
        val scrollRange = content.height - scrollView.height
        if (scrollRange <= 0) {
            return
        }
        // The first scroll position past the limit is kept, and the text is held there.
        val limitY = activity.savedFreeScrollLimit ?: if (scrollY * 100 >= limit * scrollRange) {
            scrollY.also { activity.savedFreeScrollLimit = it }
        } else {
            return
        }
        if (scrollY > limitY) {
            scrollView.scrollTo(0, limitY)
        }
    }

    override fun onDownMotionEvent() {
    }

    override fun onUpOrCancelMotionEvent(scrollState: ScrollState?) {
    }
}
