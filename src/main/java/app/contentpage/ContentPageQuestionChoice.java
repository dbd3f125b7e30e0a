/*
 * Concrete choice question that keeps its values in public final fields and returns them through
 * the abstract getters. Its Builder is filled one value at a time or copied from any
 * ContentPageQuestionBase. build() refuses to create an instance until every property is set, and
 * it names all unset ones in one exception. Equality and hashing come from the parent class.
 */
package app.contentpage;

import app.callbacks.Strings;

import java.util.List;

public final class ContentPageQuestionChoice extends ContentPageQuestionBase {
    public final String id;
    public final String questionId;
    public final String title;
    public final boolean multiChoice;
    public final List<QuestionChoiceBase> choices;

    /**
     * The choices list is stored as passed, with no copy and no null check; only the Builder
     * checks for null.
     */
    public ContentPageQuestionChoice(String id, String questionId, String title, boolean multiChoice, List choices) {
        this.id = id;
        this.questionId = questionId;
        this.title = title;
        this.multiChoice = multiChoice;
        this.choices = choices;
    }

    @Override
    public final String getId() {
        return id;
    }

    @Override
    public final String getQuestionId() {
        return questionId;
    }

    @Override
    public final String getTitle() {
        return title;
    }

    @Override
    public final List<QuestionChoiceBase> getChoices() {
        return choices;
    }

    @Override
    public final boolean isMultiChoice() {
        return multiChoice;
    }

    @Override
    public final Builder toBuilder() {
        return new Builder(this);
    }

    public final String toString() {
        return android.support.v4.media.SharedHelpers.appendAndBuild(new StringBuilder("ContentPageQuestionChoice{id=").append(id).append(", questionId=").append(questionId).append(", title=").append(title).append(", isMultiChoice=").append(multiChoice).append(", choices="), choices, "}");
    }

    public static final class Builder
            extends ContentPageQuestionBase.Builder {
        public String id;
        public String questionId;
        public String title;
        /**
         * Boxed so that null can mean not yet set; build() unboxes it only after that check.
         */
        public Boolean multiChoice;
        public List<QuestionChoiceBase> choices;

        public Builder() {
        }

        public Builder(ContentPageQuestionBase source) {
            this.id = source.getId();
            this.questionId = source.getQuestionId();
            this.title = source.getTitle();
            this.multiChoice = source.isMultiChoice();
            // The source's getChoices result is kept as it is, without copying, so the builder and
            // the source refer to the same list.
            this.choices = source.getChoices();
        }

        public final ContentPageQuestionChoice build() {
            String missing = "";
            if (id == null) {
                missing = " id";
            }
            if (questionId == null) {
                // Each name is added with a leading space, so with id and questionId both null the
                // message reads "Missing required properties: id questionId".
                missing += " questionId";
            }
            if (title == null) {
                missing = Strings.concat(missing, " title");
            }
            if (multiChoice == null) {
                missing = Strings.concat(missing, " isMultiChoice");
            }
            if (choices == null) {
                missing = Strings.concat(missing, " choices");
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:".concat(missing));
            }
            return new ContentPageQuestionChoice(this.id, this.questionId, this.title, this.multiChoice, this.choices);
        }
    }
}
