/*
 * Supplies Campaign objects through the shared loading in RuleEngineObjectProvider. It adds two
 * hooks: removing ignored campaigns through the rule engine, and reporting a campaign as completed
 * when the storage marks its id as done.
 */
package app.ruleengine;

import app.config4.RemoteConfigStore;

import campaign.CampaignStorage;

import co.sylavik.shared.ruleengine.Campaign;
import co.sylavik.shared.ruleengine.RuleEngineProvider;

import java.util.ArrayList;

public final class CampaignObjectProvider extends RuleEngineObjectProvider<Campaign> {
    public final RuleEngineProvider ruleEngine;
    public final CampaignStorage campaignFilter;

    public CampaignObjectProvider(RemoteConfigStore preferences,
                                  ObjectProvider<Campaign> source,
                                  CampaignStorage campaignFilter,
                                  RuleEngineProvider ruleEngine) {
        super(preferences, source);
        this.campaignFilter = campaignFilter;
        this.ruleEngine = ruleEngine;
    }

    @Override
    public final void removeIgnored(ArrayList<Campaign> objects) {
        // Works on the given list in place; nothing is returned.
        ruleEngine.removeIgnoredCampaigns(objects);
    }

    @Override
    public final boolean isCompleted(Campaign campaign) {
        // Called by addObject, where true keeps a newly loaded campaign out of the list but leaves
        // any copy already taken from the cache.
        return campaignFilter.isBeenDone(campaign.getId());
    }
}
