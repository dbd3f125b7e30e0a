package reward;

/**
 * The rewarded-ad flow of a screen.
 */
public final class RewardFlow {

    /** Told when the flow is over and the screen can go on. */
    public interface ContinuationListener {
        void onContinue();
    }
}
