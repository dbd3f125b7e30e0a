package app.journal.camera

import app.dispatch5.GoalActions
import app.journal3.JournalEditorViewModel
import org.joda.time.DateTime

internal class DateSelectedHandler(
  private val store: JournalEditorViewModel
) : (DateTime) -> Unit {

  /**
   * Passes the store itself into the action, together with the chosen date.
   */
  override fun invoke(date: DateTime) {
    store.subscribe(GoalActions(26, store,
            date))
  }
}
