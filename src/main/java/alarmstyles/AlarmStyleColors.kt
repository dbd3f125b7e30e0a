package alarmstyles

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import co.sylavik.app.R

/** Colour of a selected alarm style's icon. */
class SelectedModeColorProvider(private val context: Context) : () -> Int {
    override fun invoke(): Int = ContextCompat.getColor(context, R.color.theme_color_accent)
}

/** Colour of an unselected alarm style's icon and name. */
class DefaultModeColorProvider(private val context: Context) : () -> Int {
    override fun invoke(): Int = ContextCompat.getColor(context, R.color.brown_grey)
}

/** Colour of a selected alarm style's name, on its selected background. */
class WhiteColorProvider(private val context: Context) : () -> Int {
    override fun invoke(): Int = ContextCompat.getColor(context, R.color.white)
}

/** Rounded background behind a selected alarm style's name. */
class SelectedTextBackgroundProvider(private val context: Context) : () -> Drawable {
    override fun invoke(): Drawable =
        ContextCompat.getDrawable(context, R.drawable.rectangle_rounded_corners_robins)!!
}
