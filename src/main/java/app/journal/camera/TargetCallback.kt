/*
 * Forwards each CardType it receives to the host's pictureManager.handleStepResult and passes the
 * same host along as the second argument.
 */
package app.journal.camera

import app.callbacks4.JournalPictureHost
import app.ui.model.CardType

internal class TargetCallback : (CardType) -> Unit {

  private val state: JournalPictureHost

  constructor(state: JournalPictureHost) {
    this.state = state
  }

  override fun invoke(target: CardType) {
    state.pictureManager.handleStepResult(target, state)
  }
}
