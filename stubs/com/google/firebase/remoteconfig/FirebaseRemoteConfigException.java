// Stand-in for firebase-config's FirebaseRemoteConfigException (not served).
package com.google.firebase.remoteconfig;

import com.google.firebase.FirebaseException;

/**
 * Keeps no error code, unlike the library class.
 */
public class FirebaseRemoteConfigException extends FirebaseException {

    public FirebaseRemoteConfigException(String detailMessage) {
        super(detailMessage);
    }

    public FirebaseRemoteConfigException(String detailMessage, Throwable cause) {
        super(detailMessage, cause);
    }
}
