/*
 * Turns circle form data into backend request bodies. Kind 0 builds an update request. Any other
 * kind builds a create request that adds the device's timezone offset and a cover chosen through
 * the repository's CircleMapper.
 */
package app.circles.data;

import co.sylavik.shared.feature.circles.createcircle.model.CreateCircleRequestJson;
import co.sylavik.shared.feature.circles.createcircle.model.UpdateCircleRequestJson;

import org.joda.time.DateTime;

import callbacks.ResultListener;
import circlemodel.CircleData;
import org.joda.time.DateTimeZone;

public final class CircleRequestMapper
implements ResultListener {
    public final int kind;
    public final CirclesRepositoryImpl context;

    @Override
    public final Object apply(Object object) {
        switch (this.kind) {
            case 0: {
                CircleData circleInput = (CircleData) object;
                // An absent name, description or cover becomes null in the update request.
                return UpdateCircleRequestJson.create((String) circleInput.getName().orElse(null), (String) circleInput.getDescription().orElse(null), (String) circleInput.getCover().orElse(null));
            }
        }
        CircleData circleInput = (CircleData) object;
        DateTime dateTime = this.context.clock.now();
        // Joda offsets are in milliseconds, so at UTC+2 this is 7200000.
        int offset = DateTimeZone.getDefault().getOffset(dateTime);
        CircleMapper circleMapper = this.context.featureFlags;
        // The name must be present here, as Optional.get throws otherwise. A blank cover is
        // replaced by a random predefined one, because no seed is passed.
        return CreateCircleRequestJson.create((String) circleInput.getName().get(), (String) circleInput.getDescription().orElse(null), circleMapper.resolveName((String) circleInput.getCover().orElse(null), null), offset);
    }

    public CircleRequestMapper(CirclesRepositoryImpl circlesRepositoryImpl, int kind) {
        this.kind = kind;
        this.context = circlesRepositoryImpl;
    }
}
