/*
 * NestedScrollView that holds a top image container above a RecyclerView, routes added children
 * into that container, and scrolls so a chosen view lands in the visible area. draw
 * counter-scrolls the container by the clamped scrollY, so its content holds still while the page
 * scrolls up to the container's height. setHiddenTop sets the band at the top that alignTopImage
 * and isViewFullyVisible treat as covered. startNestedScroll and stopNestedScroll track the active
 * scroll types, so a CollectionActivity host hears one start and one stop per run. Each scroll
 * change is passed on to scrollListeners.
 */
package co.sylavik.app.ui.views

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import co.sylavik.app.R
import co.sylavik.app.ui.screen.collection.CollectionActivity
import app.ui.util.DimensionUtils
import app.util.getActivity
import java.util.ArrayList
import java.util.NoSuchElementException
import kotlin.math.abs

class TopImageRecyclerViewWrapper : NestedScrollView {
    abstract class ScrollListener {
        open fun onScrolled() {
        }
    }

    /**
     * True from the first startNestedScroll until every started type has stopped.
     */
    private var animating: Boolean = false
    /**
     * Nested scroll types now started; as a set it collapses duplicates, so starting a type twice
     * needs only one stop.
     */
    private val nestedScrollTypes = mutableSetOf<Int>()
    /**
     * 60 dp in pixels, used as the list's negative top margin and as the gap kept above and below
     * an aligned view.
     */
    private val private_topMarginValue: Int = DimensionUtils.dpToPx(60)
    /**
     * Height in pixels at the top of this view treated as covered; it is 0 until setHiddenTop is
     * called.
     */
    private var DEFAULT_VALUE: Int = 0
    val scrollListeners = ArrayList<ScrollListener>()
    private val topMarginValue: Int by lazy { private_topMarginValue }
    val topImageContainer: FrameLayout

    companion object {
        // Returns the value that is closest to zero.
        @JvmStatic
        fun minOf(vararg values: Int): Int = when (values.size) {
            // Recurses on the tail, and on equal magnitudes the later value wins: minOf(-5, 5)
            // gives 5, and minOf(3, -7, 2) gives 2.
            1 -> values[0]
            0 -> throw NoSuchElementException("Array is empty.")
            else -> {
                val firstElement = values[0]
                values.copyOfRange(1, values.size)
                        .let { tail -> minOf(*tail) }
                        .let { if (kotlin.math.abs(firstElement) >= kotlin.math.abs(it)) it else firstElement }
            }
        }
    }

