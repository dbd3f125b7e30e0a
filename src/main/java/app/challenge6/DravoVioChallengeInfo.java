/*
 * Immutable ChallengeInfo pairing a DravoVio with an optional ChallengeConfig. The constructor
 * rejects nulls, so equals, hashCode and the getters use both fields without checks, and an absent
 * config is an empty Optional. equals accepts any ChallengeInfo and compares through its getters,
 * so another implementation with equal values counts as equal.
 */
package app.challenge6;

import app.challenge4.ChallengeConfig;

import co.sylavik.shared.data.DravoVio;

import java.util.Optional;

public final class DravoVioChallengeInfo extends AlnoTraPresenter.ChallengeInfo {
    public final DravoVio dravoVio;
    public final Optional<ChallengeConfig> challengeConfigModel;

    /**
     * Throws NullPointerException naming the missing argument. The dravoVio check runs first, so
     * passing two nulls reports dravoVio.
     */
    public DravoVioChallengeInfo(DravoVio dravoVio, Optional<ChallengeConfig> challengeConfigModel) {
        if (dravoVio == null) {
            throw new NullPointerException("Null dravoVio");
        }
        this.dravoVio = dravoVio;
        if (challengeConfigModel == null) {
            throw new NullPointerException("Null challengeConfigModel");
        }
        this.challengeConfigModel = challengeConfigModel;
    }

    @Override
    public DravoVio getDravoVio() {
        return this.dravoVio;
    }

    @Override
    public Optional<ChallengeConfig> getChallengeConfig() {
        return this.challengeConfigModel;
    }

    @Override
    public String toString() {
        return "DravoVioChallengeInfo{dravoVio=" + this.dravoVio + ", challengeConfigModel=" + this.challengeConfigModel + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof AlnoTraPresenter.ChallengeInfo) {
            AlnoTraPresenter.ChallengeInfo that = (AlnoTraPresenter.ChallengeInfo) o;
            return this.dravoVio.equals(that.getDravoVio()) && this.challengeConfigModel.equals(that.getChallengeConfig());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds in the same order equals compares: the dravoVio hash XOR 1000003, times 1000003,
        // XOR the config hash, with int overflow wrapping.
        return ((this.dravoVio.hashCode() ^ 1000003) * 1000003) ^ this.challengeConfigModel.hashCode();
    }
}
