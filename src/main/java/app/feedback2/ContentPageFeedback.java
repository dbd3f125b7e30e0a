/*
 * An abstract value type for content-page feedback whose accessors AutoValue_ContentPageFeedback
 * implements. Its builder's build() requires neutral and rebuilds each present outcome with the
 * type of its slot. It then checks id, basedOn and neutral before constructing the value. build()
 * casts itself to the generated builder subclass and reads that subclass's fields.
 */
package app.feedback2;

import app.callbacks.Strings;

import app.contentpage.AutoValueBase;

public abstract class ContentPageFeedback extends AutoValueBase {
    public abstract String id();

    public abstract int basedOn();

    public abstract FeedbackOutcome neutral();

    public abstract FeedbackOutcome bad();

    public abstract FeedbackOutcome moderate();

    public abstract FeedbackOutcome good();

    public abstract FeedbackOutcome result();

    public abstract AutoValue_ContentPageFeedback.ContentPageFeedbackBuilder toBuilder();

    public abstract static class ContentPageFeedbackBuilder {

        public final AutoValue_ContentPageFeedback build() {
            // Calling build on any other subclass of this builder throws ClassCastException.
            AutoValue_ContentPageFeedback.ContentPageFeedbackBuilder builder = (AutoValue_ContentPageFeedback.ContentPageFeedbackBuilder) this;
            FeedbackOutcome neutral = builder.neutral;
            if (neutral == null) {
                // neutral is checked on its own first because it is dereferenced below, so it
                // fails with this message before the combined missing-properties report.
                throw new IllegalStateException("Property \"neutral\" has not been set");
            }
            // Each outcome takes the feedback type of the slot it was set in.
            AutoValue_FeedbackOutcome.FeedbackOutcomeBuilder outcome = neutral.toBuilder();
            outcome.type = FeedbackOutcome.FeedbackType.NEUTRAL;
            // Building the outcome runs its own validation again, so an outcome without text or
            // range fails here.
            builder.neutral = outcome.build();

            FeedbackOutcome moderate = builder.moderate;
            if (moderate != null) {
                outcome = moderate.toBuilder();
                outcome.type = FeedbackOutcome.FeedbackType.MODERATE;
                builder.moderate = outcome.build();
            }

            FeedbackOutcome bad = builder.bad;
            if (bad != null) {
                outcome = bad.toBuilder();
                outcome.type = FeedbackOutcome.FeedbackType.BAD;
                builder.bad = outcome.build();
            }

            FeedbackOutcome good = builder.good;
            if (good != null) {
                outcome = good.toBuilder();
                outcome.type = FeedbackOutcome.FeedbackType.GOOD;
                builder.good = outcome.build();
            }

            String missing;
            if (builder.id == null) {
                missing = " id";
            } else {
                missing = "";
            }
            // 0 counts as unset, so 0 cannot serve as a real basedOn code. With id null and
            // basedOn 0, the message is "Missing required properties: id basedOn".
            if (builder.basedOn == 0) {
                missing = missing.concat(" basedOn");
            }
            if (builder.neutral == null) {
                missing = Strings.concat(missing, " neutral");
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:".concat(missing));
            }
            // result is passed through without being retyped, so it keeps the type it was built
            // with.
            return new AutoValue_ContentPageFeedback(builder.id, builder.basedOn, builder.neutral, builder.bad, builder.moderate, builder.good, builder.result);
        }
    }
}
