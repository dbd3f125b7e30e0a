/*
 * Holds the journal list screen's single piece of state, its tutorial state, as an immutable
 * value. toBuilder copies that value into a mutable Builder, and build() makes a new instance from
 * it.
 */
package journallist;

import tutorial.TutorialState;

/**
 * Immutable journal list state. tutorialState is required.
 */
public final class JournalListStateImpl extends JournalListState {
    public final TutorialState tutorialState;

    public JournalListStateImpl(TutorialState tutorialState) {
        // Rejecting null here lets getTutorialState, equals and hashCode use the field without
        // checks. A Builder whose tutorial state was never set throws on build().
        if (tutorialState == null) {
            throw new NullPointerException("Null tutorialState");
        }
        this.tutorialState = tutorialState;
    }

    @Override
    public TutorialState getTutorialState() {
        return this.tutorialState;
    }

    @Override
    public Builder toBuilder() {
        Builder builder = new Builder();
        builder.tutorialState = this.tutorialState;
        return builder;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Equality compares tutorial states against any JournalListState, not only this class.
        if (!(o instanceof JournalListState)) {
            return false;
        }
        return this.tutorialState.equals(((JournalListState) o).getTutorialState());
    }

    public int hashCode() {
        return this.tutorialState.hashCode() ^ 1000003;
    }

    public String toString() {
        return "JournalListState{tutorialState=" + this.tutorialState + "}";
    }

    public static final class Builder {
        public TutorialState tutorialState;

        public Builder setTutorialState(TutorialState tutorialState) {
            this.tutorialState = tutorialState;
            return this;
        }

        public JournalListStateImpl build() {
            return new JournalListStateImpl(this.tutorialState);
        }
    }
}
