/*
 * Draws the contents of a close button as a composable object, so the single instance can be
 * passed wherever a `@Composable () -> Unit` content slot is expected; each call draws the filled
 * close icon with a localized description.
 */
package app.ui.dialog

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import co.thefab.mind.R

object CloseButtonContent : @Composable () -> Unit {
	@Composable
	override fun invoke() {
		// A 24dp grey close icon.
		val modifier = Modifier.size(24.dp)
		val icon = Icons.Filled.Close
		// Positional arguments are image, content description, modifier and tint; the description
		// comes from resources so screen readers announce the localized text.
		Icon(icon, stringResource(R.string.close), modifier, Color(0xFF868484))
	}
}
