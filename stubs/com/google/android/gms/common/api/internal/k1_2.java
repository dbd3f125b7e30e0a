// Stand-in for a play-services-base internal interface under its R8 name k1_2: the callbacks a
// composite client gets from each of its connections (connected, suspended, failed).
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public interface k1_2 {
    void h(Bundle bundle);

    void p(int cause, boolean flag);

    void r(ConnectionResult connectionResult);
}
