package app.challenge.host

import app.sydetor.SydeTorState
import app.keyword.KeywordResolver
import app.solderex.SoldeRexGroup
import n1.k3_2
import s0.h0_2

class ChallengeGroupsLazyListBuilder(
    val headerState: KeywordResolver,
    val handlers: SydeTorHandlers,
    scrollState: h0_2.a_2,
    val groupsProvider: SydeTorState,
) : (y0.h0_2) -> Unit {
    val scrollState: k3_2<Float> = scrollState

    /**
     * Item order is fixed: top item, intro, header, groups title, one item per challenge group,
     * then bottom item.
     */
    override operator fun invoke(lazyListScope: y0.h0_2) {
        lazyListScope.c(
            null,
            null,
            CampaignStorage.listTopItem
        )
        lazyListScope.c(
            null,
            null,
            CampaignStorage.introItem
        )
        lazyListScope.c(
            null,
            null,
            u1.b_2.c(
                322711651, ChallengeHeaderItem(
                    headerState
                ), true
            )
        )
        lazyListScope.c(
            null,
            null,
            CampaignStorage.groupsTitleItem
        )
        // The list is read once per build. The item count, content type and item lambdas share it,
        // so their indices agree.
        val challenges: List<SoldeRexGroup> = groupsProvider.challengeGroups()
        // An empty list adds no group items, and the fixed items around it still appear.
        lazyListScope.b(
            challenges.size,
            null,
            ChallengeGroupContentType(
                challenges,
                DefaultChallengeGroupContentType
            ),
            u1.b_2.c(
                -632812321, ChallengeGroupItem(
                    challenges, scrollState, handlers
                ), true
            )
        )
        lazyListScope.c(
            null,
            null,
            CampaignStorage.listBottomItem
        )
    }
}
