/*
 * Concrete choice with an id, a title, an integer score and a selected flag. Its Builder starts
 * empty or copies any QuestionChoiceBase, and build() rejects it unless all four values are set.
 * equals and hashCode use the same four values, so equal choices hash alike.
 */
package app.contentpage;

import text.StringAppender;
import app.callbacks.Strings;

public final class QuestionChoice extends QuestionChoiceBase {
    public final String id;
    public final String title;
    public final int score;
    public final boolean selected;

    /**
     * No null checks: a null id or title is stored, and equals and hashCode later dereference both
     * and throw there.
     */
    public QuestionChoice(String id, String title, int score, boolean selected) {
        this.id = id;
        this.title = title;
        this.score = score;
        this.selected = selected;
    }

    @Override
    public final String getId() {
        return id;
    }

    @Override
    public final boolean isSelected() {
        return selected;
    }

    @Override
    public final int getScore() {
        return score;
    }

    @Override
    public final String getTitle() {
        return title;
    }

    @Override
    public final Builder toBuilder() {
        return new Builder(this);
    }

    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any QuestionChoiceBase can match, compared through its getters rather than its fields.
        if (o instanceof QuestionChoiceBase) {
            QuestionChoiceBase other = (QuestionChoiceBase) o;
            if (id.equals(other.getId()) && title.equals(other.getTitle()) && score == other.getScore() && selected == other.isSelected()) {
                return true;
            }
            return false;
        }
        return false;
    }

    public final int hashCode() {
        // The selected flag adds 1231 when true and 1237 when false, the same values
        // Boolean.hashCode uses; the score is mixed in as its raw int.
        return ((((((id.hashCode() ^ 1000003) * 1000003) ^ title.hashCode()) * 1000003) ^ score) * 1000003) ^ (selected ? 1231 : 1237);
    }

    public final String toString() {
        return StringAppender.appendWithSuffix(new StringBuilder("QuestionChoice{id=").append(id).append(", title=").append(title).append(", score=").append(score).append(", isSelected="), selected, "}");
    }

    public static final class Builder
            extends QuestionChoiceBase.Builder {
        public String id;
        public String title;
        /**
         * Boxed so that null means unset; build() unboxes score and selected only after checking
         * them.
         */
        public Integer score;
        public Boolean selected;

        /** An empty builder: every property starts unset. */
        public Builder() {
        }

        public Builder(QuestionChoiceBase source) {
            this.id = source.getId();
            this.title = source.getTitle();
            this.score = source.getScore();
            this.selected = source.isSelected();
        }

        public final QuestionChoice build() {
            String missing = "";
            // All four values are required; with id and title both null the exception reads
            // "Missing required properties: id title".
            if (id == null) {
                missing = " id";
            }
            if (title == null) {
                missing += " title";
            }
            if (score == null) {
                missing = Strings.concat(missing, " score");
            }
            if (selected == null) {
                missing = Strings.concat(missing, " isSelected");
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:".concat(missing));
            }
            return new QuestionChoice(this.id, this.title, this.score, this.selected);
        }
    }
}
