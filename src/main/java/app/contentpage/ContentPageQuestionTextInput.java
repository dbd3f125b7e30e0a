/*
 * Concrete free-text question that stores six string values and compares them field by field. The
 * Builder requires id, questionId and title, and equals and hashCode dereference these three
 * without null checks. Subtitle, placeholder text and answer may be null and are compared
 * null-safely. A Builder can only be made from an existing question, so editing means toBuilder,
 * change the fields, then build.
 */
package app.contentpage;

import app.callbacks.Strings;

public final class ContentPageQuestionTextInput extends ContentPageQuestionText {
    public final String id;
    public final String questionId;
    public final String title;
    public final String subtitle;
    public final String inputPlaceholderText;
    public final String answer;

    /**
     * No checks here: if a null id, questionId or title is passed directly, later equals or
     * hashCode calls throw NullPointerException.
     */
    public ContentPageQuestionTextInput(String id, String questionId, String title, String subtitle, String inputPlaceholderText, String answer) {
        this.id = id;
        this.questionId = questionId;
        this.title = title;
        this.subtitle = subtitle;
        this.inputPlaceholderText = inputPlaceholderText;
        this.answer = answer;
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
    public final String getAnswer() {
        return answer;
    }

    @Override
    public final String getInputPlaceholderText() {
        return inputPlaceholderText;
    }

    @Override
    public final String getSubtitle() {
        return subtitle;
    }

    @Override
    public final Builder toBuilder() {
        return new Builder(this);
    }

    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Matches any ContentPageQuestionText and reads the other side through its getters, so
        // another implementation with equal values also counts as equal.
        if (o instanceof ContentPageQuestionText) {
            ContentPageQuestionText other = (ContentPageQuestionText) o;
            if (id.equals(other.getId()) && questionId.equals(other.getQuestionId()) && title.equals(other.getTitle()) && (subtitle == null ? other.getSubtitle() == null : subtitle.equals(other.getSubtitle())) && (inputPlaceholderText == null ? other.getInputPlaceholderText() == null : inputPlaceholderText.equals(other.getInputPlaceholderText())) && (answer == null ? other.getAnswer() == null : answer.equals(other.getAnswer()))) {
                return true;
            }
            return false;
        }
        return false;
    }

    public final int hashCode() {
        // Starts from id's hash XOR 1000003, then each step multiplies by 1000003 and XORs in the
        // next field's hash. Null optional fields add 0, so a question with no subtitle,
        // placeholder or answer hashes from its three required fields alone.
        int hash = (((((id.hashCode() ^ 1000003) * 1000003) ^ questionId.hashCode()) * 1000003) ^ title.hashCode()) * 1000003;
        int hash2 = ((hash ^ (subtitle == null ? 0 : subtitle.hashCode())) * 1000003) ^ (inputPlaceholderText == null ? 0 : inputPlaceholderText.hashCode());
        int hash3 = hash2 * 1000003;
        String str = answer;
        return hash3 ^ (str != null ? str.hashCode() : 0);
    }

    public final String toString() {
        return androidx.activity.MergedHelpers.appendAndBuild(new StringBuilder("ContentPageQuestionTextInput{id=").append(id).append(", questionId=").append(questionId).append(", title=").append(title).append(", subtitle=").append(subtitle).append(", inputPlaceholderText=").append(inputPlaceholderText).append(", answer="), answer, "}");
    }

    public static final class Builder
            extends ContentPageQuestionText.Builder {
        public String id;
        public String questionId;
        public String title;
        public String subtitle;
        public String inputPlaceholderText;
        public String answer;

        /**
         * The only constructor copies all six values from an existing question, so this type has
         * no empty builder.
         */
        public Builder(ContentPageQuestionText source) {
            this.id = source.getId();
            this.questionId = source.getQuestionId();
            this.title = source.getTitle();
            this.subtitle = source.getSubtitle();
            this.inputPlaceholderText = source.getInputPlaceholderText();
            this.answer = source.getAnswer();
        }

        /**
         * Only id, questionId and title are required. For example, a null id and a null questionId
         * give "Missing required properties: id questionId", while a null subtitle, placeholder or
         * answer passes through.
         */
        public final ContentPageQuestionTextInput build() {
            String missing = "";
            if (id == null) {
                missing = " id";
            }
            if (questionId == null) {
                missing += " questionId";
            }
            if (title == null) {
                missing = Strings.concat(missing, " title");
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:".concat(missing));
            }
            return new ContentPageQuestionTextInput(id, questionId, title, subtitle, inputPlaceholderText, answer);
        }
    }
}
