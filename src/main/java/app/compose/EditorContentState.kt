package app.compose

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable

/** Scroll position of one editor page's content. */
@Composable
fun rememberEditorContentState(): ScrollState = rememberScrollState()
