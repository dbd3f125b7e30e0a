/*
 * Adapts a MelviMexConfig for MelviMexBody, always passing CardAnimationState.Visible(0) and
 * handing on the two action callbacks unchanged.
 */
package app.homecard

import androidx.compose.runtime.Composable
import app.melvimex.CardAnimationState
import app.melvimex.MelviMexBody
import app.keyword.KeywordResolver
import co.sylavik.shared.ruleengine.data.MelviMexConfig

@Composable
internal fun MelviMexContent(
    config: MelviMexConfig,
    keywordResolver: KeywordResolver?,
    cardPositiveAction: (MelviMexConfig) -> Unit,
    cardNegativeAction: (MelviMexConfig) -> Unit
) {
    // requireNotNull throws IllegalArgumentException when no resolver was given.
    val resolver = requireNotNull(keywordResolver)
    MelviMexBody(
        config,
        resolver,
        CardAnimationState.Visible(0),
        cardPositiveAction,
        cardNegativeAction
    )
}
