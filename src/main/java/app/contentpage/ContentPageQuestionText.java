/*
 * Abstract free-text question that adds answer, placeholder text and subtitle to the common fields
 * and converts to a text-input builder.
 */
package app.contentpage;

public abstract class ContentPageQuestionText
        extends ContentPageQuestionCommon {
    public abstract String getAnswer();

    public abstract String getInputPlaceholderText();

    public abstract String getSubtitle();

    public abstract ContentPageQuestionTextInput.Builder toBuilder();

    public static abstract class Builder {
    }
}
