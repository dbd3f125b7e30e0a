package app.challenge.host

import app.sydetor.SydeTorState
import app.keyword.KeywordResolver
import n1.d0_2
import n1.h_2
import x0.l1_2
import y0.j0_2

class SoldeRexScaffoldContent(
    val changedFlags: Int,
    val handlers: SydeTorHandlers,
    val groupsProvider: SydeTorState,
    val headerState: KeywordResolver,
) : (l1_2, h_2, Int) -> Unit {
    override operator fun invoke(padding: l1_2, composer: h_2, changed: Int) {
        var dirty = changed
        if ((changed and 0x0000000e) == 0) dirty = changed or (if (composer.I(padding)) 4 else 2)
        if ((dirty and 0x0000005b) != 0x00000012 || !composer.i()) {
            d0_2.a_5
            val listState: j0_2 = y70.b_2.J(0, composer, 3)
            val scrollState = b8.g_2.b(composer)
            // Remembers the scrolled check for the current list state
            composer.u(0x44FAF204)
            val listStateChanged = composer.I(listState)
            var isScrolled: Any? = composer.w()
            // A new checker replaces the cached one when listState changes or nothing is cached
            // yet, so it never reads a stale list state.
            if (listStateChanged || isScrolled == h_2.a_2.a) {
                isScrolled = IsScrolledPastStart(
                    listState
                )
                composer.p(isScrolled)
            }
            composer.H()
            // showOverlay is read as a Boolean and passed to the top bar below.
            val showOverlay = c60.y_2.z(
                isScrolled as () -> Boolean
            )
            y0.b_2.a(
                androidx.compose.foundation.layout.e_2.e(
                    androidx.compose.foundation.layout.f_2.d(androidx.compose.ui.e_2.a_2.c), padding
                ), listState, null, false, null, null, null, false, ChallengeGroupsLazyListBuilder(
                    headerState, handlers, scrollState, groupsProvider
                ), composer, 0, 0x000000fc
            )
            // The top bar content gets changedFlags from construction rather than this call's
            // changed bits.
            a8.t_2.a(
                CampaignStorage.topBarTitle, null, u1.b_2.b(
                    composer, -1945233881, SoldeRexContentWrapper(
                        handlers, changedFlags
                    )
                ), null, 0L, 0L, 0.0f, showOverlay.value as Boolean, composer, 390, 0x0000007a
            )
        } else {
            composer.D()
        }
    }
}
