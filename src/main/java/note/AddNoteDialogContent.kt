/*
 * Shows a dimmed full-screen scrim with a centred card holding the day's label, a text field and
 * Cancel/OK buttons. The typed text lives only in this composable's own state, so the caller sees
 * nothing of it until OK; every way out, whether scrim, Cancel or OK, ends by calling dismiss, and
 * removing the overlay is left to the caller.
 */
package note

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import co.thefab.mind.R

/**
 * The add-note overlay of a journal day: the day's label over a text field. OK passes the typed
 * note to setNote and closes; Cancel or a tap on the scrim closes without saving.
 */
@Composable
fun AddNoteDialogContent(
    date: String,
    setNote: (String) -> Unit,
    dismiss: () -> Unit
) {
    // Starts empty each time the overlay enters the composition; remember has no key, so a new
    // date while the overlay is shown keeps the typed text.
    var note by remember { mutableStateOf("") }
    // Scrim at 40% of the overlay colour; indication = null, so a tap outside the card dismisses
    // without a ripple.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.overlay.copy(alpha = 0.4f))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = dismiss
            ),
        contentAlignment = Alignment.Center
    ) {
        // The 24 dp padding comes before the background, so it is the gap between card and screen;
        // the 16 dp after the click handler is the card's inner padding.
        Column(
            modifier = Modifier
                .padding(24.dp)
                .fillMaxWidth()
                .background(AppTheme.colors.base.card, AppTheme.shapes.card)
                // Taps inside the card do not reach the scrim.
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {}
                )
                .padding(16.dp)
        ) {
            Text(text = date, style = AppTheme.typography.sectionHeader, color = AppTheme.colors.base.content)
            Spacer(Modifier.height(12.dp))
            // Each keystroke writes note, and the field shows note, so without this handler the
            // field would not change.
            OutlinedTextField(
                value = note,
                onValueChange = { note = it },
                modifier = Modifier.fillMaxWidth()
            )
            Spacer(Modifier.height(12.dp))
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                TextButton(onClick = dismiss) {
                    Text(stringResource(R.string.cancel))
                }
                // setNote runs before dismiss, while the overlay is still up; an empty field is
                // passed on as an empty string, unchecked.
                TextButton(onClick = {
                    setNote(note)
                    dismiss()
                }) {
                    Text(stringResource(R.string.ok))
                }
            }
        }
    }
}
