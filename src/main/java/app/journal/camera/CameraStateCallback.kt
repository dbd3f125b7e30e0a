package app.journal.camera

import app.tortano.TortaNoViewAction
import app.journal3.JournalEditorViewModel

internal class CameraStateCallback(private val store: JournalEditorViewModel) : () -> Unit {
  /**
   * Takes no input. Every call dispatches the same fixed action.
   */
  override fun invoke() {
    store.subscribe(TortaNoViewAction(25))
  }
}
