// Stand-in for firebase-config's ConfigStorageClient (not served): the file in the app's private
// storage that one config container is written to and read from.
package com.google.firebase.remoteconfig.internal;

import android.content.Context;

public class ConfigStorageClient {

    public final Context context;
    public final String fileName;

    public ConfigStorageClient(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }
}
