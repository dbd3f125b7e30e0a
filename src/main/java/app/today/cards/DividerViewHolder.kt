/*
 * Shows a section divider in the Today list and picks its title and icon from the divider item's
 * type.
 */
package app.today.cards

import android.view.ViewGroup
import co.thefab.mind.R
import app.home.HomePresenter
import androidx.core.view.ViewPropertyAnimatorListener as ViewAnimatorCallback
import app.today2.ViewStateAdapter
import home.items.DividerItem
import databinding.CardDividerBinding

class DividerViewHolder(
    parent: ViewGroup,
    presenter: HomePresenter
) : CardViewHolder<DividerItem, CardDividerBinding>(parent, R.layout.card_divider, presenter) {

    /**
     * Neither entering nor leaving is animated: both hooks report completion at once on the
     * divider line, so the caller's animation sequence goes on without waiting.
     */
    override fun animateIn(callback: ViewStateAdapter, delay: Long) {
        callback.onAnimationEnd((binding as CardDividerBinding).dividerLine)
    }

    override fun animateOut(callback: ViewAnimatorCallback, delay: Long) {
        callback.onAnimationEnd((binding as CardDividerBinding).dividerLine)
    }

    override fun bind(data: DividerItem) {
        super.bind(data)
        val item = data
        val binding = this.binding
        // Type 1 maps to upcoming and 2 to someday; every other value, including unknown ones,
        // falls back to today.
        when (item.type) {
            1 -> {
                binding.setTitle(binding.dividerLine.context.getString(R.string.upcoming))
                binding.icon.setImageResource(R.drawable.ic_upcoming)
            }
            2 -> {
                binding.setTitle(binding.dividerLine.context.getString(R.string.someday))
                binding.icon.setImageResource(R.drawable.ic_someday)
            }
            else -> {
                binding.setTitle(binding.dividerLine.context.getString(R.string.today))
                binding.icon.setImageResource(R.drawable.ic_today)
            }
        }
    }

    override fun onRecycle() {

    }
}
