/*
 * A task continuation that ignores the finished task and its result and instead subscribes a
 * TortaNoViewAction built with 26 to the editor view model.
 */
package app.journal.camera

import app.tortano.TortaNoViewAction
import app.journal3.JournalEditorViewModel
import tasks.Continuation as Continuation2
import tasks.Task as Task2
import app.journal3.AbstractJournalEditorState
import app.journal3.JournalEvent
import mvi.StateObserver

internal class OnboardingPresenter<TTaskResult, TContinuationResult>(
  private val dispatcher: JournalEditorViewModel
) : Continuation2<TTaskResult, TContinuationResult> {

  @Suppress("UNCHECKED_CAST")
  override fun then(task: Task2<TTaskResult>): TContinuationResult? {
    dispatcher.subscribe(TortaNoViewAction(26) as StateObserver<AbstractJournalEditorState, JournalEvent>)
    // Always null, so any chained step gets no result.
    return null
  }
}
