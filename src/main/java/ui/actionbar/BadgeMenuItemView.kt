/*
 * A FrameLayout that inflates an action-bar item made of an icon and a badge. It forwards clicks
 * on the item to a listener that can be set at any time, and it scales the badge in or out when
 * its visibility flag changes.
 */
package ui.actionbar

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import app.ui.viewutil.scaleDown
import app.ui.viewutil.scaleUp
import co.thefab.mind.R
import databinding.ActionBarItemBinding

/**
 *
 * A [FrameLayout] which presents a menu item as an Icon with a Badge on top. You can show/hide the badge and set the
 * background color of it.
 *
 */
class BadgeMenuItemView @JvmOverloads constructor(context: Context) : FrameLayout(context, null, 0) {

    var onItemListener: View.OnClickListener? = null

    val binding: ActionBarItemBinding

    var badgeVisible = false
        set(value) {
            // Setting the current value again does nothing, so a repeated call never restarts the
            // scale animation.
            if (value != field) {
                field = value
                if (value) {
                    binding.menuBadge.scaleUp()
                } else {
                    binding.menuBadge.scaleDown()
                }
            }
        }

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The layout is inflated with attachToRoot false and then added by hand, so the binding is
        // made from the view that inflate returns.
        val view = inflater.inflate(R.layout.actionbar_item_with_badge, this, false)
        addView(view)
        binding = ActionBarItemBinding.bind(view)

        // The listener is read at click time, so it can be set or replaced after construction.
        binding.root.setOnClickListener { onItemListener?.onClick(it) }
    }

    fun setBadgeColor(color: Int) {
        binding.menuBadge.background.setTint(color)
    }

    fun setIcon(@DrawableRes resource: Int) {
        binding.menuIcon.setImageResource(resource)
    }

    fun setIconTint(color: Int) {
        binding.menuIcon.setColorFilter(color)
    }
}
