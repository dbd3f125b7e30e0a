package params;

import co.sylavik.shared.config.share.model.ShareDataType;

/** A daily pledge share: the pledge post and the circle it was posted in. */
public final class DailyPledgeParameters extends ShareParams {
    public final String postId;
    public final String circleId;

    public DailyPledgeParameters(DeepLinkUri uri, ShareRequest request, String targetId, String postId, String circleId) {
        super(uri, request, targetId, ShareDataType.DAILY_PLEDGE);
        this.postId = postId;
        this.circleId = circleId;
    }

    public String getPostId() {
        return postId;
    }

    public String getCircleId() {
        return circleId;
    }
}
