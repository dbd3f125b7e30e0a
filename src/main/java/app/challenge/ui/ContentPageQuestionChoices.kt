/*
 * Draws a choice question as a title and then one row per choice, with a checkbox when the
 * question allows several answers or a radio button otherwise. Selection comes only from each
 * choice's isSelected flag, so the view keeps no state of its own. Every tap, on the row or on the
 * selector, goes to handlers.onChoiceSelected with the choice id, and the caller must supply an
 * updated question before the new selection is drawn. Selected rows get a highlight background and
 * brand-coloured text.
 */
package app.challenge.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import modifiers.applySpacing
import app.contentpage.ContentPageQuestionBase
import screen.QuestionHandlers
import app.theme.AppTheme

/**
 * The opt-in is needed because LocalMinimumInteractiveComponentEnforcement, used below, is an
 * experimental Material API.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun QuestionChoices(
    contentPageQuestionChoice: ContentPageQuestionBase,
    handlers: QuestionHandlers,
) {
    Column(
        modifier = Modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        Text(
            text = contentPageQuestionChoice.title,
            style = AppTheme.textStyles.headlineLarge,
            modifier = Modifier
                .padding(bottom = 16.dp)
                .fillMaxWidth(),
            color = AppTheme.colors.surface.primaryText,
        )

        // Read once outside the loop, so every row uses the same kind of selector.
        val isMultiChoice = contentPageQuestionChoice.isMultiChoice

        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Rows follow the list order, and an empty list leaves only the title.
            contentPageQuestionChoice.choices.forEach { choice ->
                val backgroundColor = if (choice.isSelected) {
                    AppTheme.colors.brand.highlight
                } else {
                    AppTheme.colors.surface.hint
                }

                // Background comes before clickable, so the press ripple draws over the tinted
                // area. The end padding is applied after clickable, so that trailing 16 dp stays
                // inside the tappable region.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .applySpacing(AppTheme.spacing.size8)
                        .background(backgroundColor)
                        .clickable(
                            onClick = { handlers.onChoiceSelected(choice.id) }
                        )
                        .padding(end = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Selectors are laid out without the minimum touch-target padding
                    if (isMultiChoice) {
                        // With enforcement off, the selector's size is set only by its explicit
                        // padding. The whole row is clickable, so taps beside the box still reach
                        // the same handler.
                        CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                            // onCheckedChange ignores the new checked value and sends only the id,
                            // the same call the row makes, so whether a tap selects or deselects
                            // is up to the handler.
                            Checkbox(
                                checked = choice.isSelected,
                                onCheckedChange = { handlers.onChoiceSelected(choice.id) },
                                modifier = Modifier
                                    .applySpacing(AppTheme.spacing.size12)
                                    .padding(16.dp),
                                colors = CheckboxDefaults.colors(
                                    checkedColor = AppTheme.colors.brand.soft,
                                    checkmarkColor = AppTheme.colors.textSecondary,
                                    uncheckedColor = AppTheme.colors.textSecondary,
                                ),
                            )
                        }
                    } else {
                        CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                            // Unlike the checkbox, the radio button gets no applySpacing; only the
                            // 16 dp padding surrounds it.
                            RadioButton(
                                selected = choice.isSelected,
                                onClick = { handlers.onChoiceSelected(choice.id) },
                                modifier = Modifier.padding(16.dp),
                                colors = RadioButtonDefaults.colors(
                                    selectedColor = AppTheme.colors.brand.main,
                                    unselectedColor = AppTheme.colors.textSecondary,
                                ),
                            )
                        }
                    }

                    // Matches the row background, so a selected row pairs brand.highlight with
                    // brand.main text.
                    val fontColor = if (choice.isSelected) {
                        AppTheme.colors.brand.main
                    } else {
                        AppTheme.colors.surface.subtleText
                    }

                    // The vertical padding gives short titles the row height. Centre alignment
                    // keeps the text level with the padded selector when heights differ.
                    Text(
                        text = choice.title,
                        style = AppTheme.textStyles.titleMedium,
                        color = fontColor,
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .padding(vertical = 16.dp)
                    )
                }
            }
        }
    }
}
