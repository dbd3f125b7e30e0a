/*
 * Composable content that shows AddingTodoHabitsView driven by the fragment's state. Visibility
 * comes from tutorialShown and the confirmation from overlayVisible; closing clears tutorialShown,
 * and the add button passes the entered text to SubmitNameAction.
 */
package app.draridor

import androidx.compose.runtime.Composable
import app.ui.dialog.AddingTodoHabitsView
import co.sylavik.app.ui.screen.draridor.DrariDorFragment

class DrariDorContent(
    private val drariDorFragment: DrariDorFragment
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        AddingTodoHabitsView(
            visible = drariDorFragment.tutorialShown.value,
            enteredText = drariDorFragment.ritualOverlayState,
            showConfirmation = drariDorFragment.overlayVisible.value,
            onClose = ClearFlagAction(drariDorFragment),
            onAddClicked = SubmitNameAction(drariDorFragment)
        )
    }
}
