/*
 * Callback that hides the tutorial overlay by setting the fragment's tutorialShown flag to false.
 */
package app.draridor

import co.sylavik.app.ui.screen.draridor.DrariDorFragment

class ClearFlagAction(
    private val drariDorFragment: DrariDorFragment
) : () -> Unit {
    override fun invoke() {
        drariDorFragment.tutorialShown.value = false
    }
}
