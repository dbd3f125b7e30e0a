package app.compose.textfield

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalKt
import androidx.compose.runtime.ProvidedValue

/**
 * Runs composable inside a CompositionLocalProvider.
 */
class ContentColorProvider(
        val changedFlags: Int,
        val composable: Function2<Composer, Int, Unit>
): Function2<Composer, Int, Unit> {
    override fun invoke(
            composer: Composer,
            changed: Int
    ) {
        if (changed and 0xb == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val providedValues: Array<ProvidedValue<*>> = arrayOf(
                i1.q0_2.a_5.provides(af0.b_2.n(composer, 0))
        )
        // Shifts the caller's bits for composable into the content slot (0x70).
        CompositionLocalKt.CompositionLocalProvider(
                providedValues,
                composable,
                composer,
                changedFlags shl 3 and 0x70 or 8
        )
    }
}
