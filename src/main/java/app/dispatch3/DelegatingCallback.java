/*
 * A ListenerSet event that carries decoder counters and a mode chosen by the caller. Only mode 1
 * passes the counters on, to the listener's onAudioEnabled.
 */
package app.dispatch3;

public final class DelegatingCallback implements com.google.android.exoplayer2.util.ListenerSet.Event {

    public final int mode;

    /**
     * Only mode 1 reads this field. The event time constructor argument is not stored.
     */
    public final com.google.android.exoplayer2.decoder.DecoderCounters target;

    public DelegatingCallback(int type, com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime unused, com.google.android.exoplayer2.decoder.DecoderCounters delegate) {
        this.mode = type;
        this.target = delegate;
    }

    @Override
    public final void invoke(Object listener) {
        // Mode 0 and every mode other than 1 only cast and null-check the listener.
        switch (this.mode) {
            case 0:
                ((PlaybackEventListener)listener).getClass();
                return;
            case 1:
                ((PlaybackEventListener)listener).onAudioEnabled(this.target);
                return;
            default:
                ((PlaybackEventListener)listener).getClass();
        }
    }
}
