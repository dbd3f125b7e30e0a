/*
 * A callback for a picked DateTime that subscribes a GoalActions observer, built from that date,
 * to the editor view model.
 */
package app.journal.camera

import app.dispatch5.GoalActions
import app.journal3.JournalEditorViewModel
import app.journal3.AbstractJournalEditorState
import app.journal3.JournalEvent
import mvi.StateObserver
import org.joda.time.DateTime

internal class DateSelectedHandler(
  private val store: JournalEditorViewModel
) : (DateTime) -> Unit {

  @Suppress("UNCHECKED_CAST")
  override fun invoke(date: DateTime) {
    // The store is both the receiver and an argument to GoalActions.
    store.subscribe(GoalActions(26, store,
            date) as StateObserver<AbstractJournalEditorState, JournalEvent>)
  }
}
