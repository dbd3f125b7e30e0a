/*
 * Supplies Interaction objects through RuleEngineObjectProvider. Ignored ones are removed through
 * the rule engine, those the storage marks as done count as completed, and loaded lists are sorted
 * by priority.
 */
package app.ruleengine;

import app.config4.RemoteConfigStore;

import campaign.InteractionStorage;

import co.sylavik.shared.ruleengine.Interaction;
import co.sylavik.shared.ruleengine.RuleEngineProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public final class InteractionObjectProvider extends RuleEngineObjectProvider<Interaction> {
    /**
     * Orders by ascending getPriority(), so priority 1 comes before 5. Collections.sort is stable,
     * so ties keep their earlier order.
     */
    public static final Comparator<Interaction> PRIORITY_ORDER = Comparator.comparingInt(new InteractionPriorityFunction());
    public final RuleEngineProvider ruleEngine;
    public final InteractionStorage interactionFilter;

    public InteractionObjectProvider(RemoteConfigStore preferences,
                                     InteractionProvider source,
                                     RuleEngineProvider ruleEngine,
                                     InteractionStorage interactionFilter) {
        super(preferences, source);
        this.ruleEngine = ruleEngine;
        this.interactionFilter = interactionFilter;
    }

    @Override
    public final void removeIgnored(ArrayList<Interaction> objects) {
        ruleEngine.removeIgnoredInteractions(objects);
    }

    @Override
    public final boolean isCompleted(Interaction interaction) {
        // Called by addObject; true keeps a newly loaded interaction out of the list.
        return interactionFilter.isDone(interaction.getId());
    }

    @Override
    public final void sortObjects(ArrayList<Interaction> interactions) {
        // Runs at the end of loadObjects, after the purchase filter, so the returned list is in
        // priority order.
        Collections.sort(interactions, PRIORITY_ORDER);
    }
}
