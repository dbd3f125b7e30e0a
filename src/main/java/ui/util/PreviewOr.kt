package ui.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalInspectionMode

/** Gives [preview] while drawn in an IDE preview or inspection, else [value]. */
@Composable
fun <T> previewOr(preview: T, value: T): T = if (LocalInspectionMode.current) preview else value
