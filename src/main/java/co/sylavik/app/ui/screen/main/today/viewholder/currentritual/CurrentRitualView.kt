/*
 * Draws CurrentRitualCard inside DefaultContainer for the current view model and forwards each
 * card action to the RitualListener. Both properties are backed by Compose state, so assigning
 * either one recomposes the content. While the view model is null, nothing is drawn.
 */
package co.sylavik.app.ui.screen.main.today.viewholder.currentritual

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import app.routine.cards.DraviDorViewState
import co.sylavik.app.ui.tutorialstep.home.TutorialHomeStepController
import ritual.RitualListener
import routine.CurrentRitualCard
import routine.DefaultContainer

class CurrentRitualView(context: Context, attrs: AttributeSet?) :
    AbstractComposeView(context, attrs),
    TutorialHomeStepController.ClickListener {

    private val viewModelState = mutableStateOf<DraviDorViewState?>(value = null)

    var viewModel: DraviDorViewState?
        get() = viewModelState.value
        set(value) {
            this.viewModelState.value = value
        }

    private val listenerState = mutableStateOf<RitualListener?>(value = null)

    var listener: RitualListener?
        get() = listenerState.value
        set(value) {
            this.listenerState.value = value
        }

    /**
     * A tutorial click opens ritual details, the same action as the card's details callback, and
     * does nothing without a listener.
     */
    override fun onClick() {
        listener?.onRitualDetails()
    }

    @Composable
    override fun Content() {
        viewModel?.let {
            DefaultContainer {
                // Each lambda reads listener when it is invoked rather than when it is composed. A
                // listener set later still receives card events, and a null listener drops them.
                CurrentRitualCard(
                    viewModel = it,
                    onCompleteRitual = { listener?.onCompleteRitual() },
                    onHabitSelected = { habitId -> listener?.onHabitSelected(habitId) },
                    onGoalSelected = { listener?.onGoalSelected() },
                    onRitualDismiss = { listener?.onRitualDismiss() },
                    onRitualDetails = { listener?.onRitualDetails() }
                )
            }
        }
    }
}
