package co.sylavik.shared.ruleengine;

import java.util.Iterator;
import java.util.List;

import campaign.InteractionStorage;

/**
 * Answers whether an interaction or campaign id was set to be ignored, and drops ignored ones from
 * loaded lists.
 */
public final class RuleEngineProvider {
    public final InteractionStorage storage;

    public RuleEngineProvider(InteractionStorage storage) {
        this.storage = storage;
    }

    public final boolean isIgnored(String id) {
        return this.storage.isIgnored(id);
    }

    public final void removeIgnoredInteractions(List<Interaction> interactions) {
        removeIgnored(interactions);
    }

    public final void removeIgnoredCampaigns(List<Campaign> campaigns) {
        removeIgnored(campaigns);
    }

    private void removeIgnored(List<? extends Identifiable> objects) {
        Iterator<? extends Identifiable> it = objects.iterator();
        while (it.hasNext()) {
            if (isIgnored(it.next().getId())) {
                it.remove();
            }
        }
    }
}
