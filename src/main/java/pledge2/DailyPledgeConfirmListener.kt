package pledge2

import analytics.Analytics

import background.BackgroundCalls

import co.sylavik.app.ui.screen.circles.dailypledge.DailyPledgeActivity

import dialogs.ConfirmationDialog

import checks.Checks

class DailyPledgeConfirmListener(val activity: DailyPledgeActivity) : ConfirmationDialog.Listener {
    override fun run() {
        val presenter = activity.presenter
        // Fails early with a message if any presenter field is unset, before anything is saved or
        // tracked.
        Checks.checkNotNull(presenter.post, "onConfirmed() called without setting `post` field")
        Checks.checkNotNull(presenter.dailyPledgeInfo, "onConfirmed() called without setting `dailyPledgeInfo` field")
        Checks.checkNotNull(presenter.circleConfigModel, "onConfirmed() called without setting `circleConfigModel` field")
        val post = presenter.post
        val interactor = presenter.interactor
        val committedPost = interactor.postMapper.toCommittedPost(post)
        val repository = interactor.repository
        // The post is saved locally before commit is asked for its id.
        repository.save(committedPost)
        val properties = Analytics.Properties(
            "ParentId", post.parent.id,
            "ParentName", post.parent.name,
            "Id", post.id,
            "Name", post.details.name
        )
        interactor.analytics.track("Daily Pledge Committed", properties)
        repository.commit(committedPost.id)
            .doOnComplete { interactor.onPostCommitted(committedPost) }
            .subscribe({ presenter.onPledgeCommitted() }, { })
        // The reload does not wait for the commit; its result is delivered on the UI thread.
        BackgroundCalls.call { presenter.reloadPledge() }.continueOnUi { presenter.onPledgeReloaded() }
    }

    override fun onPhaseEnd() {
        activity.hasPendingAction = false
    }
}
