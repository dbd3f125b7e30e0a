package app.meltevex

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.journal3.AbstractJournalEditorState
import co.thefab.mind.R
import com.google.common.collect.ImmutableList
import quiz.ui.renderQuestions

/** The editor's more-questions page: the journal's further questions; back leads to the questions. */
@Composable
fun MelteVexScreen(
    state: AbstractJournalEditorState,
    editorCallbacks: EditorCallbacks,
    scrollState: ScrollState
) {
    val onBack = remember(editorCallbacks) { { editorCallbacks.onBackToQuestions() } }
    BackHandler(onBack = onBack)
    Scaffold(
        topBar = {
            EditorTopBar(R.string.journal_more_questions_title, onBack, scrollState) {
                EditorTopBarActions(state, editorCallbacks)
            }
        }
    ) { padding ->
        Column(
            Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(scrollState)
        ) {
            renderQuestions(state, state.config?.moreQuestions ?: ImmutableList.of(), editorCallbacks)
        }
    }
}
