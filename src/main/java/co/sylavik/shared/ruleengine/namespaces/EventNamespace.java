/*
 * Gives rules read-only questions about recorded events: counts, last occurrences, and whether a
 * delay has passed or not, either per event name or per event name and id. forRuleDateTime returns
 * a Contextual bound to one DateTimeSource. Every time comparison in it uses that rule time, not a
 * wall clock, so the same stored data can give different answers for different rule times.
 * EventStats supplies the stored times, with -1 meaning nothing was recorded, and
 * DelayExpressionTranslator turns the delay string into the comparison.
 */
package co.sylavik.shared.ruleengine.namespaces;

import co.sylavik.shared.ruleengine.DelayExpressionTranslator;
import dagger.Lazy;

import app.analytics2.EventStats;

import org.joda.time.DateTime;

import ruletime.DateTimeSource;

public class EventNamespace {

    @SuppressWarnings("WeakerAccess")
    final public static String VARIABLE_NAME = "event";

    /**
     * Package-private rather than private, and read through EventNamespace.this from inside the
     * anonymous Contextual.
     */
    final Lazy<EventStats> eventCounterStorageLazy;
    final Lazy<DelayExpressionTranslator> ruleEngineHelper;

    public EventNamespace(Lazy<EventStats> eventCounterStorageLazy,
                          Lazy<DelayExpressionTranslator> ruleEngineHelper) {
        this.eventCounterStorageLazy = eventCounterStorageLazy;
        this.ruleEngineHelper = ruleEngineHelper;
    }

    /**
     * @return the helper
     */
    public Contextual forRuleDateTime(DateTimeSource ruleTimeSourceProvider) {
        // The anonymous class captures ruleTimeSourceProvider, and currentTime() calls get() on it
        // for each check, so every comparison reads whatever time the source gives at that moment.
        return new Contextual() {
            @Override
            public int count(String eventName) {
                return EventNamespace.this.eventCounterStorageLazy.get().getEventCount(eventName);
            }

            /**
             * @return true if the event was posted at least once and the number of times it was posted is a
             * multiple of the times parameter
             */
            @Override
            public boolean every(String eventName, int times) {
                // Requires times to be non-zero whenever the count is positive, since int % 0
                // throws ArithmeticException. A count of 0 returns false before the modulo runs.
                // For example, with count 6 and times 3, 6 % 3 is 0, so the result is true; with
                // count 7, the result is false.
                return EventNamespace.this.eventCounterStorageLazy.get().getEventCount(eventName) > 0 && EventNamespace.this.eventCounterStorageLazy.get().getEventCount(eventName) % times == 0;
            }

            @Override
            public DateTime lastOccurrence(String eventName) {
                return EventNamespace.this.eventCounterStorageLazy.get().getLastEventDate(eventName);
            }

            @Override
            public boolean since(String eventName, String delay) {
                long time = EventNamespace.this.eventCounterStorageLazy.get().getLastEventTime(eventName);
                // The stored last time goes straight to the translator, including -1 when the
                // event never happened. Use sinceOrNever where "never happened" should count as
                // passing.
                return ruleEngineHelper.get().isOlderThanDelay(time, delay, currentTime());
            }

            @Override
            public boolean sinceOrNever(String eventName, String delay) {
                long time = EventNamespace.this.eventCounterStorageLazy.get().getLastEventTime(eventName);
                // A stored time of -1 short-circuits to true without parsing the delay. Any other
                // value is judged against the rule time as in since.
                return time == -1 || ruleEngineHelper.get().isOlderThanDelay(time, delay, currentTime());
            }

            @Override
            public boolean within(String eventName, String delay) {
                long time = EventNamespace.this.eventCounterStorageLazy.get().getLastEventTime(eventName);
                // Same stored time and rule time as since, but asks whether the event falls inside
                // the delay rather than beyond it.
                return ruleEngineHelper.get().isWithinDelay(time, delay, currentTime());
            }
            @Override
            public DateTime lastOccurrence(String eventName, String id) {
                long time = EventNamespace.this.eventCounterStorageLazy.get().getLastEventTimeForId(eventName, id);
                // The per-id store uses -1 for "never", which becomes null here, so callers must
                // check for null.
                return time != -1 ? new DateTime(time) : null;
            }

            @Override
            public boolean isLastOccurrenceToday(String eventName) {
                // Both values are truncated to the start of their day in their own time zone
                // before comparing. For example, a last occurrence at 23:50 and a rule time of
                // 00:10 the next day give false. A missing occurrence also gives false.
                DateTime lastOccurrence = lastOccurrence(eventName);
                return lastOccurrence != null && lastOccurrence.withTimeAtStartOfDay()
                        .equals(currentTime().withTimeAtStartOfDay());
            }

            @Override
            public boolean isLastOccurrenceToday(String eventName, String id) {
                // Same day comparison as the single-name form, using the per-id last occurrence.
                DateTime lastOccurrence = lastOccurrence(eventName, id);
                return lastOccurrence != null && lastOccurrence.withTimeAtStartOfDay()
                        .equals(currentTime().withTimeAtStartOfDay());
            }

            @Override
            public boolean since(String eventName, String id, String delay) {
                // Per-id counterpart of since; a -1 stored time also reaches the translator here.
                long time = EventNamespace.this.eventCounterStorageLazy.get().getLastEventTimeForId(eventName, id);
                return ruleEngineHelper.get().isOlderThanDelay(time, delay, currentTime());
            }

            @Override
            public boolean sinceOrNever(String eventName, String id, String delay) {
                long time = EventNamespace.this.eventCounterStorageLazy.get().getLastEventTimeForId(eventName, id);
                // Per-id counterpart of sinceOrNever, where -1 passes without checking the delay.
                return time == -1 || ruleEngineHelper.get().isOlderThanDelay(time, delay, currentTime());
            }

            @Override
            public boolean within(String eventName, String id, String delay) {
                long time = EventNamespace.this.eventCounterStorageLazy.get().getLastEventTimeForId(eventName, id);
                return ruleEngineHelper.get().isWithinDelay(time, delay, currentTime());
            }

            // Every comparison in this Contextual goes through here, so the rule's time source
            // decides what "now" means.
            private DateTime currentTime() {
                return ruleTimeSourceProvider.get();
            }
        };
    }

    public interface Contextual {
        int count(String eventName);

        boolean every(String eventName, int times);

        DateTime lastOccurrence(String eventName);

        boolean since(String eventName, String delay);

        boolean sinceOrNever(String eventName, String delay);

        boolean within(String eventName, String delay);

        DateTime lastOccurrence(String eventName, String id);

        boolean isLastOccurrenceToday(String eventName);

        boolean since(String eventName, String id, String delay);

        boolean sinceOrNever(String eventName, String id, String delay);

        boolean within(String eventName, String id, String delay);

        boolean isLastOccurrenceToday(String eventName, String id);
    }
}
