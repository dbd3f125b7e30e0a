/*
 * Callback that passes the text entered in the overlay to the presenter's removeHabit.
 */
package app.draridor

import co.sylavik.app.ui.screen.draridor.DrariDorFragment

class SubmitNameAction(
    private val drariDorFragment: DrariDorFragment
) : (String) -> Unit {
    override fun invoke(text: String) {
        drariDorFragment.presenter.removeHabit(text)
    }
}
