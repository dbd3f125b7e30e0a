/*
 * An event object that implements both an ExoPlayer ListenerSet event and a
 * com.applovin.exoplayer2 listener-event interface. It holds a payload, a tag and two positions
 * for its mode. Modes 0 and 1 only cast and null-check the target. Any other mode hands all four
 * fields, plus the target, to a static method in the com.applovin.exoplayer2 package.
 */
package app.dispatch3;

public final class ForwardingCallback implements com.google.android.exoplayer2.util.ListenerSet.Event, com.applovin.exoplayer2.l.p_2.a_2 {
    public final int mode;
    public final Object payload;
    public final String tag;
    public final long startPosition;
    public final long endPosition;

    public ForwardingCallback(Object payload, String tag, long startPosition, long endPosition, int mode) {
        this.mode = mode;
        this.payload = payload;
        this.tag = tag;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
    }

    @Override
    public final void invoke(Object target) {
        switch(this.mode) {
            case 0:
                ((PlaybackEventListener)target).getClass();
                return;
            case 1:
                ((PlaybackEventListener)target).getClass();
                return;
            default:
                // The payload must be the com.applovin event-time type and the target the
                // com.applovin listener type, or a ClassCastException is thrown.
                com.applovin.exoplayer2.a.a_2.H((com.applovin.exoplayer2.a.b_2.a_2)this.payload, this.tag, this.startPosition, this.endPosition, (com.applovin.exoplayer2.a.b_2)target);
                return;
        }
    }
}
