package app.journal.camera

import app.tortano.TortaNoViewAction
import app.journal3.JournalEditorViewModel
import app.journal3.JournalEditorState2
import app.journal3.JournalEvent
import mvi.StateObserver

internal class CameraStateCallback(private val store: JournalEditorViewModel) : () -> Unit {
  /**
   * Takes no input. Every call dispatches the same fixed action.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke() {
    store.subscribe(TortaNoViewAction(25) as StateObserver<JournalEditorState2, JournalEvent>)
  }
}
