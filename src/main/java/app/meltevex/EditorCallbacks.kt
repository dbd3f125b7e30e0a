package app.meltevex

import org.joda.time.DateTime

/**
 * What the journal editor screens report back. Only the members whose types their callers fix
 * are declared here: the date picker's pick (as DateSelectedHandler takes it) and dismissal, an
 * answer typed for a question key, and the screen's appear, close and plain callbacks.
 */
interface EditorCallbacks {
    val onDateSelected: (DateTime) -> Unit

    val onDatePickerDismiss: () -> Unit

    fun onAppear()

    fun onClose()

    fun onCallback()

    fun setAnswer(key: String, value: String?)

    /** Tap on an info question's card. */
    val infoAction: () -> Unit
}
