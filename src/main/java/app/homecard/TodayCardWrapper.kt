/*
 * Returns the card as a composable lambda instead of drawing it, so this function can be called
 * outside composition and nothing is drawn until the caller invokes the lambda. The lambda runs
 * showCard inside applyTextStyles, so the card's text picks up its h1 and h2 styles.
 */
package app.homecard

import androidx.compose.runtime.Composable
import co.sylavik.shared.ruleengine.data.MelviMexConfig
import co.sylavik.shared.ruleengine.data.HomeTopImageContent
import app.keyword.KeywordResolver

fun TodayCardWrapper(content: HomeTopImageContent,
                     config: MelviMexConfig,
                     tracker: KeywordResolver,
                     onCardClick: (HomeTopImageContent) -> Unit,
                     onImageClick: (HomeTopImageContent) -> Unit,
                     onHeaderClick: (HomeTopImageContent) -> Unit,
                     onLeftAction: (MelviMexConfig) -> Unit,
                     onRightAction: (MelviMexConfig) -> Unit): @Composable () -> Unit = {
    applyTextStyles {
        // All arguments are passed straight through by name.
        showCard(
                content = content,
                config = config,
                tracker = tracker,
                onCardClick = onCardClick,
                onImageClick = onImageClick,
                onHeaderClick = onHeaderClick,
                onLeftAction = onLeftAction,
                onRightAction = onRightAction
        )
    }
}
