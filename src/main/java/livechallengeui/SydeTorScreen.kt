package livechallengeui

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.colorResource
import app.challenge.host.SoldeRexOverlayContent
import app.challenge.host.SoldeRexScaffoldContent
import app.challenge.host.SoldeRexScreen
import app.challenge.host.SydeTorComponentHandlers
import app.challenge.host.SydeTorHandlers
import app.keyword.KeywordResolver
import app.sydetor.SydeTorViewModel
import co.thefab.mind.R
import mvi.collectAsState

/**
 * The hostable challenges screen: the challenge groups list with its top bar, and the random
 * challenge action while the state offers it.
 */
@Composable
fun SydeTorScreen(
    mviHost: SydeTorViewModel,
    keywordResolver: KeywordResolver,
    handlers: SydeTorComponentHandlers,
) {
    val state by mviHost.container.collectAsState()
    val screenHandlers = SydeTorHandlers(
        navigationIconHandler = handlers.closeScreen,
        challengeClickedHandler = handlers.openChallenge,
    )
    SoldeRexScreen(backgroundColor = colorResource(R.color.black_two)) {
        Scaffold(
            // Called from lambdas: a class passed as a composable function type has no matching
            // bridge at runtime (AbstractMethodError).
            floatingActionButton = { SoldeRexOverlayContent(state, screenHandlers, 0)() },
            content = { padding -> SoldeRexScaffoldContent(0, screenHandlers, state, keywordResolver)(padding) },
        )
    }
}
