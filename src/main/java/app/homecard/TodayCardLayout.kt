/*
 * Builds one today card: a box of fixed height stacks a cropped image, a dark top gradient, a
 * bottom gradient and the title header, and a column then places the call-to-action buttons and
 * the MelviMex block below it. Inside the box, later children draw over earlier ones, so the
 * header sits above both overlays and the overlays sit above the image. The bottom gradient ends
 * in the same color as the column background, so the image fades into the area below it. Each
 * click callback is passed down unchanged, and only the header checks content state, which is its
 * deeplink.
 */
package app.homecard

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import co.thefab.mind.R
import co.sylavik.shared.ruleengine.data.MelviMexConfig
import co.sylavik.shared.ruleengine.data.HomeTopImageContent
import display.isPortrait
import image.PathImage
import app.keyword.KeywordResolver

@Composable
fun BoxScope.showHeader(
        content: HomeTopImageContent,
        onHeaderClick: (HomeTopImageContent) -> Unit,
) {
    // remember keeps one interaction source across recompositions, so the ripple state of the
    // clickable header is not lost each time the card recomposes.
    val interactionSource = remember { MutableInteractionSource() }
    // Read once so the click modifier and the trailing icon are decided from the same value.
    val deeplink = content.deeplink
    TodayHeaderTitlesBlock(
            Modifier
                    .padding(horizontal = 8.dp)
                    .let {
                        // Only a header with a deeplink reacts to clicks
                        if (deeplink != null) {
                            // Clipping before clickable bounds the ripple to the 8dp rounded
                            // corners; in the other order the ripple would fill a square area.
                            it.clip(RoundedCornerShape(8.dp))
                                    .clickable(
                                            interactionSource = interactionSource,
                                            indication = ripple()
                                    ) {
                                        // The callback gets the whole content rather than only the
                                        // deeplink, so the caller chooses what to open.
                                        onHeaderClick(content)
                                    }
                        } else it
                    },
            content.title,
            content.subtitle
    ) {
        // The icon is the only visual cue of clickability, so it follows the same null check as
        // the click modifier.
        if (deeplink != null) {
            Box(modifier = Modifier.padding(start = 16.dp)) {
                Icon(
                        painter = painterResource(R.drawable.ic_action_today_header),
                        contentDescription = null,
                        modifier = Modifier
                                .padding(4.dp)
                                .align(Alignment.Center),
                        tint = Color.White
                )
            }
        }
    }
}

@Composable
fun BoxScope.showBottomOverlay(bottomBackgroundColor: Color) {
    // Gradient runs 160dp up from the bottom edge, from transparent to the given color.
    Box(
            modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .height(160.dp)
                    .fillMaxWidth()
                    .background(Brush.verticalGradient(
                            listOf(Color.Transparent, bottomBackgroundColor)
                    ))
    )
}

@Composable
fun BoxScope.showTopOverlay(topBackgroundColor: String?) {
    // A non-null string must be a color format Color.parseColor accepts, or it throws
    // IllegalArgumentException; null falls back to the black_40pc resource.
    val topOverlay = topBackgroundColor?.let { Color(android.graphics.Color.parseColor(it)) }
            ?: colorResource(R.color.black_40pc)
    // Anchored at the top and 122dp tall, fading from that color to transparent.
    Box(
            modifier = Modifier
                    .height(122.dp)
                    .fillMaxWidth()
                    .align(Alignment.TopCenter)
                    .background(Brush.verticalGradient(
                            listOf(topOverlay, Color.Transparent)
                    ))
    )
}

@Composable
fun showCard(
        content: HomeTopImageContent,
        config: MelviMexConfig,
        tracker: KeywordResolver,
        onCardClick: (HomeTopImageContent) -> Unit,
        onImageClick: (HomeTopImageContent) -> Unit,
        onHeaderClick: (HomeTopImageContent) -> Unit,
        onLeftAction: (MelviMexConfig) -> Unit,
        onRightAction: (MelviMexConfig) -> Unit
) {
    val resources = LocalContext.current.resources
    // 336dp when isPortrait holds, else 367dp; the box and the image both use it, so the cropped
    // image fills the box exactly.
    val cardHeight = if (resources.configuration.isPortrait) 336.dp else 367.dp

    // Same parsing rule as the top color, with black as the fallback; this color is both the
    // column background and the end of the bottom gradient.
    val bottomBackgroundColor =
            content.bottomBackgroundColor?.let { Color(android.graphics.Color.parseColor(it)) }
                    ?: colorResource(R.color.black)

    // Bottom padding is the corner-radius dimension plus 24dp, so a 16dp resource gives 40dp.
    Column(modifier = Modifier
            .background(bottomBackgroundColor)
            .padding(bottom = dimensionResource(R.dimen.today_list_top_corners_radius) + 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
        Box(modifier = Modifier.height(cardHeight)) {
            PathImage(
                    imagePath = content.imagePath,
                    contentDescription = null,
                    modifier = Modifier.height(cardHeight),
                    contentScale = ContentScale.Crop
            )

            // Call order sets the drawing order: top overlay, then bottom overlay, then the header
            // on top.
            showTopOverlay(topBackgroundColor = content.topBackgroundColor)
            showBottomOverlay(bottomBackgroundColor)
            showHeader(content = content, onHeaderClick = onHeaderClick)
        }

        // onCardClick is wired to the positive button and onImageClick to the negative one.
        drawCtaButtons(
                homeTopImageContent = content,
                onPositiveButtonClick = onCardClick,
                onNegativeButtonClick = onImageClick
        )

        // onLeftAction becomes the positive action and onRightAction the negative one.
        drawMelviMex(
                config = config,
                keywordResolver = tracker,
                cardPositiveAction = onLeftAction,
                cardNegativeAction = onRightAction
        )
    }
}
