// Stand-in for play-services-basement's Preconditions under its R8 name p_2: the null check the
// decompiled callers use.
package com.google.android.gms.common.internal;

public final class p_2 {

    private p_2() {
    }

    /** Returns the value, or throws NullPointerException when it is null. */
    public static <T> T i(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}
