package appinfo;

import com.google.common.collect.ImmutableSet;

/**
 * Package names of the apps the share screen offers a button of their own; the generic share
 * sheet leaves them out.
 */
public final class KnownPackages {
    public static final ImmutableSet<String> PREFIXES = ImmutableSet.of(
            "com.instagram.android",
            "com.facebook.katana",
            "com.facebook.orca",
            "com.whatsapp");

    private KnownPackages() {
    }
}
