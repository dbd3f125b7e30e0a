// Stand-in for an AppLovin SDK class under its R8 name (com.applovin:applovin-sdk is not served;
// com.applovin.exoplayer2 is AppLovin's repackaged ExoPlayer, which the app never runs): only
// what the app's decompiled code names, doing nothing.
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.ac_2;
import com.applovin.exoplayer2.ak_2;
import com.applovin.exoplayer2.am_2;
import com.applovin.exoplayer2.an_2;
import com.applovin.exoplayer2.v_2;
import com.applovin.exoplayer2.h.ad_2;
import com.applovin.exoplayer2.h.j_2;
import com.applovin.exoplayer2.h.m_2;

/** AnalyticsCollector: its static listener notifications, all no-ops. */
public class a_2 {
    /**
     * Every method in this class has an empty body, so the listener l and the event time passed in
     * are never used and nothing is reported. In the library's AnalyticsCollector, these static
     * methods pass each event on to that listener.
     */
    public static void E(b_2.a_2 t, String s, b_2 l) { }
    public static void F(b_2.a_2 t, v_2 v, com.applovin.exoplayer2.c.h_2 h, b_2 l) { }
    public static void H(b_2.a_2 t, String s, long a, long b, b_2 l) { }
    public static void J(b_2.a_2 t, j_2 j, m_2 m, b_2 l) { }
    public static void K(b_2.a_2 t, Exception e, b_2 l) { }
    public static void L(b_2.a_2 t, j_2 j, m_2 m, b_2 l) { }
    public static void M(a_2 c, an_2 p, b_2 l, com.applovin.exoplayer2.l.m_2 f) { }
    public static void N(b_2.a_2 t, ad_2 a, com.applovin.exoplayer2.j.h_2 h, b_2 l) { }
    public static void R(b_2.a_2 t, com.applovin.exoplayer2.c.e_2 e, b_2 l) { }
    public static void V(b_2.a_2 t, ac_2 a, b_2 l) { }
    public static void X(b_2.a_2 t, int i, b_2 l) { }
    public static void c(b_2.a_2 t, String s, b_2 l) { }
    public static void c0(b_2.a_2 t, b_2 l) { }
    public static void d0(b_2.a_2 t, com.applovin.exoplayer2.g.a_2 a, b_2 l) { }
    public static void g0(b_2.a_2 t, ak_2 a, b_2 l) { }
    public static void h0(b_2.a_2 t, m_2 m, b_2 l) { }
    public static void i0(b_2 l, com.applovin.exoplayer2.l.m_2 f) { }
    public static void k(b_2.a_2 t, am_2 a, b_2 l) { }
    public static void l(b_2.a_2 t, v_2 v, com.applovin.exoplayer2.c.h_2 h, b_2 l) { }
    public static void p(b_2.a_2 t, b_2 l) { }
    public static void r(b_2.a_2 t, j_2 j, m_2 m, b_2 l) { }
    public static void u(b_2.a_2 t, an_2.a_2 a, b_2 l) { }
    public static void v(b_2.a_2 t, com.applovin.exoplayer2.m.o_2 o, b_2 l) { }
    public static void w(b_2.a_2 t, int i, b_2 l) { }
    public static void x(b_2.a_2 t, Exception e, b_2 l) { }
    public static void z(b_2.a_2 t, Object o, long time, b_2 l) { }
}
