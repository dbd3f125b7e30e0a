/*
 * Abstract choice in a question: id, title, integer score and selected flag, convertible to a
 * QuestionChoice builder.
 */
package app.contentpage;

public abstract class QuestionChoiceBase {
    public abstract static class Builder {
    }

    public abstract String getId();

    public abstract int getScore();

    public abstract String getTitle();

    public abstract boolean isSelected();

    public abstract QuestionChoice.Builder toBuilder();
}
