/*
 * Abstract list of ChallengeGroup items with a SydeTorConfig, implemented by ChallengeListModel.
 */
package challenge.model;

import java.util.List;

public abstract class ChallengeList {

    public abstract List<ChallengeGroup> challengeGroupModels();

                public abstract SydeTorConfig sydeTorConfig();

        }
