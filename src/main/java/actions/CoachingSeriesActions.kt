package actions

import app.coaching4.GarviDexEntryKey

/** What the coaching series screen asks of its activity: navigation and dialogs. */
class CoachingSeriesActions(
    val onPlayAudioClicked: (String) -> Unit,
    val onPlayVideoClicked: (String) -> Unit,
    val onFailureRetry: (Boolean) -> Unit,
    val onPlayErrorRetry: (String) -> Unit,
    val onDownloadErrorRetry: (String) -> Unit,
    val onDownloadCancelled: (String) -> Unit,
    val onActionsDismissed: () -> Unit,
    val onDownloadAgainNegativeButtonClick: () -> Unit,
    val onDownloadAgainPositiveButtonClick: (GarviDexEntryKey.ActionType, String) -> Unit,
    val onBackClicked: () -> Unit,
    val onCloseClicked: () -> Unit,
    val onContactSupportClicked: () -> Unit,
)
