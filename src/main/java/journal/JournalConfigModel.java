/*
 * Holds one immutable journal configuration in public final fields and implements each
 * JournalConfig accessor by returning the matching field. The constructor rejects null for
 * configId, entryTypes, journalId, habitId and moreQuestions and accepts null for the other
 * reference fields. equals, hashCode and toString follow that split: they use required fields
 * directly and pass optional ones through null checks. Two instances with the same values are
 * equal and hash alike, so they can serve as map keys or set members.
 */
package journal;

import co.sylavik.shared.data.TimeFrame;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import app.journal2.JournalEntryModel;

public final class JournalConfigModel extends JournalConfig {
   public final int configHashCode;
   public final String configId;
   public final ImmutableList<String> entryTypes;
   public final String journalId;
   public final String habitId;
   public final int numberOfPastDaysWithEditingAllowed;
   /**
    * May be null; equals treats null as equal only to null, and hashCode folds it in as 0.
    */
   public final ImmutableMap<String, TimeFrame> initialTypeOfEntryPerTimeFrame;
   public final String initialTypeOfEntryDefault;
   /**
    * questions may be null while moreQuestions may not, so readers need a null check only on
    * questions.
    */
   public final ImmutableList<JournalEntryModel> questions;
   public final ImmutableList<JournalEntryModel> moreQuestions;
   public final boolean isSelfieCaptureEnabled;
   public final boolean isAutoScrollToNoteEnabled;
   public final ImmutableList<String> noteQuestions;
   public final boolean hideNoteTitle;
   /**
    * Boxed and nullable; equals compares limits with Integer.equals rather than ==, so two equal
    * limits outside the small Integer cache still match.
    */
   public final Integer noteTitleCharLimit;
   public final Integer noteCharLimit;

   /**
    * Checks run interleaved with assignments in field order, so the exception names the first null
    * required argument: with both configId and habitId null it reports Null configId. The lists
    * and map are Guava immutable collections, so they cannot be changed through this object.
    */
   public JournalConfigModel(
           int configHashCode,
           String configId,
           ImmutableList<String> entryTypes,
           String journalId,
           String habitId,
           int numberOfPastDaysWithEditingAllowed,
           ImmutableMap<String, TimeFrame> initialTypeOfEntryPerTimeFrame,
           String initialTypeOfEntryDefault,
           ImmutableList<JournalEntryModel> questions,
           ImmutableList<JournalEntryModel> moreQuestions,
           boolean isSelfieCaptureEnabled,
           boolean isAutoScrollToNoteEnabled,
           ImmutableList<String> noteQuestions,
           boolean hideNoteTitle,
           Integer noteTitleCharLimit,
           Integer noteCharLimit
   ) {
      this.configHashCode = configHashCode;
      if (configId == null) {
         throw new NullPointerException("Null configId");
      }
      this.configId = configId;
      if (entryTypes == null) {
         throw new NullPointerException("Null entryTypes");
      }
      this.entryTypes = entryTypes;
      if (journalId == null) {
         throw new NullPointerException("Null journalId");
      }
      this.journalId = journalId;
      if (habitId == null) {
         throw new NullPointerException("Null habitId");
      }
      this.habitId = habitId;
      // No range check is made; zero or negative values are stored as given.
      this.numberOfPastDaysWithEditingAllowed = numberOfPastDaysWithEditingAllowed;
      this.initialTypeOfEntryPerTimeFrame = initialTypeOfEntryPerTimeFrame;
      this.initialTypeOfEntryDefault = initialTypeOfEntryDefault;
      this.questions = questions;
      if (moreQuestions == null) {
         throw new NullPointerException("Null moreQuestions");
      }
      this.moreQuestions = moreQuestions;
      this.isSelfieCaptureEnabled = isSelfieCaptureEnabled;
      this.isAutoScrollToNoteEnabled = isAutoScrollToNoteEnabled;
      this.noteQuestions = noteQuestions;
      this.hideNoteTitle = hideNoteTitle;
      this.noteTitleCharLimit = noteTitleCharLimit;
      this.noteCharLimit = noteCharLimit;
   }

