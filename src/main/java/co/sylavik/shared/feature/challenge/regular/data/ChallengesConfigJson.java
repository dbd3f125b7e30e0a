/*
 * Top-level regular challenge config: a map of ChallengeInfoJson values keyed by string, plus an
 * optional pageLimit that newInstance leaves null.
 */
package co.sylavik.shared.feature.challenge.regular.data;

import app.shake.CommonUtils;

import co.sylavik.shared.data.Validatable;

import java.util.Map;

public class ChallengesConfigJson implements Validatable {
    private Map<String, ChallengeInfoJson> info;
    private Integer pageLimit;

    public static ChallengesConfigJson newInstance(Map<String, ChallengeInfoJson> info) {
        ChallengesConfigJson json = new ChallengesConfigJson();
        json.info = info;
        return json;
    }

    public Map<String, ChallengeInfoJson> getInfo() {
        return info;
    }

    public Integer getPageLimit() {
        return pageLimit;
    }

    /**
     * Requires the map and validates each value in map iteration order; keys and pageLimit are not
     * checked, and an empty map passes.
     */
    @Override
    public void validate() throws RuntimeException {
        CommonUtils.checkNotNullMessage(info, "info==null");
        for (ChallengeInfoJson config : info.values()) {
            config.validate();
        }
    }
}
