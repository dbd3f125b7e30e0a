/*
 * Plain value object holding a challenge id, a challenge name and whether automated content is
 * allowed, compared and hashed field by field.
 */
package co.sylavik.shared.data;

import java.util.Objects;

import app.shake.CommonUtils;

public final class SoldeRexConfig {
    public  String challengeId;
    public  String challengeName;
    public  boolean isAutomatedContentAllowed;

    /**
     * Leaves both strings null and the flag false; equals and hashCode still work because
     * Objects.equals and Objects.hash accept nulls.
     */
    public SoldeRexConfig() {

    }

    public SoldeRexConfig(String challengeId, String challengeName, boolean isAutomatedContentAllowed) {
        // Both strings go through CommonUtils.checkNotNullMessage before any field is assigned.
        CommonUtils.checkNotNullMessage(challengeId, "challengeId==null");
        CommonUtils.checkNotNullMessage(challengeName, "challengeName==null");
        this.challengeId = challengeId;
        this.challengeName = challengeName;
        this.isAutomatedContentAllowed = isAutomatedContentAllowed;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SoldeRexConfig that = (SoldeRexConfig) o;
        return isAutomatedContentAllowed == that.isAutomatedContentAllowed &&
                Objects.equals(challengeId, that.challengeId) &&
                Objects.equals(challengeName, that.challengeName);
    }

    @Override
    public final int hashCode() {
        // The fields are public and mutable, so changing one after the object is placed in a
        // hash-based collection changes its hash and can make it impossible to find there.
        return Objects.hash(challengeId, challengeName, isAutomatedContentAllowed);
    }

    @Override
    public final String toString() {
        return "SoldeRexConfig{" +
                "challengeId='" + challengeId + '\'' +
                ", challengeName='" + challengeName + '\'' +
                ", isAutomatedContentAllowed=" + isAutomatedContentAllowed +
                '}';
    }
}
