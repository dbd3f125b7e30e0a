package app.fonts

import androidx.compose.ui.text.font.FontFamily

/** The app's primary (display) font; no font files ship in res, so the platform serif stands in. */
object AppFonts {
    val primary: FontFamily = FontFamily.Serif
}
