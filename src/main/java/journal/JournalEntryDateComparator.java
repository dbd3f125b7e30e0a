package journal;

import java.util.Comparator;

// Orders journal entries by date, newest first.
public final class JournalEntryDateComparator implements Comparator {
   @Override
   public final int compare(Object a, Object b) {
      // Reading b before a gives descending order. Equal instants compare as 0.
      return Long.valueOf(((JournalEntry) b).getDate().getMillis()).compareTo(((JournalEntry) a).getDate().getMillis());
   }
}
