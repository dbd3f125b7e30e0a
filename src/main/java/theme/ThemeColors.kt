package theme

import graphics.FloatQuad

object ThemeColors {
    @JvmField
    val accentColor = FloatQuad(0.33f, 1.0f, 0.68f, 1.0f)
}
