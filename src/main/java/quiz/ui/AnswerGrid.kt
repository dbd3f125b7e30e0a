/*
 * Lays out quiz choices as a grid of fixed-height image cards, filled row by row from left to
 * right, with blank cells at the end of a partial last row. AnswerGrid reads the available width
 * from BoxWithConstraints and works out the row count. For each cell it compares the choice's
 * value to selectedAnswer and passes the card to AnswerChoice, which uses the column count and
 * width to place the image and the text padding. Taps report a new value, or null to deselect, so
 * the caller owns the selection. The two color helpers map the selected flag to theme colors and
 * are shared with AnswerList.
 */
package quiz.ui

import coil.compose.AsyncImage
import app.theme.AppTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import com.google.common.collect.ImmutableList
import app.journal2.Choice

/**
 * Used for the text's start and top padding and as its default end and bottom padding, not for the
 * 8dp gaps between cells.
 */
private val spacingDP = 16.dp

@Composable
internal fun AnswerGrid(
    modifier: Modifier,
    numberOfColumns: Int,
    choices: ImmutableList<Choice>,
    selectedAnswer: String?,
    onAnswerSelected: (String?) -> Unit,
) {
    // Supplies maxWidth, which is passed to AnswerChoice as its width for the narrow-screen check.
    BoxWithConstraints {
        // Rounding up keeps a partial last row. 7 choices in 3 columns give 3 rows, and the
        // empty cells of the last row are left blank.
        val numberOfRows = (choices.size + numberOfColumns - 1) / numberOfColumns
        val focusManager = LocalFocusManager.current
        Column(
            modifier = modifier,
        ) {
            repeat(numberOfRows) { row ->
                if (row != 0) {
                    Spacer(
                        modifier = Modifier.height(8.dp),
                    )
                }
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    repeat(numberOfColumns) { column ->
                        val answerChoice = choices.getOrNull((row * numberOfColumns) + column)
                        if (column != 0) {
                            Spacer(
                                modifier = Modifier.width(8.dp),
                            )
                        }
                        if (answerChoice == null) {
                            // The blank cell takes the same weight as a card, so cards in a
                            // partial last row keep the width and position of the cards above
                            // them.
                            Spacer(modifier = Modifier.weight(1f))
                            return@repeat
                        }
                        val currentAnswerSelected = answerChoice.value == selectedAnswer
                        // Weight sets the card's width, and columnWidth sets its fixed height. The
                        // clip comes before the background so that both the fill and the click
                        // area follow the card shape.
                        AnswerChoice(
                            modifier =
                                Modifier
                                    .weight(1f)
                                    .fillMaxWidth(1f / numberOfColumns)
                                    .height(columnWidth(numberOfColumns).dp)
                                    .clip(AppTheme.shapes.cardShape)
                                    .background(
                                        choiceContainerColor(
                                            currentAnswerSelected,
                                        ),
                                    ).clickable {
                                        focusManager.clearFocus()
                                        // Tapping the selected card reports null and clears the
                                        // answer. Tapping any other card reports its value.
                                        if (currentAnswerSelected) onAnswerSelected(null) else onAnswerSelected(
                                            answerChoice.value
                                        )
                                    },
                            selected = currentAnswerSelected,
                            choice = answerChoice,
                            numberOfColumns = numberOfColumns,
                            fillMaxWidth = this@BoxWithConstraints.maxWidth.value,
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun AnswerChoice(
    modifier: Modifier,
    selected: Boolean,
    choice: Choice,
    numberOfColumns: Int,
    fillMaxWidth: Float,
) {
    Box(
        modifier = modifier,
    ) {
        // On narrow screens the two-column image is shifted and the text keeps less end padding.
        AsyncImage(
            model = choice.image,
            contentDescription = choice.name,
            modifier = Modifier
                .align(if (numberOfColumns == 3) Alignment.BottomStart else Alignment.BottomEnd)
                .offset(x = if (numberOfColumns == 2 && fillMaxWidth.toInt() <= 360) 36.dp else 0.dp),
        )

        // End padding is 25dp for two columns at a width of 360dp or less, 63dp for wider
        // two-column layouts, and 16dp otherwise. For example, at 360dp the end padding is 25dp,
        // and at 411dp it is 63dp.
        val paddingValues =
            if (numberOfColumns == 2 && fillMaxWidth.toInt() <= 360) 25.dp else if (numberOfColumns == 2) 63.dp else spacingDP
        // A null name throws here.
        Text(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(
                        start = spacingDP,
                        top = spacingDP,
                        end = paddingValues,
                        bottom = if (numberOfColumns == 3) 56.dp else spacingDP,
                    ),
            text = choice.name!!,
            style = AppTheme.typography.book16.copy(color = choiceTextColor(selected)),
        )
    }
}

/**
 * Returns the card height in dp: 96 for two columns and 132 for three. Any other count throws, so
 * AnswerGrid needs 2 or 3 columns whenever it has at least one choice.
 */
private fun columnWidth(numberOfColumns: Int): Float =
    when (numberOfColumns) {
        2 -> 96
        3 -> 132
        else -> throw IllegalArgumentException("numberOfColumns must be 2 or 3")
    }.toFloat()

@Composable
internal fun choiceContainerColor(selected: Boolean): Color =
    if (selected) {
        // A selected card uses this fill, paired with the white text from choiceTextColor.
        AppTheme.colors.splashPage.actionBtnColor
    } else {
        AppTheme.colors.neutral.backgroundWhiteColor
    }

@Composable
internal fun choiceTextColor(selected: Boolean): Color =
    if (selected) {
        AppTheme.colors.whiteColor
    } else {
        AppTheme.colors.neutral.primaryTextColor
    }
