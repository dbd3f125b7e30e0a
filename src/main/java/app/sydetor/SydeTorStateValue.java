/*
 * Holds four state values behind the SydeTorState getters, with value-based toString, equals and
 * hashCode. Its Builder keeps each value boxed, so an unset one stays null. build reports every
 * unset value in one exception. toBuilder starts a Builder from the current values, so a caller
 * can change some of them and build the next state.
 */
package app.sydetor;

import app.solderex.SoldeRexGroup;

import java.util.List;

/**
 * Immutable snapshot of the screen state. equals reads the other object through the
 * SydeTorState getters, so any implementation holding equal values compares equal.
 */
public final class SydeTorStateValue extends SydeTorState {

    /**
     * Stored as passed; direct constructor callers must pass a non-null list because equals and
     * hashCode dereference it.
     */
    public final List<SoldeRexGroup> challengeGroups;
    public final boolean showRandomChallengeDialog;
    public final boolean showRandomChallengeAction;
    /**
     * ChallengeCallback reads this count to decide on retries and on the follow-up load.
     */
    public final int downloadAttempts;

    public SydeTorStateValue(
            List<SoldeRexGroup> challengeGroups,
            boolean showRandomChallengeDialog,
            boolean showRandomChallengeAction,
            int downloadAttempts) {
        this.challengeGroups = challengeGroups;
        this.showRandomChallengeDialog = showRandomChallengeDialog;
        this.showRandomChallengeAction = showRandomChallengeAction;
        this.downloadAttempts = downloadAttempts;
    }

    @Override
    public List<SoldeRexGroup> getChallengeGroups() {
        return challengeGroups;
    }

    @Override
    public boolean isShowRandomChallengeDialog() {
        return showRandomChallengeDialog;
    }

    @Override
    public boolean isShowRandomChallengeAction() {
        return showRandomChallengeAction;
    }

    @Override
    public int getDownloadAttempts() {
        return downloadAttempts;
    }

    @Override
    public String toString() {
        return "SydeTorState{"
                + "challengeGroups=" + challengeGroups
                + ", showRandomChallengeDialog=" + showRandomChallengeDialog
                + ", showRandomChallengeAction=" + showRandomChallengeAction
                + ", downloadAttempts=" + downloadAttempts
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SydeTorState) {
            SydeTorState that = (SydeTorState) o;
            return this.challengeGroups.equals(that.getChallengeGroups())
                    && this.showRandomChallengeDialog == that.isShowRandomChallengeDialog()
                    && this.showRandomChallengeAction == that.isShowRandomChallengeAction()
                    && this.downloadAttempts == that.getDownloadAttempts();
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // Booleans contribute 1231 or 1237, as Boolean.hashCode does. With an empty list, whose
        // hash is 1, the first step gives 1000003 ^ 1 = 1000002, and later multiplications wrap on
        // int overflow.
        h ^= challengeGroups.hashCode();
        h *= 1000003;
        h ^= showRandomChallengeDialog ? 1231 : 1237;
        h *= 1000003;
        h ^= showRandomChallengeAction ? 1231 : 1237;
        h *= 1000003;
        h ^= downloadAttempts;
        return h;
    }

    @Override
    public SydeTorStateValue.Builder toBuilder() {
        return new SydeTorStateValue.Builder(this);
    }

    public static final class Builder extends SydeTorState.SydeTorStateBuilder {
        public List<SoldeRexGroup> challengeGroups;
        public Boolean showRandomChallengeDialog;
        public Boolean showRandomChallengeAction;
        public Integer downloadAttempts;

        /**
         * Every field starts null and must be set before build.
         */
        public Builder() {
        }

        /**
         * Copies from any SydeTorState implementation, boxing the primitive values.
         */
        public Builder(SydeTorState source) {
            this.challengeGroups = source.getChallengeGroups();
            this.showRandomChallengeDialog = source.isShowRandomChallengeDialog();
            this.showRandomChallengeAction = source.isShowRandomChallengeAction();
            this.downloadAttempts = source.getDownloadAttempts();
        }

        public SydeTorStateValue build() {
            // With only challengeGroups set, the message becomes "Missing required properties:
            // showRandomChallengeDialog showRandomChallengeAction downloadAttempts".
            String missing = "";
            if (this.challengeGroups == null) {
                missing += " challengeGroups";
            }
            if (this.showRandomChallengeDialog == null) {
                missing += " showRandomChallengeDialog";
            }
            if (this.showRandomChallengeAction == null) {
                missing += " showRandomChallengeAction";
            }
            if (this.downloadAttempts == null) {
                missing += " downloadAttempts";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // The boxed values are unboxed here; the checks above have already excluded nulls.
            return new SydeTorStateValue(
                    this.challengeGroups,
                    this.showRandomChallengeDialog,
                    this.showRandomChallengeAction,
                    this.downloadAttempts);
        }

    }

}
