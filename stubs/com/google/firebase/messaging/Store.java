// Stand-in for firebase-messaging's token Store (not served): tokens kept in the
// "com.google.firebase.messaging" shared preferences (field store). Token is one stored entry.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

public class Store {

    public final SharedPreferences store;

    public Store(Context context) {
        this.store = context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
    }

    public static class Token {
        /** Read by callers only to make sure the class is initialised. */
        public static int e;

        public final String token;
        public final String appVersion;
        public final long timestamp;

        public Token(String token, String appVersion, long timestamp) {
            this.token = token;
            this.appVersion = appVersion;
            this.timestamp = timestamp;
        }
    }
}
