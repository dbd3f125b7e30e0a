/*
 * A no-argument callback that subscribes a TortaNoViewAction built with 25 to the editor view
 * model each time it is invoked.
 */
package app.journal.camera

import app.tortano.TortaNoViewAction
import app.journal3.JournalEditorViewModel
import app.journal3.AbstractJournalEditorState
import app.journal3.JournalEvent
import mvi.StateObserver

internal class CameraStateCallback(private val store: JournalEditorViewModel) : () -> Unit {
  @Suppress("UNCHECKED_CAST")
  override fun invoke() {
    store.subscribe(TortaNoViewAction(25) as StateObserver<AbstractJournalEditorState, JournalEvent>)
  }
}
