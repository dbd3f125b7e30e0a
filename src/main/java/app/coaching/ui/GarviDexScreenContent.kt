/*
 * Draws the coaching series screen from a GarviDexState and sends every tap to the matching
 * GarviDexActions callback, keeping no state of its own. GarviDexScreenContent picks between the
 * error view, a spinner and the list. The list starts with GarviDexHeader and then has one
 * GarviDexEntryRow per entry, each given the shared downloadEnabled flag. Header and rows build
 * GarviDexEntryKey values, so the callback learns both which action was meant and for which entry
 * or series.
 */
package app.coaching.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.coaching.state.GarviDexEntryItem
import app.coaching.state.GarviDexState
import app.coaching4.GarviDexEntryKey
import co.sylavik.app.R
import coil.compose.AsyncImage

/**
 * The coaching series screen: top bar, cover and play button, then one row per entry. A failed
 * first load shows retry and report issue instead of the entries.
 */
@Composable
fun GarviDexScreenContent(
    state: GarviDexState,
    scaffoldState: ScaffoldState,
    color: Color,
    actions: GarviDexActions,
) {
    // The one colour paints both the page and the top bar. The title falls back from state.title
    // to the series title, and then to an empty string.
    Scaffold(
        scaffoldState = scaffoldState,
        backgroundColor = color,
        topBar = {
            TopAppBar(
                title = { Text(state.title ?: state.series?.title.orEmpty()) },
                backgroundColor = color,
                contentColor = Color.White,
                navigationIcon = {
                    IconButton(onClick = actions.onBackClicked) {
                        // The content descriptions here and on the other icons are null, so screen
                        // readers announce these buttons without a label.
                        Icon(Icons.Filled.ArrowBack, contentDescription = null)
                    }
                },
                actions = {
                    actions.onShareClicked?.let { onShare ->
                        IconButton(onClick = onShare) { Icon(Icons.Filled.Share, contentDescription = null) }
                    }
                    actions.onInfoClicked?.let { onInfo ->
                        IconButton(onClick = onInfo) { Icon(Icons.Filled.Info, contentDescription = null) }
                    }
                },
            )
        },
    ) { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) {
            // The branch order matters. With no entries, failed wins over loading, so a state that
            // is both failed and loading shows retry. Once any entry exists, the list shows even
            // while failed or loading. GarviDexStore.loadSeries sets loading without clearing
            // entries, so old rows stay visible during a reload.
            when {
                state.failed && state.entries.isEmpty() -> Column(
                    Modifier.align(Alignment.Center),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Button(onClick = actions.onRetryInitialLoad) { Text(stringResource(R.string.retry)) }
                    TextButton(onClick = actions.onReportIssueTapped) {
                        Text(stringResource(R.string.report_issue), color = Color.White)
                    }
                }
                // The spinner is shown only while nothing can be listed yet. Later loads keep the
                // list on screen.
                state.loading && state.entries.isEmpty() ->
                    CircularProgressIndicator(Modifier.align(Alignment.Center), color = Color.White)
                else -> LazyColumn(Modifier.fillMaxSize()) {
                    // The header is the first lazy item, so it scrolls away with the entries
                    // rather than staying fixed.
                    item {
                        GarviDexHeader(state, actions)
                    }
                    // Rows follow the map's iteration order. Lazy item keys must be unique, so two
                    // items with the same entry.id would make LazyColumn fail. toList copies the
                    // values on each recomposition.
                    items(state.entries.values.toList(), key = { it.entry.id }) { item ->
                        GarviDexEntryRow(item, state.downloadEnabled, actions)
                    }
                }
            }
        }
    }
}

@Composable
private fun GarviDexHeader(state: GarviDexState, actions: GarviDexActions) {
    Column(Modifier.fillMaxWidth()) {
        // The cover needs both headerVisible and a URL. It is cropped to a full-width 200 dp band.
        if (state.headerVisible && state.coverUrl != null) {
            AsyncImage(
                model = state.coverUrl,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxWidth().height(200.dp),
            )
        }
        Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            // The button is disabled while there are no entries, so onPlayFirstEntry is never
            // called on an empty list.
            Button(
                onClick = actions.onPlayFirstEntry,
                enabled = state.entries.isNotEmpty(),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color.White),
            ) {
                Icon(Icons.Filled.PlayArrow, contentDescription = null)
            }
            // The series download key carries the series uid, not an entry id. Both download
            // buttons disappear when downloadEnabled is false.
            if (state.downloadEnabled && state.series != null) {
                IconButton(onClick = {
                    actions.onSeriesAction(
                        GarviDexEntryKey(GarviDexEntryKey.ActionType.DOWNLOAD_SERIES, state.series.uid)
                    )
                }) {
                    Icon(Icons.Filled.KeyboardArrowDown, contentDescription = null, tint = Color.White)
                }
            }
        }
    }
}

/**
 * A tap plays the entry. The trailing button downloads it, or while it downloads, deletes what
 * came so far.
 */
@Composable
private fun GarviDexEntryRow(item: GarviDexEntryItem, downloadEnabled: Boolean, actions: GarviDexActions) {
    // Progress is read once so the button choice and the bar agree within one composition.
    val entry = item.entry
    val progress = entry.downloadProgress
    // A tap on the row plays using the map key's entryId, while the buttons below use entry.id.
    Column(
        Modifier
            .fillMaxWidth()
            .clickable { actions.onPlayRequested(item.key.entryId) }
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(entry.subtitle, color = Color.White, modifier = Modifier.weight(1f))
            // A non-null progress is checked before downloadEnabled. A row that is downloading
            // keeps its close button even when downloads are disabled, and the close button calls
            // onDeleteDownloadConfirmed directly.
            if (progress != null) {
                IconButton(onClick = { actions.onDeleteDownloadConfirmed(entry.id) }) {
                    Icon(Icons.Filled.Close, contentDescription = null, tint = Color.White)
                }
            } else if (downloadEnabled) {
                // Only rows that are not downloading offer this button. It sends an
                // EXECUTE_ENTRY_ACTION key for this entry to onEntryAction.
                IconButton(onClick = {
                    actions.onEntryAction(GarviDexEntryKey(GarviDexEntryKey.ActionType.EXECUTE_ENTRY_ACTION, entry.id))
                }) {
                    Icon(Icons.Filled.KeyboardArrowDown, contentDescription = null, tint = Color.White)
                }
            }
        }
        if (progress != null) {
            // Progress is treated as a percentage: a value of 45 becomes 0.45, which fills 45% of
            // the bar's width.
            LinearProgressIndicator(progress = progress / 100f, modifier = Modifier.fillMaxWidth(), color = Color.White)
        }
    }
}
