package app.campaign;

import app.storage2.BaseStorage;
import app.storage2.StorageFactory;

/**
 * Reads the value stored under a campaign install key in the default storage.
 */
public final class CampaignInstallTracker {
    public final BaseStorage store;

    public CampaignInstallTracker(StorageFactory sharedPrefFactory){
        store = sharedPrefFactory.getDefaultStorage();
    }

    /**
     * Reads the value under "campaign_install_" followed by the key. A null key makes
     * String.concat throw NullPointerException.
     */
    public String getCampaignInstallValue(String campaignIdKey){
        String campaignInstallKey = "campaign_install_".concat(campaignIdKey);
        return store.getString(campaignInstallKey, null);
    }

}
