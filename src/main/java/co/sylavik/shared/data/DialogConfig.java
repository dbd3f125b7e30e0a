/*
 * Holds the text of a two-button dialog: a title, a description, and the negative and positive
 * button labels.
 */
package co.sylavik.shared.data;

import app.shake.CommonUtils;

public class DialogConfig implements Validatable {
    private String title;
    private String description;
    private String negativeButtonText;
    private String positiveButtonText;

    public DialogConfig() {
    }

    public DialogConfig(String title, String description, String negativeButtonText, String positiveButtonText) {
        this.title = title;
        this.description = description;
        this.negativeButtonText = negativeButtonText;
        this.positiveButtonText = positiveButtonText;
    }

    public String getDescription() {
        return description;
    }

    public String getNegativeButtonText() {
        return negativeButtonText;
    }

    public String getPositiveButtonText() {
        return positiveButtonText;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void validate() throws RuntimeException {
        // The title is not checked and may be null or empty. The other three texts go through
        // checkNotEmptyFormat, each with its field name as the message.
        CommonUtils.checkNotEmptyFormat(description, "description");
        CommonUtils.checkNotEmptyFormat(negativeButtonText, "negativeButtonText");
        CommonUtils.checkNotEmptyFormat(positiveButtonText, "positiveButtonText");
    }
}
