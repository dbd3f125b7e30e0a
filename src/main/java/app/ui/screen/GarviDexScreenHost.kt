/*
 * Builds the screen's handlers once for each view model and actions pair and gives them, with the
 * store, to GarviDexManaged. It also overlays an unlock dialog whenever the collected state holds
 * an entryAction. The handlers read uiState's current value at click time, so the remembered
 * lambdas still see the latest entries and entry action.
 */
package app.ui.screen

import actions.CoachingSeriesActions
import android.app.Activity
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.coaching.ui.ViewHandlers
import app.ui.util.ActivityUtils
import co.sylavik.app.R
import co.sylavik.shared.data.enums.MediaType
import viewmodel.CoachingSeriesViewModel

/**
 * The coaching series screen as its activity shows it: the managed screen with its effects routed
 * to the activity's actions, and the subscribe prompt while an entry action waits for a
 * subscription.
 */
@Composable
fun GarviDexScreen(
    uiState: CoachingSeriesViewModel,
    color: Int,
    actions: CoachingSeriesActions,
) {
    // The composition's context is cast to Activity, so hosting this screen in any other context
    // throws ClassCastException.
    val activity = LocalContext.current as Activity
    // Keyed on uiState and actions, so the handlers are rebuilt only when one of them changes, not
    // on every recomposition.
    val viewHandlers = remember(uiState, actions) {
        ViewHandlers(
            onBackClicked = actions.onBackClicked,
            onShareClicked = null,
            onInfoClicked = null,
            playEntry = actions.onPlayVideoClicked,
            // An opened entry plays in the screen of its kind (the presenter opens a video entry
            // here unless it was asked to play it).
            openEntry = { entryId ->
                if (uiState.uiState.value.entries[entryId]?.entry?.type == MediaType.VIDEO) {
                    actions.onPlayVideoClicked(entryId)
                } else {
                    // An entry missing from the entries map takes this branch too, because its
                    // null type is not VIDEO; so does any non-video type.
                    actions.onPlayAudioClicked(entryId)
                }
            },
            confirmDeleteDownload = actions.onDownloadCancelled,
            showEntryActions = actions.onPlayErrorRetry,
            openDeepLink = { deepLink -> ActivityUtils.openDeeplinkByString(activity, deepLink) },
            showError = { actions.onFailureRetry(true) },
            openPaywall = {
                uiState.uiState.value.entryAction?.let {
                    // With no pending entry action the paywall handler does nothing. A null entry
                    // id is passed on as an empty string.
                    actions.onDownloadAgainPositiveButtonClick(it.type, it.entryId.orEmpty())
                }
            },
            reportIssue = { _, _ -> actions.onContactSupportClicked() },
            close = actions.onCloseClicked,
        )
    }

    GarviDexManaged(uiState.store, color, viewHandlers)

    // Collecting the state here makes the dialog appear and disappear as entryAction is set and
    // cleared.
    val state by uiState.uiState.collectAsState()
    val entryAction = state.entryAction
    if (entryAction != null) {
        // Tapping outside the dialog calls only onActionsDismissed. The not-now button calls the
        // negative handler and then onActionsDismissed. The unlock button calls only the positive
        // handler.
        AlertDialog(
            onDismissRequest = actions.onActionsDismissed,
            title = { Text(stringResource(R.string.dialog_fabulous_sphere_unlock_title)) },
            confirmButton = {
                TextButton(onClick = {
                    actions.onDownloadAgainPositiveButtonClick(entryAction.type, entryAction.entryId.orEmpty())
                }) {
                    Text(stringResource(R.string.dialog_fabulous_sphere_unlock_unlock))
                }
            },
            dismissButton = {
                TextButton(onClick = {
                    actions.onDownloadAgainNegativeButtonClick()
                    actions.onActionsDismissed()
                }) {
                    Text(stringResource(R.string.not_now))
                }
            },
        )
    }
}
