// Stand-in for firebase-auth's GenericIdpActivity (firebase-auth is not served): only its logger,
// under its R8 name e, which the decompiled callers read.
package com.google.firebase.auth.internal;

import com.google.android.gms.common.logging.Logger;

public class GenericIdpActivity {
    public static final Logger e = new Logger("GenericIdpActivity", new String[0]);
}