   @Override
   public final int getConfigHashCode() {
      return configHashCode;
   }

   @Override
   public final String getConfigId() {
      return configId;
   }

   @Override
   public final ImmutableList<String> getEntryTypes() {
      return entryTypes;
   }

   @Override
   public final String getHabitId() {
      return habitId;
   }

   /**
    * Accepts any JournalConfig, not just this class, and reads the other side through its getters.
    * Required fields are compared with equals directly because the constructor guarantees them
    * non-null. Optional fields use a null-aware ternary, so null equals only null.
    */
   @Override
   public final boolean equals(Object o) {
      if (o == this) {
         return true;
      }
      if (o instanceof JournalConfig) {
         JournalConfig that = (JournalConfig) o;
         // The && chain stops at the first differing field, so getters for later fields on that
         // are not called.
         return ((this.configHashCode == that.getConfigHashCode())
                 && (this.configId.equals(that.getConfigId()))
                 && (this.entryTypes.equals(that.getEntryTypes()))
                 && (this.journalId.equals(that.getJournalId()))
                 && (this.habitId.equals(that.getHabitId()))
                 && (this.numberOfPastDaysWithEditingAllowed == that.getNumberOfPastDaysWithEditingAllowed())
                 && ((this.initialTypeOfEntryPerTimeFrame == null) ? (that.getInitialTypeOfEntryPerTimeFrame() == null) : this.initialTypeOfEntryPerTimeFrame.equals(that.getInitialTypeOfEntryPerTimeFrame()))
                 && ((this.initialTypeOfEntryDefault == null) ? (that.getInitialTypeOfEntryDefault() == null) : this.initialTypeOfEntryDefault.equals(that.getInitialTypeOfEntryDefault()))
                 && ((this.questions == null) ? (that.getQuestions() == null) : this.questions.equals(that.getQuestions()))
                 && (this.moreQuestions.equals(that.getMoreQuestions()))
                 && (this.isSelfieCaptureEnabled == that.isSelfieCaptureEnabled())
                 && (this.isAutoScrollToNoteEnabled == that.isAutoScrollToNoteEnabled())
                 && ((this.noteQuestions == null) ? (that.getNoteQuestions() == null) : this.noteQuestions.equals(that.getNoteQuestions()))
                 && (this.hideNoteTitle == that.isHideNoteTitle())
                 && ((this.noteTitleCharLimit == null) ? (that.getNoteTitleCharLimit() == null) : this.noteTitleCharLimit.equals(that.getNoteTitleCharLimit()))
                 && ((this.noteCharLimit == null) ? (that.getNoteCharLimit() == null) : this.noteCharLimit.equals(that.getNoteCharLimit())));
      }
      return false;
   }

   @Override
   public final boolean isHideNoteTitle() {
      return hideNoteTitle;
   }

   @Override
   public final String getInitialTypeOfEntryDefault() {
      return initialTypeOfEntryDefault;
   }

   @Override
   public final ImmutableMap<String, TimeFrame> getInitialTypeOfEntryPerTimeFrame() {
      return initialTypeOfEntryPerTimeFrame;
   }

