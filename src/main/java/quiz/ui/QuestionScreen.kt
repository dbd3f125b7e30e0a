/*
 * renderQuestions walks the question list and renders each question with a 16dp gap after it. An
 * InfoQuestion gets its title and a DateTimeCard wired to editorCallbacks.infoAction. Every other
 * question goes to renderQuestion with a remembered callback that forwards to
 * editorCallbacks.setAnswer. renderQuestion picks the answer to show and draws the title. It then
 * hands the answer to a grid, a list, a text field or PurchaseManager by question type, each
 * wrapping the callback so that it carries the question's key.
 */
package quiz.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.textfield.withColor
import app.journal2.InfoQuestion
import app.journal2.JournalEntryModel
import app.journal2.MultiChoiceQuestion
import app.journal2.PictureButtonQuestion
import app.journal2.ScaleQuestion
import app.journal2.TextQuestion
import app.journal3.AbstractJournalEditorState
import app.meltevex.EditorCallbacks
import app.theme.AppTheme

@Composable
fun renderQuestion(
    modifier: Modifier,
    question: JournalEntryModel,
    state: AbstractJournalEditorState,
    setAnswer: (String, String?) -> Unit,
) {
    // The key both chooses which answer to show and tags every answer sent back through setAnswer.
    val key = question.key()

    // The focused question shows the answer being edited, the others the saved one.
    val answer =
        if (state.currentFocusKey() == key)
            state.focusedAnswer()
        else
            state.answers[key]

    renderTitle(modifier, question.title)

    // A question of none of the four types below gets only its title.
    if (question is PictureButtonQuestion) {
        val list = question.choices
        val index2 = question.numberOfColumns

        AnswerGrid(
            modifier, index2, list, answer,
            { selection: String? ->
                val key = question.key()
                setAnswer(key, selection)
            }
        )
    } else if (question is MultiChoiceQuestion) {
        val list2 = question.choices

        AnswerList(
            modifier, list2, answer,
            { selection: String? ->
                val key = question.key()
                setAnswer(key, selection)
            }
        )
    } else if (question is ScaleQuestion) {
        val subtitle = question.hint
        // The current answer goes in as the field's starting text. The field also compares each
        // edit with it before calling setAnswer. An edit longer than the short answers' limit
        // shakes the field instead.
        renderAnswerField(
            modifier, subtitle, state.shortQuestionLimit, answer
        ) { selection: String? ->
            val key = question.key()
            setAnswer(key, selection)
        }
    } else if (question is TextQuestion) {
        val hint = question.hint

        // This callback takes a non-null String, unlike the callbacks in the other three branches.
        PurchaseManager(modifier, hint, answer, { selection: String ->
            val key = question.key()
            setAnswer(key, selection)
        })
    }
}

@Composable
fun renderQuestions(
    state: AbstractJournalEditorState,
    questions: List<JournalEntryModel>,
    editorCallbacks: EditorCallbacks,
) {
    val modifier: Modifier = Modifier.fillMaxWidth(1.0f)
    // Combined with renderTitle's own 8dp, titles sit 16dp in from each side, while the modifier
    // handed to answer controls carries 8dp.
    val fillModifier = modifier.padding(horizontal = 8.dp)

    questions.forEach { question ->
        if (question is InfoQuestion) {
            renderTitle(fillModifier, question.title)
            val subtitle = question.subtitle

            DateTimeCard(
                fillModifier, subtitle, editorCallbacks.infoAction
            )
        } else {
            // Remembered per item and rebuilt only when editorCallbacks changes, so recompositions
            // reuse the same lambda.
            val function2 = remember(editorCallbacks) {
                { key: String, value: String? ->
                    editorCallbacks.setAnswer(key, value)
                }
            }

            renderQuestion(fillModifier, question, state,
                setAnswer = function2
            )
        }
        // Added after every item, the last one included.
        Spacer(Modifier.height(16.dp))
    }
}

@Composable
fun renderTitle(
    modifier: Modifier,
    title: String
) {
    // The vertical padding is uneven: 16dp above the title and 12dp below it.
    val paddedModifier = modifier
        .padding(horizontal = 8.dp)
        .padding(top = 16.dp, bottom = 12.dp)
    Text(
        title,
        paddedModifier,
        style = AppTheme.typography.title.withColor(AppTheme.colors.content.primary)
    )
}
