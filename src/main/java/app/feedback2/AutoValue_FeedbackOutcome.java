/*
 * An immutable feedback outcome with text, an optional button title, an arrow flag, an int range
 * and a FeedbackType. Equality, hashing and toString cover all five. The builder stores the flag
 * and range as boxed values so that unset ones can be detected, and build() reports every missing
 * required property in one IllegalStateException.
 */
package app.feedback2;

import app.callbacks.Strings;

public final class AutoValue_FeedbackOutcome extends FeedbackOutcome {
    public final String text;
    public final String buttonTitle;
    public final boolean showContinueArrowAfterButtonTitle;
    public final int range;
    public final FeedbackOutcome.FeedbackType type;

    public AutoValue_FeedbackOutcome(String text, String buttonTitle, boolean showContinueArrowAfterButtonTitle, int range, FeedbackOutcome.FeedbackType type) {
        this.text = text;
        this.buttonTitle = buttonTitle;
        this.showContinueArrowAfterButtonTitle = showContinueArrowAfterButtonTitle;
        this.range = range;
        this.type = type;
    }

    @Override
    public final String text() {
        return this.text;
    }

    @Override
    public final String buttonTitle() {
        return this.buttonTitle;
    }

    @Override
    public final boolean showContinueArrowAfterButtonTitle() {
        return this.showContinueArrowAfterButtonTitle;
    }

    @Override
    public final int range() {
        return this.range;
    }

    @Override
    public final FeedbackOutcome.FeedbackType type() {
        return this.type;
    }

    @Override
    public final FeedbackOutcomeBuilder toBuilder() {
        return new FeedbackOutcomeBuilder(this);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof FeedbackOutcome) {
            FeedbackOutcome that = (FeedbackOutcome)o;
            // text and type are dereferenced directly and must be non-null; only buttonTitle is
            // compared null-aware.
            return this.text.equals(that.text()) && (this.buttonTitle == null ? that.buttonTitle() == null : this.buttonTitle.equals(that.buttonTitle())) && this.showContinueArrowAfterButtonTitle == that.showContinueArrowAfterButtonTitle() && this.range == that.range() && this.type.equals(that.type());
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= this.text.hashCode();
        h$ *= 1000003;
        h$ ^= this.buttonTitle == null ? 0 : this.buttonTitle.hashCode();
        h$ *= 1000003;
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
        h$ ^= this.showContinueArrowAfterButtonTitle ? 1231 : 1237;
        h$ *= 1000003;
        // The range int is XORed in as its own hash.
        h$ ^= this.range;
        h$ *= 1000003;
        h$ ^= this.type.hashCode();
        return h$;
    }

    @Override
    public final String toString() {
        return "FeedbackOutcome{text=" + this.text + ", buttonTitle=" + this.buttonTitle + ", showContinueArrowAfterButtonTitle=" + this.showContinueArrowAfterButtonTitle + ", range=" + this.range + ", type=" + this.type + "}";
    }

    public static final class FeedbackOutcomeBuilder extends FeedbackOutcome.FeedbackOutcomeBuilder {
        public String text;
        public String buttonTitle;
        /**
         * Boxed types let null mean unset; a primitive default of false or 0 could not be told
         * apart from a value set on purpose.
         */
        public Boolean showContinueArrowAfterButtonTitle;
        public Integer range;
        public FeedbackOutcome.FeedbackType type;

        public FeedbackOutcomeBuilder() {
        }

        public FeedbackOutcomeBuilder(FeedbackOutcome source) {
            this.text = source.text();
            this.buttonTitle = source.buttonTitle();
            this.showContinueArrowAfterButtonTitle = source.showContinueArrowAfterButtonTitle();
            this.range = source.range();
            this.type = source.type();
        }

        public final AutoValue_FeedbackOutcome build() {
            // Each missing name is appended with a leading space. With text and type unset, the
            // message is "Missing required properties: text type".
            String missing = "";
            if (this.text == null) {
                missing = missing + " text";
            }

            if (this.showContinueArrowAfterButtonTitle == null) {
                missing = missing + " showContinueArrowAfterButtonTitle";
            }

            if (this.range == null) {
                missing = Strings.concat(missing, " range");
            }

            if (this.type == null) {
                missing = Strings.concat(missing, " type");
            }

            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            } else {
                // Reaching here means both boxed values are non-null, so unboxing them for the
                // constructor cannot throw NullPointerException.
                return new AutoValue_FeedbackOutcome(this.text, this.buttonTitle, this.showContinueArrowAfterButtonTitle, this.range, this.type);
            }
        }
    }
}
