/*
 * Callback that asks the fragment's presenter to reload today's data through loadToday.
 */
package app.draridor

import co.sylavik.app.ui.screen.draridor.DrariDorFragment

class FragmentPresenterAction(
    private val drariDorFragment: DrariDorFragment
) : () -> Unit {

    override fun invoke() {
        drariDorFragment.presenter.loadToday()
    }
}
