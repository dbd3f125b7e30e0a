package app.journal.camera

import app.tortano.TortaNoViewAction
import app.journal3.JournalEditorViewModel
import tasks.Continuation as Continuation2
import tasks.Task as Task2

internal class OnboardingPresenter<TTaskResult, TContinuationResult>(
  private val dispatcher: JournalEditorViewModel
) : Continuation2<TTaskResult, TContinuationResult> {

  /**
   * Ignores the task's result and failure. Every completion dispatches the same fixed action.
   */
  override fun then(task: Task2<*>) {
    dispatcher.subscribe(TortaNoViewAction(26))
  }
}
