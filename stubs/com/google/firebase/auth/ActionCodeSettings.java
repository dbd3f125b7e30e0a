// Stand-in for firebase-auth's ActionCodeSettings (firebase-auth is not served): the settings of an
// out-of-band email action (password reset). The library keeps the language code and request type
// under R8 names; the decompiled callers name them languageCode and requestType.
package com.google.firebase.auth;

public class ActionCodeSettings {
    public String languageCode;
    public int requestType;

    public ActionCodeSettings(Builder builder) {
    }

    public static class Builder {
    }
}
