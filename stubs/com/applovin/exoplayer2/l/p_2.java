// Stand-in for AppLovin's repackaged ExoPlayer ListenerSet (R8 name p_2; com.applovin:applovin-sdk
// is not served): a_2 is ListenerSet.Event (invoke(listener)), b_2 is
// ListenerSet.IterationFinishedEvent (invoke(listener, flags)).
package com.applovin.exoplayer2.l;

public class p_2 {

    public interface a_2 {
        void invoke(Object listener);
    }

    public interface b_2 {
        void invoke(Object listener, m_2 flags);
    }
}
