package app.meltevex

import app.ui.model.CardType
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

    /** Opens the target of the tutorial message shown over the editor. */
    fun onOpenTarget(target: CardType)

    /** Opens the date picker from the entry's date above the editor content. */
    val onContentAction: () -> Unit

    /** Shows the more-questions page. */
    val onCardsAction: () -> Unit

    /** Leaves the more-questions page for the questions. */
    fun onBackToQuestions()

    fun onNoteTitleChanged(title: String)

    fun onNoteChanged(note: String)

    /** Opens the camera to add a picture to the entry. */
    fun onAddPicture()

    /** Asks to delete the stored entry. */
    fun onDelete()
    /** Tap on an info question's card. */
    val infoAction: () -> Unit
}
