/*
 * Draws the row of call-to-action buttons under a home top image: drawCtaButtons decides whether a
 * row is needed and hands each present config to drawTopImage along with its own default colours.
 * drawTopImage settles the two gradient colours and passes everything on to drawGradientBox, which
 * draws the button itself. Every button gets the Row's scope so it can take weight 1f. Each click
 * hands the whole HomeTopImageContent back to the caller's callback rather than the single config.
 */
package app.homecard

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import co.thefab.mind.R
import co.sylavik.shared.ruleengine.data.CtaConfig
import co.sylavik.shared.ruleengine.data.HomeTopImageContent

/**
 * Each end of the gradient is resolved on its own, so a config with only backgroundTopColor set
 * gives a gradient from that colour to the default bottomColor.
 */
@Composable
fun drawTopImage(
    topColor: Color,
    bottomColor: Color,
    rowScope: RowScope,
    ctaConfig: CtaConfig,
    content: HomeTopImageContent,
    onClick: (HomeTopImageContent) -> Unit
) {
    // Colors from the config take precedence over the given defaults
    drawGradientBox(
        topColor = ctaConfig.backgroundTopColor?.let { Color(AndroidColor.parseColor(it)) } ?: topColor,
        bottomColor = ctaConfig.backgroundBottomColor?.let { Color(AndroidColor.parseColor(it)) } ?: bottomColor,
        rowScope = rowScope,
        ctaConfig = ctaConfig,
        content = content,
        onClick = onClick
    )
}

@Composable
fun drawGradientBox(
    topColor: Color,
    bottomColor: Color,
    rowScope: RowScope,
    ctaConfig: CtaConfig,
    content: HomeTopImageContent,
    onClick: (HomeTopImageContent) -> Unit,
) {
    // Weight 1f makes the buttons split the Row's width equally after the 8dp gap, or fill it when
    // only one is present. The transparent background and zero padding let the gradient Box cover
    // the whole button. RoundedCornerShape(8) here means 8 percent of the size, not 8dp.
    Button(
        modifier = with(rowScope) { Modifier.weight(1f) }
            .fillMaxWidth(),
        shape = RoundedCornerShape(8),
        colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
        contentPadding = PaddingValues(0.dp),
        onClick = { onClick.invoke(content) }
    ) {
        // The gradient runs from topColor at the top edge to bottomColor at the bottom edge,
        // behind the centred label.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    brush = Brush.verticalGradient(
                        listOf(
                            topColor,
                            bottomColor
                        )
                    )
                ),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = ctaConfig.text
            )
        }
    }
}

@Composable
fun drawCtaButtons(
    homeTopImageContent: HomeTopImageContent,
    onPositiveButtonClick: (HomeTopImageContent) -> Unit,
    onNegativeButtonClick: (HomeTopImageContent) -> Unit
) {
    // With neither config present no Row is emitted, so no top padding is added either.
    if (homeTopImageContent.positiveCtaConfig != null || homeTopImageContent.negativeCtaConfig != null) {
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            homeTopImageContent.positiveCtaConfig?.let { drawTopImage(
                topColor = colorResource(R.color.today_header_cta_color_start),
                bottomColor = colorResource(R.color.today_header_cta_color_finish),
                rowScope = this,
                ctaConfig = it,
                content = homeTopImageContent,
                onClick = onPositiveButtonClick
            ) }

            // Both ends use the same resource, so the negative button is a flat fill unless its
            // config supplies its own colours.
            homeTopImageContent.negativeCtaConfig?.let {
                drawTopImage(
                    topColor = colorResource(R.color.white_20pc),
                    bottomColor = colorResource(R.color.white_20pc),
                    rowScope = this,
                    ctaConfig = it,
                    content = homeTopImageContent,
                    onClick = onNegativeButtonClick
                )
            }
        }
    }

}
