package app.theme

import androidx.compose.ui.graphics.Color

/** The design system's focus and disabled colours, read as ColorSupport.focus and ColorSupport.disabled. */
val Color.Companion.focus: Color
    get() = Color(0xFF2979FF)

val Color.Companion.disabled: Color
    get() = Color(0xFFBDBDBD)
