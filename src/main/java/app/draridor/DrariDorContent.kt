package app.draridor

import app.ui.dialog.AddingTodoHabitsView
import co.sylavik.app.ui.screen.draridor.DrariDorFragment

class DrariDorContent(
    private val drariDorFragment: DrariDorFragment
) : (n1.h_2, Int) -> Unit {
    override fun invoke(it: n1.h_2, key1: Int) {
        // When the masked key1 equals 2 and it.i() is true, only it.D() is called and no view is
        // built.
        if ((key1 and 0xb) == 2 && it.i()) {
            it.D()
        } else {
            // tutorialShown and overlayVisible are read at call time, so each call shows their
            // current values.
            AddingTodoHabitsView(
                tutorialShown = drariDorFragment.tutorialShown.value,
                title = drariDorFragment.title,
                isEditRitualEnable = drariDorFragment.overlayVisible.value,
                clearTutorialShownFlagCallback = ClearFlagAction(drariDorFragment),
                createHabitCallback = SubmitNameAction(drariDorFragment),
                composer = it,
                key1 = 0
            )
        }
    }
}
