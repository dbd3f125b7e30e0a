/*
 * Runs when the pledge confirmation phase fires. It checks the presenter's pending post,
 * interactor and model, builds a pledged copy through PostModelFactory.setPledgedAlready, saves it
 * locally, logs a commit event and asks the repository to confirm the pledge. Two task
 * continuations are chained after that call, and the last one runs on the UI thread, storing the
 * result as the presenter's pending screen and showing it through InterstitialListener. onPhaseEnd
 * clears the activity's pending-action flag.
 */
package pledge2

import analytics.Analytics

import app.async.UseCaseContinuation

import app.alnotra.FingerprintAnimator

import app.discussion.model.PostModel
import app.discussion.model.PostModelFactory

import co.sylavik.app.ui.screen.circles.dailypledge.DailyPledgeActivity

import interstitial.InterstitialListener

import checks.Checks

import events.NotificationEvent

import tasks.Continuation
import tasks.Task

class DailyPledgeConfirmListener(val activity: DailyPledgeActivity) : FingerprintAnimator.PhaseListener {
    override fun run() {
        val presenter = activity.presenter
        Checks.checkNotNull(presenter.pendingScreen, "onConfirmed() called without setting `post` field")
        Checks.checkNotNull(presenter.interactor, "onConfirmed() called without setting `dailyPledgeInfo` field")
        Checks.checkNotNull(presenter.model, "onConfirmed() called without setting `circleConfigModel` field")
        val post = presenter.pendingScreen
        val interactor = presenter.router
        // The same pledged copy is saved locally and confirmed. The local save happens before
        // confirmPledge starts, whatever that call later returns.
        val committedPost = PostModelFactory.setPledgedAlready(post)
        val repository = interactor.repository
        repository.updateLocalPost(committedPost)
        // Arguments alternate between key and value.
        val properties = Analytics.EventProperties(
            "ParentId", post.image.circleId,
            "ParentName", post.image.circleName,
            "Id", post.id,
            "Name", post.media.title
        )
        interactor.tracker.trackEventLogged("Daily Pledge Committed", properties)
        // A failed commit is queued for a later retry; the committed post then becomes the reward
        // screen, shown on the UI thread.
        @Suppress("UNCHECKED_CAST")
        val queueOnFailure = UseCaseContinuation(8, interactor, committedPost) as Continuation<NotificationEvent, Any?>
        // The final cast to PostModel relies on queueOnFailure producing a PostModel as its
        // result.
        repository.confirmPledge(committedPost.id)
            .continueWith(queueOnFailure)
            .continueWith(Continuation<Any?, Unit> { task ->
                presenter.pendingScreen = task.result as PostModel
                presenter.runOnView(InterstitialListener(presenter))
            }, Task.UI_THREAD_EXECUTOR)
    }

    override fun onPhaseEnd() {
        // Cleared when the phase ends, independent of whether the confirm task has finished.
        activity.hasPendingAction = false
    }
}
