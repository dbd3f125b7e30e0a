package app.meltevex

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.journal3.AbstractJournalEditorState
import app.theme.AppTheme
import co.thefab.mind.R
import coil.compose.AsyncImage
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * The editor's cards state, made anew each time isInitial changes, so the entry's first real
 * state sets it up: the note comes first when scrolling to it is enabled, and the image card
 * counts only when the entry has an image.
 */
@Composable
fun rememberMelteVexState(
    isInitial: Boolean,
    hasImage: Boolean,
    hasText: Boolean,
    isScrollEnabled: Boolean
): MelteVexState {
    val coroutineScope = rememberCoroutineScope()
    return remember(isInitial) { MelteVexState(coroutineScope, isScrollEnabled, hasImage, hasText) }
}

/**
 * The entry's picture card and note card side by side; with a picture the two swipe, without one
 * only the note shows, with a button to add a picture.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MelteVex(
    modifier: Modifier,
    state: AbstractJournalEditorState,
    melteVexState: MelteVexState,
    editorCallbacks: EditorCallbacks
) {
    val hasImage = state.imageUri != null
    val coroutineScope = rememberCoroutineScope()
    // A picture added after the editor opened brings its card into view.
    LaunchedEffect(melteVexState, hasImage) {
        melteVexState.imagePresent.value = hasImage
        if (hasImage && !melteVexState.isFirstAppearance) {
            SetHasImageCoroutine(melteVexState)
        }
        melteVexState.isFirstAppearance = false
    }
    BoxWithConstraints(modifier) {
        val width = cardWidth(maxWidth)
        // One card width plus the gap between the cards.
        val step = with(LocalDensity.current) { (width + 16.dp).toPx() }
        val anchors = mapOf(0f to JournalEditorStep.IMAGE, -step to JournalEditorStep.NOTE)
        Box(
            Modifier
                .fillMaxWidth()
                .height(width)
                .swipeable(
                    melteVexState.swipeState,
                    anchors,
                    Orientation.Horizontal,
                    enabled = melteVexState.getCanSwipeImage()
                )
        ) {
            val offset = if (hasImage) melteVexState.swipeState.offset.value else -step
            if (hasImage) {
                AsyncImage(
                    model = state.imageUri,
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .offset { IntOffset(offset.roundToInt(), 0) }
                        .size(width)
                        .clip(AppTheme.shapes.card)
                        .clickable { coroutineScope.launch { SwipeToImageCoroutine(melteVexState) } }
                )
            }
            Box(
                Modifier
                    .align(Alignment.Center)
                    .offset { IntOffset((offset + step).roundToInt(), 0) }
                    .size(width)
                    .clip(AppTheme.shapes.card)
                    .background(AppTheme.colors.base.card)
                    .clickable(enabled = hasImage) { melteVexState.swipeToNote() }
            ) {
                NoteCard(state, editorCallbacks)
                if (!hasImage) {
                    IconButton(
                        onClick = remember(editorCallbacks) { { editorCallbacks.onAddPicture() } },
                        modifier = Modifier.align(Alignment.BottomEnd)
                    ) {
                        Icon(Icons.Filled.Add, contentDescription = stringResource(R.string.journal_add_picture))
                    }
                }
            }
        }
    }
}

/** The note's title, when shown, and its text, with the note question as the hint. */
@Composable
private fun NoteCard(state: AbstractJournalEditorState, editorCallbacks: EditorCallbacks) {
    val colors = TextFieldDefaults.textFieldColors(
        backgroundColor = Color.Transparent,
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent
    )
    Column(Modifier.fillMaxSize().padding(8.dp)) {
        if (state.shouldShowNoteTitle()) {
            TextField(
                value = state.noteTitle ?: "",
                onValueChange = { editorCallbacks.onNoteTitleChanged(it) },
                placeholder = { Text(stringResource(R.string.journal_note_title_hint)) },
                textStyle = AppTheme.typography.sectionHeader,
                singleLine = true,
                colors = colors,
                modifier = Modifier.fillMaxWidth()
            )
        }
        TextField(
            value = state.note ?: "",
            onValueChange = { editorCallbacks.onNoteChanged(it) },
            placeholder = { Text(state.noteQuestion ?: stringResource(R.string.journal_note_hint)) },
            colors = colors,
            modifier = Modifier.fillMaxWidth().weight(1f)
        )
    }
}
