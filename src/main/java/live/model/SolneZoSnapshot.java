/*
 * Holds a live challenge's status and position, plus hosting-user data computed once at
 * construction.
 */
package live.model;

import co.sylavik.shared.manager.liveskilltrack.data.SolneZoStatus;

public final class SolneZoSnapshot {

    public final SolneZoStatus status;
    public final SolneZo challenge;
    public final int position;
    public final HostingUserDataValue hostingUserData;

    public SolneZoSnapshot(SolneZoStatus status,
                                 SolneZo challenge,
                                 int position,
                                 String currentUserId) {
        this.status = status;
        this.challenge = challenge;
        this.position = position;
        // challenge must not be null. With no hosting user the data is null; otherwise the flag is
        // true only when the host's id equals currentUserId.
        this.hostingUserData = challenge.getHostingUser() != null ? new HostingUserDataValue(challenge.getHostingUser(), challenge.getHostingUser().getId().equals(currentUserId)) : null;
    }
}
