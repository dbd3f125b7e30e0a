package app.today.cards

import androidx.compose.runtime.Composer
import co.thefab.mind.R
import colors.Colors
import app.melvimex.MelviMexSize
import melvimex.MelviMexTheme
import graphics.Palette
import home.items.MelviMexItem
import lambdas.ComposableLambdas
import resources.ColorResources

class MelviMexThemeContent(
    private val item: MelviMexItem,
    private val viewHolder: ComposeCardViewHolder
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 0xb != 2 || !composer.skipping) {
            val config = item.cardData
            // Each config color goes into Colors.parse with a local color beside it. Background
            // uses white, title and positive action use dark pink, and negative action uses the
            // subtitle color.
            val backgroundColor = Colors.parse(Palette.white, config.backgroundColor)
            val titleColor = Colors.parse(
                ColorResources.getColor(R.color.dark_pink_five, composer),
                config.titleColor
            )
            // The subtitle color always comes from resources; the config cannot change it.
            val subtitleColor = ColorResources.getColor(R.color.flat_card_subtitle, composer)
            // The background color fills three slots of the theme.
            MelviMexTheme(
                backgroundColor,
                titleColor,
                subtitleColor,
                Colors.parse(
                    ColorResources.getColor(R.color.dark_pink_five, composer),
                    config.positiveActionColor
                ),
                backgroundColor,
                Colors.parse(subtitleColor, config.negativeActionColor),
                backgroundColor,
                MelviMexSize(24, 8, 0),
                ComposableLambdas.composableLambda(
                    composer,
                    -324901320,
                    MelviMexBodyContent(item, viewHolder)
                ),
                composer,
                113246208
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
