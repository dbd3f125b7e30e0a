package app.meltevex

import androidx.annotation.StringRes
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.journal3.AbstractJournalEditorState
import app.theme.AppTheme
import co.thefab.mind.R

/** The editor's top bar: its title, a close button and the actions. */
@Composable
fun EditorTopBar(
    @StringRes title: Int,
    onClose: () -> Unit,
    scrollState: ScrollState,
    actions: @Composable RowScope.() -> Unit
) {
    TopAppBar(
        title = { Text(stringResource(title)) },
        navigationIcon = {
            IconButton(onClick = onClose) {
                Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.close))
            }
        },
        actions = actions,
        backgroundColor = AppTheme.colors.base.card,
        // The bar lifts off the content only once the content is scrolled under it.
        elevation = if (scrollState.value > 0) 4.dp else 0.dp
    )
}

/** Delete, for a stored entry, and save; a spinner stands in for save while saving. */
@Composable
fun EditorTopBarActions(state: AbstractJournalEditorState, editorCallbacks: EditorCallbacks) {
    if (state.shouldShowDeleteEntryButton()) {
        IconButton(onClick = remember(editorCallbacks) { { editorCallbacks.onDelete() } }) {
            Icon(Icons.Filled.Delete, contentDescription = stringResource(R.string.journal_delete_entry))
        }
    }
    if (state.isSaveInProgress) {
        CircularProgressIndicator(Modifier.padding(12.dp).size(24.dp))
    } else {
        TextButton(onClick = remember(editorCallbacks) { EditorCallbackLambda(editorCallbacks) }) {
            Text(stringResource(R.string.journal_save))
        }
    }
}

/**
 * The scrolling editor content below the top bar, headed by the entry's date; tapping the date
 * calls onDateClick.
 */
@Composable
fun EditorScrollContent(
    padding: PaddingValues,
    state: AbstractJournalEditorState,
    scrollState: ScrollState,
    onDateClick: () -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    Column(
        Modifier
            .fillMaxSize()
            .padding(padding)
            .verticalScroll(scrollState)
    ) {
        Text(
            state.formattedDate,
            Modifier
                .fillMaxWidth()
                .clickable(onClick = onDateClick)
                .padding(16.dp),
            color = AppTheme.colors.content.secondary,
            textAlign = TextAlign.Center
        )
        content()
    }
}

/** Below the cards: the way to the more-questions page, when the journal has more questions. */
@Composable
fun EditorActionsRow(modifier: Modifier, state: AbstractJournalEditorState, onMoreQuestions: () -> Unit) {
    val config = state.config
    if (config != null && config.moreQuestions.isNotEmpty()) {
        Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
            OutlinedButton(onClick = onMoreQuestions) {
                Text(stringResource(R.string.journal_more_questions))
            }
        }
    }
}
