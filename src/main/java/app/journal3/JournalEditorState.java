/*
 * Immutable snapshot of the journal editor screen. Its Builder copies any
 * AbstractJournalEditorState, exposes public fields for editing and validates them in build.
 * Reducers follow the sequence toBuilder, assign a field, build, so each change yields a new
 * instance and leaves the old one intact. equals and hashCode cover all 23 properties and accept
 * any AbstractJournalEditorState, so rebuilding a state without changes gives an equal result.
 * Seven properties may be null; build refuses to finish while any of the other sixteen is unset.
 */
package app.journal3;

import builders.StringBuilderEnds;

import co.sylavik.shared.util.ImmutablePair;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import app.callbacks.Strings;

import org.joda.time.LocalDate;

import journal.JournalConfig;

import org.joda.time.DateTime;

import tutorial.TutorialState;

public final class JournalEditorState extends AbstractJournalEditorState {
    /**
     * Required; compared with equals and hashed directly, so a built state never holds null here.
     */
    public final AbstractJournalEditorState.JournalEditorStep step;
    /**
     * Required; the builder holds it as a Boolean so that an unset value can be told apart from
     * false.
     */
    public final boolean saveInProgress;
    /**
     * minDate and maxDate are both required and are compared with equals; nothing here checks
     * their order against each other or against date.
     */
    public final DateTime minDate;
    public final DateTime maxDate;
    /**
     * Required list of date and String pairs; ImmutableList equality depends on order, so the same
     * pairs in another order make the states unequal.
     */
    public final ImmutableList<ImmutablePair<LocalDate, String>> availableDates;
    /**
     * Nullable. Null marks an entry that has not been stored, and the save, delete and
     * answer-removal actions all branch on that.
     */
    public final String entryId;
    /**
     * Nullable. NoteUpdateAction stores at most 40 characters here, with newlines turned into
     * spaces, and the save action writes null when the state reports the title as hidden.
     */
    public final String noteTitle;
    /**
     * Nullable; DeleteEntryAction hands it to its journal action handler for unsaved entries.
     */
    public final String noteQuestion;
    /**
     * Nullable; NoteUpdateAction cuts it to at most 100 characters.
     */
    public final String note;
    /**
     * The three limits are stored as plain ints, but the builder keeps them as Integer so that
     * build can detect an unset limit.
     */
    public final int noteTitleLimit;
    public final int noteLimit;
    public final int shortQuestionLimit;
    /**
     * Required; the builder's setDate rejects null as soon as it is called.
     */
    public final DateTime date;
    /**
     * Required and set independently of date, so nothing in this class keeps the two consistent.
     */
    public final String formattedDate;
    /**
     * Nullable; AnswerUpdateAction writes it when the answered key equals typeQuestionKey.
     */
    public final String type;
    /**
     * Required map from answer key to answer text; reducers replace it with a new ImmutableMap and
     * never modify it in place.
     */
    public final ImmutableMap<String, String> answers;
    /**
     * Nullable; the save and removal actions treat null as meaning no photo.
     */
    public final String imageUri;
    /**
     * Required. An answer under this key sets type and is kept out of answers.
     */
    public final String typeQuestionKey;
    public final boolean shouldShowDeleteEntryButton;
    /**
     * Nullable. When it is null, the save action posts ERROR and the answer actions skip their
     * config lookups.
     */
    public final JournalConfig config;
    /**
     * Required; the tutorial reducers replace it with a MessageTutorialState.
     */
    public final TutorialState tutorialState;
    /**
     * Required; hashed as 1231 for true and 1237 for false, as Boolean.hashCode does.
     */
    public final boolean shouldShowNoteTitle;
    public final FocusState focusState;

    /**
     * Stores its arguments without checks; only Builder.build validates the required properties,
     * so a direct call with a null required field yields a state whose equals and hashCode throw
     * NullPointerException.
     */
    public JournalEditorState(AbstractJournalEditorState.JournalEditorStep step, boolean saveInProgress, DateTime minDate,
            DateTime maxDate, ImmutableList availableDates, String entryId, String noteTitle, String noteQuestion, String note,
            int noteTitleLimit, int noteLimit, int shortQuestionLimit, DateTime date, String formattedDate,
            String type, ImmutableMap answers, String imageUri, String typeQuestionKey, boolean shouldShowDeleteEntryButton,
            JournalConfig config, TutorialState tutorialState, boolean shouldShowNoteTitle, FocusState focusState) {
        this.step = step;
        this.saveInProgress = saveInProgress;
        this.minDate = minDate;
        this.maxDate = maxDate;
        this.availableDates = availableDates;
        this.entryId = entryId;
        this.noteTitle = noteTitle;
        this.noteQuestion = noteQuestion;
        this.note = note;
        this.noteTitleLimit = noteTitleLimit;
        this.noteLimit = noteLimit;
        this.shortQuestionLimit = shortQuestionLimit;
        this.date = date;
        this.formattedDate = formattedDate;
        this.type = type;
        this.answers = answers;
        this.imageUri = imageUri;
        this.typeQuestionKey = typeQuestionKey;
        this.shouldShowDeleteEntryButton = shouldShowDeleteEntryButton;
        this.config = config;
        this.tutorialState = tutorialState;
        this.shouldShowNoteTitle = shouldShowNoteTitle;
        this.focusState = focusState;
    }

