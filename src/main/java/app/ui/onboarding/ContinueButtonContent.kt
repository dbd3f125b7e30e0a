/*
 * Supplies a button's row content: the localized continue label in upper case, in the theme's
 * button text style, followed by a 22 dp arrow icon with start padding.
 */
package app.ui.onboarding

import co.thefab.mind.R

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.theme.AppTheme

/**
 * The RowScope receiver lets a Row-based button slot host this, placing text and icon side by
 * side.
 */
val ContinueButtonContent: @Composable RowScope.() -> Unit = {
    val upperCase: String = stringResource(R.string.onboarding_button_continue).uppercase()
    Text(
        upperCase,
        style = AppTheme.typography.buttonText
    )
    Icon(
        painterResource(R.drawable.arrow_next),
        "",
        Modifier
            .size(22.dp)
            .padding(start = dimensionResource(R.dimen.spacing_xxs))
    )
}
