package campaignstorage;

import app.storage2.BaseStorage;

/** The store where install campaign values are kept (keys "campaign_install_<property>"). */
public final class CampaignPreferences {

    public final BaseStorage storage;

    public CampaignPreferences(BaseStorage storage) {
        this.storage = storage;
    }
}
