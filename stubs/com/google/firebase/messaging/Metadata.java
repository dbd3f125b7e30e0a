// Stand-in for firebase-messaging's Metadata (not served): the app's version, read lazily from
// the package manager. R8 names as the decompiled callers use them: b the version name, c() reads it.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class Metadata {

    private final Context context;
    public String b;

    Metadata(Context context) {
        this.context = context;
    }

    /** Reads the app's version name into b. */
    public synchronized void c() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            b = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            b = null;
        }
    }
}
