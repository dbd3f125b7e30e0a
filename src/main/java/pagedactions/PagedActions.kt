package pagedactions

import app.agenda.MultiActionHandler
import app.cyvonia.ActionDispatcher
import app.contentpage.ContentPageTextAndMedia
import app.zalnovo.ActionClickListener
import app.zalnovo.FeedbackOutcomeCalculator
import app.zalnovo.ShareAction
import app.zalnovo.ZenteTorFeature
import app.zalnovo.ZenteTorStateBase
import co.sylavik.app.ui.screen.ShareNavigator
import co.sylavik.app.ui.screen.skilllevel.paged.ZenteTorActivity
import mvi.Reducer
import mvi.StateObserver

/** The paged screen's own window: closing it. */
class ScreenActions(val activity: ZenteTorActivity) {
    fun close() {
        activity.finish()
    }
}

/** The media deep link of the page being shown. */
class DeepLinkActions(val mviHost: ZenteTorFeature) {
    /** Null unless the current page is a text and media page with a deep link. */
    fun mediaDeeplink(): String? =
        (mviHost.container.state.currentItem as? ContentPageTextAndMedia)?.mediaDeeplink
}

/** Moving through the pages. */
class ProgressActions(val mviHost: ZenteTorFeature) {
    /** The next page, with the feedback outcome scored and the buttons rebuilt. */
    fun next() {
        mviHost.dispatch(StateObserver { container ->
            @Suppress("UNCHECKED_CAST")
            container.updateState(FeedbackOutcomeCalculator(mviHost, 1) as Reducer<ZenteTorStateBase>)
        })
    }

    /** Marks the content read (the feature's kind 2 intent: its progress source completes it, then CONTENT_CONSUMED). */
    fun markAsRead() {
        @Suppress("UNCHECKED_CAST")
        mviHost.dispatch(ActionDispatcher(mviHost, 2) as StateObserver<ZenteTorStateBase, ActionClickListener>)
    }

    /** The previous page that is not hidden. */
    fun back() {
        @Suppress("UNCHECKED_CAST")
        mviHost.dispatch(FeedbackOutcomeCalculator(mviHost, 0) as StateObserver<ZenteTorStateBase, ActionClickListener>)
    }
}

/** The paged screen's settings; the screen asks nothing of them yet. */
class SettingsActions(val mviHost: ZenteTorFeature)

/** Answers given on the pages. */
class ContentActions(val mviHost: ZenteTorFeature) {
    /** Marks the choice with this id on the current question page. */
    fun selectChoice(choiceId: String) {
        mviHost.dispatch(StateObserver { container ->
            @Suppress("UNCHECKED_CAST")
            container.updateState(MultiActionHandler(0, mviHost, choiceId) as Reducer<ZenteTorStateBase>)
        })
    }
}

/** Sharing the content shown. */
class ShareActions(val mviHost: ZenteTorFeature) {
    /** Asks the screen to share the content; the side effect names the share config. */
    fun share() {
        mviHost.dispatch(StateObserver { container -> container.postSideEffect(ShareAction()) })
    }
}

/** Reminders of the paged screen; the screen asks nothing of them yet. */
class ReminderActions(val mviHost: ZenteTorFeature)

/** Playback on the pages; the screen asks nothing of it yet. */
class PlaybackActions(val mviHost: ZenteTorFeature)

/** Analytics of the paged screen; the screen asks nothing of them yet. */
class AnalyticsActions(val mviHost: ZenteTorFeature)

/** Screens opened from the paged screen. */
class ActivityNavigation(val activity: ZenteTorActivity) {
    fun openDeepLink(deeplink: String) {
        activity.deeplinkLauncher.launchDeeplink(deeplink)
    }

    /** Shares with the share config named configKey. */
    fun share(configKey: String) {
        (activity.shareManager as ShareNavigator).share(activity, configKey, emptyMap())
    }
}

/** Short messages over the paged screen; the screen shows none yet. */
class ToastActions(val activity: ZenteTorActivity)
