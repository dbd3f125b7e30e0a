package co.sylavik.shared.data;

/**
 * Name question: asks for the user's name, with the shared header texts and colors only.
 */
public class OnboardingQuestionName extends OnboardingQuestion {

    public static final String LABEL = "name";
}
