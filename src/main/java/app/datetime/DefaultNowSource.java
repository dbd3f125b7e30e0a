/*
 * NowSource backed by the system clock; constructing it is what installs the day-end property into
 * AppDateTime.provider.
 */
package app.datetime;

import app.storage2.DayEndProperty;
import org.joda.time.DateTime;

public final class DefaultNowSource implements NowSource {
    public DefaultNowSource(DayEndProperty dayEndProperty) {
        AppDateTime.provider = dayEndProperty;
    }

    @Override
    public final DateTime now() {
        return DateTime.now();
    }
}
