/*
 * Decides whether a subscription should be reported as cancelled prematurely, then tracks an
 * analytics event and logs an error when it should. The expected renewal is the subscription date
 * plus the trial. Two checks on the period id choose whole-month or whole-year steps, and those
 * steps since the expected renewal locate the latest cycle start. The days elapsed since that
 * start must fall in a fixed window. An unrecognised period id stops the method before anything is
 * reported.
 */
package app.tasks2;

import co.sylavik.shared.Ln;
import co.sylavik.shared.util.RuntimeAssert;

import org.joda.time.DateTime;

import analytics.Analytics;
import analytics.AnalyticsTracker;
import app.datetime.NowSource;
import app.purchase.ProductsFetchReporter;
import app.purchase.UserSettings;
import app.storage2.UserStorage;

public final class PrematureCancelWatcher {
    public final AnalyticsTracker analytics;
    public final UserStorage config;
    public final UserSettings periodRules;
    public final NowSource clock;
    public final InventoryManager settings;
    public final ProductsFetchReporter ritualStore;

    public PrematureCancelWatcher(AnalyticsTracker analyticsTracker, UserStorage freeManager, UserSettings periodRules, NowSource nowSource, InventoryManager settingsStore, ProductsFetchReporter productRetriever) {
        this.analytics = analyticsTracker;
        this.config = freeManager;
        this.periodRules = periodRules;
        this.clock = nowSource;
        this.settings = settingsStore;
        this.ritualStore = productRetriever;
    }

    public final void reportPrematureCancellation(String totalPeriod, DateTime subDate, org.joda.time.Period trialPeriod) {
        org.joda.time.ReadablePeriod updatedTime;
        int totalTrialTime;
        // Both this and now are moved to the last millisecond of their day, so the day counts
        // below compare whole days.
        DateTime testExpectedRenewalDate = subDate.plus(trialPeriod).millisOfDay().withMaximumValue();
        DateTime now = this.clock.now().millisOfDay().withMaximumValue();
        if (this.periodRules.hasCompleted(totalPeriod)) {
            updatedTime = org.joda.time.Months.monthsBetween(testExpectedRenewalDate, now);
            totalTrialTime = 26;
        } else if (this.periodRules.hasFeature(totalPeriod)) {
            updatedTime = org.joda.time.Years.yearsBetween(testExpectedRenewalDate, now);
            totalTrialTime = 359;
        } else {
            // Nothing is tracked for an unrecognised period id; the call returns right after the
            // assertion.
            RuntimeAssert.crashInDebug("Unhandled subscription period: %s", totalPeriod);
            return;
        }
        // Adding the whole steps back gives the latest cycle start. Example: the expected renewal
        // falls on 10 January and now is 20 March, so there are two months, the cycle started 10
        // March and 10 days have elapsed, which is inside the monthly window.
        int elapsedDays = org.joda.time.Days.daysBetween(testExpectedRenewalDate.plus(updatedTime), now).getDays();
        // The window is inclusive: 6 to 26 days on the month path and 6 to 359 on the year path.
        // On the month path, 5 or 27 days report nothing.
        boolean prematureCancellation = elapsedDays >= 6 && elapsedDays <= totalTrialTime;
        if (prematureCancellation) {
            // ISO date prints the subscription date as year-month-day with no time part.
            String lastSubDateString = org.joda.time.format.ISODateTimeFormat.date().print(subDate);
            Object[] args = {totalPeriod, lastSubDateString, trialPeriod};
            Analytics.EventProperties eventProperties = new Analytics.EventProperties();
            eventProperties.put("Id", totalPeriod);
            eventProperties.put("LastSubscriptionDate", lastSubDateString);
            eventProperties.put("TrialDuration", trialPeriod.toString());
            this.analytics.track("Subscription Canceled Prematurely", eventProperties);
            Ln.e("PrematurelyCanceledSubscriptionWatcher", "Subscription canceled prematurely: %s, last subscription date %s, trial period %s", args);
        }
    }
}
