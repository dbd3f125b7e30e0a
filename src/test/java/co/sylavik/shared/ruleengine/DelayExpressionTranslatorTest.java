/*
 * Tests how DelayExpressionTranslator turns delay strings into a Period measured from a fixed
 * clock, and its two static checks of a timestamp against a delay window. Because the clock is
 * fixed, every expected value can be worked out by hand from Wednesday 16:00.
 */
package co.sylavik.shared.ruleengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.language.LanguageManager;
import app.language.LocaleResolver;

import localization.AppLocaleProvider;

import org.joda.time.DateTime;
import org.joda.time.Period;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DelayExpressionTranslatorTest {
    /** Wednesday 2024-01-10, 16:00. */
    private final DateTime now = new DateTime(2024, 1, 10, 16, 0);
    /**
     * The clock supplier returns the same fixed now on every call, so the results do not depend on
     * when the test runs.
     */
    private final DelayExpressionTranslator translator = new DelayExpressionTranslator(() -> now,
            new LanguageManager(new AppLocaleProvider(), new LocaleResolver() { }));

    @Test
    public void scheduleExpressionsBecomeTheWaitFromNow() {
        // The h and d suffixes give plain hour and day periods.
        assertEquals(Period.hours(12), translator.translateDelayExpression("12h"));
        assertEquals(Period.days(3), translator.translateDelayExpression("3d"));
        // A time already past today is scheduled for tomorrow.
        assertEquals(new Period(now, now.plusHours(23)), translator.translateDelayExpression("15:00"));
        // The next of the listed days at that time: Friday 09:00.
        assertEquals(new Period(now, new DateTime(2024, 1, 12, 9, 0)), translator.translateDelayExpression("09:00_mon,fri"));
        // For a full date and time the wait is the gap from now: 16:00 on the 10th to 08:30 on the
        // 11th, which is 16 hours 30 minutes.
        assertEquals(new Period(now, new DateTime(2024, 1, 11, 8, 30)), translator.translateDelayExpression("2024/01/11 08:30:00"));
        // A string that matches no known form throws IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> translator.translateDelayExpression("soon"));
    }

    @Test
    public void delayWindowsIncludeTheirEndsAndIgnoreMissingTimestamps() {
        long twoHoursAgo = now.minusHours(2).getMillis();
        // A timestamp exactly two hours old counts as older than 2h, so the window's end is
        // included.
        assertTrue(DelayExpressionTranslator.isOlderThanDelay(twoHoursAgo, "2h", now));
        // One millisecond newer than that falls inside the window.
        assertFalse(DelayExpressionTranslator.isOlderThanDelay(twoHoursAgo + 1, "2h", now));
        // A timestamp of -1 is treated as missing and is never older.
        assertFalse(DelayExpressionTranslator.isOlderThanDelay(-1, "2h", now));
        // The same two-hour-old timestamp is also within 2h, since that end is included here too.
        assertTrue(DelayExpressionTranslator.isWithinDelay(twoHoursAgo, "2h", now));
        // A timestamp one minute in the future is not within the window.
        assertFalse(DelayExpressionTranslator.isWithinDelay(now.plusMinutes(1).getMillis(), "2h", now));
    }
}
