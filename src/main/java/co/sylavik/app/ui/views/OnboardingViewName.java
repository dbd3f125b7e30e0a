package co.sylavik.app.ui.views;

import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import co.sylavik.app.R;
import co.sylavik.shared.data.OnboardingQuestionName;

import text.StringUtils;

/**
 * The name question: the header texts and one name field. The field starts with the user's name
 * only when autofill is on; the keyboard opens on the field once it is shown.
 */
public final class OnboardingViewName extends OnboardingQuestionView<OnboardingQuestionName> {
    public final EditText nameEditText;

    public OnboardingViewName(FragmentActivity context,
                              QuestionCallbacks host,
                              OnboardingQuestionName question,
                              String name,
                              boolean autoFill) {
        super(context, host, question);
        LayoutInflater.from(context).inflate(R.layout.layout_bold_onboarding_name, this);
        TextView title = findViewById(R.id.title);
        TextView subtitle = findViewById(R.id.subtitle);
        nameEditText = findViewById(R.id.nameEditText);

        if (StringUtils.isBlank(question.getHeaderTitle())) {
            title.setVisibility(GONE);
        } else {
            title.setText(question.getHeaderTitle());
        }
        subtitle.setText(StringUtils.isBlank(question.getHeaderText())
                ? context.getString(R.string.onboarding_your_name) : question.getHeaderText());
        if (autoFill && !StringUtils.isBlank(name)) {
            nameEditText.setText(name);
            nameEditText.setSelection(nameEditText.length());
        }
        // Children start transparent so the caller can animate them in.
        hideChildren();
        post(new FocusNameEditRunnable(this));
    }

    @Override
    public boolean isComplete() {
        return !StringUtils.isBlank(nameEditText.getText().toString());
    }

    /** The entered name with its first letter in upper case. */
    public String getDisplayName() {
        return StringUtils.capitalize(nameEditText.getText().toString().trim());
    }
}
