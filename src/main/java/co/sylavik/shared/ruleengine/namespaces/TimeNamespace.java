/*
 * Gives rule scripts time helpers: parsing an absolute date-time string into epoch millis, turning
 * a delay expression into a millisecond duration from now, and reading the current hour. Two
 * clocks are involved: the translator's clock sets the zone used for parsing, while the NowSource
 * anchors delays and hour().
 */
package co.sylavik.shared.ruleengine.namespaces;

import co.sylavik.shared.ruleengine.DelayExpressionTranslator;
import dagger.Lazy;

import org.joda.time.Duration;
import org.joda.time.Period;

import org.joda.time.DateTimeUtils;

import app.datetime.NowSource;

import timeformat.DateTimeFormatHelper;
import org.joda.time.format.DateTimeFormatter;

import org.joda.time.DateTime;
import org.joda.time.IllegalInstantException;

public class TimeNamespace {
    public static final String VARIABLE_NAME = "time";
    final NowSource dateTimeFactory;
    private final Lazy<DelayExpressionTranslator> ruleEngineHelper;

    public TimeNamespace(Lazy<DelayExpressionTranslator> ruleEngineHelper, NowSource dateTimeFactory) {
        this.ruleEngineHelper = ruleEngineHelper;
        this.dateTimeFactory = dateTimeFactory;
    }

    public long date(String yearMonthDayHoursMinutesSeconds) {
        DelayExpressionTranslator engineHelper = ruleEngineHelper.get();
        long date;
        try {
            // Input is read as wall-clock time in the clock's current zone; a string in any other
            // layout fails here.
            DateTimeFormatter dateTimeFormatter = DateTimeFormatHelper.forPattern("yyyy/MM/dd HH:mm:ss")
                    .withZone(engineHelper.clock.now().getZone());
            try {
                date = dateTimeFormatter.parseDateTime(yearMonthDayHoursMinutesSeconds).getMillis();
            } catch (IllegalInstantException e) {
                // A local time that doesn't exist in the zone, such as one inside a
                // daylight-saving gap, throws IllegalInstantException, so a second parse with
                // withOffsetParsed is attempted.
                date = dateTimeFormatter.withOffsetParsed().parseDateTime(yearMonthDayHoursMinutesSeconds).getMillis();
            }
        } catch (IllegalArgumentException e) {
            // IllegalInstantException extends IllegalArgumentException, so the inner catch must
            // come first, and a failure in the retry is also wrapped here with the input.
            throw new IllegalArgumentException("Failed to format date time [ " + yearMonthDayHoursMinutesSeconds + " ]", e);
        }

        return date;
    }

    public long delayUntil(String until) {
        DateTime now = dateTimeFactory.now();
        Period delayExpression = ruleEngineHelper.get()
                .translateDelayExpression(until);
        long start = DateTimeUtils.getInstantMillis(now);
        // The period is added once (scalar 1) in now's chronology, so day and month units follow
        // the calendar and zone; one day across a DST change can give 23 or 25 hours.
        long end = DateTimeUtils.getInstantChronology(now).add(delayExpression, start, 1);
        Duration delayRange = new Duration(start, end);
        // The result is negative if the period points into the past.
        return delayRange.getMillis();
    }

    @Deprecated
    public long format(String until) {
        return delayUntil(until);
    }

    public int hour() {
        // The hour is 0–23 in the zone of the DateTime that NowSource returns.
        return dateTimeFactory.now().getHourOfDay();
    }
}
