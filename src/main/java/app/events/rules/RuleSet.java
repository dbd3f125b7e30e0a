package app.events.rules;

import java.util.List;

/**
 * A set of event rules.
 */
public final class RuleSet {
    
    public final List<EventRule> rules;
    
    /**
     * Stores the list reference it is given; no copy is made here.
     */
    public RuleSet(List<EventRule> rules) {
        this.rules = rules;
    }
}
