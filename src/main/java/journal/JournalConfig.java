/*
 * Declares the read-only shape of a journal configuration: identifiers, allowed entry types,
 * question lists, note limits and feature flags, each behind an abstract accessor. The static
 * create method passes every argument unchanged to the JournalConfigModel constructor, which does
 * the null checks and stores the values.
 */
package journal;

import co.sylavik.shared.data.TimeFrame;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import app.journal2.JournalEntryModel;

public abstract class JournalConfig {

   abstract public int getConfigHashCode();

   abstract public String getConfigId();

   abstract public ImmutableList<String> getEntryTypes();

   abstract public String getHabitId();

   public abstract boolean isHideNoteTitle();

   public abstract String getInitialTypeOfEntryDefault();

   public abstract ImmutableMap<String, TimeFrame> getInitialTypeOfEntryPerTimeFrame();

   public abstract boolean isAutoScrollToNoteEnabled();

   public abstract boolean isSelfieCaptureEnabled();

   public abstract String getJournalId();

   public abstract ImmutableList<JournalEntryModel> getMoreQuestions();

   public abstract Integer getNoteCharLimit();

   abstract public ImmutableList<String> getNoteQuestions();

   public abstract Integer getNoteTitleCharLimit();

   public abstract int getNumberOfPastDaysWithEditingAllowed();

   public abstract ImmutableList<JournalEntryModel> getQuestions();

   /**
    * The list and map parameters are raw types, so their element types are not checked at compile
    * time; a list holding the wrong element type only fails where an element is read as its
    * declared type. The two Boolean flags are unboxed into the constructor's boolean parameters,
    * so passing null for either throws a NullPointerException before any field is set.
    */
   public static JournalConfigModel create(int configHashCode, String configId, ImmutableList entryTypes, String journalId, String habitId, int numberOfPastDaysWithEditingAllowed, ImmutableMap initialTypeOfEntryPerTimeFrame, String initialTypeOfEntryDefault, ImmutableList questions, ImmutableList moreQuestions, Boolean isSelfieCaptureEnabled, Boolean isAutoScrollToNoteEnabled, ImmutableList noteQuestions, boolean hideNoteTitle, Integer noteTitleCharLimit, Integer noteCharLimit) {
      return new JournalConfigModel(
              configHashCode,
              configId,
              entryTypes,
              journalId,
              habitId,
              numberOfPastDaysWithEditingAllowed,
              initialTypeOfEntryPerTimeFrame,
              initialTypeOfEntryDefault,
              questions,
              moreQuestions,
              isSelfieCaptureEnabled,
              isAutoScrollToNoteEnabled,
              noteQuestions,
              hideNoteTitle,
              noteTitleCharLimit,
              noteCharLimit
      );
   }
}
