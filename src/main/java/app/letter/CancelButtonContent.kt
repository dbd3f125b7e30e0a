package app.letter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object CancelButtonContent : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(
        scope: RowScope
    ) {
        val tint = co.thefab.mind.R.color.white

        // The white color resource is resolved to a color value before the text uses it.
        val color = colorResource(tint)
        val text = stringResource(co.thefab.mind.R.string.cancel)
        Text(text, color = color, fontSize = 14.sp, fontWeight = FontWeight.Medium)
    }
}
