/*
 * Picks the animation between two CampaignStorage steps for AnimatedContent. Three step pairs
 * slide with one pair of offset mappers, and their three reverses slide with another pair. Every
 * other pair switches instantly through zero-length fades. The incoming content's z-index is then
 * set from the target step's ordinal.
 */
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
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import kotlin.NoWhenBranchMatchedException

internal object TransitionSpecLambda :
  (AnimatedContentTransitionScope<CampaignStorage>) -> ContentTransform {

  override fun invoke(scope: AnimatedContentTransitionScope<CampaignStorage>): ContentTransform {
    // Each pair here appears reversed in isQuestionCard, so the two flags are never both true, and
    // the when below picks at most one slide.
    val isCameraBeforeQuestions =
      with(scope) { CameraBeforeQuestions isTransitioningTo Questions } ||
      with(scope) { Questions isTransitioningTo MoreQuestions } ||
      with(scope) { Questions isTransitioningTo CameraAfterQuestions }
    val isQuestionCard =
      with(scope) { CameraAfterQuestions isTransitioningTo Questions } ||
      with(scope) { MoreQuestions isTransitioningTo Questions } ||
      with(scope) { Questions isTransitioningTo CameraBeforeQuestions }
    val transform =
      when {
        isCameraBeforeQuestions        -> ContentTransform(
            slideInHorizontally(PendingStateHolder.animationSpec, IntValueMapper),
            slideOutHorizontally(PendingStateHolder.animationSpec, NegativeTenthsMapper)
        )
        isQuestionCard                 -> ContentTransform(
            slideInHorizontally(PendingStateHolder.animationSpec, ScoreTenthsMapper),
            slideOutHorizontally(PendingStateHolder.animationSpec, IntAsIsMapper)
        )
        else                           -> ContentTransform(
            fadeIn(tween(durationMillis = 0)),
            fadeOut(tween(durationMillis = 0))
        )
      }
    // Ordinal 0 gets 1f, 2 gets 2f, and 1 and 3 both get 3f, so content entering at ordinal 1 or 3
    // has a higher z-index than content that entered at 0 or 2.
    transform.targetContentZIndex =
        scope.targetState.ordinal
            .let {
              // Any ordinal above 3 throws, so a fifth CampaignStorage value would fail here.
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
