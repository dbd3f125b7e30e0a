package co.sylavik.shared.data;

import java.io.Serializable;
import java.util.List;

import static com.google.common.base.Preconditions.checkNotNull;

/**
 * Onboarding step reported under the type "questions": the questions (name, email, age ...) asked
 * one after the other.
 */
public class OnboardingStepQuestions extends OnboardingStep implements Serializable {
    public static final String LABEL = "questions";

    private List<OnboardingQuestion> questions;

    @Override
    public String getType() {
        return LABEL;
    }

    public List<OnboardingQuestion> getQuestions() {
        return questions;
    }

    /** The list is required; each question then checks its own fields, the first failure stops. */
    @Override
    public void validate() throws RuntimeException {
        checkNotNull(questions, "expected a non-null reference for %s", "questions");
        for (OnboardingQuestion question : questions) {
            question.validate();
        }
    }
}
