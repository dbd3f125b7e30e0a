/*
 * Draws the paged screen in Compose and wires it to its feature. MviHostBinder keeps the latest
 * state and any pending dialog in remembered state and observes the feature's container while
 * composed. It lays out an optional share button, the current page and a row of buttons.
 * ZenteTorPage picks a layout by page type, PageVideo drives the shared video player, and
 * PagedButtonView turns each button's kind into a progress action. New states flow from the
 * container into state and cause recomposition, while taps flow back out as action calls.
 */
package pagedui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.contentpage.AutoValueBase
import app.contentpage.ContentPageQuestionBase
import app.contentpage.ContentPageQuestionCommon
import app.contentpage.ContentPageQuote
import app.contentpage.ContentPageTextAndMedia
import app.contentpage.ContentPageTitle
import app.feedback2.ContentPageFeedback
import app.theme.AppTheme
import app.ui.touch.VideoPlayer
import app.zalnovo.ActionClickListener
import app.zalnovo.ZenteTorFeature
import app.zalnovo.ZenteTorStateBase
import co.thefab.mind.R
import coil.compose.AsyncImage
import content.ContentContract
import mvi.MviContainer
import com.google.android.exoplayer2.ui.StyledPlayerView
import pagedmodel.PagedButton

/** Media type of a text and media page that holds a video. */
private const val MEDIA_TYPE_VIDEO = 3

/**
 * Binds the paged screen to its feature while composed: shows each new state's current page and
 * buttons, hands the side effects to the actions, and turns taps into the actions' intents.
 */
@Composable
fun MviHostBinder(
    mviHost: ZenteTorFeature,
    videoPlayer: VideoPlayer,
    actions: ZenteTorActions,
) {
    // Starts from the container's current state, so the first frame already has a page; the
    // observer below replaces it with each new state.
    var state by remember { mutableStateOf(mviHost.container.state) }
    // Holds a dialog side effect until a dismiss or one of its buttons sets it back to null.
    var dialog by remember { mutableStateOf<ActionClickListener.Dialog?>(null) }
    // Keyed on mviHost: if the feature changes, the old subscription is disposed and the new
    // feature is observed.
    DisposableEffect(mviHost) {
        // The feature also posts its content's effects (ContentContract.SideEffect), not only ActionClickListeners.
        @Suppress("UNCHECKED_CAST")
        val subscription = (mviHost.container as MviContainer<ZenteTorStateBase, Any>).observe(
            { newState -> state = newState },
            { sideEffect ->
                when (sideEffect) {
                    is ActionClickListener.Action -> actions.navigation.share(sideEffect.configKey)
                    is ActionClickListener.Dialog -> dialog = sideEffect
                    // The level was marked read: the letter is done.
                    ContentContract.SideEffect.CONTENT_CONSUMED -> actions.screen.close()
                }
            }
        )
        // After the binder leaves composition, no more state or side effect callbacks reach it.
        onDispose { subscription.unsubscribe() }
    }
    // Back steps to the previous page, and closes the screen from the first one.
    BackHandler {
        // A null page index counts as 0, so it closes the screen: index 2 goes back, while index 0
        // or null closes.
        if ((state.currentPageIndex ?: 0) > 0) actions.progress.back() else actions.screen.close()
    }

    Column(Modifier.fillMaxSize()) {
        if (state.hasShareButton()) {
            TextButton({ actions.share.share() }) {
                Text(stringResource(R.string.paged_share))
            }
        }
        Column(
            Modifier
                .weight(1f)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(24.dp)
        ) {
            // While currentItem is null no page is drawn, but the buttons row below still shows.
            state.currentItem?.let { page -> ZenteTorPage(page, videoPlayer, actions) }
        }
        ZenteTorButtons(state, actions)
    }

    // The dialog shows only while a Dialog side effect is held; dismissing it outside its buttons
    // only clears it.
    dialog?.let { shown ->
        // The positive answer plays the video again, the negative one leaves the screen.
        AlertDialog(
            onDismissRequest = { dialog = null },
            title = { Text(shown.title) },
            text = { Text(shown.message) },
            confirmButton = {
                TextButton({
                    // Clearing dialog removes the dialog on the next recomposition.
                    dialog = null
                    videoPlayer.reload()
                }) { Text(shown.positiveText) }
            },
            dismissButton = {
                TextButton({
                    dialog = null
                    actions.screen.close()
                }) { Text(shown.negativeText) }
            }
        )
    }
}

