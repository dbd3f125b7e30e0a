/*
 * Serializable launch parameters that either create a new entry with an optional type and date, or
 * edit the entry with a given id.
 */
package co.sylavik.app.ui.screen.journaleditor

import org.joda.time.LocalDate

import java.io.Serializable

sealed class JournalEditorInitParams : Serializable {
    data class CreateNewEntry(val entryType: String? = null, val date: LocalDate? = null) : JournalEditorInitParams()
    data class EditEntry(val entryId: String) : JournalEditorInitParams()
}
