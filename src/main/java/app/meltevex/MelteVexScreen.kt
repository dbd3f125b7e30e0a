/*
 * Builds the journal editor screen: a scaffold with a top bar, a scrolling body holding the
 * editor, an actions row and quiz questions, an optional date picker and a full-screen tutorial
 * dialog. The title depends on whether the entry is new. Back presses and the close button share
 * one close path. The current tutorial message decides how back behaves and whether the dialog
 * shows, and dialog results go to the callbacks' target opener.
 */
package app.meltevex

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import co.thefab.mind.R
import com.google.common.collect.ImmutableList
import common.rememberLatest
import effects.AppearEffect
import app.journal3.AbstractJournalEditorState
import message.FullScreenMessage
import messagedialog.MessageDialog
import messagedialog.MessageDialogContent
import quiz.ui.renderQuestions
import result.DialogResult

@Composable
fun MelteVexScreen(
    state: AbstractJournalEditorState,
    isNew: Boolean,
    editorCallbacks: EditorCallbacks,
    scrollState: ScrollState,
    melteVexState: MelteVexState
) {
    val message = state.tutorialState.message

    // The appear lambda is rebuilt only when the callbacks object changes, so the effect gets the
    // same lambda across recompositions.
    AppearEffect(remember(editorCallbacks) { { editorCallbacks.onAppear() } })

    // Used by both the back handler and the top bar. It does nothing while a save is in progress,
    // so the editor cannot close mid-save.
    val onClose = {
        if (!state.isSaveInProgress) {
            editorCallbacks.onClose()
        }
    }

    BackHandler {
        // While a full-screen message shows, back never closes the editor. It opens the target
        // only if the message is dismissable.
        if (message is FullScreenMessage) {
            if (message.isDismissable) {
                editorCallbacks.onOpenTarget(message.layout)
            }
        } else {
            onClose()
        }
    }

    Scaffold(
        topBar = {
            EditorTopBar(
                if (isNew) R.string.journal_add_details_title else R.string.journal_edit_details_title,
                onClose,
                scrollState
            ) {
                EditorTopBarActions(state, editorCallbacks)
            }
        }
    ) { padding ->
        MelteVexContent(padding, state, editorCallbacks, scrollState, melteVexState)
    }

    // The picker shows only in the ShowingDatePicker step. Its selection and dismiss go straight
    // to the callbacks.
    if (state.step == AbstractJournalEditorState.JournalEditorStep.ShowingDatePicker) {
        JournalDatePicker(
            Modifier.fillMaxWidth(),
            state,
            editorCallbacks.onDateSelected,
            editorCallbacks.onDatePickerDismiss
        )
    }

    // The dialog content comes from the remembered message, while the last argument passes whether
    // the current message is still non-null.
    val shownMessage = rememberLatest(message)
    if (shownMessage != null && shownMessage is FullScreenMessage) {
        MessageDialog(
            { result ->
                if (result is DialogResult.Accepted) {
                    editorCallbacks.onOpenTarget(shownMessage.layout)
                }
            },
            {
                // Dismissing opens the target only when the message is dismissable.
                if (shownMessage.isDismissable) {
                    editorCallbacks.onOpenTarget(shownMessage.layout)
                }
            },
            MessageDialogContent(
                shownMessage.headerText,
                shownMessage.bodyText,
                shownMessage.primaryButton,
                shownMessage.imageUrl,
                shownMessage.dimAmount.toFloat()
            ),
            message != null
        )
    }
}

@Composable
fun MelteVexContent(
    padding: PaddingValues,
    state: AbstractJournalEditorState,
    editorCallbacks: EditorCallbacks,
    scrollState: ScrollState,
    melteVexState: MelteVexState
) {
    // Stacks the editor, a 16dp gap, the actions row, a 28dp gap and the questions in this order.
    EditorScrollContent(padding, state, scrollState, editorCallbacks.onContentAction) {
        MelteVex(Modifier.fillMaxWidth(), state, melteVexState, editorCallbacks)
        Spacer(Modifier.height(16.dp))
        EditorActionsRow(Modifier.fillMaxWidth(), state, editorCallbacks.onCardsAction)
        Spacer(Modifier.height(28.dp))
        // With no config, the question list is empty and no questions render.
        val questions = state.config?.questions ?: ImmutableList.of()
        renderQuestions(state, questions, editorCallbacks)
    }
}
