// Stand-in for an ironSource ad-unit event factory (R8 name d_2; the SDK is not served): its inner
// a_2 pairs two event codes.
package com.ironsource.mediationsdk.adunit.b;

public class d_2 {

    public class a_2 {
        public final int a;
        public final int b;

        public a_2(int first, int second) {
            this.a = first;
            this.b = second;
        }
    }
}
