package app.journal.camera

import kotlinx.coroutines.delay

/** How long a text side effect stays shown before it is dismissed. */
private const val TEXT_SHOWN_MILLIS = 2000L

/**
 * Shows [text] through [onTextSubmitted], then after a short delay calls [onDismiss].
 */
internal suspend fun runAfterDelay(
  text: String,
  onTextSubmitted: (String) -> Unit,
  onDismiss: () -> Unit
) {
  onTextSubmitted(text)
  delay(TEXT_SHOWN_MILLIS)
  onDismiss()
}
