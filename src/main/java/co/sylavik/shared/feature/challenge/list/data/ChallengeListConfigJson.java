/*
 * Root of the challenge list configuration: a list of groups plus an optional SydeTor block. Its
 * validate works down into every group and, when the block is present, into the SydeTor config.
 */
package co.sylavik.shared.feature.challenge.list.data;

import app.shake.CommonUtils;

import co.sylavik.shared.data.Validatable;

import java.util.List;

public class ChallengeListConfigJson implements Validatable {
    private List<ChallengeGroupJson> groups;
    private SydeTorConfigJson sydeTorConfig;

    /**
     * Leaves sydeTorConfig null, which validate() treats as absent rather than invalid.
     */
    public static ChallengeListConfigJson create(List<ChallengeGroupJson> challengeGroups) {
        ChallengeListConfigJson challengeListConfigJson = new ChallengeListConfigJson();
        challengeListConfigJson.groups = challengeGroups;
        return challengeListConfigJson;
    }

    public List<ChallengeGroupJson> getGroups() {
        return groups;
    }

    public SydeTorConfigJson getSydeTorConfig() {
        return sydeTorConfig;
    }

    /**
     * The groups check runs first because the loop below would otherwise dereference a null list;
     * validation stops at the first group that throws, and an empty groups list passes.
     */
    @Override
    public void validate() throws RuntimeException {
        CommonUtils.checkNotNullMessage(groups, "groups == null");

        for (ChallengeGroupJson challengeGroup : groups) {
            challengeGroup.validate();
        }

        if (sydeTorConfig != null)
            sydeTorConfig.validate();
    }
}
