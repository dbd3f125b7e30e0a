package app.today.cards

import androidx.compose.runtime.Composer
import melvimex.MelviMex
import home.items.MelviMexItem

class MelviMexBodyContent(
    private val item: MelviMexItem,
    private val viewHolder: ComposeCardViewHolder
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Composes the card unless nothing changed and the composer is skipping; in that case the
        // whole group is skipped.
        if (changed and 0xb != 2 || !composer.skipping) {
            MelviMex(
                item.cardData,
                viewHolder.keywordResolver,
                viewHolder.stateHolder.value,
                ConfigSaveHandler(viewHolder),
                ConfigChangeHandler(viewHolder),
                composer,
                0x48
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
