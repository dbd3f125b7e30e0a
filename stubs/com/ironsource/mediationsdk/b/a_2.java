// Stand-in for an ironSource SDK timer delegate (R8 name a_2; the SDK is not served): the task a
// timer runs when it fires.
package com.ironsource.mediationsdk.b;

public interface a_2 {
    void a();
}
