package app.today.cards

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.home.HomePresenter
import co.sylavik.app.ui.screen.main.today.viewholder.BaseViewHolder
import home.items.CardData

/**
 * Today card holder over a data-binding layout: the item view is inflated from layout and bound
 * once to its binding class B.
 */
abstract class CardViewHolder<T : CardData, B : ViewDataBinding>(
    parent: ViewGroup,
    layout: Int,
    presenter: HomePresenter
) : BaseViewHolder<T>(parent, layout, presenter) {

    val binding: B = DataBindingUtil.bind<B>(itemView)!!
}
