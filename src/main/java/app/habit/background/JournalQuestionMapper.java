/*
 * Maps a validated JournalQuestionJson to one of six journal models, chosen by parsing its type
 * string as a QuestionType. Choice lists become immutable lists. Picture and type-of-entry
 * questions share one helper to build their choices, and toTag maps each choice's optional tag.
 */
package app.habit.background;

import app.journal2.Choice;
import app.journal2.JournalEntryModel;
import app.journal2.JournalQuestionMoreInfoModel;
import app.journal2.JournalQuestionMultilineModel;
import app.journal2.JournalQuestionPictureButtonModel;
import app.journal2.JournalQuestionPillButtonModel;
import app.journal2.JournalQuestionShortTextModel;
import app.journal2.JournalQuestionTypeOfEntryModel;
import app.journal2.JournalTagModel;
import app.journal2.Option;
import app.journal2.PictureButtonChoiceModel;
import app.journal2.PillButtonChoiceModel;
import app.repository.JournalConfigRepository;

import co.sylavik.shared.feature.journal.config.data.model.JournalChoiceJson;
import co.sylavik.shared.feature.journal.config.data.model.JournalQuestionJson;
import co.sylavik.shared.feature.journal.config.data.model.QuestionType;

import com.google.common.collect.ImmutableList;

import java.util.function.Function;

/**
 * Turns one remote journal question into the model of its type. The question must have passed
 * JournalQuestionJson.validate, so the fields its type needs are present.
 */
public final class JournalQuestionMapper implements Function<JournalQuestionJson, JournalEntryModel> {
    public final JournalConfigRepository repository;

    public JournalQuestionMapper(JournalConfigRepository repository) {
        this.repository = repository;
    }

    @Override
    public final JournalEntryModel apply(JournalQuestionJson question) {
        // valueOf throws IllegalArgumentException for a type string that names no QuestionType. A
        // null type gives a NullPointerException, so only validated questions should reach this
        // switch.
        switch (QuestionType.valueOf(question.type)) {
            case MORE_INFO:
                return new JournalQuestionMoreInfoModel(question.key, question.title, question.subtitle);
            case MULTILINE:
                return new JournalQuestionMultilineModel(question.key, question.title, question.hint);
            case SHORT_TEXT:
                return new JournalQuestionShortTextModel(question.key, question.title, question.hint);
            case PILL_BUTTON: {
                // Pill choices keep their value, name and tag; no image is read for them.
                ImmutableList.Builder<Option> options = ImmutableList.builder();
                // Iterating question.choices assumes the list is present; a null list would throw
                // here.
                for (JournalChoiceJson choice : question.choices) {
                    options.add(new PillButtonChoiceModel(choice.value, choice.name, toTag(choice)));
                }
                return new JournalQuestionPillButtonModel(question.key, question.title, options.build());
            }
            case PICTURE_BUTTON:
                // Picture and type-of-entry questions get the same choice list and column count
                // and differ only in the model built.
                return new JournalQuestionPictureButtonModel(question.key, question.title, question.numberOfColumns, pictureChoices(question));
            case TYPE_OF_ENTRY:
                return new JournalQuestionTypeOfEntryModel(question.key, question.title, question.numberOfColumns, pictureChoices(question));
            // Reached for a QuestionType that parses but has no model built here.
            default:
                throw new IllegalStateException(question.type + " type is not supported");
        }
    }

    /** Picture choices; a missing image becomes an empty string. */
    private static ImmutableList<Choice> pictureChoices(JournalQuestionJson question) {
        ImmutableList.Builder<Choice> choices = ImmutableList.builder();
        for (JournalChoiceJson choice : question.choices) {
            String image = choice.image != null ? choice.image : "";
            choices.add(new PictureButtonChoiceModel(choice.value, choice.name, image, toTag(choice)));
        }
        return choices.build();
    }

    /** The choice's tag, or null when it has none. */
    private static JournalTagModel toTag(JournalChoiceJson choice) {
        // A null tag stays null in the model rather than becoming an empty tag.
        if (choice.tag == null) {
            return null;
        }
        // Copies the text, icon and positive flag as they are.
        return new JournalTagModel(choice.tag.text, choice.tag.icon, choice.tag.isPositive);
    }
}
