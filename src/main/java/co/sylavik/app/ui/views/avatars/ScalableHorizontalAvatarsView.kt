/*
 * Builds one ImageView per URL in a horizontal row and loads each image with Picasso, resized to a
 * square of avatarSize. The size comes from the first styleable attribute, or 80dp when that is
 * missing or zero. The last avatar is treated differently: it uses a circle transformation and its
 * own placeholder, and it can be hidden when faded. Every other avatar uses a mask transformation
 * and a tinted placeholder. Each load rebuilds all children from scratch.
 */
package co.sylavik.app.ui.views.avatars

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import circle.CircleTransformation
import circle.CircleTransformationBuilder
import co.sylavik.app.R
import co.sylavik.app.ui.views.ViewUtils
import com.squareup.picasso.Picasso
import app.ui.util.DimensionUtils
import app.di3.ApplicationComponent
import app.di3.ComponentLookup
import app.ui.util.MaskTransformation

class ScalableHorizontalAvatarsView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {
    /**
     * Picasso is looked up from the application-level component through the application context.
     */
    private val picasso: Picasso = (ComponentLookup.providedComponent<ApplicationComponent>(context.applicationContext)).getPicasso()
    private val avatarSize: Int

    init {
        orientation = HORIZONTAL
        var calculatedAvatarSize = 0
        if (attrs != null) {
            val attrsStyled = context.obtainStyledAttributes(attrs, R.styleable.ScalableHorizontalAvatarsView, 0, 0)
            // The dimension is truncated to an int. An absent attribute yields 0, which triggers
            // the 80dp fallback below.
            calculatedAvatarSize = attrsStyled.getDimension(0, 0f).toInt()
            attrsStyled.recycle()
        }
        avatarSize = if (calculatedAvatarSize == 0) DimensionUtils.dpToPx(80f) else calculatedAvatarSize
    }

    val lastAvatar: ImageView?
        get() {
            if (childCount == 0) {
                return null
            }
            // The cast relies on every child being an ImageView, as loadAvatars adds them.
            return getChildAt(childCount - 1) as ImageView
        }

    fun setAvatars(avatars: List<String>?) {
        // A null list is treated as empty, which clears the row. Avatars set this way are never
        // faded.
        loadAvatars(avatars ?: emptyList(), false)
    }

    fun loadAvatars(avatars: List<String>, faded: Boolean) {
        // Cleanup this structure by removing all children.
        if (childCount > 0) {
            // Without this step, a repeated load would append to the previous avatars.
            removeAllViews()
        }
        for (i in avatars.indices) {
            val isLastAvatar = i == avatars.size - 1
            val avatarView = ImageView(context)
            avatarView.adjustViewBounds = true
            avatarView.scaleType = ImageView.ScaleType.FIT_XY
            if (isLastAvatar && faded) {
                // INVISIBLE keeps the slot's space in the row, and its image is still requested.
                avatarView.visibility = View.INVISIBLE
            }
            addView(avatarView)
            val xfrmBuilder = CircleTransformationBuilder()
            xfrmBuilder.circle = true
            val xfrm = CircleTransformation(xfrmBuilder)
            val maskXfrm = MaskTransformation(avatarView.context)
            val placeholder: Drawable
            if (isLastAvatar) {
                placeholder = ContextCompat.getDrawable(avatarView.context, R.drawable.circle_photo_placeholder_36dp)!!
            } else {
                placeholder = ViewUtils.getTintedDrawable(avatarView.context, R.drawable.ic_img_avatar_mask_resized, R.color.image_placeholder)
            }
            val url = avatars[i]
            val requestCreator = picasso.load(url)
            // The same drawable serves as both placeholder and error image.
            requestCreator.placeholder(placeholder)
            requestCreator.error(placeholder)
            requestCreator.transform(if (isLastAvatar) xfrm else maskXfrm)
            requestCreator.resize(avatarSize, avatarSize)
            // A null callback means load success or failure is not reported.
            requestCreator.into(avatarView, null)
        }
    }
}
