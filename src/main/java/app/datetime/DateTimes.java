package app.datetime;

import org.joda.time.DateTime;

public final class DateTimes {
    /**
     * Must be set before now() is called, or now() throws NullPointerException.
     */
    public static NowSource source;

    @Deprecated
    public static DateTime now() {
        return source.now();
    }

    public static DateTime parseInDefaultZone(String str) {
        return ji0.h_2.e0.m().b(str).withZone(ei0.h_2.h());
    }
}
