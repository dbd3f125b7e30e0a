package app.journal.camera

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import app.journal.camera.CampaignStorage.CameraAfterQuestions
import app.journal.camera.CampaignStorage.CameraBeforeQuestions
import app.journal.camera.CampaignStorage.MoreQuestions
import app.journal.camera.CampaignStorage.Questions
import r0.j0_2
import kotlin.NoWhenBranchMatchedException

internal object TransitionSpecLambda :
  (AnimatedContentTransitionScope<CampaignStorage>) -> ContentTransform {

  override fun invoke(scope: AnimatedContentTransitionScope<CampaignStorage>): ContentTransform {
    // Only these exact initial and target pairs match. The reverse of each pair falls under
    // isQuestionCard.
    val isCameraBeforeQuestions =
      isSameTransition(scope, CameraBeforeQuestions, Questions) ||
      isSameTransition(scope, Questions, MoreQuestions) ||
      isSameTransition(scope, Questions, CameraAfterQuestions)
    val isQuestionCard =
      isSameTransition(scope, CameraAfterQuestions, Questions) ||
      isSameTransition(scope, MoreQuestions, Questions) ||
      isSameTransition(scope, Questions, CameraBeforeQuestions)
    // Pairs matching neither flag use zero-length fades, so the content swaps at once.
    val transform =
      when {
        isCameraBeforeQuestions        -> ContentTransform(
            j0_2.n(PendingStateHolder.pendingState, IntValueMapper),
            j0_2.q(PendingStateHolder.pendingState, NegativeTenthsMapper)
        )
        isQuestionCard                 -> ContentTransform(
            j0_2.n(PendingStateHolder.pendingState, ScoreTenthsMapper),
            j0_2.q(PendingStateHolder.pendingState, IntAsIsMapper)
        )
        else                           -> ContentTransform(
            fadeIn(tween(durationMillis = 0)),
            fadeOut(tween(durationMillis = 0))
        )
      }
    // Z-index of the entering content. Ordinals 1 and 3 get 3f, so they draw over ordinal 2 (2f)
    // and ordinal 0 (1f).
    transform.targetContentZIndex =
        scope.targetState.ordinal
            .let {
              when (it) {
                0    -> 1f
                1    -> 3f
                2    -> 2f
                3    -> 3f
                else -> throw NoWhenBranchMatchedException()
              }
            }
    return transform
  }
}
