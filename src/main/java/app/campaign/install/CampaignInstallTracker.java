/*
 * Copies one referrer parameter into the campaign preferences, under the key "campaign_install_"
 * followed by the property name.
 */
package app.campaign.install;

import campaignstorage.CampaignPreferences;

import java.util.Map;

public final class CampaignInstallTracker {

    public final CampaignPreferences analytics;

    public CampaignInstallTracker(CampaignPreferences analytics) {
        this.analytics = analytics;
    }

    public final void trackInstall(String campaignProperty, Map<String, String> referrerParams) {
        String value = referrerParams.get(campaignProperty);
        // If the map has no entry for the property, Map.get gives null and that null is what
        // putString receives.
        analytics.storage.putString("campaign_install_".concat(campaignProperty), value);
    }
}
