package app.dispatch;

import app.base.MappingFunction;
import app.playeranalytics.EventCollector;
import app.playerutil.TimeSource;

/**
 * Wraps a {@link TimeSource} in a new {@link EventCollector}.
 */
public final class MediaSourceFactoryMapper implements MappingFunction {
    @Override
    public Object apply(Object param0Obj) {
        // The argument must be a TimeSource; every call returns a new collector.
        return new EventCollector((TimeSource) param0Obj);
    }
}
