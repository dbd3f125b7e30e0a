/*
 * Value form of the open-challenge action. It holds a challenge that must not be null, and
 * equality and hashing are based on that challenge alone.
 */
package app.sydetor;

import app.solderex.SoldeRexBase;

final public class OpenChallengeState extends SydeTorAction.OpenChallengeAction{

  public final SoldeRexBase challenge;

  public OpenChallengeState(SoldeRexBase challenge) {
    // Null is rejected here because equals and hashCode dereference the challenge without
    // checking.
    if (challenge == null) {
      throw new NullPointerException("Null challenge");
    }
    this.challenge = challenge;
  }

  @Override
  public SoldeRexBase getChallenge() {
    return challenge;
  }

  @Override
  public String toString() {
    return "OpenChallenge{"
        + "challenge=" + challenge
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any OpenChallengeAction through its getter, so instances of other
    // subclasses with an equal challenge compare equal.
    if (o instanceof SydeTorAction.OpenChallengeAction) {
      SydeTorAction.OpenChallengeAction that = (SydeTorAction.OpenChallengeAction) o;
      return this.challenge.equals(that.getChallenge());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Works out to (1 * 1000003) ^ challenge.hashCode().
    int h = 1;
    h *= 1000003;
    h ^= challenge.hashCode();
    return h;
  }
}
