/*
 * An immutable value holding a feedback config: a string id, an int basedOn code, and up to five
 * FeedbackOutcome slots. It has value equality, hashing, and a string form that shows basedOn by
 * name. The nested builder copies every property of an existing instance, so toBuilder can edit a
 * copy that the parent build() then validates and retypes.
 */
package app.feedback2;

import androidx.appcompat.widget.FeedTypeAndBasedOnNames;

import app.dispatch5.FeedTypeUtils;

public final class AutoValue_ContentPageFeedback extends ContentPageFeedback {
    public final String id;
    public final int basedOn;
    /**
     * equals and hashCode call methods on id and neutral directly, so those two must be non-null;
     * bad, moderate, good and result may be null.
     */
    public final FeedbackOutcome neutral;
    public final FeedbackOutcome bad;
    public final FeedbackOutcome moderate;
    public final FeedbackOutcome good;
    public final FeedbackOutcome result;

    public AutoValue_ContentPageFeedback(String id, int basedOn, FeedbackOutcome neutral, FeedbackOutcome bad, FeedbackOutcome moderate, FeedbackOutcome good, FeedbackOutcome result) {
        this.id = id;
        this.basedOn = basedOn;
        this.neutral = neutral;
        this.bad = bad;
        this.moderate = moderate;
        this.good = good;
        this.result = result;
    }

    @Override
    public final String id() {
        return this.id;
    }

    @Override
    public final int basedOn() {
        return this.basedOn;
    }

    @Override
    public final FeedbackOutcome neutral() {
        return this.neutral;
    }

    @Override
    public final FeedbackOutcome bad() {
        return this.bad;
    }

    @Override
    public final FeedbackOutcome moderate() {
        return this.moderate;
    }

    @Override
    public final FeedbackOutcome good() {
        return this.good;
    }

    @Override
    public final FeedbackOutcome result() {
        return this.result;
    }

    @Override
    public final ContentPageFeedbackBuilder toBuilder() {
        // The returned builder holds all seven properties. Building it runs the parent validation
        // again and resets each outcome's type to its slot.
        return new ContentPageFeedbackBuilder(this);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof ContentPageFeedback) {
            ContentPageFeedback that = (ContentPageFeedback)o;
            // Any ContentPageFeedback is compared through its accessors, not only this class. The
            // four optional outcomes are compared null-aware.
            return this.id.equals(that.id()) && FeedTypeUtils.intsEqual(this.basedOn, that.basedOn()) && this.neutral.equals(that.neutral()) && (this.bad == null ? that.bad() == null : this.bad.equals(that.bad())) && (this.moderate == null ? that.moderate() == null : this.moderate.equals(that.moderate())) && (this.good == null ? that.good() == null : this.good.equals(that.good())) && (this.result == null ? that.result() == null : this.result.equals(that.result()));
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // The hash starts at 1, and for each property multiplies by 1000003 then XORs in that
        // property's hash, with null contributing 0. Equal objects by equals therefore hash alike.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= this.id.hashCode();
        h$ *= 1000003;
        h$ ^= FeedTypeUtils.intHash(this.basedOn);
        h$ *= 1000003;
        h$ ^= this.neutral.hashCode();
        h$ *= 1000003;
        h$ ^= this.bad == null ? 0 : this.bad.hashCode();
        h$ *= 1000003;
        h$ ^= this.moderate == null ? 0 : this.moderate.hashCode();
        h$ *= 1000003;
        h$ ^= this.good == null ? 0 : this.good.hashCode();
        h$ *= 1000003;
        h$ ^= this.result == null ? 0 : this.result.hashCode();
        return h$;
    }

    @Override
    public final String toString() {
        // basedOn is printed as a name looked up by FeedTypeAndBasedOnNames, not as the raw int.
        return "ContentPageFeedback{id=" + this.id + ", basedOn=" + FeedTypeAndBasedOnNames.basedOnName(this.basedOn) + ", neutral=" + this.neutral + ", bad=" + this.bad + ", moderate=" + this.moderate + ", good=" + this.good + ", result=" + this.result + "}";
    }

    /**
     * The fields are public and are written directly by callers and by the parent build(). basedOn
     * starts at 0, which build() treats as unset.
     */
    public static final class ContentPageFeedbackBuilder extends ContentPageFeedback.ContentPageFeedbackBuilder {
        public String id;
        public int basedOn;
        public FeedbackOutcome neutral;
        public FeedbackOutcome bad;
        public FeedbackOutcome moderate;
        public FeedbackOutcome good;
        public FeedbackOutcome result;

        public ContentPageFeedbackBuilder() {
        }

        /**
         * This copy constructor carries over every property, including null optional outcomes.
         */
        public ContentPageFeedbackBuilder(ContentPageFeedback source) {
            this.id = source.id();
            this.basedOn = source.basedOn();
            this.neutral = source.neutral();
            this.bad = source.bad();
            this.moderate = source.moderate();
            this.good = source.good();
            this.result = source.result();
        }
    }
}
