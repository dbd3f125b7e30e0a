/*
 * Each call subscribes a JournalEditorSaveAction, built from the view model and 1, to that view
 * model.
 */
package app.journal.camera

import app.journal3.JournalEditorSaveAction
import app.journal3.JournalEditorViewModel

internal class ResetCallback(
  private val store: JournalEditorViewModel
) : () -> Unit {

  override fun invoke() {
    store.subscribe(JournalEditorSaveAction(store, 1))
  }
}
