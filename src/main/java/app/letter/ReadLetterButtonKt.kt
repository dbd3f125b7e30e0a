/*
 * Lays out a full-width column that, only when showReadThisLetter is true, shows a small white
 * pill button with the read_this_letter label and then a downward arrow image between two
 * extra-small spacers. When the flag is false, the column stays empty. isFlagSet reads a
 * MutableState<Boolean> and is shared with the flag actions and ZeroDelayCheck.
 */
package app.letter

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
fun ReadLetterButton(
    modifier: Modifier,
    showReadThisLetter: Boolean,
    readThisLetterClickHandler: () -> Unit
) {
    // The caller's modifier gets full width added on top, while the inner pieces start from a
    // fresh Modifier and so take none of the caller's settings.
    val fillModifier = modifier.fillMaxWidth(1.0f)
    val horizontalAlignment = Alignment.CenterHorizontally

    Column(fillModifier, Arrangement.Top, horizontalAlignment) {
        if (showReadThisLetter) {
            val label = stringResource(co.thefab.mind.R.string.read_this_letter)

            val config = Modifier
            val l = 28.dp
            val c3 = config.height(l)
            // 50 is a percent of the shorter side, so at 28 dp high each corner has a 14 dp radius
            // and both ends are fully round.
            val a = RoundedCornerShape(50)

            Button(
                readThisLetterClickHandler,
                c3,
                shape = a,
                colors = ButtonDefaults.buttonColors(backgroundColor = Color.White),
                contentPadding = PaddingValues(horizontal = dimensionResource(co.thefab.mind.R.dimen.spacing_s))
            ) {
                // The button shows the label uppercased, while the arrow image below takes the
                // unchanged label as its content description.
                val upperLabel = label.uppercase()

                Text(upperLabel)
            }
            Spacer(config.height(dimensionResource(co.thefab.mind.R.dimen.spacing_xxs)))
            Image(painterResource(co.thefab.mind.R.drawable.ic_read_letter_arrow_down), label)

            Spacer(config.height(dimensionResource(co.thefab.mind.R.dimen.spacing_xxs)))
        }
    }
}

/** Reads the flag held by flagState. */
internal fun isFlagSet(flagState: MutableState<Boolean>): Boolean = flagState.value
