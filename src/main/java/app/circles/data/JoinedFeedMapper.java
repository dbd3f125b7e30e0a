/*
 * Stream map function that sends each joined feed to CircleMapper.toJoinedCircle. Results are
 * Optionals, so invalid feeds become empty values rather than exceptions.
 */
package app.circles.data;

import co.sylavik.shared.feature.common.feed.data.model.json.FeedJoiningResponseJson;
import co.sylavik.shared.feature.common.feed.data.model.json.JoinedFeedJson;

import java.util.function.Function;

public final class JoinedFeedMapper implements Function {
    public final int kind;
    public final CircleMapper mapper;

    @Override
    public final Object apply(Object object) {
        switch (this.kind) {
            case 0: {
                return CircleMapper.toJoinedCircle((JoinedFeedJson) object);
            }
        }
        // Kinds other than 0 take a FeedJoiningResponseJson instead of a JoinedFeedJson.
        return CircleMapper.toJoinedCircle((FeedJoiningResponseJson) object);
    }

    public JoinedFeedMapper(CircleMapper circleMapper, int kind) {
        this.kind = kind;
        this.mapper = circleMapper;
    }
}
