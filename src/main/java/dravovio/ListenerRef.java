/*
 * Holds the list fragment as the tracker's host, so TrackCallbacks can reach showTrackInfo through
 * the tracker.
 */
package dravovio;

import trackinfo.TrackSubscriptionTracker;

public final class ListenerRef implements TrackSubscriptionTracker.TrackTrackerHost {
    public final DravoVioListFragment fragment;

    public ListenerRef(DravoVioListFragment dravoVioListFragment) {
        this.fragment = dravoVioListFragment;
    }
}
