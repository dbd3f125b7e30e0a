package app.routine.cards

import co.sylavik.shared.data.enums.CompletionStatus

/** Progress indicator data for goal cards. */
data class ProgressIndicator(
    val text: String,
    val state: CompletionStatus,
)
