/*
 * Immutable implementation of JournalDayNote that keeps id, date and note in public final fields.
 * id and date are required and note may be null. equals, hashCode and toString follow that split
 * and compare against any JournalDayNote through its getters.
 */
package journal;

import org.joda.time.DateTime;

public final class JournalDayNoteModel extends JournalDayNote {
   public final String id;
   public final DateTime date;
   public final String note;

   /**
    * Arguments come as id, note, date, which differs from the field order; swapping note and date
    * fails to compile because their types differ. A null id is reported before a null date.
    */
   public JournalDayNoteModel(String id, String note, DateTime date) {
      if (id == null) {
         throw new NullPointerException("Null id");
      }
      this.id = id;
      if (date == null) {
         throw new NullPointerException("Null date");
      }
      this.date = date;
      this.note = note;
   }

   @Override
   public final DateTime getDate() {
      return date;
   }

   @Override
   public final String getId() {
      return id;
   }

   @Override
   public final String getNote() {
      return note;
   }

   @Override
   public final boolean equals(Object o) {
      if (o == this) {
         return true;
      }
      if (o instanceof JournalDayNote) {
         JournalDayNote that = (JournalDayNote) o;
         // Joda-Time DateTime.equals compares both the instant and the chronology, so the same
         // moment in two time zones is not equal here.
         return (this.id.equals(that.getId()))
                 && (this.date.equals(that.getDate()))
                 && ((this.note == null) ? (that.getNote() == null) : this.note.equals(that.getNote()));
      }
      return false;
   }

   @Override
   public final int hashCode() {
      int h = 1000003 ^ id.hashCode();
      h *= 1000003;
      h ^= date.hashCode();
      h *= 1000003;
      h ^= (note == null) ? 0 : note.hashCode();
      return h;
   }

   @Override
   public final String toString() {
      return "JournalDayNoteModel{"
              + "id=" + id + ", "
              + "date=" + date + ", "
              + "note=" + note
              + "}";
   }
}
