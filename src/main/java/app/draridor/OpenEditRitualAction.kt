/*
 * Callback that starts the edit-ritual activity for the fragment's current ritualId, with the
 * result delivered to the fragment under request code 2.
 */
package app.draridor

import co.sylavik.app.ui.screen.editritual.EditRitualActivity
import co.sylavik.app.ui.screen.draridor.DrariDorFragment

class OpenEditRitualAction(
    private val drariDorFragment: DrariDorFragment
) : () -> Unit {
    override fun invoke() {
        drariDorFragment.startActivityForResult(
            EditRitualActivity.getIntentByRitualId(drariDorFragment.activity, drariDorFragment.ritualId),
            2
        )
    }
}
