package dispatch;

import android.util.SparseArray;

import app.dispatch3.EventListener;

/**
 * Hands playback events to the listeners; config keeps the latest time of each event, by event
 * flag, for the event sets built when an iteration of events ends.
 */
public class EventDispatch {
    public final SparseArray<EventListener.EventTime> config = new SparseArray<>();
}
