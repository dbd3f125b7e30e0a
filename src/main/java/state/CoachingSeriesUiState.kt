package state

/** The coaching series screen's state under its screen-side name. */
typealias CoachingSeriesUiState = app.coaching.state.GarviDexState
