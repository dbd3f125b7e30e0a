package journal;

import co.sylavik.shared.data.TimeFrame;

import com.google.common.collect.i0_2;
import com.google.common.collect.j0_2;

import app.journal2.JournalQuestion;

/**
 * Abstract view of a journal configuration. JournalConfigModel's equals reads other instances only
 * through these getters.
 */
public abstract class JournalConfig {

   abstract public int getConfigHashCode();

   abstract public String getConfigId();

   abstract public i0_2<String> getEntryTypes();

   abstract public String getHabitId();

   public abstract boolean isHideNoteTitle();

   public abstract String getInitialTypeOfEntryDefault();

   public abstract j0_2<String, TimeFrame> getInitialTypeOfEntryPerTimeFrame();

   public abstract boolean isAutoScrollToNoteEnabled();

   public abstract boolean isSelfieCaptureEnabled();

   public abstract String getJournalId();

   public abstract i0_2<JournalQuestion> getMoreQuestions();

   public abstract Integer getNoteCharLimit();

   abstract public i0_2<String> getNoteQuestions();

   public abstract Integer getNoteTitleCharLimit();

   public abstract int getNumberOfPastDaysWithEditingAllowed();

   public abstract i0_2<JournalQuestion> getQuestions();

   /**
    * Forwards every argument, in order, to the JournalConfigModel constructor. The two Boolean
    * flags are unboxed on the way, so null for either throws NullPointerException. A null
    * configId, entryTypes, journalId, habitId or moreQuestions throws as well.
    */
   public static JournalConfigModel create(int configHashCode, String configId, i0_2 entryTypes, String journalId, String habitId, int numberOfPastDaysWithEditingAllowed, j0_2 initialTypeOfEntryPerTimeFrame, String initialTypeOfEntryDefault, i0_2 questions, i0_2 moreQuestions, Boolean isSelfieCaptureEnabled, Boolean isAutoScrollToNoteEnabled, i0_2 noteQuestions, boolean hideNoteTitle, Integer noteTitleCharLimit, Integer noteCharLimit) {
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
