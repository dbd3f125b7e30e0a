/*
 * Bundles a session store and a transport backend into one immutable holder so both can be passed
 * together as a single dependency.
 */
package app.belmeza;

import app.transport.TransportBackend;

import session.SessionStore;

public final class LorviTroDependencies {

    public final SessionStore sessionStore;
    public final TransportBackend lorviTroConfig;

    public LorviTroDependencies(SessionStore sessionStore,
                                  TransportBackend lorviTroConfig) {
        this.sessionStore = sessionStore;
        this.lorviTroConfig = lorviTroConfig;
    }
}
