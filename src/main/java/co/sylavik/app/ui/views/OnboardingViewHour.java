package co.sylavik.app.ui.views;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.animation2.DurationFormatter;
import co.sylavik.shared.data.OnboardingQuestionHour;
import java.util.Optional;

import text.StringUtils;

/**
 * The hour question: its text (with the user's name for {{NAME}}), the three times it offers with
 * the first one chosen, the signed-in email when the question shows it, and the email opt-in box.
 * The question is complete once a time is chosen and, when it requires an email, the user is
 * signed in.
 */
public final class OnboardingViewHour extends OnboardingQuestionView<OnboardingQuestionHour> {
    public final RadioGroup timeChoices;
    public final TextView emailTextView;
    public final CheckBox emailCheckBox;
    /** Hour and minute of each offered time, in the order shown. */
    public final int[][] times;
    public String loggedEmail;

    public OnboardingViewHour(FragmentActivity context,
                              QuestionCallbacks host,
                              OnboardingQuestionHour question,
                              boolean loggedIn,
                              String name,
                              String email,
                              View.OnClickListener emailOptInListener,
                              DurationFormatter timeFormatter) {
        super(context, host, question);
        TextView title = new TextView(context);
        title.setText(StringUtils.nullToEmpty(question.getAlarmQuestionText()).replace("{{NAME}}", StringUtils.nullToEmpty(name)));
        addView(title);

        times = new int[][]{
                {question.getHourChoice1(), question.getMinuteChoice1()},
                {question.getHourChoice2(), question.getMinuteChoice2()},
                {question.getHourChoice3(), question.getMinuteChoice3()}};
        timeChoices = new RadioGroup(context);
        for (int i = 0; i < times.length; i++) {
            RadioButton choice = new RadioButton(context);
            choice.setId(View.generateViewId());
            choice.setTag(i);
            choice.setText(timeFormatter.formatTime(times[i][0], times[i][1], false));
            timeChoices.addView(choice);
            if (i == 0) {
                timeChoices.check(choice.getId());
            }
        }
        addView(timeChoices);

        emailTextView = new TextView(context);
        emailTextView.setVisibility(question.isShowEmail() ? VISIBLE : GONE);
        addView(emailTextView);
        setIsLogged(loggedIn ? email : null);

        emailCheckBox = new CheckBox(context);
        emailCheckBox.setText(question.getEmailCheckmarkText());
        emailCheckBox.setVisibility(question.isShowEmailCheckmark() ? VISIBLE : GONE);
        emailCheckBox.setOnClickListener(emailOptInListener);
        addView(emailCheckBox);

        // Children start transparent so the caller can animate them in.
        hideChildren();
    }

    /** The signed-in user's email, or null while nobody is signed in. */
    public void setIsLogged(String email) {
        loggedEmail = StringUtils.isBlank(email) ? null : email;
        emailTextView.setText(StringUtils.nullToEmpty(loggedEmail));
    }

    /** A click on the email row toggles the opt-in box, as a click on the box itself does. */
    public static void handleClick(OnboardingViewHour view) {
        view.emailCheckBox.performClick();
    }

    /** The signed-in email, when there is one. */
    public Optional<String> getEmail() {
        return Optional.ofNullable(loggedEmail);
    }

    private int chosenIndex() {
        View chosen = findViewById(timeChoices.getCheckedRadioButtonId());
        return chosen == null ? 0 : (Integer) chosen.getTag();
    }

    public int getHourOfDay() {
        return times[chosenIndex()][0];
    }

    public int getMinute() {
        return times[chosenIndex()][1];
    }

    @Override
    public boolean isComplete() {
        return timeChoices.getCheckedRadioButtonId() != View.NO_ID
                && (!getQuestion().isEmailRequired() || loggedEmail != null);
    }
}
