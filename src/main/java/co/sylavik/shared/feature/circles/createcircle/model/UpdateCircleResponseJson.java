/*
 * Response to updating a circle, holding the updated entry, where validate only requires circle to
 * be non-null and does not validate the entry's own contents.
 */
package co.sylavik.shared.feature.circles.createcircle.model;

import reflect.FeatureFlags;

import co.sylavik.shared.data.Validatable;
import co.sylavik.shared.feature.circles.config.data.model.CircleEntryBackendJson;

public class UpdateCircleResponseJson implements Validatable {
    public CircleEntryBackendJson circle;

    @Override
    public void validate() throws RuntimeException {
        FeatureFlags.checkNotNullMessage(circle, "circle==null");
    }
}
