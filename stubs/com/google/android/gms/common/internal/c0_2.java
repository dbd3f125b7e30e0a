// Stand-in for a play-services-base internal interface under its R8 name c0_2 (the served jar
// names its internals otherwise): answers whether a client is connected.
package com.google.android.gms.common.internal;

public interface c0_2 {
    boolean isConnected();
}