    @Override
    public final FocusState getFocusState() {
        return focusState;
    }

    @Override
    public final ImmutableMap<String, String> getAnswers() {
        return answers;
    }

    @Override
    public final ImmutableList<ImmutablePair<LocalDate, String>> getAvailableDates() {
        return availableDates;
    }

    @Override
    public final JournalConfig getConfig() {
        return config;
    }

    @Override
    public final DateTime getDate() {
        return date;
    }

    @Override
    public final String getEntryId() {
        return entryId;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Anything that is not an AbstractJournalEditorState, including null, is never equal.
        if (o instanceof AbstractJournalEditorState) {
            AbstractJournalEditorState other = (AbstractJournalEditorState) o;
            // These may be null and are compared null-safely: entryId, noteTitle, noteQuestion,
            // note, type, imageUri and config. The remaining object fields are dereferenced
            // directly and must be non-null. Comparison goes through the other state's getters, so
            // any AbstractJournalEditorState can be equal to this one.
            return step.equals(other.getStep())
                    && saveInProgress == other.isSaveInProgress()
                    && minDate.equals(other.getMinDate())
                    && maxDate.equals(other.getMaxDate())
                    && availableDates.equals(other.getAvailableDates())
                    && (entryId == null ? other.getEntryId() == null : entryId.equals(other.getEntryId()))
                    && (noteTitle == null ? other.getNoteTitle() == null : noteTitle.equals(other.getNoteTitle()))
                    && (noteQuestion == null ? other.getNoteQuestion() == null
                            : noteQuestion.equals(other.getNoteQuestion()))
                    && (note == null ? other.getNote() == null : note.equals(other.getNote()))
                    && noteTitleLimit == other.getNoteTitleLimit()
                    && noteLimit == other.getNoteLimit()
                    && shortQuestionLimit == other.getShortQuestionLimit()
                    && date.equals(other.getDate())
                    && formattedDate.equals(other.getFormattedDate())
                    && (type == null ? other.getType() == null : type.equals(other.getType()))
                    && answers.equals(other.getAnswers())
                    && (imageUri == null ? other.getImageUri() == null : imageUri.equals(other.getImageUri()))
                    && typeQuestionKey.equals(other.getTypeQuestionKey())
                    && shouldShowDeleteEntryButton == other.shouldShowDeleteEntryButton()
                    && (config == null ? other.getConfig() == null : config.equals(other.getConfig()))
                    && tutorialState.equals(other.getTutorialState())
                    && focusState.equals(other.getFocusState())
                    && shouldShowNoteTitle == other.shouldShowNoteTitle();
        }
        return false;
    }

    @Override
    public final String getFormattedDate() {
        return formattedDate;
    }

    @Override
    public final String getImageUri() {
        return imageUri;
    }

    @Override
    public final int hashCode() {
        // Folds all 23 properties into one value. Each step XORs a property's hash into the
        // running result and multiplies by 1000003, which is also the value of 0xf4243, and int
        // overflow wraps. Example: if step hashes to 1, the seed is (1 ^ 1000003) * 1000003, that
        // is 1000002 * 1000003, wrapped to an int. Nullable properties contribute 0 when null.
        int result = (step.hashCode() ^ 0xf4243) * 1000003;
        result = (result ^ (saveInProgress ? 1231 : 1237)) * 1000003;
        result = (result ^ minDate.hashCode()) * 1000003;
        result = (result ^ maxDate.hashCode()) * 1000003;
        result = (result ^ availableDates.hashCode()) * 1000003;
        result = (result ^ (entryId == null ? 0 : entryId.hashCode())) * 1000003;
        result = (result ^ (noteTitle == null ? 0 : noteTitle.hashCode())) * 1000003;
        result = (result ^ (noteQuestion == null ? 0 : noteQuestion.hashCode())) * 1000003;
        result = (result ^ (note == null ? 0 : note.hashCode())) * 1000003;
        result = (result ^ noteTitleLimit) * 1000003;
        result = (result ^ noteLimit) * 1000003;
        result = (result ^ shortQuestionLimit) * 1000003;
        result = (result ^ date.hashCode()) * 1000003;
        result = (result ^ formattedDate.hashCode()) * 1000003;
        result = (result ^ (type == null ? 0 : type.hashCode())) * 1000003;
        result = (result ^ answers.hashCode()) * 1000003;
        result = (result ^ (imageUri == null ? 0 : imageUri.hashCode())) * 1000003;
        result = (result ^ typeQuestionKey.hashCode()) * 1000003;
        result = (result ^ (shouldShowDeleteEntryButton ? 1231 : 1237)) * 1000003;
        result = (result ^ (config != null ? config.hashCode() : 0)) * 1000003;
        result = (result ^ tutorialState.hashCode()) * 1000003;
        result = (result ^ (shouldShowNoteTitle ? 1231 : 1237)) * 1000003;
        // The final property is XORed in without the multiply, so it affects only the low-order
        // mixing of the last step.
        return result ^ focusState.hashCode();
    }

