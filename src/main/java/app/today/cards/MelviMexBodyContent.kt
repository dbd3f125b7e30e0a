package app.today.cards

import androidx.compose.runtime.Composable
import app.melvimex.MelviMexBody
import home.items.MelviMexItem

class MelviMexBodyContent(
    private val item: MelviMexItem,
    private val viewHolder: ComposeCardViewHolder
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Reads the view holder's animation state, so the card recomposes when it changes.
        MelviMexBody(
            item.config,
            viewHolder.keywordResolver,
            viewHolder.stateHolder.value,
            ConfigSaveHandler(viewHolder),
            ConfigChangeHandler(viewHolder)
        )
    }
}
