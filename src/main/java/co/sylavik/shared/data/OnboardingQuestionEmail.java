package co.sylavik.shared.data;

/**
 * Email question: asks for the user's email address, and may show a checkbox to receive emails
 * (reverse opt-in: checking it opts out).
 */
public class OnboardingQuestionEmail extends OnboardingQuestion {

    public static final String LABEL = "email";

    private boolean isEmailRequired;
    private boolean showEmailCheckmark;
    private boolean isEmailReverseOptIn;
    private String emailCheckmarkText;

    public boolean isEmailRequired() {
        return isEmailRequired;
    }

    public boolean shouldShowEmailCheckmark() {
        return showEmailCheckmark;
    }

    public boolean isEmailReverseOptIn() {
        return isEmailReverseOptIn;
    }

    /** The checkbox's text as configured; null or blank leaves the default text. */
    public String getEmailCheckmarkText() {
        return emailCheckmarkText;
    }
}
