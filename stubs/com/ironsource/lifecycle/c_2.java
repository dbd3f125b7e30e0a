// Stand-in for the ironSource SDK's app lifecycle listener (R8 name c_2; the SDK is not served):
// b() is called when the app comes to the foreground.
package com.ironsource.lifecycle;

public interface c_2 {
    void b();
}
