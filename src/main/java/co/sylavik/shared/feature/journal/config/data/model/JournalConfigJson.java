package co.sylavik.shared.feature.journal.config.data.model;

import co.sylavik.shared.data.TimeFrame;
import co.sylavik.shared.data.Validatable;

import app.shake.CommonUtils;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * Journal configuration. validate both checks and modifies this object, so it should run before
 * the values are read.
 */
public class JournalConfigJson implements Validatable {

    private static final int MAX_NUMBER_OF_PAST_DAYS_WITH_EDITING_ALLOWED = 365;

    /**
     * Journal Entry identifier
     */
    public String journalId;

    /**
     * Identifier of the habit attached to this Journal Entry
     */
    public String habitId;

    /**
     * The number of past days for which the possibility to edit an entry is preserved.
     * Must not be negative; values above 365 are capped during validation.
     */
    public int numberOfPastDaysWithEditingAllowed;

    /**
     * The initial journal entry type that is checked by default
     */
    public String initialTypeOfEntryDefault;

    /**
     * Optional. Determines if to show different initial journal entry type based on the user's current timeframe
     */
    public Map<String, TimeFrame> initialTypeOfEntryPerTimeFrame;

    /**
     * Question for the Journal entry
     */
    public List<JournalQuestionJson> questions;

    /**
     * Optional. Question for the Journal Entry with "more info" transition
     */
    public List<JournalQuestionJson> moreQuestions;

    /**
     * Optional. User is asked to take selfie after Journal creation
     */
    public Boolean takeSelfie;

    /**
     * Optional. Configuration to auto-scroll to first note question when view is shown
     */
    public Boolean autoScrollToNote;

    /**
     * Optional. Questions for the note part of a Journal entry
     */
    public List<String> noteQuestions;

    /**
     * Optional. To configure the presence of a note title.
     */
    public Boolean hideNoteTitle;

    /**
     * Optional. Integer limit for the note title length, in number of characters (letters)
     */
    public Integer noteTitleCharLimit;

    /**
     * Optional. Integer limit for the note length, in number of characters, excluding note title
     */
    public Integer noteCharLimit;

    public static boolean isQuestionOfType(QuestionType type, JournalQuestionJson question){
        return QuestionType.valueOf(question.type) == type;
    }

    public static String choiceValue(JournalChoiceJson choice) {
        return choice.value;
    }

    /**
     * A null list counts as zero matches. valueOf throws for a question whose type is null or
     * unknown.
     */
    private long countQuestionOfType(QuestionType type, List<JournalQuestionJson> questions) {
        if (questions == null) {
            return 0;
        }

        return questions.stream().filter(question -> JournalConfigJson.matchesType(type, question)).count();
    }

    private static boolean matchesType(QuestionType type, JournalQuestionJson question) {
        return QuestionType.valueOf(question.type) == type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        JournalConfigJson that = (JournalConfigJson) obj;

        return journalId.equals(that.journalId) &&
                habitId.equals(that.habitId) &&
                Objects.equals(initialTypeOfEntryDefault, that.initialTypeOfEntryDefault) &&
                Objects.equals(initialTypeOfEntryPerTimeFrame, that.initialTypeOfEntryPerTimeFrame) &&
                Objects.equals(questions, that.questions) &&
                Objects.equals(moreQuestions, that.moreQuestions) &&
                Objects.equals(takeSelfie, that.takeSelfie) &&
                Objects.equals(autoScrollToNote, that.autoScrollToNote) &&
                Objects.equals(noteQuestions, that.noteQuestions) &&
                Objects.equals(hideNoteTitle, that.hideNoteTitle) &&
                Objects.equals(noteTitleCharLimit, that.noteTitleCharLimit) &&
                Objects.equals(noteCharLimit, that.noteCharLimit);
    }

    @Override
    public int hashCode() {
        return Objects.hash(journalId,
                habitId,
                initialTypeOfEntryDefault,
                initialTypeOfEntryPerTimeFrame,
                questions, moreQuestions,
                takeSelfie,
                autoScrollToNote,
                noteQuestions,
                hideNoteTitle,
                noteTitleCharLimit,
                noteCharLimit);
    }

