/*
 * An abstract value type for one feedback outcome, implemented by AutoValue_FeedbackOutcome. It
 * also defines the FeedbackType constants that ContentPageFeedback's builder assigns to each
 * outcome by slot.
 */
package app.feedback2;

public abstract class FeedbackOutcome {
    public abstract String text();

    public abstract String buttonTitle();

    public abstract boolean showContinueArrowAfterButtonTitle();

    public abstract int range();

    public abstract FeedbackType type();

    public abstract AutoValue_FeedbackOutcome.FeedbackOutcomeBuilder toBuilder();

    public static enum FeedbackType {
        NEUTRAL,
        BAD,
        MODERATE,
        GOOD;

        private FeedbackType() {
        }
    }

    public abstract static class FeedbackOutcomeBuilder {
    }
}
