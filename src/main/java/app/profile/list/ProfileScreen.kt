package app.profile.list

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import profile2.ProfileAction
import profile2.ProfilePresenter

/**
 * The profile list: the presenter's sections shown through the adapter, its side effects handed
 * to the callbacks. The presenter is observed, and refreshed once, while this is composed.
 */
@Composable
fun ProfileScreen(
    presenter: ProfilePresenter,
    adapter: ProfileSectionAdapter,
    context: Context,
    callbacks: ProfileCallbacks,
) {
    DisposableEffect(presenter) {
        val subscription = presenter.container.observe(
            { state ->
                adapter.items = state.sections.flatten()
                adapter.notifyDataSetChanged()
            },
            { sideEffect -> onSideEffect(sideEffect, callbacks) }
        )
        presenter.refresh()
        onDispose { subscription.unsubscribe() }
    }
    AndroidView(
        factory = {
            RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context)
                this.adapter = adapter
            }
        },
        modifier = Modifier.fillMaxSize()
    )
}

/** Routes a side effect of the presenter to the host; ones without a host action are dropped. */
private fun onSideEffect(sideEffect: ProfileAction, callbacks: ProfileCallbacks) {
    when (sideEffect) {
        is ProfileAction.FaqAction -> callbacks.onFaqClicked(sideEffect.faqUrl)
        is ProfileAction.FeedbackQuestionnaireAction -> callbacks.onWebPageClicked(sideEffect.questionnaireUrl)
        is ProfileAction.FeedbackAction -> callbacks.onHelpClicked()
        is ProfileAction.GenericShareAction -> callbacks.onInviteFriendClicked()
        is ProfileAction.JoinSphereAction -> callbacks.onPremiumClicked()
        is ProfileAction.LoginAction -> callbacks.onLoginClicked()
        is ProfileAction.BackAction -> callbacks.onCancel()
        ProfileModels.Action.OpenJourney -> callbacks.onJourneyClicked()
        ProfileModels.Action.OpenHelpSection -> callbacks.onHelpSectionClicked()
        ProfileModels.Action.OpenSettings -> callbacks.onSettingsClicked()
        else -> {}
    }
}
