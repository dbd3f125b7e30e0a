package app.components

import androidx.compose.material.SwitchColors
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Switch colours of the settings rows: checked in checkedColor, unchecked on a track of uncheckedColor. */
@Composable
fun switchColors(checkedColor: Color, uncheckedColor: Color, thumbColor: Color): SwitchColors =
    SwitchDefaults.colors(
        checkedThumbColor = checkedColor,
        checkedTrackColor = checkedColor,
        uncheckedThumbColor = thumbColor,
        uncheckedTrackColor = uncheckedColor
    )
