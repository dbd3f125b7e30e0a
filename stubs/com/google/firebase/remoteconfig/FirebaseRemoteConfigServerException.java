// Stand-in for firebase-config's FirebaseRemoteConfigServerException (not served): the server
// answered a fetch with an error status. code: the library's error code, as an ordinal.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigServerException extends FirebaseRemoteConfigException {

    private final int httpStatusCode;
    private final int code;

    public FirebaseRemoteConfigServerException(int httpStatusCode, String detailMessage) {
        this(httpStatusCode, detailMessage, 0);
    }

    public FirebaseRemoteConfigServerException(int httpStatusCode, String detailMessage, int code) {
        super(detailMessage);
        this.httpStatusCode = httpStatusCode;
        this.code = code;
    }

    public int getHttpStatusCode() {
        return httpStatusCode;
    }
}
