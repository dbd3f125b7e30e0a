/*
 * Hosts a Compose card in a ComposeView built from the parent's context, as a full-span card that
 * can be swiped. bind requires a MelviMexItem and sets MelviMexThemeContent as the view's content.
 * startAnimation then moves stateHolder to Visible with the page stage, which the already set
 * content picks up without another setContent. The composition is disposed when the view tree's
 * lifecycle is destroyed, not on detach.
 */
package app.today.cards

import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.home.HomePresenter
import app.keyword.KeywordResolver
import co.sylavik.app.ui.screen.main.today.viewholder.BaseViewHolder
import app.melvimex.CardAnimationState
import home.items.CardData
import home.items.MelviMexItem

class ComposeCardViewHolder(
    parent: ViewGroup,
    val keywordResolver: KeywordResolver,
    presenter: HomePresenter
) : BaseViewHolder<CardData>(
    ComposeView(parent.context),
    presenter
) {

    /**
     * Starts as Hidden and startAnimation switches it to Visible. MelviMexBodyContent reads it
     * while composing, so the card recomposes when it changes.
     */
    val stateHolder: MutableState<CardAnimationState> =
        mutableStateOf(CardAnimationState.Hidden)

    init {
        (itemView as ComposeView).setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
    }

    override fun isSwipeable(): Boolean = true

    override fun isFullSpan(): Boolean = true

    override fun startAnimation(pageStage: Int) {
        stateHolder.value = CardAnimationState.Visible(pageStage)
    }

    override fun bind(data: CardData) {
        // Any CardData that is not a MelviMexItem throws a ClassCastException here.
        val item = data as MelviMexItem
        super.bind(item)

        (itemView as ComposeView).setContent(MelviMexThemeContent(item, this))
    }
}
