/*
 * Draws the contents of a send button as a composable object, which fits any `@Composable () ->
 * Unit` slot; each call draws a drawable icon labelled with the localized ok text.
 */
package app.ui.dialog

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import co.thefab.mind.R

object OkSendButtonContent : @Composable () -> Unit {
	@Composable
	override fun invoke() {
		// A bare Modifier adds no size or padding, so sizing is left to Icon's default for this
		// painter.
		val alignment = Modifier
		val icon = painterResource(R.drawable.ic_circular_button_send)
		// The send button drawable keeps its own colors: no tint.
		Icon(icon, stringResource(R.string.ok), alignment, Color.Unspecified)
	}
}
