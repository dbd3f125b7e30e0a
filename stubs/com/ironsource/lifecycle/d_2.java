// Stand-in for the ironSource SDK's app lifecycle manager (R8 name d_2; the SDK is not served):
// h holds the registered listeners.
package com.ironsource.lifecycle;

import java.util.concurrent.CopyOnWriteArrayList;

public class d_2 {
    public final CopyOnWriteArrayList<c_2> h = new CopyOnWriteArrayList<>();
}
