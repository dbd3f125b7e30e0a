/*
 * Value implementation of ChallengeList: a required list of groups plus an optional SydeTorConfig,
 * with equality and hashing over both.
 */
package challenge.model;

import java.util.List;

public final class ChallengeListModel extends ChallengeList {
  public final List<ChallengeGroup> challengeGroupModels;
  public final SydeTorConfig sydeTorConfig;

  public ChallengeListModel(
      List<ChallengeGroup> challengeGroupModels, SydeTorConfig sydeTorConfig) {
    if (challengeGroupModels == null) {
      throw new NullPointerException("Null challengeGroupModels");
    }
    // The caller's list is stored as is, so later changes to that list show up here and alter the
    // equals and hashCode results.
    this.challengeGroupModels = challengeGroupModels;
    // sydeTorConfig may be null; equals treats two nulls as equal and hashCode counts a null as 0.
    this.sydeTorConfig = sydeTorConfig;
  }

  @Override
  public final List<ChallengeGroup> challengeGroupModels() {
    return challengeGroupModels;
  }

  @Override
  public final SydeTorConfig sydeTorConfig() {
    return sydeTorConfig;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ChallengeList) {
      ChallengeList that = (ChallengeList) o;
      // List equality goes element by element in order, so the same groups in a different order
      // compare unequal.
      return challengeGroupModels.equals(that.challengeGroupModels())
          && (sydeTorConfig == null
              ? that.sydeTorConfig() == null
              : sydeTorConfig.equals(that.sydeTorConfig()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int h = (challengeGroupModels.hashCode() ^ 1000003) * 1000003;
    return h ^ (sydeTorConfig == null ? 0 : sydeTorConfig.hashCode());
  }

  @Override
  public final String toString() {
    return "ChallengeListModel{challengeGroupModels=" + challengeGroupModels
        + ", sydeTorConfig=" + sydeTorConfig + "}";
  }
}
