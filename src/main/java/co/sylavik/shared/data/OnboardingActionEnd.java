package co.sylavik.shared.data;

/**
 * Logic action reported under the type "end": ends the flow after its step. It carries nothing
 * beyond its condition.
 */
public class OnboardingActionEnd extends OnboardingAction {

    public static final String LABEL = "end";

    @Override
    public String getType() {
        return LABEL;
    }
}