    val recyclerView: RecyclerView

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet, 0) {
        inflate(context, R.layout.view_top_image_recycler_view, this)
        // The !! turns a layout missing either id into a NullPointerException at construction.
        topImageContainer = findViewById<FrameLayout>(R.id.top_image_container)!!
        recyclerView = findViewById<RecyclerView>(R.id.top_image_recyclerView)!!
    }

    fun setHiddenTop(hiddenTop: Int) {
        this.DEFAULT_VALUE = hiddenTop
    }

    /**
     * Vertical distance in window pixels from this view's top to the target's top; it is negative
     * when the target sits above.
     */
    fun getRelativeTop(targetView: View): Int {
        val array = IntArray(2)
        targetView.getLocationInWindow(array)
        val num = array[1]
        val array2 = IntArray(2)
        getLocationInWindow(array2)
        return num - array2[1]
    }

    fun applyNegativeMargin() {
        topImageContainer.visibility = View.VISIBLE
        recyclerView.apply {
            (layoutParams as ViewGroup.MarginLayoutParams).apply {
                // Pulls the list up by 60 dp. Assigning the params back makes the list request a
                // new layout.
                topMargin = -getTopMargin()
                layoutParams = this
            }
        }
    }

    private fun getTopMargin(): Int {
        return this.topMarginValue
    }

    /**
     * Scrolls by the returned duration's worth of animation and returns it, three times the offset
     * in dp. A negative num2 stretches the span upward and a positive num3 stretches it downward.
     * If the span fits the visible height, the smallest of three moves is taken: centring it,
     * aligning its top 60 dp below the hidden band, or aligning its bottom 60 dp above the bottom
     * edge. Otherwise the bottom is aligned when abs(num3) > abs(num2), and the top in any other
     * case.
     */
    fun alignTopImage(myView: View, num2: Int, num3: Int): Int {
        val recyclerPositionDifference = DEFAULT_VALUE
        val fullHeight = height
        val visibleHeight = fullHeight - recyclerPositionDifference
        val intervalToAlignCenterVertically =
                recyclerPositionDifference + visibleHeight / 2
        // Example with 60 dp = 60 px, height 1000, hidden 200, view top 900, height 100, num2 =
        // num3 = 0: the centre move is 950 - 600 = 350, the top move is 900 - 200 - 60 = 640 and
        // the bottom move is 1000 - 1000 + 60 = 60, so it scrolls by 60.
        val relativeTop = getRelativeTop(myView)
        val startMarginInList = relativeTop + if (num2 > 0) 0 else num2
        val endMarginInList = relativeTop + myView.height + if (num3 < 0) 0 else num3
        val centerDifference = (startMarginInList + endMarginInList) / 2 - intervalToAlignCenterVertically
        val deltaToAlignTopVertically = startMarginInList - recyclerPositionDifference - private_topMarginValue
        val deltaToAlignBottomVertically = endMarginInList - fullHeight + private_topMarginValue
        val offset =
                if (visibleHeight >= endMarginInList - startMarginInList) minOf(centerDifference, deltaToAlignTopVertically, deltaToAlignBottomVertically)
                else if (abs(num3) > abs(num2)) deltaToAlignBottomVertically
                else deltaToAlignTopVertically

        val duration = abs(DimensionUtils.pxToDp(offset)) * 3
        smoothScrollBy(0, offset, duration)
        // A non-touch nested scroll marks the run as animating and notifies the host.
        startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_NON_TOUCH)
        return duration
    }

    /**
     * Only the child with id top_image_root_layout goes into this scroll view itself; every other
     * child goes into topImageContainer, and the three overloads below follow the same rule.
     */
    override fun addView(child: View) {
        val topImageRootLayout = child.id
        if (topImageRootLayout == R.id.top_image_root_layout) {
            super.addView(child)
        } else {
            topImageContainer.addView(child)
        }
    }

    override fun addView(child: View, index: Int) {
        val topImageRootLayout = child.id
        if (topImageRootLayout == R.id.top_image_root_layout) {
            super.addView(child, index)
        } else {
            topImageContainer.addView(child, index)
        }
    }

    override fun addView(child: View, layoutParams: ViewGroup.LayoutParams?) {
        val topImageRootLayout = child.id
        if (topImageRootLayout == R.id.top_image_root_layout) {
            super.addView(child, layoutParams)
        } else {
            topImageContainer.addView(child, layoutParams)
        }
    }

    override fun addView(child: View, index: Int, layoutParams: ViewGroup.LayoutParams?) {
        val topImageRootLayout = child.id
        if (topImageRootLayout == R.id.top_image_root_layout) {
            super.addView(child, index, layoutParams)
        } else {
            topImageContainer.addView(child, index, layoutParams)
        }
    }

    override fun draw(canvas: Canvas) {
        val scrollYTopImg =
                scrollY.coerceIn(0, topImageContainer.height)
        val scrollYTopImgNegative = -scrollYTopImg
        // Scrolls and invalidates only when the offset changed.
        if (scrollYTopImgNegative != topImageContainer.scrollY) {
            topImageContainer.scrollTo(0, scrollYTopImgNegative)
            topImageContainer.invalidate()
        }
        super.draw(canvas)
    }

    fun getRecyclerTopWithMargin() = recyclerView.top - scrollY + getTopMargin()

    fun getTopImageView(): View = topImageContainer

    override fun onScrollChanged(scrollX: Int, scrollY: Int, oldLeft: Int, oldScrollY: Int) {
        super.onScrollChanged(scrollX, scrollY, oldLeft, oldScrollY)

        // Over a copy: a listener may remove itself (the tutorial's scroll listener does).
        for (listener in ArrayList(scrollListeners)) {
            listener.onScrolled()
        }
    }

    /**
     * True only when the target's top is at or below the hidden band and its bottom is within this
     * view's height.
     */
    fun isViewFullyVisible(targetView: View): Boolean {
        val bottomOfView = getRelativeTop(targetView) + targetView.height
        return when {
            getRelativeTop(targetView) < DEFAULT_VALUE -> false
            bottomOfView <= height -> true
            else -> false
        }
    }

    fun isTopImageShown() = topImageContainer.height > 0 && topImageContainer.visibility == View.VISIBLE

    override fun startNestedScroll(nestedScrollAxes: Int, type: Int): Boolean {
        // animating keeps the host notified once per start/stop pair. The host must be a
        // CollectionActivity to be told; another host (the home tab's MainActivity) is not.
        if (!animating) {
            val activity = context.getActivity()
            val newRunnable = Runnable {
                (activity as? CollectionActivity)?.onCollapsingAppBarAnimating(true)
            }
            activity?.runOnUiThread(newRunnable)
        }
        animating = true
        // Recording the type lets stopNestedScroll wait until every started type has ended.
        nestedScrollTypes.add(type)
        return super.startNestedScroll(nestedScrollAxes, type)
    }

    override fun stopNestedScroll(type: Int) {
        super.stopNestedScroll(type)
        nestedScrollTypes.remove(type)

        // The host is told to stop once, when the last started type ends, and animating is then
        // recomputed from the set.
        if (animating && nestedScrollTypes.isEmpty()) {
            val activity = context.getActivity()

            val newRunnable =
                    Runnable {
                        (activity as? CollectionActivity)?.onCollapsingAppBarAnimating(false)
                    }
            activity?.runOnUiThread(newRunnable)
        }
        animating = nestedScrollTypes.isNotEmpty()
    }
}
