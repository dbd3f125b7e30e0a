package result

/** How a message dialog was answered: its button accepted, or its close icon pressed. */
sealed class DialogResult {
    object Accepted : DialogResult()

    object Closed : DialogResult()
}
