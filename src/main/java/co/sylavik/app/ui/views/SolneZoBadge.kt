/*
 * Styles a text badge for a live challenge from its status and a fixed current time. It picks a
 * target time, colors the background and text, makes the badge visible and sets the status text.
 * Upcoming challenges count down to their start using the largest unit left, and the other
 * statuses show fixed text. The secondary constructor also keeps the whole layout binding and uses
 * its state view as the badge.
 */
package co.sylavik.app.ui.views

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import app.ui.util.ColorUtils
import app.ui.util.SpannableBuilder
import databinding.LayoutSolneZoBadgeBinding
import co.sylavik.app.R
import co.sylavik.shared.manager.liveskilltrack.data.SolneZoStatus
import co.sylavik.shared.manager.liveskilltrack.data.SolneZoStatus.*
import co.sylavik.shared.util.RuntimeAssert
import org.joda.time.Days
import org.joda.time.Hours
import org.joda.time.Minutes
import live.model.SolneZo
import live.model.SolneZoModel
import org.joda.time.DateTime

/**
 * Configures the [solneZoBadge] for the passed [SolneZo].
 */
class SolneZoBadge(
        private val solneZoBadge: TextView,
        val now: DateTime,
) {
    /**
     * The whole badge (background, icon, state and details) when built from its layout; the
     * state text is the badge text.
     */
    lateinit var binding: LayoutSolneZoBadgeBinding

    /**
     * Only this constructor sets binding, so reading it after the primary constructor is used
     * throws, because it is lateinit.
     */
    constructor(binding: LayoutSolneZoBadgeBinding, now: DateTime) : this(binding.state, now) {
        this.binding = binding
    }

    companion object {
        /**
         * These colors are parsed once, when the companion is first used, and all badges share
         * them.
         */
        val COLOR_UPCOMING = ColorUtils.parseColor(0, "#6c77de")
        val COLOR_CLOSED = ColorUtils.parseColor(0, "#dd5353")
        val COLOR_OPEN = ColorUtils.parseColor(0, "#00d582")
        val COLOR_JOINED_BACKGROUND = ColorUtils.parseColor(0, "#cffff5")
        val COLOR_JOINED_TEXT = ColorUtils.parseColor(0, "#00b28b")

        /**
         * Appends "Day N" of the challenge in bold, followed by a separator when more text
         * follows.
         */
        @JvmStatic
        fun appendCurrentDay(context: Context, builder: SpannableBuilder, currentDay: Int, withSeparator: Boolean) {
            // The bold span covers only the day text; the separator is appended after the span
            // closes, so it stays in regular weight.
            builder.openSpan(StyleSpan(Typeface.BOLD))
            builder.text.append(context.getString(R.string.live_challenge_current_day, currentDay))
            builder.closeLastSpan()
            if (withSeparator) {
                builder.text.append(" · ")
            }
        }
    }

    fun bind(config: SolneZo, status: SolneZoStatus) {
        val endTime = when (status) {
            // Upcoming statuses count down to the start and require a SolneZoModel. Any
            // other SolneZo throws ClassCastException here.
            UPCOMING, UPCOMING_SUBSCRIBED -> (config as SolneZoModel).startDateTime
            CLOSED, OPEN, JOINED -> config.endDate
        }
        // Each count is a whole count of that unit, not a remainder: 26 hours ahead gives 1 day,
        // 26 hours and 1560 minutes.
        val days = Days.daysBetween(now, endTime).days
        val hours = Hours.hoursBetween(now, endTime).hours
        val minutes = Minutes.minutesBetween(now, endTime).minutes

        val timeLeft = TimeLeftInfo(days, hours, minutes)

        val backgroundColor: Int
        // Text stays white for every status except joined, which uses its own text color on its
        // own background.
        var textColor = Color.WHITE
        backgroundColor = when (status) {
            UPCOMING, UPCOMING_SUBSCRIBED -> COLOR_UPCOMING
            CLOSED -> COLOR_CLOSED
            OPEN -> COLOR_OPEN
            JOINED -> {
                textColor = COLOR_JOINED_TEXT
                COLOR_JOINED_BACKGROUND
            }
        }
        ViewUtils.setBackgroundTint(backgroundColor, solneZoBadge)
        solneZoBadge.setTextColor(textColor)
        solneZoBadge.visibility = View.VISIBLE

        val context = solneZoBadge.context
        when (status) {
            UPCOMING, UPCOMING_SUBSCRIBED -> {
                val timeText = when {
                    // The largest positive unit wins: 2 days and 5 hours shows days, and 45
                    // minutes shows minutes.
                    days > 0 -> context.resources.getQuantityString(R.plurals.day, days, days)
                    hours > 0 -> context.resources.getQuantityString(R.plurals.hour, hours, hours)
                    minutes > 0 -> context.resources.getQuantityString(R.plurals.minute, minutes, minutes)
                    // Less than a minute left, or a start reached within the last minute, still
                    // reads as one minute.
                    minutes == 0 -> context.resources.getQuantityString(R.plurals.minute, 1, 1)
                    else -> {
                        // A start passed by a minute or more gives negative counts and lands here;
                        // the case goes to RuntimeAssert and the time text is empty.
                        RuntimeAssert.crashInDebug("Unhandled case for $status: $timeLeft")
                        ""
                    }
                }
                solneZoBadge.text = context.getString(R.string.live_challenge_coming, timeText)
            }
            CLOSED -> {
                solneZoBadge.text = context.getString(R.string.live_challenge_closed)
            }
            OPEN -> {
                solneZoBadge.text = context.getString(R.string.live_challenge_open)
            }
            JOINED -> {
                solneZoBadge.text = context.getString(R.string.live_challenge_joined)
            }
        }
    }
}
