package app.ui.dialog

import androidx.compose.foundation.layout.f_2
import androidx.compose.ui.Modifier

import co.thefab.mind.R

import graphics.ColorFactory

import icons.CloseIcon

import material.IconComponents

import runtime.ComposeSession
import runtime.ComposeTrace

object CloseButtonContent : Function2<ComposeSession, Int, Unit> {
	override fun invoke(composer: ComposeSession, flags: Int) {
		// The body is skipped only when the flags masked with 0b1011 equal exactly 0b0010 and the
		// composer is skipping. Otherwise the close icon is emitted again.
		if ((flags and 0b1011) == 0b0010 && composer.isSkipping()) {
			composer.skipToGroupEnd()
		} else {
			val tint = ComposeTrace.marker
			val modifier = f_2.n(Modifier, 24)
			val icon = CloseIcon.get()
			IconComponents.vectorIcon(
				icon, strings.StringResources.resolve(R.string.close, composer), modifier, ColorFactory.fromArgb(0xFF868484), composer, 3456, 0
			)
		}
	}
}
