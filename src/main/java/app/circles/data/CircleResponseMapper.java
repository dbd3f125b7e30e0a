/*
 * Maps circle backend responses. Kind 0 filters and maps a list of joined feeds into circle models
 * through a chain of stream steps. Kind 1 reads the id of an updated circle, and any other kind
 * reads the id of a created circle; both ids come back wrapped in CircleIdResult.
 */
package app.circles.data;

import co.sylavik.shared.feature.circles.createcircle.model.CreateCircleResponseJson;
import co.sylavik.shared.feature.circles.createcircle.model.UpdateCircleResponseJson;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import app.support3.FunctionDispatcher;
import app.support3.PredicateDispatcher;
import callbacks.ResultListener;
import circleedit.CircleIdResult;

public final class CircleResponseMapper
implements ResultListener {
    public final int kind;
    public final CircleMapper mapper;

    public CircleResponseMapper(CircleMapper circleMapper, int kind) {
        this.kind = kind;
        this.mapper = circleMapper;
    }

    @Override
    public final Object apply(Object object) {
        switch (this.kind) {
            case 0: {
                Collection collection = (List) object;
                // Each feed goes through JoinedFeedMapper kind 1, which yields Optional results,
                // before the dispatcher filter and map steps run.
                return (List) android.support.v4.media.session.FilterAndHoldoutHelpers.filter(5, collection.stream()).map(new JoinedFeedMapper(this.mapper, 1))
                        .filter(new PredicateDispatcher(9)).map(new FunctionDispatcher(10)).collect(Collectors.toList());
            }
            case 1: {
                String id = ((UpdateCircleResponseJson) object).circle.getId();
                return new CircleIdResult(id);
            }
        }
        String id = ((CreateCircleResponseJson) object).circle.getId();
        return new CircleIdResult(id);
    }
}
