/*
 * Answers rule questions about interactions: whether one was done or ignored, how its done time
 * relates to a delay, and whether recurrence lets it run again. Done and ignored flags come from
 * InteractionStorage. since and within read the "beenDoneTime_" key and compare against the
 * translator's clock. The recurrence check instead reads the separate "lastExecutionTime_" key and
 * uses the injected NowSource, so the two kinds of check can disagree when the two stored times
 * differ. A stored value of -1 means no time was recorded.
 */
package co.sylavik.shared.ruleengine.namespaces;

import co.sylavik.shared.ruleengine.DelayExpressionTranslator;
import dagger.Lazy;

import org.joda.time.Period;

import org.joda.time.DateTime;

import campaign.InteractionStorage;

import app.datetime.NowSource;

public class InteractionNamespace {

    @SuppressWarnings("WeakerAccess")
    public static final String VARIABLE_NAME = "interaction";

    private final Lazy<InteractionStorage> interactionStorageLazy;
    private final Lazy<DelayExpressionTranslator> ruleEngineHelper;
    private final NowSource dateTimeFactory;

    public InteractionNamespace(Lazy<InteractionStorage> interactionStorageLazy,
                                Lazy<DelayExpressionTranslator> ruleEngineHelper,
                                NowSource dateTimeFactory) {
        this.interactionStorageLazy = interactionStorageLazy;
        this.ruleEngineHelper = ruleEngineHelper;
        this.dateTimeFactory = dateTimeFactory;
    }

    public boolean isDone(String interactionName) {
        return interactionStorageLazy.get().isDone(interactionName);
    }

    public boolean wasIgnored(String interactionName) {
        return interactionStorageLazy.get().isIgnored(interactionName);
    }

    public boolean since(String interactionName, String delay) {
        // The raw stored value, including -1, is handed to the translator along with the
        // translator's own clock time.
        long lastOccurrence = interactionStorageLazy.get().store.getLong("beenDoneTime_" + interactionName, -1L);
        return DelayExpressionTranslator.isOlderThanDelay(lastOccurrence, delay, ruleEngineHelper.get().clock.now());
    }

    public boolean within(String interactionName, String delay) {
        // Same done-time key as since, checked against the delay from the inside.
        long lastExecutionTime = interactionStorageLazy.get().store.getLong("beenDoneTime_" + interactionName, -1L);
        return DelayExpressionTranslator.isWithinDelay(lastExecutionTime, delay, ruleEngineHelper.get().clock.now());
    }

    // Never executed interactions can always run
    public boolean canExecuteWithRecurrence(String interactionName, String recurrenceWin, String recurrenceDelay) {
        DateTime lastExecutionTime = lastExecutionTime(interactionName);
        if (lastExecutionTime != null) {
            DateTime now = dateTimeFactory.now();
            Period recurrenceDelayDuration = ruleEngineHelper.get().translateDelayExpression(recurrenceDelay);
            Period recurrenceWinDuration = ruleEngineHelper.get().translateDelayExpression(recurrenceWin);
            // Allows a run when lastExecution + win is strictly before now + delay. For example,
            // with the last run at 10:00, a win of 2 hours and a delay of 30 minutes, the check
            // passes once now is after 11:30. A larger delay makes the check pass earlier.
            return lastExecutionTime.plus(recurrenceWinDuration).isBefore(now.plus(recurrenceDelayDuration));
        } else {
            return true;
        }
    }

    public DateTime lastExecutionTime(String interactionName) {
        // This key is separate from the "beenDoneTime_" key read by since and within.
        long lastExecutionTime = interactionStorageLazy.get().store.getLong("lastExecutionTime_" + interactionName, -1L);
        if (lastExecutionTime != -1) {
            return new DateTime(lastExecutionTime);
        } else {
            return null;
        }
    }
}
