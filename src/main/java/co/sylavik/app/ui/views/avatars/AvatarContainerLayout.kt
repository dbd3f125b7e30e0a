/*
 * Fits as many overlapping avatars as the parent's width allows, then binds them as child views.
 * Calling setupAvatars stores the URLs, clears layoutSetupCalled and requests a layout. The next
 * onMeasure works out visibleCount and adjustedWidth from the width spec. The onLayout that
 * follows either binds one AvatarItem per visible URL through StringUtils.bindItems or, when fewer
 * than minimumAvatarCount fit, binds nothing and posts onAvatarsReady to the listener.
 */
package co.sylavik.app.ui.views.avatars

import text.StringUtils
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import co.sylavik.app.R
import items.AvatarItem

class AvatarContainerLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {
    var listener: HorizontalAvatarsView.Listener? = null
    var ctaColor: Int = 0
    var showCtaIcon: Boolean = false
    var avatarSize: Int = 0
    var overlapWidth: Int = 0
    var minimumAvatarCount: Int = 4
    var layoutSetupCalled: Boolean = false
    private var visibleCount: Int = 0
    var items: List<String> = emptyList()
    var adjustedWidth: Int = 0

    /**
     * Each avatar after the first adds only this much width, because it overlaps the one before it
     * by overlapWidth.
     */
    private val avatarSizeWithoutOverlap: Int
        get() = avatarSize - overlapWidth

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (!layoutSetupCalled) {
            // visibleCount is the value set by the preceding onMeasure. The post runs the callback
            // after the current layout pass rather than during it.
            if (visibleCount < minimumAvatarCount) {
                post { listener?.onAvatarsReady() }
            } else {
                // only the last visibleCount items are kept and shown
                val visibleItems = items.drop(items.size - visibleCount)
                // Overwriting items with the trimmed list means a later measure caps visibleCount
                // at this smaller size.
                items = visibleItems
                val viewModels = visibleItems.indices
                        .map { index ->
                            val avatarUrl = visibleItems[index]
                            // The first avatar gets no overlap offset. Only the last one can carry
                            // the CTA icon, and it is the only one not marked as an overlay.
                            AvatarItem(avatarSize,
                                    if (index == 0) 0 else overlapWidth,
                                    showCta = index == visibleItems.size - 1 && showCtaIcon,
                                    ctaColor = ctaColor,
                                    isOverlay = index != visibleItems.size - 1,
                                    avatarUrl = avatarUrl,
                                    index = index,
                                    clickListener = listener)
                        }
                StringUtils.bindItems(this, viewModels, R.layout.layout_avatar_item, listener)
            }
            // Binding happens once per setupAvatars call, not on every later layout pass.
            layoutSetupCalled = true
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec
                .getMode(widthMeasureSpec)

        val widthSize = MeasureSpec
                .getSize(widthMeasureSpec)

        val widthIsDefinedExactly = widthMode == MeasureSpec.EXACTLY
        val widthIsAtMost = widthMode == MeasureSpec.AT_MOST

        // With an UNSPECIFIED width, visibleCount and adjustedWidth keep whatever values they had
        // before.
        if (widthIsDefinedExactly || widthIsAtMost) {
            // Example: width 200, overlap 4 and size 36 give (200 - 4) / 32 = 6.125, floored to 6.
            // The adjusted width is then 6 * 32 + 4 = 196.
            var visibleCount = Math.floor((widthSize - overlapWidth) / avatarSizeWithoutOverlap.toDouble()).toInt()
            if (visibleCount > items.size) visibleCount = items.size
            // The count is capped both by the number of items and by six.
            this.visibleCount = if (visibleCount > 6) 6 else visibleCount

            this.adjustedWidth = this.visibleCount * avatarSizeWithoutOverlap + overlapWidth

            // if there's not enough space visibleCount will be lower than the minimumAvatarCount,
            // thus the view is measured as 0 so it can be hidden.
            if (this.visibleCount < minimumAvatarCount) {
                this.adjustedWidth = 0
                setMeasuredDimension(0, 0)
            } else
                super.onMeasure(MeasureSpec.makeMeasureSpec(this.adjustedWidth, MeasureSpec.EXACTLY), heightMeasureSpec)
        } else super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun setupAvatars(items: List<String>) {
        layoutSetupCalled = false
        this.items = items
        requestLayout()
    }
}
