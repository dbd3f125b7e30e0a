/*
 * Abstract holdout: key, name, last fetch time and an integer state.
 */
package holdout;

import org.joda.time.DateTime;

public abstract class Holdout {

    public abstract String getHoldoutKey();

    public abstract String getHoldoutName();

    public abstract DateTime getLastFetchTime();

    public abstract int getState();
}
