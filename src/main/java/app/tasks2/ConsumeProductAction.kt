package app.tasks2

import a10.c_2
import a10.k_2
import app.settings2.QaDebugClickHandler

/**
 * When executed, this hands the consume parameters and the callback to the scope.
 */
class ConsumeProductAction(
  private val params: k_2,
  private val callback: QaDebugClickHandler
) : suspend (c_2) -> Unit {
  override suspend fun invoke(scope: c_2) {
    scope.b(params, callback)
  }
}
