package app.coaching.ui

import app.coaching4.GarviDexEntryKey

/** The series screen content's callbacks, in the order GarviDexManaged passes them. */
class GarviDexActions(
    val onPlayFirstEntry: () -> Unit,
    val onPlayRequested: (String) -> Unit,
    val onEntryAction: (GarviDexEntryKey) -> Unit,
    val onDeleteDownloadConfirmed: (String) -> Unit,
    val onSeriesAction: (GarviDexEntryKey) -> Unit,
    val onBackClicked: () -> Unit,
    val onShareClicked: (() -> Unit)?,
    val onRetryInitialLoad: () -> Unit,
    val onInfoClicked: (() -> Unit)?,
    val onReportIssueTapped: () -> Unit,
)
