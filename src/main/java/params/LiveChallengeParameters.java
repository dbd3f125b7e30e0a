package params;

import co.sylavik.shared.config.share.model.ShareDataType;

/** A live challenge share: where the share was started from, passed on in the link when set. */
public final class LiveChallengeParameters extends ShareParams {
    public final String source;

    public LiveChallengeParameters(DeepLinkUri uri, ShareRequest request, String targetId, String source) {
        super(uri, request, targetId, ShareDataType.LIVE_CHALLENGE);
        this.source = source;
    }

    public String getSource() {
        return source;
    }
}
