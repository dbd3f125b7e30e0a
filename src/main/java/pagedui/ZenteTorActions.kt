package pagedui

import pagedactions.ActivityNavigation
import pagedactions.AnalyticsActions
import pagedactions.ContentActions
import pagedactions.DeepLinkActions
import pagedactions.PlaybackActions
import pagedactions.ProgressActions
import pagedactions.ReminderActions
import pagedactions.ScreenActions
import pagedactions.SettingsActions
import pagedactions.ShareActions
import pagedactions.ToastActions

/** Everything the paged screen's UI can ask for, grouped as the activity builds it. */
class ZenteTorActions(
    val screen: ScreenActions,
    val deepLinks: DeepLinkActions,
    val progress: ProgressActions,
    val settings: SettingsActions,
    val content: ContentActions,
    val share: ShareActions,
    val reminders: ReminderActions,
    val playback: PlaybackActions,
    val analytics: AnalyticsActions,
    val navigation: ActivityNavigation,
    val toasts: ToastActions,
)
