/*
 * Connects a GarviDexStore to the screen content. It collects the store's state and wraps the
 * presenter's handlers into a GarviDexActions bundle. It forwards one-off effects from the store
 * to the supplied view handlers, then draws GarviDexScreenContent with the series colour or a
 * default.
 */
package app.ui.screen

import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import app.coaching.state.GarviDexStore
import app.coaching.state.GarviDexEffect
import app.coaching.state.GarviDexState
import app.coaching.ui.GarviDexActions
import app.coaching.ui.GarviDexScreenContent
import app.coaching.ui.ViewHandlers
import app.coaching4.GarviDexPresenter
import app.compose.ObserveEffects
import app.ui.util.ColorUtils

@Composable
fun GarviDexManaged(
    middleware: GarviDexStore,
    defaultColor: Int,
    viewHandlers: ViewHandlers,
) {
    val scaffoldState = rememberScaffoldState()
    // Collecting the state flow recomposes this function whenever the store publishes a new state.
    val state: State<GarviDexState> = middleware.state.collectAsState()
    val presenter: GarviDexPresenter = middleware.presenter

    val onPlayRequested = presenter::onPlayRequested
    val onEntryAction = presenter::onEntryAction
    val onDeleteDownloadConfirmed = presenter::onDeleteDownloadConfirmed
    val onRetryInitialLoad = presenter::onRetryInitialLoad
    val onReportIssueTapped = presenter::onReportIssueTapped

    // Plays the first entry of the series, if there is one
    val onPlayFirstEntry = remember(state, onPlayRequested) {
        {
            // This reads state.value when the action runs, not when it is built, so it picks
            // whichever entry comes first in the map at tap time. An empty map does nothing.
            val firstEntry = state.value.entries.values.firstOrNull()
            if (firstEntry != null) {
                onPlayRequested(firstEntry.key.entryId)
            }
        }
    }

    // The arguments are positional, so their order must follow the GarviDexActions
    // constructor.
    val actions = GarviDexActions(
        onPlayFirstEntry,
        onPlayRequested,
        onEntryAction,
        onDeleteDownloadConfirmed,
        presenter::onEntryAction,
        viewHandlers.onBackClicked,
        viewHandlers.onShareClicked,
        onRetryInitialLoad,
        viewHandlers.onInfoClicked,
        onReportIssueTapped,
    )

    // The series colour string is used when it parses. A missing series, a missing colour or an
    // unparseable colour falls back to defaultColor.
    val initialColor: Int = state.value.series?.color?.let { ColorUtils.parseColorOrNull(it) } ?: defaultColor

    // Each effect is handled by calling the matching view handler. Close carries no data, so it is
    // matched by value rather than by type.
    ObserveEffects(middleware.effects) { effect ->
        when (effect) {
            is GarviDexEffect.PlayEntry -> viewHandlers.playEntry(effect.entryId)
            is GarviDexEffect.OpenEntry -> viewHandlers.openEntry(effect.entryId)
            is GarviDexEffect.ConfirmDeleteDownload -> viewHandlers.confirmDeleteDownload(effect.entryId)
            is GarviDexEffect.ShowEntryActions -> viewHandlers.showEntryActions(effect.entryId)
            is GarviDexEffect.OpenDeepLink -> viewHandlers.openDeepLink(effect.deepLink)
            is GarviDexEffect.ShowError -> viewHandlers.showError(effect.message)
            is GarviDexEffect.OpenPaywall -> viewHandlers.openPaywall()
            is GarviDexEffect.ReportIssue -> viewHandlers.reportIssue(effect.issue, effect.details)
            GarviDexEffect.Close -> viewHandlers.close()
        }
    }

    // Color(Int) reads the int as packed ARGB.
    GarviDexScreenContent(
        state.value,
        scaffoldState,
        Color(initialColor),
        actions,
    )
}