    @Override
    public String toString() {
        return "JournalConfigJson{" +
                "journalId='" + journalId + '\'' +
                ", habitId='" + habitId + '\'' +
                ", numberOfPastDaysWithEditingAllowed=" + numberOfPastDaysWithEditingAllowed +
                ", initialTypeOfEntryDefault=" + initialTypeOfEntryDefault +
                ", questions='" + questions + '\'' +
                ", moreQuestions='" + moreQuestions + '\'' +
                ", takeSelfie='" + takeSelfie + '\'' +
                ", autoScrollToNote='" + autoScrollToNote + '\'' +
                ", noteQuestions='" + noteQuestions + '\'' +
                ", hideNoteTitle='" + hideNoteTitle + '\'' +
                ", noteTitleCharLimit='" + noteTitleCharLimit + '\'' +
                ", noteCharLimit='" + noteCharLimit + '\'' +
                '}';
    }

    @Override
    public void validate() throws RuntimeException {
        CommonUtils.checkNotEmptyMessage("journalId should not be null or empty", journalId);
        CommonUtils.checkNotEmptyMessage("habitId should not be null or empty", habitId);

        // Zero is allowed, and negative values are rejected rather than clamped.
        CommonUtils.checkArgumentMessage(numberOfPastDaysWithEditingAllowed >= 0, "numberOfPastDaysWithEditingAllowed cannot be negative");

        // Cap the number of editable past days.
        if (numberOfPastDaysWithEditingAllowed > MAX_NUMBER_OF_PAST_DAYS_WITH_EDITING_ALLOWED) {
            // For example, 500 becomes 365, while 365 and below are left unchanged.
            numberOfPastDaysWithEditingAllowed = MAX_NUMBER_OF_PAST_DAYS_WITH_EDITING_ALLOWED;
        }

        if (questions != null) {
            for (JournalQuestionJson question : questions) {
                // Must come before reading choices: for a TYPE_OF_ENTRY question this validation
                // already guarantees choices is non-null with non-empty values.
                question.validate();
                if(isQuestionOfType(QuestionType.TYPE_OF_ENTRY, question)){
                    List<String> choiceValues = question.choices.stream().map(JournalConfigJson::choiceValue).collect(Collectors.toList());
                    // Choice values are non-empty, so a null or empty initialTypeOfEntryDefault
                    // always fails whenever a TYPE_OF_ENTRY question exists.
                    CommonUtils.checkArgumentMessage(
                            choiceValues.contains(initialTypeOfEntryDefault),
                            "initialTypeOfEntryDefault should have one of the values from TYPE question");
                    // Every key must be one of the choice values. An empty map passes.
                    if(initialTypeOfEntryPerTimeFrame != null){
                        CommonUtils.checkArgumentMessage(
                                choiceValues.containsAll(initialTypeOfEntryPerTimeFrame.keySet()),
                                "initialTypeOfEntryPerTimeFrame should only contain keys from choice values of TYPE question");
                    }
                }
            }
        }

        // More questions need exactly one MORE_INFO question in questions to lead to them. They
        // may contain no MORE_INFO or TYPE_OF_ENTRY question of their own.
        if (moreQuestions != null) {
            CommonUtils.checkNotNullMessage(questions, "questions should not be null");

            // The counts run before the more questions are validated, so a null or unknown type
            // there throws from valueOf first.
            CommonUtils.checkState(countQuestionOfType(QuestionType.MORE_INFO, questions) == 1);
            CommonUtils.checkState(countQuestionOfType(QuestionType.MORE_INFO, moreQuestions) == 0);
            CommonUtils.checkState(countQuestionOfType(QuestionType.TYPE_OF_ENTRY, moreQuestions) == 0);

            for (JournalQuestionJson question : moreQuestions) {
                question.validate();
            }
        }

        // Note questions cannot be set while the note title is hidden.
        if (Boolean.TRUE.equals(hideNoteTitle)) {
            CommonUtils.checkArgumentMessage(noteQuestions == null, "noteQuestions should not be present when hideNoteTitle is true");
        }

        // A title character limit is rejected only when hideNoteTitle is true. A null or false
        // value passes.
        if (noteTitleCharLimit != null) {
            CommonUtils.checkArgumentMessage(
                    !(hideNoteTitle != null && hideNoteTitle),
                    "noteTitleCharLimit is present in the config while note title is not used (hideNoteTitle null or false)"
            );
        }
    }
}
