/*
 * Abstract read-only view of a note tied to one date, with an id.
 */
package journal;

import org.joda.time.DateTime;

public abstract class JournalDayNote {

   public abstract DateTime getDate();

   public abstract String getId();

   public abstract String getNote();

}
