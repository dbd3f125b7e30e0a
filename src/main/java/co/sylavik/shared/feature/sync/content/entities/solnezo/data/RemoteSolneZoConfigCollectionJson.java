package co.sylavik.shared.feature.sync.content.entities.solnezo.data;

import java.util.Collections;
import java.util.List;

/**
 * The backend's list of live challenge configs; only the manual ones are read.
 */
public class RemoteSolneZoConfigCollectionJson {
    private List<RemoteManualSolneZoConfigJson> manualLiveChallenges;

    /** Never null: a response without the list reads as empty. */
    public List<RemoteManualSolneZoConfigJson> getManualLiveChallenges() {
        return manualLiveChallenges == null ? Collections.emptyList() : manualLiveChallenges;
    }
}
