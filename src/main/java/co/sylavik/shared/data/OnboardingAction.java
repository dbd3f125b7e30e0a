package co.sylavik.shared.data;

/**
 * One action of an onboarding logic record (a jump, a deeplink, a script ...), read from the flow's
 * JSON. Each kind names itself in getType() and checks its own fields in validate().
 */
public abstract class OnboardingAction {

    /** A script expression; the action applies only when it holds. Null or empty: always. */
    protected String condition;

    /** The action's kind, the label it is stored under. */
    public abstract String getType();

    public String getCondition() {
        return condition;
    }

    /** Checks the action's fields after it is read; an action with nothing to check passes. */
    public void validate() throws RuntimeException {
    }
}
