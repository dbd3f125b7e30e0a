// Stand-in for a play-services-base internal connection under its R8 name m1_2. Without Play
// services no connection is ever made, so it answers not connected.
package com.google.android.gms.common.api.internal;

public class m1_2 {
    /** Whether the connection is up. */
    public boolean i() {
        return false;
    }
}
