/*
 * Compound row that inflates a layout holding a CTA button and an AvatarContainerLayout, and
 * passes its XML-configured sizes and flags on to that container. Calls run setContent, then
 * setupAvatarsAndCta, then setupAvatarContainerLayout, and finally the container's setupAvatars.
 * The listener set through setListener lives on the binding and is copied to the container only
 * during that chain, so it must be set before setContent. When the container measures zero wide,
 * this view collapses to 0x0.
 */
package co.sylavik.app.ui.views.avatars

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import databinding.LayoutAvatarsBinding
import co.sylavik.app.R
import co.sylavik.app.ui.views.ViewUtils
import com.google.common.collect.ImmutableList
import app.ui.util.DimensionUtils

class HorizontalAvatarsView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private lateinit var binding: LayoutAvatarsBinding
    private var ctaColor: Int = 0
    private var ctaText: String? = null
    private var showCta: Boolean = false
    private var maxAvatars: Int = 0
    private var avatarSize: Int = 0
    /**
     * Amount of width that we will overlap the avatars.
     */
    private var overlapWidth: Int = 0
    private var showCtaIcon: Boolean = false

    init {
        val verticalPadding: Int = DimensionUtils.dpToPx(16)
        // Defaults are a 36dp avatar and a 4dp overlap. A maxAvatars of -1 means no attribute was
        // given.
        avatarSize = DimensionUtils.dpToPx(36)
        overlapWidth = DimensionUtils.dpToPx(4)
        maxAvatars = -1
        ctaColor = ContextCompat.getColor(context, R.color.theme_color_accent)

        if (attrs != null) {
            val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.HorizontalAvatarsView)
            try {
                // Each read falls back to the default above when the attribute is absent. recycle
                // in finally runs even if a read throws.
                avatarSize = styledAttrs.getDimensionPixelSize(0,
                    avatarSize)
                overlapWidth = styledAttrs.getDimensionPixelSize(2,
                    overlapWidth)
                showCta = styledAttrs.getBoolean(3, false)
                showCtaIcon = styledAttrs.getBoolean(4, false)
                maxAvatars = styledAttrs.getInt(1, maxAvatars)
            } finally {
                styledAttrs.recycle()
            }
        }

        visibility = View.VISIBLE
        orientation = HORIZONTAL

        val layoutInflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.layout_avatars, this, true, null)

        binding.apply {
            // When set, maxAvatars becomes the container's minimum count, so the row hides if
            // fewer avatars than that fit.
            if (maxAvatars != -1) avatarContainer.minimumAvatarCount = maxAvatars
            this@HorizontalAvatarsView.clipChildren = false
            this@HorizontalAvatarsView.clipToPadding = false
            // Only the top padding is forced to 16dp. Left, right and bottom keep their current
            // values.
            this@HorizontalAvatarsView.setPadding(paddingLeft, verticalPadding, paddingRight, paddingBottom)
        }
    }

    private fun setupAvatarContainerLayout(items: List<String>) {
        // The listener is copied at this point. A later setListener does not reach the container
        // until setContent runs again.
        binding.avatarContainer.listener = (binding.listener)
        binding.avatarContainer.avatarSize = this.avatarSize
        binding.avatarContainer.overlapWidth = this.overlapWidth
        // The container shows the CTA icon on its last avatar if either flag is set.
        binding.avatarContainer.showCtaIcon = showCtaIcon || showCta
        binding.avatarContainer.ctaColor = this.ctaColor
        binding.avatarContainer.setupAvatars(items)
    }

    private fun setupAvatarsAndCta(items: List<String>) {
        // The button's height is set to match the avatar height.
        binding.ctaButton.layoutParams.height = avatarSize

        ViewUtils.setBackgroundTint(ctaColor, binding.ctaButton)
        ViewCompat.setElevation(binding.ctaButton, DimensionUtils.dpToPx(2).toFloat())

        if (showCta) {
            // Null or blank text leaves the button's existing label in place.
            if (ctaText.isNullOrBlank().not())
                binding.ctaButton.text = ctaText

            binding.ctaButton.visibility = View.VISIBLE
        } else binding.ctaButton.visibility = View.GONE

        setupAvatarContainerLayout(items)
    }

    fun setContent(items: ImmutableList<String>,
                   @ColorInt ctaColor: Int,
                   ctaText: String?,
                   showCta: Boolean? = null) {
        // An empty list only hides the view. The container keeps the avatars it had before.
        if (items.isEmpty()) visibility = View.GONE
        else {
            visibility = View.VISIBLE
            this.ctaColor = ctaColor
            this.ctaText = ctaText
            // A null showCta keeps the value read from XML.
            if (showCta != null) this.showCta = showCta
            setupAvatarsAndCta(items)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // A zero-width container means too few avatars fit, so the CTA button is hidden along with
        // the row.
        if (binding.avatarContainer.measuredWidth <= 0) setMeasuredDimension(0, 0)
    }

    fun setListener(listener: Listener) {
        binding.setListener(listener)
    }

    interface Listener {
        fun onCtaClicked()
        fun onAvatarsReady()
    }
}
