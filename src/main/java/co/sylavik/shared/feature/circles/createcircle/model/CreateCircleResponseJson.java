/*
 * Response to creating a circle, holding the created circle entry and the enrollment feed.
 * validate checks circle before enroll, so a missing circle is reported first, and neither nested
 * object is validated itself.
 */
package co.sylavik.shared.feature.circles.createcircle.model;

import reflect.FeatureFlags;

import co.sylavik.shared.data.Validatable;
import co.sylavik.shared.feature.circles.config.data.model.CircleEntryBackendJson;
import co.sylavik.shared.feature.common.feed.data.model.json.JoinedFeedJson;

public class CreateCircleResponseJson implements Validatable {
    public CircleEntryBackendJson circle;
    public JoinedFeedJson enroll;

    @Override
    public void validate() throws RuntimeException {
        FeatureFlags.checkNotNullMessage(circle, "circle==null");
        FeatureFlags.checkNotNullMessage(enroll, "enroll==null");
    }
}
