/*
 * Describes one journal question and checks it against rules that depend on its type. validate
 * first requires key, title and type, then converts type to a QuestionType and runs the matching
 * helper. MORE_INFO needs a subtitle, PILL_BUTTON needs at least two named choices, and
 * PICTURE_BUTTON and TYPE_OF_ENTRY share the picture rules: a column count and an image for each
 * choice. Failures surface as RuntimeExceptions from the CommonUtils checks.
 */
package co.sylavik.shared.feature.journal.config.data.model;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.Validatable;

import app.shake.CommonUtils;

import java.util.List;
import java.util.Objects;

public class JournalQuestionJson implements Validatable {
    private static final String TAG = "JournalQuestionJson";

    /**
     * Unique identifier of the question
     */
    public String key;

    /**
     * Title of the question
     */
    public String title;

    /**
     * Type of the question
     */
    public String type;

    /**
     * (Optional field) Subtitle of the question, used for {@link QuestionType#MORE_INFO}
     */
    public String subtitle;

    /**
     * (Optional field) Hint of the question
     */
    public String hint;

    /**
     * Number of columns for picture button choices (2 or 3)
     */
    public Integer numberOfColumns;
    /**
     * Checked only for pill, picture and type-of-entry questions; other types accept any value
     * here, including null.
     */
    public List<JournalChoiceJson> choices;

    private void validateMoreInfo() throws RuntimeException {
        CommonUtils.checkNotEmptyMessage("subtitle should not be null or empty", subtitle);
    }

    private void validatePictureButton() throws RuntimeException {
        // The null check must run first, because the comparisons below unbox numberOfColumns and
        // would throw NullPointerException on null.
        CommonUtils.checkNotNullMessage(numberOfColumns, "numberOfColumns should not be null");
        CommonUtils.checkState(numberOfColumns == 2 || numberOfColumns == 3);

        CommonUtils.checkNotNullMessage(choices, "choices should not be null");
        // There must be at least one choice per column: with 3 columns, 2 choices fail and 3 pass.
        CommonUtils.checkState(choices.size() >= numberOfColumns);

        for (JournalChoiceJson choice : choices) {
            CommonUtils.checkNotEmptyMessage("choice.value should not be null or empty", choice.value);
            CommonUtils.checkNotEmptyMessage("choice.name should not be null or empty", choice.name);
            // Only picture-style choices require an image; the pill choices checked below do not.
            CommonUtils.checkNotEmptyMessage("choice.image should not be null or empty", choice.image);

            if (choice.tag != null) {
                // Tags are optional, but a tag that is present must pass its own validation.
                choice.tag.validate();
            }
        }
    }

    private void validatePillButton() throws RuntimeException {
        CommonUtils.checkNotNullMessage(choices, "choices should not be null");
        // Fewer than two choices fails, so an empty list or a single-choice list is rejected.
        CommonUtils.checkState(choices.size() >= 2);

        for (JournalChoiceJson choice : choices) {
            CommonUtils.checkNotEmptyMessage("choice.value should not be null or empty", choice.value);
            CommonUtils.checkNotEmptyMessage("choice.name should not be null or empty", choice.name);

            if (choice.tag != null) {
                choice.tag.validate();
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        JournalQuestionJson that = (JournalQuestionJson) obj;
        // Compares all seven fields null-safely, and hashCode hashes the same seven, so equal
        // questions share a hash.
        return Objects.equals(key, that.key) &&
                Objects.equals(title, that.title) &&
                Objects.equals(type, that.type) &&
                Objects.equals(subtitle, that.subtitle) &&
                Objects.equals(hint, that.hint) &&
                Objects.equals(numberOfColumns, that.numberOfColumns) &&
                Objects.equals(choices, that.choices);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, title, type, subtitle, hint, numberOfColumns, choices);
    }

    @Override
    public String toString() {
        return "JournalQuestionJson{" +
                "key='" + key + '\'' +
                ", title='" + title + '\'' +
                ", type='" + type + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", hint='" + hint + '\'' +
                ", numberOfColumns='" + numberOfColumns + '\'' +
                ", choices='" + choices + '\'' +
                '}';
    }

    @Override
    public void validate() throws RuntimeException {
        CommonUtils.checkNotEmptyMessage("key should not be null or empty", key);
        CommonUtils.checkNotEmptyMessage("title should not be null or empty", title);
        // type must be non-empty before valueOf runs; a non-empty name that matches no constant
        // makes valueOf throw IllegalArgumentException before the switch is reached.
        CommonUtils.checkNotEmptyMessage("type should not be null or empty", type);

        switch (QuestionType.valueOf(type)) {
            case MORE_INFO:
                validateMoreInfo();
                break;
            case MULTILINE:
            // Text questions need nothing beyond key, title and type.
            case SHORT_TEXT:
                break;
            case PILL_BUTTON:
                validatePillButton();
                break;
            case PICTURE_BUTTON:
            case TYPE_OF_ENTRY:
                validatePictureButton();
                break;
            default:
                // Reached only for a QuestionType constant not listed above; it logs instead of
                // throwing, so validation still passes.
                Ln.wtf(TAG, type + " type is not supported");
                break;
        }

    }
}
