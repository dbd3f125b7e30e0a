// Stand-in for firebase-config's RemoteConfigComponent (not served): get(namespace) hands out the
// namespace's remote config. There is no remote config component here: it answers null, as the
// registrar does, and the app's own config client answers with its defaults.
package com.google.firebase.remoteconfig;

public class RemoteConfigComponent {

    public synchronized Object get(String namespace) {
        return null;
    }
}
