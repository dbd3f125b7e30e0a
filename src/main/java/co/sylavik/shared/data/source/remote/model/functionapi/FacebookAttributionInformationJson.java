package co.sylavik.shared.data.source.remote.model.functionapi;

/**
 * The decrypted Facebook install referral: the id of the ad that brought the install, its ad group,
 * campaign, campaign group and account, and where it was shown (parsed by Gson).
 */
public class FacebookAttributionInformationJson {
    private Long adId;
    private String adObjectiveName;
    private Long adgroupId;
    private String adgroupName;
    private Long campaignId;
    private String campaignName;
    private Long campaignGroupId;
    private String campaignGroupName;
    private Long accountId;
    private boolean isInstagram;
    private String publisherPlatform;

    public Long getAdId() {
        return adId;
    }

    public String getAdObjectiveName() {
        return adObjectiveName;
    }

    public Long getAdgroupId() {
        return adgroupId;
    }

    public String getAdgroupName() {
        return adgroupName;
    }

    public Long getCampaignId() {
        return campaignId;
    }

    public String getCampaignName() {
        return campaignName;
    }

    public Long getCampaignGroupId() {
        return campaignGroupId;
    }

    public String getCampaignGroupName() {
        return campaignGroupName;
    }

    public Long getAccountId() {
        return accountId;
    }

    public boolean isInstagram() {
        return isInstagram;
    }

    public String getPublisherPlatform() {
        return publisherPlatform;
    }
}
