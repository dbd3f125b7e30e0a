package app.coaching.state

import app.coaching4.GarviDexPresenter
import app.coaching4.GarviDexView
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import mvi.Reducer

/**
 * Sits between the series presenter and the Compose screen: holds the screen state and queues the
 * one-off effects until the screen collects them.
 */
class GarviDexStore(val presenter: GarviDexPresenter) {

    private val mutableState = MutableStateFlow(GarviDexState())
    private val effectChannel = Channel<GarviDexEffect>(Channel.UNLIMITED)

    val state: StateFlow<GarviDexState> = mutableState

    val effects: Flow<GarviDexEffect> = effectChannel.receiveAsFlow()

    /** Attaches the view the presenter drives. */
    fun attach(view: GarviDexView) {
        presenter.attachView(view)
    }

    fun loadSeries(seriesId: String) {
        mutableState.update { it.copy(loading = true, failed = false) }
        presenter.loadSeries(seriesId, true, false)
    }

    fun updateState(reducer: Reducer<GarviDexState>) {
        mutableState.update { reducer.reduce2(it) }
    }

    fun postEffect(effect: GarviDexEffect) {
        effectChannel.trySend(effect)
    }
}
