package app.coaching.ui

/**
 * What the series screen hands to its host: its top bar buttons and the effects it cannot handle
 * itself. Share and info are null when the host offers neither.
 */
class ViewHandlers(
    val onBackClicked: () -> Unit,
    val onShareClicked: (() -> Unit)?,
    val onInfoClicked: (() -> Unit)?,
    val playEntry: (String) -> Unit,
    val openEntry: (String) -> Unit,
    val confirmDeleteDownload: (String) -> Unit,
    val showEntryActions: (String) -> Unit,
    val openDeepLink: (String) -> Unit,
    val showError: (String) -> Unit,
    val openPaywall: () -> Unit,
    val reportIssue: (String, String) -> Unit,
    val close: () -> Unit,
)
