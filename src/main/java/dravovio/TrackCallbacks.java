/*
 * Adapter row listener that opens a track through the presenter, or shows the track's info for a
 * timed period.
 */
package dravovio;

import android.os.Message;

import java.util.Set;

import trackadapter.TrackItem;
import trackadapter.TrackListAdapter;

import trackinfo.TrackSubscriptionTracker;

public final class TrackCallbacks implements TrackListAdapter.Listener {
    public final DravoVioListFragment fragment;

    public TrackCallbacks(DravoVioListFragment dravoVioListFragment) {
        this.fragment = dravoVioListFragment;
    }

    @Override
    public final void onInfoClicked(TrackItem trackItem) {
        // A click on a row already showing info, or on an id that is already pending, does
        // nothing, so each id has at most one pending message.
        if (!trackItem.showingInfo) {
            TrackSubscriptionTracker tracker = this.fragment.pendingTracker;
            String dravoVioId = trackItem.dravoVioId;
            Set<String> pendingIds = tracker.pendingIds;
            if (!pendingIds.contains(dravoVioId)) {
                pendingIds.add(dravoVioId);
                ((ListenerRef) tracker.host).fragment.showTrackInfo(dravoVioId, true);
                // The handler hides the info again once this message is delivered.
                Message message = Message.obtain();
                message.obj = dravoVioId;
                // The message is due 15000 ms (15 seconds) later, and onDestroyView removes any
                // message still pending.
                tracker.handler.sendMessageDelayed(message, 15000L);
            }
        }
    }

    @Override
    public final void onTrackClicked(TrackItem trackItem) {
        // The presenter receives the row's raw track data, not the row itself.
        this.fragment.presenter.openDravoVio(trackItem.rawData);
    }
}
