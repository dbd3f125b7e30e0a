package co.sylavik.app.ui.views;

import android.view.View;

/**
 * What one login screen shows: a title and description, an optional text input (its request
 * text, prefilled text, input type and hint) and up to two buttons. Null leaves a part out.
 */
public final class LoginViewConfig {

    public final String title;
    public final String description;
    public final String inputRequest;
    public final String inputText;
    /** An InputType variation, such as 32 for an email address or 128 for a password. */
    public final Integer inputType;
    public final String inputHint;
    public final String primaryButtonText;
    /** Color resource ids. */
    public final Integer primaryButtonTextColor;
    public final Integer primaryButtonBackgroundColor;
    /** A drawable resource id. */
    public final Integer primaryButtonIcon;
    public final View.OnClickListener primaryButtonListener;
    public final String secondaryButtonText;
    public final View.OnClickListener secondaryButtonListener;

    public LoginViewConfig(String title, String description, String inputRequest, String inputText,
                           Integer inputType, String inputHint, String primaryButtonText,
                           Integer primaryButtonTextColor, Integer primaryButtonBackgroundColor,
                           Integer primaryButtonIcon, View.OnClickListener primaryButtonListener,
                           String secondaryButtonText, View.OnClickListener secondaryButtonListener) {
        if (title == null) {
            throw new NullPointerException("Null title");
        }
        this.title = title;
        this.description = description;
        this.inputRequest = inputRequest;
        this.inputText = inputText;
        this.inputType = inputType;
        this.inputHint = inputHint;
        this.primaryButtonText = primaryButtonText;
        this.primaryButtonTextColor = primaryButtonTextColor;
        this.primaryButtonBackgroundColor = primaryButtonBackgroundColor;
        this.primaryButtonIcon = primaryButtonIcon;
        this.primaryButtonListener = primaryButtonListener;
        this.secondaryButtonText = secondaryButtonText;
        this.secondaryButtonListener = secondaryButtonListener;
    }
}
