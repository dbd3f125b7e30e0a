package co.sylavik.shared.manager;

/** No usable onboarding config: missing, of an unknown type, or not parseable. */
public class MissingOnboardingException extends Exception {

    public MissingOnboardingException(String message) {
        super(message);
    }

    public MissingOnboardingException(String message, Throwable cause) {
        super(message, cause);
    }
}
