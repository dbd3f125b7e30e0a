package co.sylavik.shared.feature.journal.config.data.model;

/**
 * Constants are matched by exact name through valueOf, so renaming one breaks configs that use the
 * old spelling.
 */
public enum QuestionType {

    /**
     * Question leading to the additional questions; requires a subtitle
     */
    MORE_INFO,

    /**
     * Multi-line text question
     */
    MULTILINE,

    /**
     * Short or one line text question
     */
    SHORT_TEXT,

    /**
     * Answer choice will be rendered with a pill button
     */
    PILL_BUTTON,

    /**
     * Answer choice will be rendered with a picture button
     */
    PICTURE_BUTTON,

    /**
     * Answer will be rendered for journal entry type selection
     */
    TYPE_OF_ENTRY

}
