package app.challenge.host

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.keyword.KeywordResolver
import app.solderex.SoldeRexBase
import app.solderex.SoldeRexGroup
import co.thefab.mind.R

/** The fixed items of the challenge groups list and the title of its top bar. */
object CampaignStorage {
    val listTopItem: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(16.dp)) }
    val introItem: @Composable LazyItemScope.() -> Unit = {
        Text(stringResource(R.string.challenges_list_subtitle), Modifier.padding(16.dp), style = MaterialTheme.typography.body1)
    }
    val groupsTitleItem: @Composable LazyItemScope.() -> Unit = {
        Text(stringResource(R.string.live_challenge), Modifier.padding(16.dp), style = MaterialTheme.typography.h6)
    }
    // Leaves room for the random challenge button.
    val listBottomItem: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(80.dp)) }
    val topBarTitle: @Composable () -> Unit = { Text(stringResource(R.string.challenges_list_title)) }
}

/** The list's header: its title with the user's keywords filled in. */
class ChallengeHeaderItem(val headerState: KeywordResolver) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override operator fun invoke(scope: LazyItemScope) {
        Text(headerState.resolve(stringResource(R.string.challenges_list_title)), Modifier.padding(16.dp),
            style = MaterialTheme.typography.h5)
    }
}

/** The content type of the group at an index, from the given per-group function. */
class ChallengeGroupContentType(
    val challenges: List<SoldeRexGroup>,
    val contentType: (SoldeRexGroup) -> Any?,
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? = contentType(challenges[index])
}

/** All groups share one content type. */
object DefaultChallengeGroupContentType : (SoldeRexGroup) -> Any? {
    override operator fun invoke(group: SoldeRexGroup): Any? = null
}

/** One group: its name, then a row of its challenges; a click opens the challenge. */
class ChallengeGroupItem(
    val challenges: List<SoldeRexGroup>,
    val scrollState: State<Float>,
    val handlers: SydeTorHandlers,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override operator fun invoke(scope: LazyItemScope, index: Int) {
        val group = challenges[index]
        Column(Modifier.fillMaxWidth()) {
            Text(group.name, Modifier.padding(16.dp, 8.dp), style = MaterialTheme.typography.subtitle1)
            LazyRow {
                items(group.entries.filterIsInstance<SoldeRexBase>()) { challenge ->
                    Text(
                        challenge.title,
                        Modifier.padding(8.dp).width(160.dp)
                            .background(MaterialTheme.colors.primary.copy(alpha = 0.2f))
                            .clickable { handlers.challengeClickedHandler(challenge) }
                            .padding(16.dp),
                        style = MaterialTheme.typography.body1
                    )
                }
            }
        }
    }
}

/** The top bar; its background shows once the list has scrolled past its start. */
@Composable
fun ChallengeTopBar(title: @Composable () -> Unit, navigationIcon: @Composable () -> Unit, showOverlay: Boolean) {
    TopAppBar(title, navigationIcon = navigationIcon,
        backgroundColor = if (showOverlay) MaterialTheme.colors.background else Color.Transparent,
        elevation = if (showOverlay) 4.dp else 0.dp)
}
