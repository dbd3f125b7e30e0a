package app.challenge.host

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.sydetor.SydeTorState
import app.keyword.KeywordResolver

class SoldeRexScaffoldContent(
    val changedFlags: Int,
    val handlers: SydeTorHandlers,
    val groupsProvider: SydeTorState,
    val headerState: KeywordResolver,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override operator fun invoke(padding: PaddingValues) {
        val listState: LazyListState = rememberLazyListState()
        val scrollState = remember(listState) { derivedStateOf { listState.firstVisibleItemScrollOffset.toFloat() } }
        // Remembers the scrolled check for the current list state; a new checker replaces the
        // cached one when listState changes, so it never reads a stale list state.
        val isScrolled = remember(listState) {
            IsScrolledPastStart(
                listState
            )
        }
        // showOverlay is read as a Boolean and passed to the top bar below.
        val showOverlay = derivedStateOf(
            isScrolled
        )
        LazyColumn(
            Modifier.fillMaxSize().padding(padding), listState, content = ChallengeGroupsLazyListBuilder(
                headerState, handlers, scrollState, groupsProvider
            )
        )
        // The top bar content gets changedFlags from construction rather than this call's
        // changed bits.
        ChallengeTopBar(
            // Called from a lambda: the class has no matching composable bridge at runtime.
            CampaignStorage.topBarTitle, navigationIcon = { SoldeRexContentWrapper(handlers, changedFlags)() },
            showOverlay = showOverlay.value
        )
    }
}
