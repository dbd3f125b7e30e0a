package app.today.cards

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import co.thefab.mind.R
import app.melvimex.MelviMex
import app.melvimex.MelviMexSize
import app.ui.parseColorOrDefault
import home.items.MelviMexItem

class MelviMexThemeContent(
    private val item: MelviMexItem,
    private val viewHolder: ComposeCardViewHolder
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val config = item.config
        // Each config color is parsed with a local color as its default. Background uses white,
        // title and positive action use dark pink, and negative action uses the subtitle color.
        val backgroundColor = parseColorOrDefault(Color.White, config.backgroundColor)
        val titleColor = parseColorOrDefault(
            colorResource(R.color.dark_pink_five),
            config.titleColor
        )
        // The subtitle color always comes from resources; the config cannot change it.
        val subtitleColor = colorResource(R.color.flat_card_subtitle)
        // The background color fills three slots of the theme.
        MelviMex(
            backgroundColor,
            titleColor,
            subtitleColor,
            parseColorOrDefault(
                colorResource(R.color.dark_pink_five),
                config.positiveActionColor
            ),
            backgroundColor,
            parseColorOrDefault(subtitleColor, config.negativeActionColor),
            backgroundColor,
            MelviMexSize(24.dp, 8.dp, 0.dp),
            MelviMexBodyContent(item, viewHolder)
        )
    }
}
