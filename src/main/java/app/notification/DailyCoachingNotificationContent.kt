/*
 * Supplies a daily coaching notification's title, subtitle and image from the coaching type and
 * data, plus strings for the added-to-ritual and mute-notifications dialogs. getTitle and
 * notificationName map the same four types to title strings. getImageUrl maps them to image names,
 * with HEALTHY reusing the morning image. Any other type falls back to the morning title and
 * image, and getTitle and getImageUrl also log it as an error.
 */
package app.notification

import android.content.Context
import co.thefab.mind.R
import co.sylavik.shared.Ln
import co.sylavik.shared.data.DailyCoaching
import co.sylavik.shared.data.enums.DailyCoachingType
import coaching.DailyCoachingNotificationContentProvider

class DailyCoachingNotificationContent(val context: Context) : DailyCoachingNotificationContentProvider {
    override fun getTitle(dailyCoaching: DailyCoaching): String {
        val titleId: Int
        // Example: NIGHTLY gives nightly_coaching_notification_title, while an unlisted type is
        // logged and gets the morning title.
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
     * No state is kept here, so there is nothing to record when the content is shown.
     */
    override fun onContentShown(dailyCoaching: DailyCoaching) {
        // nothing
    }

    /**
     * The subtitle comes straight from the coaching data, not from string resources.
     */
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

    /** The added-to-ritual message: a format string that takes the ritual name. */
    fun getDialogFootnote(type: DailyCoachingType): String {
        // The type argument is not used, so every type gets the same footnote.
        return context.getString(R.string.daily_coaching_added_to_ritual_footnote)
    }

    fun getMuteNotificationsAlertNegativeButton(type: DailyCoachingType): String {
        // Example: for NIGHTLY the button text is filled with the nightly title from
        // notificationName.
        return context.getString(R.string.daily_coaching_mute_notifications_alert_negative_button, notificationName(type))
    }

    fun getMuteNotificationsAlertBody(type: DailyCoachingType): String {
        return context.getString(R.string.daily_coaching_mute_notifications_alert_body, notificationName(type))
    }

    /** The notification title of the type, as getTitle picks it. */
    private fun notificationName(type: DailyCoachingType): String {
        // Unlike getTitle, this mapping does not log an unknown type before falling back.
        return context.getString(
            when (type) {
                DailyCoachingType.NIGHTLY -> R.string.nightly_coaching_notification_title
                DailyCoachingType.FOCUS -> R.string.focus_coaching_notification_title
                DailyCoachingType.HEALTHY -> R.string.healthy_coaching_notification_title
                else -> R.string.daily_coaching_notification_title
            }
        )
    }
}
