/*
 * Callback that opens the fragment's habit reordering screen through openReorderHabit.
 */
package app.draridor

import co.sylavik.app.ui.screen.draridor.DrariDorFragment

class FragmentEntryAction(
    private val drariDorFragment: DrariDorFragment
) : () -> Unit {
    override fun invoke() {
        drariDorFragment.openReorderHabit()
    }
}
