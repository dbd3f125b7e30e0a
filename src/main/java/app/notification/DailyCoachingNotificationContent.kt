package app.notification

import android.content.Context
import co.thefab.mind.R
import co.sylavik.shared.Ln
import co.sylavik.shared.data.DailyCoaching
import co.sylavik.shared.data.enums.DailyCoachingType
import coaching.DailyCoachingNotificationContentProvider

class DailyCoachingNotificationContent(val context: Context) : DailyCoachingNotificationContentProvider {
    /**
     * Maps each coaching type to its title resource. Any other type is logged and falls back to
     * the morning title, so callers always get a string.
     */
    override fun getTitle(dailyCoaching: DailyCoaching): String {
        val titleId: Int
        when (dailyCoaching.type) {
            DailyCoachingType.MORNING -> titleId = R.string.daily_coaching_notification_title
            DailyCoachingType.NIGHTLY -> titleId = R.string.nightly_coaching_notification_title
            DailyCoachingType.FOCUS -> titleId = R.string.focus_coaching_notification_title
            DailyCoachingType.HEALTHY -> titleId = R.string.healthy_coaching_notification_title
            else -> {
                Ln.e(
                    "DailyCoachingNotificationContentProviderImpl",
                    "Unknown daily coaching type " + dailyCoaching.type
                )
                titleId = R.string.daily_coaching_notification_title
            }
        }
        return context.getString(titleId)
    }

    /**
     * Showing the notification needs no side effect here.
     */
    override fun onContentShown(dailyCoaching: DailyCoaching) {
        // nothing
    }

    override fun getSubtitle2(dailyCoaching: DailyCoaching): String {
        return dailyCoaching.subtitle
    }

    override fun getImageUrl(dailyCoaching: DailyCoaching): String {
        val imageName: String
        when (dailyCoaching.type) {
            DailyCoachingType.MORNING -> imageName = "img_notif_daily_coaching"
            DailyCoachingType.NIGHTLY -> imageName = "img_notif_nightly_coaching"
            DailyCoachingType.FOCUS -> imageName = "img_notif_focus_coaching"
            DailyCoachingType.HEALTHY -> imageName = "img_notif_daily_coaching"
            else -> {
                Ln.e(
                    "DailyCoachingNotificationContentProviderImpl",
                    "Unknown daily coaching type " + dailyCoaching.type
                )
                imageName = "img_notif_daily_coaching"
            }
        }
        return "image://$imageName"
    }
}
