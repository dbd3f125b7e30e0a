package app.campaign.install;

import app.campaign2.AttributionInfo;
import campaignstorage.CampaignPreferences;
import tasks.DeferredCall;
import tasks.Task;

/**
 * Reads back the install campaign values kept in the campaign preferences.
 */
public final class CampaignTracker {

    public final CampaignPreferences analytics;

    public CampaignTracker(CampaignPreferences analytics) {
        this.analytics = analytics;
    }

    /** The install attribution, read on a background thread. */
    public final Task<AttributionInfo> getCampaignInfo() {
        return Task.callInBackground(new DeferredCall(this, 15));
    }

}
