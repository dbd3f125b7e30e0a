package co.sylavik.shared.data.source.remote.model.functionapi;

/**
 * The encrypted Facebook install referral to decrypt: its initialisation vector and message.
 */
public class GetFacebookReferralRequestBodyJson {
    private final String iv;
    private final String message;

    public GetFacebookReferralRequestBodyJson(String iv, String message) {
        this.iv = iv;
        this.message = message;
    }

    public String getIv() {
        return iv;
    }

    public String getMessage() {
        return message;
    }
}
