/*
 * Callback that opens the delete-ritual confirmation for the given ritual name; the action handed
 * to the dialog is FragmentPresenterAction, which makes the presenter reload today.
 */
package app.draridor

import co.sylavik.app.ui.screen.draridor.DrariDorFragment

class ConfirmDeleteRitualAction(
    private val drariDorFragment: DrariDorFragment,
    private val ritualName: String
) : () -> Unit {
    override fun invoke() {
        DeleteRitualDialog.showDeleteRitualDialog(
            drariDorFragment.requireContext(),
            ritualName,
            FragmentPresenterAction(drariDorFragment)
        )
    }
}
