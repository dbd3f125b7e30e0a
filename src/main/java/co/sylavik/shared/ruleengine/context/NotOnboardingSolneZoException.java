package co.sylavik.shared.ruleengine.context;

/**
 * Thrown when a script asks for the onboarding live challenge's details while the current
 * challenge is not the onboarding one.
 */
public class NotOnboardingSolneZoException extends Exception {

    public NotOnboardingSolneZoException(String message) {
        super(message);
    }
}
