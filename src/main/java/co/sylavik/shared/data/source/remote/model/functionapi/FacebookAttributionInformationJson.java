package co.sylavik.shared.data.source.remote.model.functionapi;

/**
 * The decrypted Facebook install referral: the id of the ad that brought the install (parsed by
 * Gson).
 */
public class FacebookAttributionInformationJson {
    private Long adId;

    public Long getAdId() {
        return adId;
    }
}
