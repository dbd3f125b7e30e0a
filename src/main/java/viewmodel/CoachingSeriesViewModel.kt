package viewmodel

import app.coaching.state.GarviDexStore
import app.coaching4.GarviDexPresenter
import app.coaching4.GarviDexView
import kotlinx.coroutines.flow.StateFlow
import mvi.Reducer
import state.CoachingSeriesUiState

/**
 * The coaching series screen's view model: the store holds the state, entryPoint is the view the
 * presenter drives and turns its calls into state and effects.
 */
class CoachingSeriesViewModel(presenter: GarviDexPresenter) {

    val store = GarviDexStore(presenter)

    val entryPoint: GarviDexView = GarviDexEntryPoint(store)

    val uiState: StateFlow<CoachingSeriesUiState>
        get() = store.state

    fun updateState(reducer: Reducer<CoachingSeriesUiState>) {
        store.updateState(reducer)
    }
}
