package quiz.ui

import app.theme.AppTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.common.collect.ImmutableList
import app.journal2.Option

/**
 * A list of answer options displayed as selectable rows.
 *
 * Each option is drawn in a rounded box whose colors depend on whether its answer is the
 * currently `selectedAnswer`. Tapping an option clears focus and invokes `onAnswerSelected`
 * with its value, or with null when the option was already selected.
 *
 * @param modifier The modifier to be applied to the layout.
 * @param choices The list of answer options to be displayed.
 * @param selectedAnswer The currently selected answer option.
 * @param onAnswerSelected The callback to be invoked when a new answer option is selected.
 */
@Composable
internal fun AnswerList(
    modifier: Modifier,
    choices: ImmutableList<Option>,
    selectedAnswer: String?,
    onAnswerSelected: (String?) -> Unit,
) {
    Box(
        modifier = modifier,
    ) {
        // remember keeps one policy instance across recompositions instead of building a new one
        // each time.
        val measurePolicy = remember { ChoicesMeasurePolicy(8) }
        val focusManager = LocalFocusManager.current
        // Each option becomes one child of this Layout, in list order. Placement is left to
        // measurePolicy.
        Layout(
            content = {
                repeat(choices.size) { index ->
                    val answerChoice = choices[index]
                    // Selection matches on value, so options that share a value are highlighted
                    // together.
                    val currentAnswerSelected = answerChoice.value == selectedAnswer
                    Box(
                        modifier =
                            Modifier
                                .clip(RoundedCornerShape(100))
                                .background(choiceContainerColor(currentAnswerSelected))
                                .clickable {
                                    // Focus is cleared before the callback, so a focused input
                                    // loses focus on each tap.
                                    focusManager.clearFocus()
                                    // Tapping the already selected option reports null, so a
                                    // second tap clears it.
                                    if (currentAnswerSelected) onAnswerSelected(null) else onAnswerSelected(
                                        answerChoice.value
                                    )
                                }
                                .padding(horizontal = 16.dp)
                                .padding(top = 6.dp, bottom = 7.dp),
                    ) {
                        // A null name throws here. The text sits at the start of its box, and
                        // textAlign centers its lines only when the name wraps.
                        Text(
                            modifier = Modifier.align(Alignment.CenterStart),
                            text = answerChoice.name!!,
                            textAlign = TextAlign.Center,
                            style = AppTheme.typography.book18.copy(
                                color = choiceTextColor(currentAnswerSelected),
                            ),
                        )
                    }
                }
            },
            modifier = Modifier.fillMaxWidth(),
            measurePolicy = measurePolicy,
        )
    }
}
