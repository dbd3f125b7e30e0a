package co.sylavik.app.ui.views;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.ui.util.DimensionUtils;

/**
 * One login step built from its LoginViewConfig: title, description, the optional text input and
 * up to two buttons. While loaded (a request runs) the content gives way to a progress indicator
 * and its message.
 */
public class LoginView extends FrameLayout {
    /** True while the loading state shows; the step then keeps the user from going back. */
    public boolean loaded;
    /** The loading kind the caller gave, e.g. which sign-in is under way. */
    public int loadingType;

    public final LinearLayout content;
    public final TextView titleView;
    public final TextView descriptionView;
    public final TextView inputRequestView;
    public final EditText inputView;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final LinearLayout loadingView;
    public final TextView loadingText;

    public LoginView(Context context) {
        super(context);
        int padding = DimensionUtils.dpToPx(24);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setTextSize(24);
        descriptionView = new TextView(context);
        inputRequestView = new TextView(context);
        inputView = new EditText(context);
        primaryButton = new Button(context);
        secondaryButton = new Button(context);
        for (View view : new View[]{titleView, descriptionView, inputRequestView, inputView, primaryButton, secondaryButton}) {
            content.addView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        loadingView = new LinearLayout(context);
        loadingView.setOrientation(LinearLayout.VERTICAL);
        loadingView.setGravity(Gravity.CENTER);
        loadingView.addView(new ProgressBar(context));
        loadingText = new TextView(context);
        loadingView.addView(loadingText);
        loadingView.setVisibility(GONE);
        addView(loadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows the step; parts the config leaves null stay hidden. */
    public void setContent(LoginViewConfig config) {
        titleView.setText(config.title);
        show(descriptionView, config.description);
        show(inputRequestView, config.inputRequest);
        boolean hasInput = config.inputType != null;
        inputView.setVisibility(hasInput ? VISIBLE : GONE);
        if (hasInput) {
            inputView.setInputType(InputType.TYPE_CLASS_TEXT | config.inputType);
            inputView.setHint(config.inputHint);
            if (config.inputText != null) {
                inputView.setText(config.inputText);
                inputView.setSelection(inputView.length());
            }
        }
        show(primaryButton, config.primaryButtonText);
        primaryButton.setOnClickListener(config.primaryButtonListener);
        if (config.primaryButtonTextColor != null) {
            primaryButton.setTextColor(ContextCompat.getColor(getContext(), config.primaryButtonTextColor));
        }
        if (config.primaryButtonBackgroundColor != null) {
            primaryButton.setBackgroundColor(ContextCompat.getColor(getContext(), config.primaryButtonBackgroundColor));
        }
        if (config.primaryButtonIcon != null) {
            primaryButton.setCompoundDrawablesRelativeWithIntrinsicBounds(config.primaryButtonIcon, 0, 0, 0);
        }
        show(secondaryButton, config.secondaryButtonText);
        secondaryButton.setOnClickListener(config.secondaryButtonListener);
    }

    /** The text typed into the input, trimmed; empty without input. */
    public String getInputText() {
        return inputView.getText().toString().trim();
    }

    /** Shows the message as the input's error. */
    public void setError(String error) {
        inputView.setError(error);
    }

    /** Replaces the content by the progress indicator and the message. */
    public void showLoading(String message, int loadingType) {
        this.loadingType = loadingType;
        loaded = true;
        loadingText.setText(message);
        content.setVisibility(INVISIBLE);
        loadingView.setVisibility(VISIBLE);
    }

    /** Back to the content, after a request ended or before the view goes away. */
    public void release() {
        loaded = false;
        loadingView.setVisibility(GONE);
        content.setVisibility(VISIBLE);
    }

    private static void show(TextView view, String text) {
        view.setVisibility(text == null ? GONE : VISIBLE);
        view.setText(text);
    }
}
