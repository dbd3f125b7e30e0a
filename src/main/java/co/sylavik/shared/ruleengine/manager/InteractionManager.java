/*
 * Decides, for one interaction and one triggered event, whether to skip it, run it now or schedule
 * it, and reports that as an Outcome that CampaignManager uses to advance its campaign.
 * evaluateInteraction first filters on the single hot event named in the condition. It then
 * filters on done, ignored and quarantine state, then evaluates the condition and either schedules
 * a delayed run or executes at once. Condition checks, delay parsing and scheduling each go
 * through Result.attempt with a recovery callback. InteractionStorage holds the done, ignored,
 * executed-count and quarantine data that this class reads and updates.
 */
package co.sylavik.shared.ruleengine.manager;

import kotlin.jvm.internal.Intrinsics;

import app.presenter.feature.DispatchingContinuation;

import text.StringUtils;

import co.sylavik.shared.ExpressionCallback;
import co.sylavik.shared.Ln;
import co.sylavik.shared.ruleengine.Interaction;
import co.sylavik.shared.ruleengine.RuleEngine;
import co.sylavik.shared.ruleengine.TriggeredEvent;
import co.sylavik.shared.ruleengine.RuleEngineFactory;
import co.sylavik.shared.ruleengine.RuleEngineProvider;

import app.dispatch2.SwitchingHandler;

import app.home.HomeActions;
import app.home.ScreenActionHandler;

import app.backend.TaggedCallback;

import content2.TriggeredEventMatcher;

import org.joda.time.DateTime;

import result.Result;

import onboarding4.SwitchCallback;

import app.datetime.NowSource;

import campaign.InteractionStorage;

import onboarding3.TaskDispatcher2;

import app.zalnovo.InteractionScheduler;

import java.util.regex.Matcher;

import app.language.LanguageSettingsScreen;

import ruletime.DateTimeSource;

/**
 * Manager for interactions
 */
public final class InteractionManager {

    public final RuleEngine ruleEngine;
    public final RuleEngineFactory ruleEngineFactory;

    public final DateTimeSource hotEventRepository;
    public final InteractionStorage interactionState;
    public final RuleEngineProvider interactionHistory;
    public final LanguageSettingsScreen debugSettings;
    public final NowSource delayScheduler;
    public final co.sylavik.shared.ruleengine.InteractionScheduler interactionScheduler;
    public final TriggeredEventMatcher hotEventExtractor;

    public InteractionManager(RuleEngineFactory ruleEngineFactory,
            DateTimeSource hotEventRepository,
            InteractionStorage interactionState,
            RuleEngineProvider interactionHistory,
            LanguageSettingsScreen debugSettings,
            NowSource delayScheduler,
            co.sylavik.shared.ruleengine.InteractionScheduler interactionScheduler,
            TriggeredEventMatcher hotEventExtractor) {
        this.ruleEngineFactory = ruleEngineFactory;
        this.hotEventRepository = hotEventRepository;
        this.interactionState = interactionState;
        this.interactionHistory = interactionHistory;
        this.debugSettings = debugSettings;
        this.delayScheduler = delayScheduler;
        this.interactionScheduler = interactionScheduler;
        this.hotEventExtractor = hotEventExtractor;
        // The engine is built once here, with null as its second argument.
        this.ruleEngine = ruleEngineFactory.createEngine(hotEventRepository, null);
    }


    public static String interactionTag(Interaction interaction) {
        return "IM:" + interaction.getId();
    }


    /**
     * Joins a fixed number, "_" and the interaction's hashCode, so hashCode 42 gives "38102_42".
     * evaluateInteraction compares this value with the one stored for the interaction.
     * debugSettings.refresh() runs first on every call.
     */
    public String quarantineHash(Interaction interaction) {
        debugSettings.refresh();
        String inc = String.valueOf(38102);
        String hash = inc + "_" + interaction.hashCode();
        Ln.v(interactionTag(interaction), "Calculated quarantine hash: %s, for interaction %s", hash, interaction);
        return hash;
    }

    /**
     * Increments the execution count. If max limit is reached, it also marks interaction as done
     */
    public void markIfLimitReached(Interaction interaction) {
        // The count is incremented even for infinite interactions. With limit 3 and a prior count
        // of 2, the new count 3 reaches the limit, and the interaction is marked done unless it is
        // infinite.
        interactionState.incrementExecutedCount(interaction.getId());
        boolean limitReached = (interactionState.getExecutedCount(interaction.getId()) >= interaction.getLimit());
        if (!interaction.isInfinite() && limitReached) {
            interactionState.markDone(interaction.getId());
        }
    }

