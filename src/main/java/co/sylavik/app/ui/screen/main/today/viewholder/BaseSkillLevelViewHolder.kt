/*
 * Extends the shared item binding with a newLabel that is visible only when the HomeItem is new
 * and gone otherwise. Calling bind alone leaves the label's visibility as it was.
 */
package co.sylavik.app.ui.screen.main.today.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import co.sylavik.app.R
import app.home.HomePresenter
import home.items.HomeItem

abstract class BaseSkillLevelViewHolder<T>(parent: ViewGroup, layout: Int, presenter: HomePresenter)
    : BaseViewHolder<T>(parent, layout, presenter)
    where T : HomeItem {

    @BindView(R.id.newLabel)
    lateinit var newLabel: TextView

    fun bindSkillLevel(item: T) {
        super.bind(item)
        newLabel.visibility = if (item.isNew) View.VISIBLE else View.GONE
    }
}
