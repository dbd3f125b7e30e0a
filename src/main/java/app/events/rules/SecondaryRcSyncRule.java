/*
 * Answers one event name with a "Value" property that tells whether the stored count of
 * "Onboarding Applied" events is at least 1, computed synchronously from EventStats.
 */
package app.events.rules;

import analytics.Analytics.EventProperties;

import app.analytics2.EventStats;

import tasks.Task;

/**
 *  👉 a rule that signals the result of "Onboarding Applied" when a secondary rc sync completed.
 */
public final class SecondaryRcSyncRule implements EventRule {
    
    public final EventStats settings;
    
    public SecondaryRcSyncRule(EventStats settings) {
        this.settings = settings;
    }
    
    @Override
    public final boolean matches(String eventName, EventProperties originalSupers) {
        return eventName.equals("Onboarding Secondary RC Sync Completed");
    }
    
    @Override
    public final Task<EventProperties> facts(String eventName) {
        int appliedCount = settings.getEventCount("Onboarding Applied");
        // Any count below 1 reports not applied; e.g. 0 gives "Onboarding Not Applied", while 1 or
        // 3 gives "Onboarding Applied".
        return Task.forResult(new EventProperties("Value",
                appliedCount < 1 ? "Onboarding Not Applied" : "Onboarding Applied"));
    }
}
