package app.events.rules;

import analytics.Analytics.EventProperties;

import tasks.Task;

/**
 *   A rule that specifies a condition and a source of event properties for that condition
 */
public interface EventRule {
    
    /**
     * Whether the this rule matches the event
     *
     * @param eventName       event name to match with this rule
     * @param originalSupers properties of the event
     */
    boolean matches(String eventName, EventProperties originalSupers);
    
    /**
     * Facts as an asynchronous task to add to the event
     * @param eventName current event
     * @return a task providing facts as event properties
     */
    Task<EventProperties> facts(String eventName);
}
