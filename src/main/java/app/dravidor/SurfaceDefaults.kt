/*
 * Holds a fixed color palette, two spacing values, a theme wrapper and four item-width getters.
 * DefaultContainer starts from the enclosing MaterialTheme, overrides some color slots and text
 * styles with these values, then renders its content inside. Each width getter reads the current
 * Android configuration's isCompact flag and returns a smaller width when it is set, so the
 * getters can only be called during composition.
 */
package app.dravidor

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import display.isCompact

val primaryTextColor = Color(0xFFFFFFFF)
val secondaryTextColor = Color(0xFFFFFFFF)
val surfaceColor = Color(0xFFFFFFFF)
val accentColor = Color(0xFF848484)
val errorColor = Color(0xFF00CC9F)
val highlightColor = Color(0xFFFFA741)
val smallSpacing = 16.dp
/**
 * Evaluates to 32.dp, twice smallSpacing.
 */
val largeSpacing = 24.dp + 8.dp

@Composable
fun DefaultContainer(content: @Composable () -> Unit) {
    // Copies the enclosing theme's colors and typography, so any slot not named here, such as
    // background or h1, keeps the outer value.
    MaterialTheme(
        colors = MaterialTheme.colors.copy(
            primary = primaryTextColor,
            secondary = surfaceColor,
            secondaryVariant = errorColor,
            error = highlightColor,
            onPrimary = secondaryTextColor,
            onSecondary = accentColor
        ),
        typography = MaterialTheme.typography.copy(
            h2 = TextStyle(
                color = primaryTextColor,
                fontSize = 20.sp,
                fontWeight = FontWeight.Medium
            ),
            button = TextStyle(
                fontSize = 18.sp,
                fontWeight = FontWeight.Normal
            ),
            body1 = TextStyle(
                color = primaryTextColor,
                fontSize = 32.sp,
                fontWeight = FontWeight.Medium
            ),
            subtitle1 = TextStyle(
                color = primaryTextColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            ),
            subtitle2 = TextStyle(
                color = primaryTextColor,
                fontSize = 18.sp,
                fontWeight = FontWeight.Normal
            ),
            caption = TextStyle(
                color = primaryTextColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                letterSpacing = 0.1.em
            )
        )
    ) {
        content()
    }
}

@Composable
fun getSmallItemWidth(): Dp {
    // Reading LocalContext is what ties each getter to composition; every compact width is 8 to 32
    // dp narrower than its regular one, for example 120.dp against 128.dp here.
    val isCompact = LocalContext.current.resources.configuration.isCompact
    return if (isCompact) 120.dp else 128.dp
}

@Composable
fun getMediumItemWidth(): Dp {
    val isCompact = LocalContext.current.resources.configuration.isCompact
    return if (isCompact) 272.dp else 304.dp
}

@Composable
fun getLargeItemWidth(): Dp {
    val isCompact = LocalContext.current.resources.configuration.isCompact
    return if (isCompact) 264.dp else 288.dp
}

@Composable
fun getXLargeItemWidth(): Dp {
    val isCompact = LocalContext.current.resources.configuration.isCompact
    return if (isCompact) 344.dp else 368.dp
}
