package app.ui.dialog

import androidx.compose.ui.Modifier

import co.thefab.mind.R

import material.IconComponents

import painter.PainterResources

import palette.ColorPalette

import runtime.ComposeSession
import runtime.ComposeTrace

object OkSendButtonContent : Function2<ComposeSession, Int, Unit> {
	override fun invoke(composer: ComposeSession, flags: Int) {
		// This uses the same skip rule as the close button. The masked flags must equal 0b0010 and
		// the composer must be skipping, or the send icon is emitted.
		if ((flags and 0b1011) == 0b0010 && composer.isSkipping()) {
			composer.skipToGroupEnd()
		} else {
			val tint = ComposeTrace.marker
			val alignment = Modifier
			val icon = PainterResources.load(R.drawable.ic_circular_button_send, composer)
			IconComponents.painterIcon(
				icon, strings.StringResources.resolve(R.string.ok, composer), alignment, ColorPalette.iconTint, composer, 3464, 0
			)
		}
	}
}
