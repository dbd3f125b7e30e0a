package app.animation2;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

import java.text.DateFormatSymbols;
import java.util.Locale;

import app.datetime.DateTimeComparisons;
import co.thefab.mind.R;

/**
 * Names of months and weekdays in the resources' language, and small text helpers built on them.
 */
public final class MonthNames {

    private MonthNames() {
    }

    private static Locale localeOf(Resources resources) {
        Locale locale = resources.getConfiguration().getLocales().get(0);
        return locale != null ? locale : Locale.getDefault();
    }

    /** The month's full name; month runs 1 (January) to 12. */
    public static String getMonthName(Resources resources, int month) {
        return DateFormatSymbols.getInstance(localeOf(resources)).getMonths()[month - 1];
    }

    /** The weekday's full name; dayOfWeek runs 1 (Monday) to 7 (Sunday), as in Joda. */
    public static String getDayOfWeekName(Resources resources, int dayOfWeek) {
        // DateFormatSymbols counts from Sunday = 1, so Joda's 7 (Sunday) maps to 1.
        return DateFormatSymbols.getInstance(localeOf(resources)).getWeekdays()[dayOfWeek % 7 + 1];
    }

    /** Sets span over the first occurrence of part in text; an empty or absent part changes nothing. */
    public static void applySpan(SpannableStringBuilder text, String part, Object span) {
        if (part == null || part.isEmpty()) {
            return;
        }
        int start = text.toString().indexOf(part);
        if (start >= 0) {
            text.setSpan(span, start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /** The day ("Today" or e.g. "Monday, June 3") followed by the time in the user's format. */
    public static String formatDate(Context context, DateTime date, DurationFormatter timeFormatter) {
        String day = DateTimeComparisons.isToday(date)
                ? context.getString(R.string.day_today)
                : DateTimeFormat.forPattern(context.getString(R.string.day_format)).withLocale(localeOf(context.getResources())).print(date);
        return day + " " + timeFormatter.formatTime(date.getHourOfDay(), date.getMinuteOfHour(), false);
    }

    /** The goal's text for a dialog: its description, or its title when it has none. */
    public static String getGoalText(Resources resources, co.sylavik.shared.data.LordeRen lordeRen) {
        String description = lordeRen.getDescription();
        return description != null && !description.isEmpty() ? description : lordeRen.getTitle();
    }

    /** A level's title in lists: "Goal" and the one-time reminder's name for those kinds, else its headline. */
    public static String formatLevelTitle(Resources resources, co.sylavik.shared.data.SkillLevel level) {
        co.sylavik.shared.data.enums.SkillLevelType type = level.getType();
        if (type == co.sylavik.shared.data.enums.SkillLevelType.GOAL) {
            return resources.getString(R.string.goal);
        } else if (type == co.sylavik.shared.data.enums.SkillLevelType.ONE_TIME_REMINDER) {
            return resources.getString(R.string.skill_level_actionbar_onetime);
        }
        return level.getHeadline();
    }

    /** The congratulation on a completed card, with {{NAME}} where the user's name goes. */
    public static String getCongratText(Context context) {
        return context.getString(R.string.well_done, "{{NAME}}");
    }

    /** A goal's subtitle: the number of days it asks for, e.g. "3 days". */
    public static String formatGoalSubtitle(Resources resources, co.sylavik.shared.data.LordeRen goal) {
        int days = goal.getValue() == null ? 0 : goal.getValue();
        return resources.getQuantityString(R.plurals.day, days, String.valueOf(days));
    }
}