   /**
    * Folds each field into h by XOR and then multiplies by 1000003. It covers the same fields that
    * equals compares, so equal objects get equal hashes. int multiplication wraps on overflow and
    * the result is still a valid hash. Example: with configHashCode 0 the first step gives h =
    * 1000003 ^ 0 = 1000003 before the first multiply.
    */
   @Override
   public final int hashCode() {
      int h = 1000003 ^ configHashCode;
      h *= 1000003;
      h ^= configId.hashCode();
      h *= 1000003;
      h ^= entryTypes.hashCode();
      h *= 1000003;
      h ^= journalId.hashCode();
      h *= 1000003;
      h ^= habitId.hashCode();
      h *= 1000003;
      h ^= numberOfPastDaysWithEditingAllowed;
      h *= 1000003;
      // Null optional fields contribute 0, matching equals, where null is equal only to null.
      h ^= (initialTypeOfEntryPerTimeFrame == null) ? 0 : initialTypeOfEntryPerTimeFrame.hashCode();
      h *= 1000003;
      h ^= (initialTypeOfEntryDefault == null) ? 0 : initialTypeOfEntryDefault.hashCode();
      h *= 1000003;
      h ^= (questions == null) ? 0 : questions.hashCode();
      h *= 1000003;
      h ^= moreQuestions.hashCode();
      h *= 1000003;
      // Booleans contribute 1231 for true and 1237 for false, the same values Boolean.hashCode
      // uses.
      h ^= isSelfieCaptureEnabled ? 1231 : 1237;
      h *= 1000003;
      h ^= isAutoScrollToNoteEnabled ? 1231 : 1237;
      h *= 1000003;
      h ^= (noteQuestions == null) ? 0 : noteQuestions.hashCode();
      h *= 1000003;
      h ^= hideNoteTitle ? 1231 : 1237;
      h *= 1000003;
      // An Integer's hashCode is its int value, so a title limit of 500 contributes 500.
      h ^= (noteTitleCharLimit == null) ? 0 : noteTitleCharLimit.hashCode();
      h *= 1000003;
      h ^= (noteCharLimit == null) ? 0 : noteCharLimit.hashCode();
      return h;
   }

   @Override
   public final boolean isAutoScrollToNoteEnabled() {
      return isAutoScrollToNoteEnabled;
   }

   @Override
   public final boolean isSelfieCaptureEnabled() {
      return isSelfieCaptureEnabled;
   }

   @Override
   public final String getJournalId() {
      return journalId;
   }

   @Override
   public final ImmutableList<JournalEntryModel> getMoreQuestions() {
      return moreQuestions;
   }

   @Override
   public final Integer getNoteCharLimit() {
      return noteCharLimit;
   }

   @Override
   public final ImmutableList<String> getNoteQuestions() {
      return noteQuestions;
   }

   @Override
   public final Integer getNoteTitleCharLimit() {
      return noteTitleCharLimit;
   }

   @Override
   public final int getNumberOfPastDaysWithEditingAllowed() {
      return numberOfPastDaysWithEditingAllowed;
   }

   @Override
   public final ImmutableList<JournalEntryModel> getQuestions() {
      return questions;
   }

   /**
    * Prints every field in declaration order. Null optional fields print as the text null, and
    * lists and maps use their own toString, so long question lists make this string long.
    */
   @Override
   public final String toString() {
      return "JournalConfigModel{"
              + "configHashCode=" + configHashCode + ", "
              + "configId=" + configId + ", "
              + "entryTypes=" + entryTypes + ", "
              + "journalId=" + journalId + ", "
              + "habitId=" + habitId + ", "
              + "numberOfPastDaysWithEditingAllowed=" + numberOfPastDaysWithEditingAllowed + ", "
              + "initialTypeOfEntryPerTimeFrame=" + initialTypeOfEntryPerTimeFrame + ", "
              + "initialTypeOfEntryDefault=" + initialTypeOfEntryDefault + ", "
              + "questions=" + questions + ", "
              + "moreQuestions=" + moreQuestions + ", "
              + "isSelfieCaptureEnabled=" + isSelfieCaptureEnabled + ", "
              + "isAutoScrollToNoteEnabled=" + isAutoScrollToNoteEnabled + ", "
              + "noteQuestions=" + noteQuestions + ", "
              + "hideNoteTitle=" + hideNoteTitle + ", "
              + "noteTitleCharLimit=" + noteTitleCharLimit + ", "
              + "noteCharLimit=" + noteCharLimit
              + "}";
   }
}
