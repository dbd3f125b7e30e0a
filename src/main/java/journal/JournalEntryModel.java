/*
 * Immutable implementation of JournalEntry that holds an entry's id, config hash code, type, date,
 * image URI, note title, note and answers. The constructor requires id, date and answers and
 * leaves the other references nullable. equals and hashCode use the required fields directly and
 * pass the nullable ones through null checks. equals accepts any JournalEntry and reads it through
 * its getters.
 */
package journal;

import com.google.common.collect.ImmutableMap;

import org.joda.time.DateTime;

public final class JournalEntryModel extends JournalEntry {
   public final String id;
   public final int configHashCode;
   public final String type;
   public final DateTime date;
   public final String imageUri;
   public final String noteTitle;
   public final String note;
   public final ImmutableMap<String, String> answers;

   /**
    * Null checks run in field order, so with both id and answers null the exception says Null id.
    * An entry with no answers must pass an empty map, not null.
    */
   public JournalEntryModel(
           String id,
           int configHashCode,
           String type,
           DateTime date,
           String imageUri,
           String noteTitle,
           String note,
           ImmutableMap<String, String> answers) {
      if (id == null) {
         throw new NullPointerException("Null id");
      }
      this.id = id;
      this.configHashCode = configHashCode;
      this.type = type;
      if (date == null) {
         throw new NullPointerException("Null date");
      }
      this.date = date;
      this.imageUri = imageUri;
      this.noteTitle = noteTitle;
      this.note = note;
      if (answers == null) {
         throw new NullPointerException("Null answers");
      }
      this.answers = answers;
   }

   @Override
   public final ImmutableMap<String, String> getAnswers() {
      return answers;
   }

   @Override
   public final int getConfigHashCode() {
      return configHashCode;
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
   public final boolean equals(Object o) {
      if (o == this) {
         return true;
      }
      if (o instanceof JournalEntry) {
         JournalEntry that = (JournalEntry) o;
         // date uses Joda-Time DateTime.equals, which also compares chronology and zone, so
         // entries at the same instant in different zones are not equal. answers compares as maps,
         // so key order in the map does not matter.
         return (this.id.equals(that.getId()))
                 && (this.configHashCode == that.getConfigHashCode())
                 && ((this.type == null) ? (that.getType() == null) : this.type.equals(that.getType()))
                 && (this.date.equals(that.getDate()))
                 && ((this.imageUri == null) ? (that.getImageUri() == null) : this.imageUri.equals(that.getImageUri()))
                 && ((this.noteTitle == null) ? (that.getNoteTitle() == null) : this.noteTitle.equals(that.getNoteTitle()))
                 && ((this.note == null) ? (that.getNote() == null) : this.note.equals(that.getNote()))
                 && (this.answers.equals(that.getAnswers()));
      }
      return false;
   }

   @Override
   public final String getImageUri() {
      return imageUri;
   }

   @Override
   public final String getNote() {
      return note;
   }

   @Override
   public final String getNoteTitle() {
      return noteTitle;
   }

   /**
    * Uses the same XOR-then-multiply-by-1000003 scheme as the other models, over the same fields
    * that equals compares. Null optional fields add 0, and configHashCode is mixed in as its raw
    * int value.
    */
   @Override
   public final int hashCode() {
      int h = 1000003 ^ id.hashCode();
      h *= 1000003;
      h ^= configHashCode;
      h *= 1000003;
      h ^= (type == null) ? 0 : type.hashCode();
      h *= 1000003;
      h ^= date.hashCode();
      h *= 1000003;
      h ^= (imageUri == null) ? 0 : imageUri.hashCode();
      h *= 1000003;
      h ^= (noteTitle == null) ? 0 : noteTitle.hashCode();
      h *= 1000003;
      h ^= (note == null) ? 0 : note.hashCode();
      h *= 1000003;
      h ^= answers.hashCode();
      return h;
   }

   @Override
   public final String getType() {
      return type;
   }

   /**
    * Includes the full note and answers, so the string can be long.
    */
   @Override
   public final String toString() {
      return "JournalEntryModel{"
              + "id=" + id + ", "
              + "configHashCode=" + configHashCode + ", "
              + "type=" + type + ", "
              + "date=" + date + ", "
              + "imageUri=" + imageUri + ", "
              + "noteTitle=" + noteTitle + ", "
              + "note=" + note + ", "
              + "answers=" + answers
              + "}";
   }
}
