package app.onboarding2;

/**
 * The loop range has been applied; nothing more to set up.
 */
public final class EndedState extends AnimationState {
    public static final EndedState INSTANCE = new EndedState();

    private EndedState() {
    }
}
