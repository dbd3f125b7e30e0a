/*
 * Abstract read-only view of one journal entry, with a static create that builds this package's
 * JournalEntryModel.
 */
package journal;

import com.google.common.collect.ImmutableMap;

import org.joda.time.DateTime;

public abstract class JournalEntry {

   /**
    * answers is a raw map, so its key and value types are not checked here; the arguments reach
    * the constructor in the same order.
    */
   public static JournalEntryModel create(String id, int configHashCode, String type, DateTime date, String imageUri, String noteTitle, String note, ImmutableMap answers) {
      return new JournalEntryModel(id, configHashCode, type, date, imageUri, noteTitle, note, answers);
   }

   public abstract ImmutableMap<String, String> getAnswers();

   public abstract int getConfigHashCode();

   public abstract DateTime getDate();

   public abstract String getId();

   public abstract String getImageUri();

   public abstract String getNote();

   public abstract String getNoteTitle();

   public abstract String getType();

}
