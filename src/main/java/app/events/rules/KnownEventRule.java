/*
 * Matches any event whose name is in the static important-events set, whatever its properties, and
 * produces facts by running a TaskCallable bound to this rule and the event name.
 */
package app.events.rules;

import analytics.Analytics.EventProperties;
import analytics.AnalyticsDependencies;

import app.coaching5.TaskCallable;

import tasks.Task;

/**
 *   👉 class A rule that matches important events specified in {@link AnalyticsDependencies}
 */
public final class KnownEventRule implements EventRule {
    
    public final AnalyticsDependencies config;
    
    public KnownEventRule(AnalyticsDependencies config) {
        this.config = config;
    }
    
    @Override
    public final boolean matches(String eventName, EventProperties properties) {
        return AnalyticsDependencies.importantEvents.contains(eventName);
    }
    
    @Override
    public final Task<EventProperties> facts(String eventName) {
        return Task.call(new TaskCallable(4, this, eventName));
    }
}