    @Override
    public final boolean isSaveInProgress() {
        return saveInProgress;
    }

    @Override
    public final DateTime getMaxDate() {
        return maxDate;
    }

    @Override
    public final DateTime getMinDate() {
        return minDate;
    }

    @Override
    public final String getNote() {
        return note;
    }

    @Override
    public final int getNoteLimit() {
        return noteLimit;
    }

    @Override
    public final String getNoteQuestion() {
        return noteQuestion;
    }

    @Override
    public final String getNoteTitle() {
        return noteTitle;
    }

    @Override
    public final int getNoteTitleLimit() {
        return noteTitleLimit;
    }

    @Override
    public final int getShortQuestionLimit() {
        return shortQuestionLimit;
    }

    @Override
    public final boolean shouldShowDeleteEntryButton() {
        return shouldShowDeleteEntryButton;
    }

    @Override
    public final boolean shouldShowNoteTitle() {
        return shouldShowNoteTitle;
    }

    @Override
    public final String toString() {
        // appendLast appends the final boolean and the closing brace. The output includes the full
        // note, title and answers, so it can carry user text.
        return StringBuilderEnds.appendLast(new StringBuilder("JournalEditorState{step=").append(step)
                .append(", isSaveInProgress=").append(saveInProgress)
                .append(", minDate=").append(minDate).append(", maxDate=").append(maxDate)
                .append(", availableDates=").append(availableDates)
                .append(", entryId=").append(entryId).append(", noteTitle=").append(noteTitle)
                .append(", noteQuestion=").append(noteQuestion)
                .append(", note=").append(note).append(", noteTitleLimit=").append(noteTitleLimit)
                .append(", noteLimit=").append(noteLimit)
                .append(", shortQuestionLimit=").append(shortQuestionLimit).append(", date=").append(date)
                .append(", formattedDate=").append(formattedDate).append(", type=").append(type)
                .append(", answers=").append(answers).append(", imageUri=").append(imageUri)
                .append(", typeQuestionKey=").append(typeQuestionKey)
                .append(", shouldShowDeleteEntryButton=").append(shouldShowDeleteEntryButton)
                .append(", config=").append(config).append(", tutorialState=").append(tutorialState)
                .append(", focusState=").append(focusState)
                .append(", shouldShowNoteTitle="), shouldShowNoteTitle, "}");
    }

    @Override
    public final AbstractJournalEditorState.JournalEditorStep getStep() {
        return step;
    }

    @Override
    public final JournalEditorState.Builder toBuilder() {
        // The builder starts from this state's values; because every field here is final, editing
        // the builder never alters this instance.
        return new JournalEditorState.Builder(this);
    }

    @Override
    public final TutorialState getTutorialState() {
        return tutorialState;
    }

    @Override
    public final String getType() {
        return type;
    }

    @Override
    public final String getTypeQuestionKey() {
        return typeQuestionKey;
    }

    /**
     * Mutable holder with public fields that reducers assign directly. Boxed Boolean and Integer
     * fields let build tell an unset value from false or zero.
     */
    public static final class Builder extends AbstractJournalEditorState.Builder {
        public AbstractJournalEditorState.JournalEditorStep step;
        public Boolean saveInProgress;
        public DateTime minDate;
        public DateTime maxDate;
        public ImmutableList<ImmutablePair<LocalDate, String>> availableDates;
        public String entryId;
        public String noteTitle;
        public String noteQuestion;
        public String note;
        public Integer noteTitleLimit;
        public Integer noteLimit;
        public Integer shortQuestionLimit;
        public DateTime date;
        public String formattedDate;
        public String type;
        public ImmutableMap<String, String> answers;
        public String imageUri;
        public String typeQuestionKey;
        public Boolean shouldShowDeleteEntryButton;
        public JournalConfig config;
        public TutorialState tutorialState;
        public Boolean shouldShowNoteTitle;
        public FocusState focusState;

