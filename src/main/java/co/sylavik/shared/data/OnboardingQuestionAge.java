package co.sylavik.shared.data;

/**
 * Age question. isSkippable is false unless the data sets it.
 */
public class OnboardingQuestionAge extends OnboardingQuestion {

    public static final String LABEL = "age";

    private boolean isSkippable;

    public boolean isSkippable() {
        return isSkippable;
    }
}
