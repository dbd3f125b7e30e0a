package app.campaign.install;

import campaignstorage.CampaignPreferences;

/**
 * Holds the campaign preferences only and defines no behavior.
 */
public final class CampaignTracker {

    public final CampaignPreferences analytics;

    public CampaignTracker(CampaignPreferences analytics) {
        this.analytics = analytics;
    }

}
