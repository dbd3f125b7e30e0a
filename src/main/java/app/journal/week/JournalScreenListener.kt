package app.journal.week

import org.joda.time.DateTime
import org.joda.time.LocalDate

/**
 * Clicks on the journal screen: a day's note (its label and time), a new entry of a type (or none) for a
 * day, or an existing entry.
 */
interface JournalScreenListener {
    fun onDateTimeEntryClicked(date: String, dateTime: DateTime)

    fun onDateEntryClicked(entryType: String?, date: LocalDate)

    fun onEntryClicked(entryId: String)
}
