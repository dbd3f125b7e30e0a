// Stand-in for the ironSource SDK's InitializationListener (not served).
package com.ironsource.mediationsdk.sdk;

public interface InitializationListener {
    void onInitializationComplete();
}
