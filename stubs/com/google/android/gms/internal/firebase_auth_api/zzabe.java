// Stand-in for firebase-auth's internal locale helper (Google name zzabe; firebase-auth is not
// served): zza() is the device language as a BCP 47 tag, as FirebaseAuth.useAppLanguage() stores it.
package com.google.android.gms.internal.firebase_auth_api;

import java.util.Locale;

public final class zzabe {

    public static String zza() {
        return Locale.getDefault().toLanguageTag();
    }
}
