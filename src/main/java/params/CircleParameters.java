/*
 * Share parameters whose data type is always CIRCLE, set by the constructor, plus the id of the
 * circle being shared, read through getCircleId.
 */
package params;

import co.sylavik.shared.config.share.model.ShareDataType;

/** A circle share: the circle shared. */
public final class CircleParameters extends ShareParams {
    public final String circleId;

    public CircleParameters(DeepLinkUri uri, ShareRequest request, String targetId, String circleId) {
        super(uri, request, targetId, ShareDataType.CIRCLE);
        this.circleId = circleId;
    }

    public String getCircleId() {
        return circleId;
    }
}