        /** An empty builder: every property unset. */
        public Builder() {
        }

        /**
         * Copies all 23 properties through the getters, so calling build on an untouched copy
         * yields a state equal to the source.
         */
        public Builder(AbstractJournalEditorState state) {
            step = state.getStep();
            saveInProgress = state.isSaveInProgress();
            minDate = state.getMinDate();
            maxDate = state.getMaxDate();
            availableDates = state.getAvailableDates();
            entryId = state.getEntryId();
            noteTitle = state.getNoteTitle();
            noteQuestion = state.getNoteQuestion();
            note = state.getNote();
            noteTitleLimit = state.getNoteTitleLimit();
            noteLimit = state.getNoteLimit();
            shortQuestionLimit = state.getShortQuestionLimit();
            date = state.getDate();
            formattedDate = state.getFormattedDate();
            type = state.getType();
            answers = state.getAnswers();
            imageUri = state.getImageUri();
            typeQuestionKey = state.getTypeQuestionKey();
            shouldShowDeleteEntryButton = state.shouldShowDeleteEntryButton();
            config = state.getConfig();
            tutorialState = state.getTutorialState();
            shouldShowNoteTitle = state.shouldShowNoteTitle();
            focusState = state.getFocusState();
        }

        /**
         * Checks all sixteen required properties before failing, so one exception names every
         * unset one. Example: with date and answers unset, the message is "Missing required
         * properties: date answers".
         */
        public final JournalEditorState build() {
            // collects the names of the required properties that are still unset
            String missing;
            if (step == null) {
                missing = " step";
            } else {
                missing = "";
            }
            if (saveInProgress == null) {
                missing = missing.concat(" isSaveInProgress");
            }
            if (minDate == null) {
                missing = Strings.concat(missing, " minDate");
            }
            if (maxDate == null) {
                missing = Strings.concat(missing, " maxDate");
            }
            if (availableDates == null) {
                missing = Strings.concat(missing, " availableDates");
            }
            if (noteTitleLimit == null) {
                missing = Strings.concat(missing, " noteTitleLimit");
            }
            if (noteLimit == null) {
                missing = Strings.concat(missing, " noteLimit");
            }
            if (shortQuestionLimit == null) {
                missing = Strings.concat(missing, " shortQuestionLimit");
            }
            if (date == null) {
                missing = Strings.concat(missing, " date");
            }
            if (formattedDate == null) {
                missing = Strings.concat(missing, " formattedDate");
            }
            if (answers == null) {
                missing = Strings.concat(missing, " answers");
            }
            if (typeQuestionKey == null) {
                missing = Strings.concat(missing, " typeQuestionKey");
            }
            if (shouldShowDeleteEntryButton == null) {
                missing = Strings.concat(missing, " shouldShowDeleteEntryButton");
            }
            if (tutorialState == null) {
                missing = Strings.concat(missing, " tutorialState");
            }
            if (shouldShowNoteTitle == null) {
                missing = Strings.concat(missing, " shouldShowNoteTitle");
            }
            if (focusState == null) {
                missing = Strings.concat(missing, " focusState");
            }
            // The seven nullable properties (entryId, noteTitle, noteQuestion, note, type,
            // imageUri and config) are never checked, so build succeeds with them unset.
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:".concat(missing));
            }
            return new JournalEditorState(step, saveInProgress, minDate, maxDate, availableDates, entryId, noteTitle,
                    noteQuestion, note, noteTitleLimit, noteLimit, shortQuestionLimit, date, formattedDate, type,
                    answers, imageUri, typeQuestionKey, shouldShowDeleteEntryButton, config, tutorialState,
                    shouldShowNoteTitle, focusState);
        }

        /**
         * Fails at once on null, whereas assigning the public field directly would fail only
         * later, in build.
         */
        public final JournalEditorState.Builder setDate(DateTime date) {
            if (date == null) {
                throw new NullPointerException("Null date");
            }
            this.date = date;
            return this;
        }

        /**
         * Same early null check as setDate, applied to the formatted date.
         */
        public final JournalEditorState.Builder setFormattedDate(String formattedDate) {
            if (formattedDate == null) {
                throw new NullPointerException("Null formattedDate");
            }
            this.formattedDate = formattedDate;
            return this;
        }
    }
}
