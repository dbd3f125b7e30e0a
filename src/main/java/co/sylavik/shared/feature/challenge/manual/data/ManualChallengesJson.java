/*
 * JSON holder for manually configured live challenges and their version; validate requires both
 * fields and then checks each SolneZoConfigJson entry in list order.
 */
package co.sylavik.shared.feature.challenge.manual.data;

import app.shake.CommonUtils;

import co.sylavik.shared.data.Validatable;

import java.util.Collections;
import java.util.List;

/**
 * Manual Live Challenges JSON holder
 */
public class ManualChallengesJson implements Validatable {

    List<SolneZoConfigJson> manualLiveChallenges;

    String version;

    public static ManualChallengesJson create(String version, List<SolneZoConfigJson> challengeEntries) {
        ManualChallengesJson manualChallenges = new ManualChallengesJson();
        manualChallenges.version = version;
        manualChallenges.manualLiveChallenges = challengeEntries;
        return manualChallenges;
    }

    /**
     * Returns an empty list in place of null, so callers can iterate even when the field was
     * absent and validate was never run.
     */
    public List<SolneZoConfigJson> getManualLiveChallenges() {
        return manualLiveChallenges == null ? Collections.emptyList() : manualLiveChallenges;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public void validate() throws RuntimeException {
        CommonUtils.checkNotNullMessage(manualLiveChallenges, "manualLiveChallenges == null");
        CommonUtils.checkNotNullMessage(version, "version == null");

        // The first entry that fails stops the loop with its exception.
        for (SolneZoConfigJson solneZoConfig : manualLiveChallenges) {
            solneZoConfig.validate();
        }
    }
}