    /**
     * The dispatched task's result feeds the flatMap step, and the handler recovers a failure in
     * either step; evaluateInteraction treats only true as done.
     */
    public Result<Boolean> checkCondition(Interaction interaction, TriggeredEvent event) {
        Result<Boolean> conditionResult = Result.attempt(new DispatchingContinuation(3, this, interaction, event))
                .flatMap(new HomeActions(16, this, interaction))
                .recover(new ScreenActionHandler(20, this, interaction));
        return conditionResult;
    }


    /**
     * Evaluates the interaction for the event and runs or schedules it when its conditions hold
     */
    public Outcome evaluateInteraction(Interaction interaction, boolean runLimited,
            TriggeredEvent event) {
        // If the condition names exactly one hot event through triggerNamePattern, only events
        // with that name pass. An empty condition, or one naming no hot event or several, lets
        // every event through.
        boolean matches;
        try {
            String interactionCondition = interaction.getCondition();
            String hotEvent = "";
            if (!StringUtils.isEmpty(interactionCondition)) {
                Matcher matcher = hotEventExtractor.triggerNamePattern.matcher(interactionCondition);
                if (matcher.find()) {
                    hotEvent = matcher.group(1);
                    // A condition with more than one hot event has none
                    if (matcher.find()) {
                        hotEvent = "";
                    }
                }
            }
            matches = hotEvent.equals("") || event.getName().equals(hotEvent);
        } catch (Exception e) {
            Ln.e("InteractionHotEventExtractor", e, "cannot evaluate hot event for %s", interaction.getCondition());
            // Any failure while matching, such as a null event name, is logged and the event is
            // treated as matching, so the later checks still run.
            matches = true;
        }
        if (!matches) {
            return Outcome.SKIPPED;
        }

        boolean shouldExecute = false;
        boolean isDone = interactionState.isDone(interaction.getId());
        if (!isDone && !interactionHistory.isIgnored(interaction.getId())) {
            String hash = quarantineHash(interaction);
            // The key is "quarantineHash_" plus the id, so id "x" gives "quarantineHash_x".
            String key = Intrinsics.stringPlus("quarantineHash_", interaction.getId());

            // Quarantine means the stored value equals the current hash, so an interaction whose
            // hashCode differs from the stored value is not quarantined.
            boolean isInQuarantine = hash.equals(interactionState.store.getString(key, ""));
            if (!isInQuarantine && !interactionState.isIgnored(interaction.getId())) {
                shouldExecute = true;
            }
        }

        if (shouldExecute) {
            String condition;
            condition = interaction.getCondition();
            // The condition decides whether anything happens; the recovery callback supplies the
            // result when evaluation fails.
            Result<Boolean> result = Result.attempt(new TaskDispatcher2(29, this, condition, event))
                    .recover(new ExpressionCallback(condition, 11));
            boolean conditionMatch = result.get();

            if (conditionMatch) {
                // A non-empty delay turns execution into scheduling. The delay string is parsed to
                // a DateTime and passed with runLimited to the scheduler, and a false scheduling
                // result is reported as IGNORED.
                if (!StringUtils.isEmpty(interaction.getDelay())) {
                    String delay = interaction.getDelay();
                    Result<DateTime> dateTimeResult = Result.attempt(new SwitchCallback(5, this, delay))
                            .recover(new TaggedCallback(delay, 14));
                    DateTime delayTime = dateTimeResult.get();

                    Result<Boolean> scheduled = Result.attempt(new InteractionScheduler(this, delayTime, interaction, runLimited))
                            .recover(new SwitchingHandler(19));
                    if (scheduled.get()) {
                        return Outcome.SCHEDULED;
                    } else {
                        return Outcome.IGNORED;
                    }
                } else {
                    // Without a delay the interaction runs now through checkCondition. Only true
                    // counts as EXECUTED_AND_DONE; null or false gives EXECUTED.
                    Boolean done = checkCondition(interaction, event).get();
                    if (done != null && done.booleanValue()) {
                        return Outcome.EXECUTED_AND_DONE;
                    }
                    return Outcome.EXECUTED;
                }
            }
        }
        // Reached when the interaction is done, ignored or quarantined, or when its condition is
        // false.
        return Outcome.SKIPPED;
    }


    /**
     * Result enum representing outcome of attempt task to handle interactions
     */
    public enum Outcome {
        /**
         * IGNORED and EXECUTED_AND_DONE make CampaignManager.runInteractions go on to the next
         * interaction; SCHEDULED, EXECUTED and SKIPPED stop it for this event.
         */
        SCHEDULED,
        IGNORED,
        EXECUTED,
        EXECUTED_AND_DONE,
        SKIPPED
    }

    public static class InteractionException extends RuntimeException {
        public InteractionException(String message) {
            super(message);
        }

        public InteractionException(String message, Throwable cause) {
            super(message, cause);
        }
    }

}
