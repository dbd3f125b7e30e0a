/*
 * Abstract serializable shape of an item with an id, a name and a Joda-Time creation timestamp.
 */
package app.discussion.model;

import java.io.Serializable;

import org.joda.time.DateTime;

public abstract class TimedItemModel implements Serializable {

    public abstract String getId();

    public abstract String getName();

    public abstract DateTime getCreatedAt();

}
