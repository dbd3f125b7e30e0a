/*
 * Common type for journal items, used as the journal day presenter's second type argument; its
 * three abstract kinds carry a date-time and title, an entry id, or a date and title.
 */
package app.agenda;

import org.joda.time.DateTime;

import org.joda.time.LocalDate;

public interface JournalItem {
    abstract class DateTimeTitleItem implements JournalItem {

        public abstract DateTime getDateTime();

        public abstract String getTitle();
    }

    abstract class TitleItem implements JournalItem {

        public abstract String getEntryId();
    }

    abstract class DateTitleItem implements JournalItem {

        public abstract LocalDate getDate();

        public abstract String getTitle();
    }
}
