/*
 * Fills a lazy list in a fixed order: top, intro, header, groups-title items, one item per
 * challenge group, then the bottom item. As a function object, SoldeRexScaffoldContent passes it
 * straight to LazyColumn as content, and each run rebuilds the items from the current state.
 */
package app.challenge.host

import app.sydetor.SydeTorState
import app.keyword.KeywordResolver
import app.solderex.SoldeRexGroup
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State

class ChallengeGroupsLazyListBuilder(
    val headerState: KeywordResolver,
    val handlers: SydeTorHandlers,
    scrollState: State<Float>,
    val groupsProvider: SydeTorState,
) : (LazyListScope) -> Unit {
    val scrollState: State<Float> = scrollState

    override operator fun invoke(lazyListScope: LazyListScope) {
        // The item classes are called from lambdas: passed as composable function types they have
        // no matching bridge at runtime (AbstractMethodError).
        lazyListScope.item(
            null,
            null,
            CampaignStorage.listTopItem
        )
        lazyListScope.item(
            null,
            null,
            CampaignStorage.introItem
        )
        lazyListScope.item(
            null,
            null,
            { ChallengeHeaderItem(headerState)(this) }
        )
        lazyListScope.item(
            null,
            null,
            CampaignStorage.groupsTitleItem
        )
        // Read once per run so the item count and every group item index into the same list; an
        // empty list adds no group items, but the other five items remain.
        val challenges: List<SoldeRexGroup> = groupsProvider.challengeGroups
        lazyListScope.items(
            challenges.size,
            null,
            ChallengeGroupContentType(
                challenges,
                DefaultChallengeGroupContentType
            ),
            { index -> ChallengeGroupItem(challenges, scrollState, handlers)(this, index) }
        )
        lazyListScope.item(
            null,
            null,
            CampaignStorage.listBottomItem
        )
    }
}
