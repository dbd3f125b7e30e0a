/*
 * Renders a QA screen where text typed into a full-height monospace field is handed to
 * callbacks.onRenderRequested on demand. The typed text lives in remembered Compose state inside
 * Content, so it survives recomposition; the top bar reads that same state to decide which actions
 * to show. The close button calls callbacks.onClose directly.
 */
package app.qa.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import co.thefab.mind.R
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * Only the two callbacks leave this composable; the typed text reaches the caller solely through
 * onRenderRequested.
 */
@Composable
fun Content(
    callbacks: TestZenteTorCallbacks
) {
    // Sets the status bar to white on every recomposition, matching the white top bar below.
    rememberSystemUiController().setStatusBarColor(colorResource(R.color.white))
    // remember keeps the same state holder across recompositions; starting empty hides both
    // top-bar actions.
    val textState = remember {
        mutableStateOf("")
    }
    AppTheme {
        Scaffold(
            scaffoldState = rememberScaffoldState(),
            topBar = {
                TopAppBar(
                    title = {
                        Text(stringResource(R.string.qa_test_paged_content_title), fontSize = 16.sp)
                    },
                    navigationIcon = {
                        IconButton(onClick = callbacks.onClose) {
                            // Only the close icon gets a content description; the two action icons
                            // pass null.
                            Icon(Icons.Default.Close, stringResource(R.string.close))
                        }
                    },
                    actions = {
                        // The clear and submit actions only show once some text was entered
                        if (textState.value.length > 0) {
                            // Clearing empties the field, which also hides these two buttons on
                            // the next recomposition.
                            IconButton(onClick = { textState.value = "" }) {
                                Icon(Icons.Filled.Delete, null)
                            }
                            // Sends the current text as is, without trimming, and the field keeps
                            // its content afterwards.
                            IconButton(onClick = { callbacks.onRenderRequested(textState.value) }) {
                                Icon(Icons.Filled.ArrowForward, null)
                            }
                        }
                    },
                    backgroundColor = Color.White,
                    elevation = 0.dp,
                )
            },
            snackbarHost = {},
        ) { padding ->
            val modifier = Modifier.padding(padding).fillMaxHeight()

            Column(modifier) {
                // Its padding is added inside the Scaffold padding, and the field takes all
                // remaining height and width.
                TextField(
                    value = textState.value,
                    onValueChange = { textState.value = it },
                    modifier = Modifier.padding(16.dp).fillMaxHeight().fillMaxWidth(),
                    textStyle = TextStyle(
                        fontSize = 11.sp,
                        fontFamily = FontFamily.Monospace,
                    ),
                    placeholder = {
                        Text(
                            stringResource(R.string.qa_test_paged_content_hint),
                            fontSize = 11.sp,
                            fontFamily = FontFamily.Monospace,
                        )
                    },
                )
            }
        }
    }
}
