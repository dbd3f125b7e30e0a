/*
 * JSON holder for one named group of challenge entries, built either by create or by filling the
 * public fields, and checked with validate before use.
 */
package co.sylavik.shared.feature.challenge.list.data;

import app.shake.CommonUtils;

import co.sylavik.shared.data.Validatable;

import java.util.List;

public class ChallengeGroupJson implements Validatable {

    public String name;
    public List<ChallengeEntryJson> entries;

    public static ChallengeGroupJson create(String name, List<ChallengeEntryJson> entries) {
        ChallengeGroupJson challengeGroupJson = new ChallengeGroupJson();
        challengeGroupJson.name = name;
        challengeGroupJson.entries = entries;
        return challengeGroupJson;
    }

    public String getName() {
        return name;
    }

    /**
     * Checks only that both fields are non-null; an empty entries list passes, and the entries
     * themselves are not validated here.
     */
    @Override
    public void validate() throws RuntimeException {
        CommonUtils.checkNotNullMessage(name, "name == null");
        CommonUtils.checkNotNullMessage(entries, "entries == null");
    }
}
