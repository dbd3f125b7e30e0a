package app.journal.camera

import app.tortano.TortaNoViewAction
import app.journal3.JournalEditorViewModel
import task.Continuation2
import task.Task2

internal class OnboardingPresenter<TTaskResult, TContinuationResult>(
  private val dispatcher: JournalEditorViewModel
) : Continuation2<TTaskResult, TContinuationResult> {

  /**
   * Ignores the task's result and failure. Every completion dispatches the same fixed action.
   */
  override fun then(task: Task2<*>) {
    dispatcher.dispatch(TortaNoViewAction(26))
  }
}