@Composable
private fun ZenteTorPage(page: AutoValueBase, videoPlayer: VideoPlayer, actions: ZenteTorActions) {
    val titleStyle = AppTheme.typography.title
    val bodyStyle = AppTheme.typography.article16
    when (page) {
        is ContentPageTitle -> {
            page.caption?.let { Text(it, style = AppTheme.typography.label) }
            Text(page.title ?: "", style = titleStyle)
            page.bottomText?.let { Text(it, style = bodyStyle) }
        }
        is ContentPageQuote -> Text(page.text ?: "", style = titleStyle)
        is ContentPageTextAndMedia -> {
            // A page without media skips both the media and the spacer after it and shows only its
            // text.
            if (page.media != null) {
                // A media with a deep link opens it when tapped.
                val mediaModifier = Modifier
                    .fillMaxWidth()
                    .clickable(enabled = page.mediaDeeplink != null) {
                        // The link is read again from the feature's current page, not from page.
                        // The click is enabled only when this page has a deep link.
                        actions.deepLinks.mediaDeeplink()?.let { actions.navigation.openDeepLink(it) }
                    }
                // Media type 3 plays page.media as a video url; any other type loads it as an
                // image, with overlayText as its content description.
                if (page.mediaType == MEDIA_TYPE_VIDEO) {
                    PageVideo(page.media, videoPlayer, mediaModifier)
                } else {
                    AsyncImage(page.media, page.overlayText, mediaModifier)
                }
                Spacer(Modifier.height(16.dp))
            }
            page.text?.let { Text(it, style = bodyStyle) }
        }
        is ContentPageQuestionCommon -> {
            Text(page.title ?: "", style = titleStyle)
            if (page is ContentPageQuestionBase) {
                // Choices are drawn in list order, the selected ones filled and the rest outlined.
                // A tap sends the choice id, and the new selection appears once the updated state
                // comes back.
                page.choices.forEach { choice ->
                    Spacer(Modifier.height(8.dp))
                    val onClick = { actions.content.selectChoice(choice.id) }
                    if (choice.isSelected) {
                        Button(onClick, Modifier.fillMaxWidth()) { Text(choice.title) }
                    } else {
                        OutlinedButton(onClick, Modifier.fillMaxWidth()) { Text(choice.title) }
                    }
                }
            }
        }
        is ContentPageFeedback -> page.result()?.let { Text(it.text(), style = bodyStyle) }
    }
}

/** The page's video, played by the screen's player while shown. */
@Composable
private fun PageVideo(url: String, videoPlayer: VideoPlayer, modifier: Modifier) {
    // When url changes, the old effect's stop runs before the new url is loaded; leaving
    // composition also stops the player.
    DisposableEffect(url) {
        videoPlayer.loadUrl(url)
        onDispose { videoPlayer.stop() }
    }
    // factory runs once per view, so the view keeps the player instance it was first given.
    AndroidView(
        factory = { context -> StyledPlayerView(context).apply { player = videoPlayer.playerInstance } },
        modifier = modifier.aspectRatio(16f / 9f)
    )
}

@Composable
private fun ZenteTorButtons(state: ZenteTorStateBase, actions: ZenteTorActions) {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // When there is no left button, an empty Spacer takes its place, so SpaceBetween still
        // puts the right button at the far end.
        state.leftButton?.let { PagedButtonView(it, actions) } ?: Spacer(Modifier)
        state.rightButton?.let { PagedButtonView(it, actions) }
    }
}

@Composable
private fun PagedButtonView(button: PagedButton, actions: ZenteTorActions) {
    // The arrow is added after the title: "Next" becomes "Next →".
    val label = if (button.showArrow) "${button.title} →" else button.title
    Button(
        {
            // NEXT, SKIP and CUSTOM all fall to next(); only BACK and MARK_AS_READ have their own
            // actions.
            when (button.kind) {
                PagedButton.Kind.BACK -> actions.progress.back()
                PagedButton.Kind.MARK_AS_READ -> actions.progress.markAsRead()
                else -> actions.progress.next()
            }
        },
        enabled = button.enabled
    ) {
        // A null title with no arrow is shown as empty text.
        Text(label ?: "")
    }
}
