package trackinfo;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashSet;
import java.util.Set;

import dravovio.ListenerRef;

/**
 * Tracks the tracks whose info is shown for a while: an id is pending from the click until its
 * delayed message arrives, and then its info is hidden again.
 */
public final class TrackSubscriptionTracker {
    public final TrackTrackerHost host;
    public final Set<String> pendingIds = new HashSet<>();
    public final Handler handler;

    public interface TrackTrackerHost {
    }

    public TrackSubscriptionTracker(TrackTrackerHost host) {
        this.host = host;
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                String dravoVioId = (String) message.obj;
                pendingIds.remove(dravoVioId);
                ((ListenerRef) TrackSubscriptionTracker.this.host).fragment.showTrackInfo(dravoVioId, false);
            }
        };
    }
}
