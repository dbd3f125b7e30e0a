package co.sylavik.app.ui.views;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.ui.util.ColorUtils;
import co.sylavik.shared.data.OnboardingQuestion;
import text.StringUtils;

/**
 * The header above a question: its title and text, in the question's header colors. Parts the
 * question leaves empty are not shown.
 */
public final class OnboardingHeaderView extends OnboardingQuestionView<OnboardingQuestion> {

    public OnboardingHeaderView(FragmentActivity context, OnboardingQuestion question) {
        super(context, null, question);
        addText(context, question.getHeaderTitle(), question.getHeaderTitleColor(), 24);
        addText(context, question.getHeaderText(), question.getHeaderTextColor(), 16);
        // Children start transparent so the caller can animate them in.
        hideChildren();
    }

    private void addText(FragmentActivity context, String text, String color, int sizeSp) {
        if (StringUtils.isBlank(text)) {
            return;
        }
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(sizeSp);
        if (!StringUtils.isBlank(color)) {
            view.setTextColor(ColorUtils.parseColor(view.getCurrentTextColor(), color));
        }
        addView(view);
    }

    @Override
    public boolean isComplete() {
        // A header asks nothing.
        return true;
    }
}
