/*
 * A ListenerSet event whose mode comes from the constructor's parameter order: int before boolean
 * gives mode 0, and boolean before int gives mode 1.
 */
package app.dispatch3;

public final class ConstantModeCallback implements com.google.android.exoplayer2.util.ListenerSet.Event {
    public final int mode;

    public ConstantModeCallback(com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime eventContext, int value, boolean flag) {
        this.mode = 0;
    }

    public ConstantModeCallback(com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime eventContext, boolean flag, int value) {
        this.mode = 1;
    }

    @Override
    public final void invoke(Object target) {
        // Either mode only casts and null-checks the target, so it throws ClassCastException or
        // NullPointerException.
        switch (this.mode) {
            case 0: {
                ((PlaybackEventListener)target).getClass();
                return;
            }
            default: {
                ((PlaybackEventListener)target).getClass();
            }
        }
    }
}
