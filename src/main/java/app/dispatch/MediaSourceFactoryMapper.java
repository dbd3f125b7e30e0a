package app.dispatch;

import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.Clock;
import com.google.common.base.Function;

/**
 * Wraps a {@link Clock} in a new {@link DefaultAnalyticsCollector}.
 */
public final class MediaSourceFactoryMapper implements Function {
    @Override
    public Object apply(Object param0Obj) {
        // The argument must be a Clock; every call returns a new collector.
        return new DefaultAnalyticsCollector((Clock) param0Obj);
    }
}
