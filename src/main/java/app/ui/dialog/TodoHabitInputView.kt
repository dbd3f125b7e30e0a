package app.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.textfield.wrapInnerTextField
import co.thefab.mind.R

@Composable
fun AddingTodoHabitsView(
    visible: Boolean,
    enteredText: MutableState<TextFieldValue>,
    showConfirmation: Boolean,
    onClose: () -> Unit,
    onAddClicked: (String) -> Unit
) {

    // Remembered before the early return, so the same requester survives recompositions whether or
    // not the panel is visible. It is attached to the text field and used by the effect at the
    // end.
    val focusRequester = remember { FocusRequester() }

    // When hidden, nothing is emitted and the LaunchedEffect below leaves composition. Becoming
    // visible again re-enters it, so focus is requested anew each time the panel appears.
    if (!visible) {
        return
    }

    // Background is applied before the system-bar and keyboard insets, so the dim covers the whole
    // area while the content is pushed above the keyboard.
    Column(
        modifier = Modifier
            .background(Color(0xB2141414))
            .systemBarsPadding()
            .imePadding()
    ) {

        // Tapping the dimmed area above the panel closes the input.
        Spacer(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .clickable(onClick = onClose)
        )

        // Only the top corners are rounded, so the white panel sits flush against the bottom edge.
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp, 8.dp, 0.dp, 0.dp))
                .background(Color.White)
        ) {
            CloseButton(onClose)

            TodoHabitTextField(
                focusRequester = focusRequester,
                enteredText = enteredText,
                onAddClicked = onAddClicked
            )

            TodoHabitContent(
                showConfirmation = showConfirmation,
                enteredText = enteredText,
                onAddClicked = onAddClicked
            )
        }
    }
    // Keyed on Unit, so it runs once per entry into composition. It follows the layout so that the
    // text field has already attached the requester when focus is requested.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
}

@Composable
fun TodoHabitContent(
    showConfirmation: Boolean,
    enteredText: MutableState<TextFieldValue>,
    onAddClicked: (String) -> Unit
) {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        horizontalArrangement = Arrangement.End
    ) {
        // While the confirmation shows, it replaces the add button entirely, so nothing can be
        // added from here until the flag turns false.
        if (showConfirmation){
            AddedConfirmation()
        } else {
            AddTodoHabitButton(
                enteredText = enteredText,
                onAddClicked = onAddClicked
            )
        }
    }
}

@Composable
fun AddedConfirmation() {
    Row(
        modifier = Modifier.background(Color(0xFFE2F9FD), RoundedCornerShape(20.dp)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            Icons.Filled.Check,
            contentDescription = null,
            modifier = Modifier.padding(start = 16.dp, end = 4.dp),
            tint = Color(0xFF3D7D8A)
        )
        Text(
            fontSize = 18.sp,
            fontWeight = FontWeight.Normal,
            modifier = Modifier.padding(top = 8.dp, end = 16.dp, bottom = 8.dp),
            color = Color(0xFF3D7D8A),
            text = stringResource(id = R.string.todo_habit_added_confirmation)
        )
    }
}

@Composable
fun TodoHabitTextField(
    focusRequester: FocusRequester,
    enteredText: MutableState<TextFieldValue>,
    onAddClicked: (String) -> Unit
) {

    val textStyle = TextStyle(
        color = Color(0xFF343D45),
        fontSize = 24.sp,
        fontWeight = FontWeight.Normal
    )

    val hintTextStyle = TextStyle(
        color = Color(0x66343D45),
        fontSize = 24.sp,
        fontWeight = FontWeight.Normal
    )

    val placeholder = stringResource(id = R.string.todo_habit_placeholder)

    // The field displays only the caller's state and writes every edit back into it. The Done
    // action sends the text even when it is empty: with "", Done calls onAddClicked(""), while the
    // add button is disabled in that case.
    BasicTextField(
        value = enteredText.value,
        onValueChange = { enteredText.value = it },
        modifier = Modifier
            .fillMaxWidth()
            .height(112.dp)
            .padding(start = 25.dp)
            .focusRequester(focusRequester),
        textStyle = textStyle,
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Sentences,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(
            onDone = { onAddClicked(enteredText.value.text) }
        ),
        singleLine = true,
        cursorBrush = SolidColor(Color(0xFFB2002B)),
        decorationBox = wrapInnerTextField(null, hintTextStyle, enteredText.value, placeholder)
    )
}

/**
 * A full-width 56dp row whose only child is a 64dp-wide close target at its start.
 */
@Composable
fun CloseButton(onClose: () -> Unit) {
    Row(
        modifier = Modifier
            .height(56.dp)
            .fillMaxWidth()
    ) {
        IconButton(
            onClick = onClose,
            modifier = Modifier
                .fillMaxHeight()
                .width(64.dp)
        ) {
            Icon(Icons.Filled.Close, contentDescription = null)
        }
    }
}

@Composable
fun AddTodoHabitButton(
    enteredText: MutableState<TextFieldValue>,
    onAddClicked: (String) -> Unit
) {

    // This value drives only the background alpha. The enabled parameter below calls
    // hasEnteredText again, and both read the same state, so the colour and the enabled state
    // agree.
    val isEnabled = hasEnteredText(enteredText)

    val baseColor = Color(0xFF3D7D8A)
    // For example, text "a" gives full opacity and an empty field gives 0.4 alpha.
    val backgroundColor = if (isEnabled) baseColor.copy(alpha = 1.0f) else baseColor.copy(alpha = 0.4f)

    IconButton(
        onClick = {
            onAddClicked(
                enteredText.value.text
            )
        },
        modifier = Modifier
            .background(backgroundColor, CircleShape)
            .size(40.dp),
        enabled = hasEnteredText(enteredText),
        content = {
            Icon(Icons.Filled.Add, contentDescription = null, tint = Color.White)
        }
    )
}

/**
 * Reading the state's value inside a composable subscribes the caller to text changes. Any
 * non-empty text counts, so a single space " " enables the button.
 */
@Composable
fun hasEnteredText(enteredText: MutableState<TextFieldValue>): Boolean {
    return enteredText.value.text.isNotEmpty()
}
