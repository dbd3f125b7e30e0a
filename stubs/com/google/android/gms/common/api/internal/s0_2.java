// Stand-in for a play-services-base internal holder under its R8 name s0_2: keeps the current
// connection, if any (the library's GoogleApiClient implementation keeps its own private).
package com.google.android.gms.common.api.internal;

public class s0_2 {
    /** The connection; null when there is none. */
    public zaca f;
}
